/*
 * Binds the views of the activity_scan_qrcode layout to typed final fields: image views, linear
 * layouts, a text view, a SurfaceView and the zxing library's ViewfinderView. inflate inflates the
 * layout and hands its root to bind. bind looks up eight children in a fixed order, stops at the
 * first one that is missing, and takes parent from the root itself. Only bind creates instances,
 * through the private constructor, so every field is non-null once an instance exists.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.yzq.zxinglibrary.view.ViewfinderView;

/**
 * ClassName:ActivityScanQrcodeBinding
 * Package:com.valneza.rondourphone.databinding
 */
public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumIv;

  @NonNull
  public final LinearLayout albumLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView flashLightIv;

  @NonNull
  public final LinearLayout flashLightLayout;

  @NonNull
  public final TextView flashLightTv;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final SurfaceView previewView;

  /**
   * Comes from com.yzq.zxinglibrary; it is found and typed here like any other child view.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityScanQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumIv,
      @NonNull LinearLayout albumLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView flashLightIv, @NonNull LinearLayout flashLightLayout,
      @NonNull TextView flashLightTv, @NonNull RelativeLayout parent,
      @NonNull SurfaceView previewView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.albumIv = albumIv;
    this.albumLayout = albumLayout;
    this.bottomLayout = bottomLayout;
    this.flashLightIv = flashLightIv;
    this.flashLightLayout = flashLightLayout;
    this.flashLightTv = flashLightTv;
    this.parent = parent;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, if given, only supplies layout params, so the
    // inflated root itself comes back and can be passed to bind.
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.albumIv;
      // findChildViewById returns a generic type, so a child with this id but of another class
      // fails with ClassCastException at this assignment instead of breaking out.
      ImageView albumIv = ViewBindings.findChildViewById(rootView, id);
      if (albumIv == null) {
        break missingId;
      }

      id = R.id.albumLayout;
      LinearLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.flashLightIv;
      ImageView flashLightIv = ViewBindings.findChildViewById(rootView, id);
      if (flashLightIv == null) {
        break missingId;
      }

      id = R.id.flashLightLayout;
      LinearLayout flashLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashLightLayout == null) {
        break missingId;
      }

      id = R.id.flashLightTv;
      TextView flashLightTv = ViewBindings.findChildViewById(rootView, id);
      if (flashLightTv == null) {
        break missingId;
      }

      // This cast sits between lookups: a root that is not a RelativeLayout throws
      // ClassCastException here, before preview_view and viewfinder_view are checked.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only after all eight lookups have found their views.
      return new ActivityScanQrcodeBinding((RelativeLayout) rootView, albumIv, albumLayout,
          bottomLayout, flashLightIv, flashLightLayout, flashLightTv, parent, previewView,
          viewfinderView);
    }
    // id still holds the id that failed. For example, with viewfinder_view absent, the message
    // ends in a name of the form package:id/viewfinder_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
