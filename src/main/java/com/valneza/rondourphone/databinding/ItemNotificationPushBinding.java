/*
 * Binds the item_notification_push layout: a RelativeLayout row with a drawable text, a right
 * image, a switch and a divider line. bind looks up four children by ID in order and throws,
 * naming the first one missing. relAppPushParent is not looked up; it is the root itself, so a
 * binding exposes the same view through both getRoot and that field.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.TextViewDrawable;

public final class ItemNotificationPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final View line;

  /**
   * Same object as rootView, set from the cast in bind, so changes made through either reference
   * act on one view.
   */
  @NonNull
  public final RelativeLayout relAppPushParent;

  @NonNull
  public final Switch swSelector;

  @NonNull
  public final TextViewDrawable tvItemText;

  private ItemNotificationPushBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgRight, @NonNull View line,
      @NonNull RelativeLayout relAppPushParent, @NonNull Switch swSelector,
      @NonNull TextViewDrawable tvItemText) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.line = line;
    this.relAppPushParent = relAppPushParent;
    this.swSelector = swSelector;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. attachToParent true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.item_notification_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // No ID lookup is done here, because the root view is this layout. This cast therefore
      // cannot trigger the missing-ID path. A root that is not a RelativeLayout throws
      // ClassCastException here, before sw_selector is checked.
      RelativeLayout relAppPushParent = (RelativeLayout) rootView;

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

      // rootView is passed twice, once as the root and once as relAppPushParent.
      return new ItemNotificationPushBinding((RelativeLayout) rootView, imgRight, line,
          relAppPushParent, swSelector, tvItemText);
    }
    // After a break, id holds the last ID tried, for example R.id.sw_selector when only the switch
    // is missing, and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
