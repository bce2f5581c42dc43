/*
 * Binds the view_headset_ambient_info layout, a ConstraintLayout root with a button, two images
 * and a hint text, to final fields. Both inflate overloads end in bind, and bind is also the entry
 * point for a view that was inflated elsewhere. bind checks the four children in field order and
 * builds the binding only when every one is found; otherwise it throws NullPointerException with
 * the missing view's resource name.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.google.android.material.button.MaterialButton;

/**
 * 耳机操作，环境音
 */
public final class ViewHeadsetAmbientInfoBinding implements ViewBinding {
  /**
   * Set once from the view passed to bind. getRoot hands back this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAmbientInfo;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final TextView tvPlayerControlHint;

  /**
   * Only bind calls this, after each lookup has returned non-null.
   */
  private ViewHeadsetAmbientInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAmbientInfo, @NonNull ImageView imgNext,
      @NonNull ImageView imgPrevious, @NonNull TextView tvPlayerControlHint) {
    this.rootView = rootView;
    this.btnAmbientInfo = btnAmbientInfo;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.tvPlayerControlHint = tvPlayerControlHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadsetAmbientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadsetAmbientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps attaching under the flag below, and a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_headset_ambient_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadsetAmbientInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: btn_ambient_info, img_next, img_previous, tv_player_control_hint.
    // Example: if img_next is missing, the first check has passed, the block breaks at the second
    // check, and id holds R.id.img_next for the message.
    missingId: {
      id = R.id.btn_ambient_info;
      MaterialButton btnAmbientInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnAmbientInfo == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_previous;
      ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      // R.id values are shared app-wide, so this id matches whichever view carries it under this
      // root.
      id = R.id.tv_player_control_hint;
      TextView tvPlayerControlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerControlHint == null) {
        break missingId;
      }

      return new ViewHeadsetAmbientInfoBinding((ConstraintLayout) rootView, btnAmbientInfo, imgNext,
          imgPrevious, tvPlayerControlHint);
    }
    // Builds the error from the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
