/*
 * Gives typed access to the picture control layout: a CameraView, two RelativeLayouts and two
 * ImageViews under a LinearLayout root. inflate builds the tree and calls bind. bind searches for
 * five children by id in the written order, and the root itself is cast to serve as parent. A
 * returned instance has every field set; otherwise bind throws naming the first missing id.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityPictureControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraView camera;

  /**
   * Declared as a RelativeLayout, so the view with id iv_change must be one. A different type
   * throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RelativeLayout ivChange;

  @NonNull
  public final ImageView ivPreview;

  /**
   * The root view itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RelativeLayout viewBottom;

  @NonNull
  public final ImageView viewCamera;

  private ActivityPictureControlBinding(@NonNull LinearLayout rootView,
      @NonNull CameraView camera, @NonNull RelativeLayout ivChange,
      @NonNull ImageView ivPreview, @NonNull LinearLayout parent,
      @NonNull RelativeLayout viewBottom, @NonNull ImageView viewCamera) {
    this.rootView = rootView;
    this.camera = camera;
    this.ivChange = ivChange;
    this.ivPreview = ivPreview;
    this.parent = parent;
    this.viewBottom = viewBottom;
    this.viewCamera = viewCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflation. If attachToParent is true, addView below
    // needs it non-null.
    View root = inflater.inflate(R.layout.activity_picture_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureControlBinding bind(@NonNull View rootView) {
    int id;
    // Only the five id lookups can break out of this block. Wrong view types throw
    // ClassCastException directly instead.
    missingId: {
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_change;
      RelativeLayout ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The cast sits between lookups, so camera, iv_change and iv_preview are checked before the
      // root's type.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.view_bottom;
      RelativeLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_camera;
      ImageView viewCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewCamera == null) {
        break missingId;
      }

      return new ActivityPictureControlBinding((LinearLayout) rootView, camera, ivChange, ivPreview,
          parent, viewBottom, viewCamera);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
