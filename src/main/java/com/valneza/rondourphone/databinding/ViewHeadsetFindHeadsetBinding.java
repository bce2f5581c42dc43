/*
 * Binds the view_headset_find_headset layout, a ConstraintLayout root holding two custom
 * FindLeftSpreadView and FindRightSpreadView views, a Switch and a MaterialTextView, to typed
 * fields. inflate creates the layout and calls bind. bind looks up the children in order and
 * returns a binding only when all four are found; otherwise it throws NullPointerException naming
 * the missing id.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.FindLeftSpreadView;
import com.valneza.rondourphone.view.FindRightSpreadView;
import com.google.android.material.textview.MaterialTextView;

/**
 * 耳机操作，查找耳机
 */
public final class ViewHeadsetFindHeadsetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 查找左耳
   */
  @NonNull
  public final FindLeftSpreadView imgHeadsetLeft;

  /**
   * 查找右耳
   */
  @NonNull
  public final FindRightSpreadView imgHeadsetRight;

  /**
   * Platform Switch found under sw_selector in this layout.
   */
  @NonNull
  public final Switch swSelector;

  /**
   * Typed as MaterialTextView here, so the view under tv_player_control_hint in this layout must
   * be that class or a subclass.
   */
  @NonNull
  public final MaterialTextView tvPlayerControlHint;

  /**
   * Private, so instances come only from bind with every field non-null.
   */
  private ViewHeadsetFindHeadsetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FindLeftSpreadView imgHeadsetLeft, @NonNull FindRightSpreadView imgHeadsetRight,
      @NonNull Switch swSelector, @NonNull MaterialTextView tvPlayerControlHint) {
    this.rootView = rootView;
    this.imgHeadsetLeft = imgHeadsetLeft;
    this.imgHeadsetRight = imgHeadsetRight;
    this.swSelector = swSelector;
    this.tvPlayerControlHint = tvPlayerControlHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadsetFindHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadsetFindHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and attaching is decided by the flag. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_headset_find_headset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadsetFindHeadsetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the missing one in id. Example: if
    // img_headset_left is found but img_headset_right is not, the block stops at the second step
    // and the error names img_headset_right.
    missingId: {
      id = R.id.img_headset_left;
      FindLeftSpreadView imgHeadsetLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadsetLeft == null) {
        break missingId;
      }

      id = R.id.img_headset_right;
      FindRightSpreadView imgHeadsetRight = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadsetRight == null) {
        break missingId;
      }

      id = R.id.sw_selector;
      Switch swSelector = ViewBindings.findChildViewById(rootView, id);
      if (swSelector == null) {
        break missingId;
      }

      id = R.id.tv_player_control_hint;
      MaterialTextView tvPlayerControlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerControlHint == null) {
        break missingId;
      }

      // All four lookups passed. The root cast needs a ConstraintLayout.
      return new ViewHeadsetFindHeadsetBinding((ConstraintLayout) rootView, imgHeadsetLeft,
          imgHeadsetRight, swSelector, tvPlayerControlHint);
    }
    // Name of the first absent id, placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
