/*
 * Binds the indicator list item, a LinearLayout root with three required ImageViews found by id.
 * Both inflate overloads inflate the layout unattached and call bind, which builds the instance
 * only after all three lookups succeed. The first missing id in order 1, 2, 3 is reported in a
 * NullPointerException, and later ids go unchecked.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class ListItemIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIndicator1;

  @NonNull
  public final ImageView ivIndicator2;

  @NonNull
  public final ImageView ivIndicator3;

  private ListItemIndicatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIndicator1,
      @NonNull ImageView ivIndicator2, @NonNull ImageView ivIndicator3) {
    this.rootView = rootView;
    this.ivIndicator1 = ivIndicator1;
    this.ivIndicator2 = ivIndicator2;
    this.ivIndicator3 = ivIndicator3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; a non-null parent still sets its layout
    // parameters, and attaching happens separately only when asked.
    View root = inflater.inflate(R.layout.list_item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIndicatorBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the failing id here. For example, if iv_indicator_1
    // is found but iv_indicator_2 is not, the message names iv_indicator_2 and iv_indicator_3 is
    // never looked up.
    int id;
    missingId: {
      id = R.id.iv_indicator_1;
      ImageView ivIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator1 == null) {
        break missingId;
      }

      id = R.id.iv_indicator_2;
      ImageView ivIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator2 == null) {
        break missingId;
      }

      id = R.id.iv_indicator_3;
      ImageView ivIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator3 == null) {
        break missingId;
      }

      // Reached only after all three views are found; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new ListItemIndicatorBinding((LinearLayout) rootView, ivIndicator1, ivIndicator2,
          ivIndicator3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
