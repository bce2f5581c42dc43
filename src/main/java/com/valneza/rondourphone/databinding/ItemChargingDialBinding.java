/*
 * Holds the views of one charging dial item under a LinearLayout root: six ImageViews, two
 * RelativeLayouts and one LinearLayout. inflate creates the tree and passes it to bind. bind
 * checks the nine children one after another and builds the holder only after every one is
 * non-null. A missing child ends binding with an exception naming that child, so callers get
 * either a fully populated holder or none.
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

public final class ItemChargingDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDial;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ImageView imgTimeBottom;

  @NonNull
  public final ImageView imgTimeTop;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivChargeShowingHint;

  @NonNull
  public final RelativeLayout linCustomDial;

  @NonNull
  public final RelativeLayout linDisplay;

  @NonNull
  public final LinearLayout linOneDial;

  /**
   * Only stores references. The non-null guarantee on every field comes from bind, the only caller
   * of this private constructor.
   */
  private ItemChargingDialBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDial,
      @NonNull ImageView imgTime, @NonNull ImageView imgTimeBottom,
      @NonNull ImageView imgTimeTop, @NonNull ImageView ivBg,
      @NonNull ImageView ivChargeShowingHint, @NonNull RelativeLayout linCustomDial,
      @NonNull RelativeLayout linDisplay, @NonNull LinearLayout linOneDial) {
    this.rootView = rootView;
    this.imgDial = imgDial;
    this.imgTime = imgTime;
    this.imgTimeBottom = imgTimeBottom;
    this.imgTimeTop = imgTimeTop;
    this.ivBg = ivBg;
    this.ivChargeShowingHint = ivChargeShowingHint;
    this.linCustomDial = linCustomDial;
    this.linDisplay = linDisplay;
    this.linOneDial = linOneDial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attaching, so the root keeps no container layout parameters
   * until a parent adds it.
   */
  @NonNull
  public static ItemChargingDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargingDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false here, so the inflater returns the item's root rather than
    // parent and bind gets the expected view. Attaching is then done by addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_charging_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargingDialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Nine lookups run in field order. For example, a layout missing only lin_one_dial passes
    // eight lookups before failing with a message ending in "id/lin_one_dial". A layout missing
    // img_time stops at the second lookup, and the remaining seven are skipped.
    missingId: {
      id = R.id.img_dial;
      ImageView imgDial = ViewBindings.findChildViewById(rootView, id);
      if (imgDial == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.img_time_bottom;
      ImageView imgTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeBottom == null) {
        break missingId;
      }

      id = R.id.img_time_top;
      ImageView imgTimeTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_charge_showing_hint;
      ImageView ivChargeShowingHint = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeShowingHint == null) {
        break missingId;
      }

      id = R.id.lin_custom_dial;
      RelativeLayout linCustomDial = ViewBindings.findChildViewById(rootView, id);
      if (linCustomDial == null) {
        break missingId;
      }

      id = R.id.lin_display;
      RelativeLayout linDisplay = ViewBindings.findChildViewById(rootView, id);
      if (linDisplay == null) {
        break missingId;
      }

      id = R.id.lin_one_dial;
      LinearLayout linOneDial = ViewBindings.findChildViewById(rootView, id);
      if (linOneDial == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed. A root of another
      // type therefore throws ClassCastException here and not the missing-view exception.
      return new ItemChargingDialBinding((LinearLayout) rootView, imgDial, imgTime,
          imgTimeBottom, imgTimeTop, ivBg, ivChargeShowingHint, linCustomDial, linDisplay,
          linOneDial);
    }
    // getResourceName turns the failing id into its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
