/*
 * Binds the item_gesture_event layout, a LinearLayout holding a status image and two status
 * labels, to typed fields. Both inflate overloads end in bind. bind resolves the three children by
 * ID in field order and stops at the first one missing with a NullPointerException naming it. Only
 * when all three are found does it cast the root and build the binding.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class ItemGestureEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGestureStatus;

  @NonNull
  public final TextView tvStatusL;

  @NonNull
  public final TextView tvStatusR;

  private ItemGestureEventBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGestureStatus, @NonNull TextView tvStatusL,
      @NonNull TextView tvStatusR) {
    this.rootView = rootView;
    this.imgGestureStatus = imgGestureStatus;
    this.tvStatusL = tvStatusL;
    this.tvStatusR = tvStatusR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGestureEventBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so it is unattached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGestureEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment does not go through the inflater. addView below does it, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gesture_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGestureEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_gesture_status;
      ImageView imgGestureStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgGestureStatus == null) {
        break missingId;
      }

      // Reached only if img_gesture_status was found, because a null there breaks out before this
      // ID is assigned.
      id = R.id.tv_status_l;
      TextView tvStatusL = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusL == null) {
        break missingId;
      }

      id = R.id.tv_status_r;
      TextView tvStatusR = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusR == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups, so a root of another type throws
      // ClassCastException only once every child is present.
      return new ItemGestureEventBinding((LinearLayout) rootView, imgGestureStatus, tvStatusL,
          tvStatusR);
    }
    // If img_gesture_status and tv_status_l are found but tv_status_r is not, id is
    // R.id.tv_status_r and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
