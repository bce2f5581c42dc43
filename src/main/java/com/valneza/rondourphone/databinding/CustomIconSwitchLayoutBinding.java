/*
 * Binds the custom_icon_switch_layout tree, a RelativeLayout holding a Switch and a
 * TextViewDrawable label, to final fields. inflate turns the layout into views and passes the root
 * to bind. bind looks up sw_selector and tv_item_text. If either is missing, it throws a
 * NullPointerException with that view's resource name. The class has the same shape as
 * CustomSwitchLayoutBinding but reads a different layout resource.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.TextViewDrawable;

public final class CustomIconSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch swSelector;

  @NonNull
  public final TextViewDrawable tvItemText;

  /**
   * Only bind calls this, after both children have been found.
   */
  private CustomIconSwitchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch swSelector, @NonNull TextViewDrawable tvItemText) {
    this.rootView = rootView;
    this.swSelector = swSelector;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomIconSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomIconSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_icon_switch_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomIconSwitchLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The labelled block lets each failed lookup jump to the shared error path with id already
    // set.
    missingId: {
      id = R.id.sw_selector;
      Switch swSelector = ViewBindings.findChildViewById(rootView, id);
      if (swSelector == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      TextViewDrawable tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      return new CustomIconSwitchLayoutBinding((RelativeLayout) rootView, swSelector, tvItemText);
    }
    // id names the lookup that failed. For example, it is sw_selector when the switch is absent,
    // whether or not the label is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
