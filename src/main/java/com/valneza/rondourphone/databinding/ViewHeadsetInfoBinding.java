/*
 * Wraps the view_headset_info layout: a LinearLayout root holding two BatteryInfoItem views, a
 * FrameLayout, two ImageViews, three LinearLayout groups and three TextViews. The inflate methods
 * create the view tree and pass its root to bind. bind resolves eleven ids one after another and
 * stops at the first one it cannot find. Once a binding exists, every field refers to a child of
 * the same root, and getRoot returns that root for the caller to place on screen.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.ui.headset.itemview.compent.BatteryInfoItem;

public final class ViewHeadsetInfoBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout linBatteryInfo;

  @NonNull
  public final LinearLayout linFirmware;

  @NonNull
  public final LinearLayout linPreview;

  @NonNull
  public final TextView tvFirmwareL;

  @NonNull
  public final TextView tvFirmwareR;

  @NonNull
  public final TextView tvMacAddress;

  private ViewHeadsetInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryInfoItem batteryLeft, @NonNull BatteryInfoItem batteryRight,
      @NonNull FrameLayout frmPreview, @NonNull ImageView imgHeadsetStatus,
      @NonNull ImageView imgPreview, @NonNull LinearLayout linBatteryInfo,
      @NonNull LinearLayout linFirmware, @NonNull LinearLayout linPreview,
      @NonNull TextView tvFirmwareL, @NonNull TextView tvFirmwareR, @NonNull TextView tvMacAddress) {
    this.rootView = rootView;
    this.batteryLeft = batteryLeft;
    this.batteryRight = batteryRight;
    this.frmPreview = frmPreview;
    this.imgHeadsetStatus = imgHeadsetStatus;
    this.imgPreview = imgPreview;
    this.linBatteryInfo = linBatteryInfo;
    this.linFirmware = linFirmware;
    this.linPreview = linPreview;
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
  public static ViewHeadsetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadsetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build layout params for the root. Adding the
    // root happens in the next step, and only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_headset_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadsetInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.battery_left;
      // findChildViewById is generic, so the lookup does not check the view's class. If a view
      // with this id is not a BatteryInfoItem, the assignment throws ClassCastException rather
      // than the missing-view exception.
      BatteryInfoItem batteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryLeft == null) {
        break missingId;
      }

      id = R.id.battery_right;
      // Example: if battery_left is found but battery_right is absent, id still holds
      // R.id.battery_right when the block is left. The message then names battery_right, and the
      // later views are never checked.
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

      id = R.id.tv_firmware_l;
      TextView tvFirmwareL = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareL == null) {
        break missingId;
      }

      id = R.id.tv_firmware_r;
      TextView tvFirmwareR = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareR == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-based bindings, this one requires the root to be a
      // LinearLayout. Another root type fails on this cast.
      return new ViewHeadsetInfoBinding((LinearLayout) rootView, batteryLeft, batteryRight,
          frmPreview, imgHeadsetStatus, imgPreview, linBatteryInfo, linFirmware, linPreview,
          tvFirmwareL, tvFirmwareR, tvMacAddress);
    }
    // If several views are missing, only the first one in lookup order is reported, so fixing one
    // may reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
