/*
 * Binds the view_charging_info layout, a LinearLayout root, to twelve typed fields: two
 * BatteryInfoItem views, a FrameLayout, two ImageViews, three LinearLayouts and four
 * AdaptTextViews. Callers inflate through either overload, which hands the fresh root to bind, or
 * call bind on a root they already hold. bind looks each view up by ID below the root, in field
 * order, and builds the binding only after all twelve are found. The first miss ends the lookups
 * and throws with that ID's resource name.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.adapt.AdaptTextView;
import com.valneza.rondourphone.ui.headset.itemview.compent.BatteryInfoItem;

public final class ViewChargingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryInfoItem batteryLeft;

  @NonNull
  public final BatteryInfoItem batteryRight;

  @NonNull
  public final FrameLayout frmPreview;

  @NonNull
  public final ImageView imgHeadsetStatus;

  @NonNull
  public final ImageView imgPreview;

  /**
   * Container views are bound alongside their contents. Every lookup starts from the root, so a
   * field nested inside one of these containers is still found.
   */
  @NonNull
  public final LinearLayout linBatteryInfo;

  @NonNull
  public final LinearLayout linFirmware;

  @NonNull
  public final LinearLayout linPreview;

  @NonNull
  public final AdaptTextView tvFirmwareCangL;

  @NonNull
  public final AdaptTextView tvFirmwareL;

  @NonNull
  public final AdaptTextView tvFirmwareR;

  @NonNull
  public final AdaptTextView tvMacAddress;

  /**
   * Private, so bind is the only caller. The three LinearLayout parameters sit next to each other,
   * as do the four AdaptTextView ones, so the compiler would not catch two of them passed in
   * swapped order.
   */
  private ViewChargingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryInfoItem batteryLeft, @NonNull BatteryInfoItem batteryRight,
      @NonNull FrameLayout frmPreview, @NonNull ImageView imgHeadsetStatus,
      @NonNull ImageView imgPreview, @NonNull LinearLayout linBatteryInfo,
      @NonNull LinearLayout linFirmware, @NonNull LinearLayout linPreview,
      @NonNull AdaptTextView tvFirmwareCangL, @NonNull AdaptTextView tvFirmwareL,
      @NonNull AdaptTextView tvFirmwareR, @NonNull AdaptTextView tvMacAddress) {
    this.rootView = rootView;
    this.batteryLeft = batteryLeft;
    this.batteryRight = batteryRight;
    this.frmPreview = frmPreview;
    this.imgHeadsetStatus = imgHeadsetStatus;
    this.imgPreview = imgPreview;
    this.linBatteryInfo = linBatteryInfo;
    this.linFirmware = linFirmware;
    this.linPreview = linPreview;
    this.tvFirmwareCangL = tvFirmwareCangL;
    this.tvFirmwareL = tvFirmwareL;
    this.tvFirmwareR = tvFirmwareR;
    this.tvMacAddress = tvMacAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChargingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because with true the inflater would return parent rather
    // than the new root that bind needs.
    View root = inflater.inflate(R.layout.view_charging_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChargingInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Lookups run in field order. A null from any of them jumps past the return to the throw.
    missingId: {
      id = R.id.battery_left;
      // BatteryInfoItem is a custom view class. The layout must use it for this ID, or the
      // assignment throws ClassCastException.
      BatteryInfoItem batteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryLeft == null) {
        break missingId;
      }

      id = R.id.battery_right;
      BatteryInfoItem batteryRight = ViewBindings.findChildViewById(rootView, id);
      if (batteryRight == null) {
        break missingId;
      }

      id = R.id.frm_preview;
      FrameLayout frmPreview = ViewBindings.findChildViewById(rootView, id);
      if (frmPreview == null) {
        break missingId;
      }

      id = R.id.img_headset_status;
      ImageView imgHeadsetStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadsetStatus == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.lin_battery_info;
      LinearLayout linBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (linBatteryInfo == null) {
        break missingId;
      }

      id = R.id.lin_firmware;
      LinearLayout linFirmware = ViewBindings.findChildViewById(rootView, id);
      if (linFirmware == null) {
        break missingId;
      }

      id = R.id.lin_preview;
      LinearLayout linPreview = ViewBindings.findChildViewById(rootView, id);
      if (linPreview == null) {
        break missingId;
      }

      id = R.id.tv_firmware_cang_l;
      // The remaining lookups are the four AdaptTextView labels. A plain TextView under any of
      // these IDs would fail the assignment with ClassCastException.
      AdaptTextView tvFirmwareCangL = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareCangL == null) {
        break missingId;
      }

      id = R.id.tv_firmware_l;
      AdaptTextView tvFirmwareL = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareL == null) {
        break missingId;
      }

      id = R.id.tv_firmware_r;
      AdaptTextView tvFirmwareR = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareR == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      AdaptTextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ViewChargingInfoBinding((LinearLayout) rootView, batteryLeft, batteryRight,
          frmPreview, imgHeadsetStatus, imgPreview, linBatteryInfo, linFirmware, linPreview,
          tvFirmwareCangL, tvFirmwareL, tvFirmwareR, tvMacAddress);
    }
    // For example, with tv_firmware_r and tv_mac_address both absent, the lookups stop at
    // tv_firmware_r. Only that name appears, as package:id/tv_firmware_r.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
