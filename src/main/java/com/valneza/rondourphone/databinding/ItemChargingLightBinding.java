/*
 * Binds a charging light item layout, which has an ImageView and a TextView under a LinearLayout
 * root. inflate creates the tree and calls bind. bind looks up the image first and the text
 * second, builds the holder only when both exist, and otherwise throws with the resource name of
 * the missing id.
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

public final class ItemChargingLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLightSetting;

  @NonNull
  public final TextView tvLightSetting;

  private ItemChargingLightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLightSetting, @NonNull TextView tvLightSetting) {
    this.rootView = rootView;
    this.imgLightSetting = imgLightSetting;
    this.tvLightSetting = tvLightSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargingLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargingLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation means the item's root, rather than parent, comes back and
    // goes to bind. When attachToParent is true, the addView call requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_charging_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargingLightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.img_light_setting;
      ImageView imgLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgLightSetting == null) {
        break missingId;
      }

      // This is reached only when the image was found. If the text view is absent, id now holds
      // R.id.tv_light_setting, so the message names it and not the image.
      id = R.id.tv_light_setting;
      TextView tvLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSetting == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a root of the wrong type fails with
      // ClassCastException only once both children have been found.
      return new ItemChargingLightBinding((LinearLayout) rootView, imgLightSetting, tvLightSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
