/*
 * Binds the header gesture event layout, a ConstraintLayout holding three ImageViews exposed as
 * imgHeader1 to imgHeader3. inflate builds the tree and hands the root to bind. bind must find all
 * three images, searched in numeric order, before it creates the holder. Otherwise it throws with
 * the resource name of the first one it did not find.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class HeaderGestureEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHeader1;

  @NonNull
  public final ImageView imgHeader2;

  @NonNull
  public final ImageView imgHeader3;

  private HeaderGestureEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHeader1, @NonNull ImageView imgHeader2, @NonNull ImageView imgHeader3) {
    this.rootView = rootView;
    this.imgHeader1 = imgHeader1;
    this.imgHeader2 = imgHeader2;
    this.imgHeader3 = imgHeader3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGestureEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGestureEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout's own root as the returned view
    // while still taking layout parameters from parent. The manual addView then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_gesture_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGestureEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Example: if img_header_1 is present but img_header_2 is not, id holds R.id.img_header_2 when
    // the block is left. img_header_3 is never looked up, and the message ends in
    // "id/img_header_2".
    missingId: {
      id = R.id.img_header_1;
      ImageView imgHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader1 == null) {
        break missingId;
      }

      id = R.id.img_header_2;
      ImageView imgHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader2 == null) {
        break missingId;
      }

      id = R.id.img_header_3;
      ImageView imgHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three images are found, so a root of the
      // wrong type surfaces as ClassCastException rather than as a missing-view error.
      return new HeaderGestureEventBinding((ConstraintLayout) rootView, imgHeader1, imgHeader2,
          imgHeader3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
