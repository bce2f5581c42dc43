/*
 * Binds the view_charging_action_list layout, a LinearLayout holding seventeen rows, to typed
 * fields so callers reach each row without their own lookups. Thirteen rows are ActionLayout and
 * four are SwitchLayout, and each field's type must match the class the layout uses for that ID.
 * The inflate overloads inflate the layout and hand the root to bind, which can also be called on
 * a root inflated elsewhere. bind looks the rows up in a fixed order and returns a binding only
 * when every one was found; otherwise it throws naming the first missing ID.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.layout.ActionLayout;
import com.valneza.rondourphone.view.layout.SwitchLayout;

public final class ViewChargingActionListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, while the row fields are public and final.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionLayout msgCameraControl;

  @NonNull
  public final ActionLayout msgDndMode;

  @NonNull
  public final ActionLayout msgItemAppNotification;

  /**
   * This is one of the four rows typed SwitchLayout; the others are msgItemLostRemind, msgItemSms
   * and msgItemTimeSy, and the rest are ActionLayout.
   */
  @NonNull
  public final SwitchLayout msgItemCall;

  @NonNull
  public final ActionLayout msgItemClock;

  @NonNull
  public final ActionLayout msgItemContact;

  @NonNull
  public final ActionLayout msgItemDrinkWater;

  @NonNull
  public final ActionLayout msgItemFactory;

  @NonNull
  public final ActionLayout msgItemFindDevice;

  @NonNull
  public final ActionLayout msgItemLanguage;

  @NonNull
  public final SwitchLayout msgItemLostRemind;

  @NonNull
  public final ActionLayout msgItemMusic;

  @NonNull
  public final SwitchLayout msgItemSms;

  @NonNull
  public final ActionLayout msgItemSos;

  @NonNull
  public final SwitchLayout msgItemTimeSy;

  @NonNull
  public final ActionLayout msgLongSit;

  @NonNull
  public final ActionLayout msgPhysiological;

  /**
   * Private, so bind is the only way to build an instance. Arguments follow the field order, which
   * is sorted by field name. Two same-typed arguments passed in swapped order would still compile
   * but would wire the wrong rows.
   */
  private ViewChargingActionListBinding(@NonNull LinearLayout rootView,
      @NonNull ActionLayout msgCameraControl, @NonNull ActionLayout msgDndMode,
      @NonNull ActionLayout msgItemAppNotification, @NonNull SwitchLayout msgItemCall,
      @NonNull ActionLayout msgItemClock, @NonNull ActionLayout msgItemContact,
      @NonNull ActionLayout msgItemDrinkWater, @NonNull ActionLayout msgItemFactory,
      @NonNull ActionLayout msgItemFindDevice, @NonNull ActionLayout msgItemLanguage,
      @NonNull SwitchLayout msgItemLostRemind, @NonNull ActionLayout msgItemMusic,
      @NonNull SwitchLayout msgItemSms, @NonNull ActionLayout msgItemSos,
      @NonNull SwitchLayout msgItemTimeSy, @NonNull ActionLayout msgLongSit,
      @NonNull ActionLayout msgPhysiological) {
    this.rootView = rootView;
    this.msgCameraControl = msgCameraControl;
    this.msgDndMode = msgDndMode;
    this.msgItemAppNotification = msgItemAppNotification;
    this.msgItemCall = msgItemCall;
    this.msgItemClock = msgItemClock;
    this.msgItemContact = msgItemContact;
    this.msgItemDrinkWater = msgItemDrinkWater;
    this.msgItemFactory = msgItemFactory;
    this.msgItemFindDevice = msgItemFindDevice;
    this.msgItemLanguage = msgItemLanguage;
    this.msgItemLostRemind = msgItemLostRemind;
    this.msgItemMusic = msgItemMusic;
    this.msgItemSms = msgItemSms;
    this.msgItemSos = msgItemSos;
    this.msgItemTimeSy = msgItemTimeSy;
    this.msgLongSit = msgLongSit;
    this.msgPhysiological = msgPhysiological;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargingActionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChargingActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. With true, inflate would return parent rather than the new
    // root, and bind would then search parent.
    View root = inflater.inflate(R.layout.view_charging_action_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChargingActionListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next. Any null breaks out of this labeled block
    // to the throw, skipping the constructor.
    missingId: {
      id = R.id.msg_camera_control;
      // findChildViewById returns null when no view below rootView has the ID. The result is cast
      // to the declared type on assignment, so a view of another class under this ID throws
      // ClassCastException instead.
      ActionLayout msgCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (msgCameraControl == null) {
        break missingId;
      }

      id = R.id.msg_dnd_mode;
      ActionLayout msgDndMode = ViewBindings.findChildViewById(rootView, id);
      if (msgDndMode == null) {
        break missingId;
      }

      id = R.id.msg_item_app_notification;
      ActionLayout msgItemAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (msgItemAppNotification == null) {
        break missingId;
      }

      id = R.id.msg_item_call;
      // This is the first of the four SwitchLayout lookups; the layout must use that class, or a
      // subclass, for msg_item_call.
      SwitchLayout msgItemCall = ViewBindings.findChildViewById(rootView, id);
      if (msgItemCall == null) {
        break missingId;
      }

      id = R.id.msg_item_clock;
      ActionLayout msgItemClock = ViewBindings.findChildViewById(rootView, id);
      if (msgItemClock == null) {
        break missingId;
      }

      id = R.id.msg_item_contact;
      ActionLayout msgItemContact = ViewBindings.findChildViewById(rootView, id);
      if (msgItemContact == null) {
        break missingId;
      }

      id = R.id.msg_item_drink_water;
      ActionLayout msgItemDrinkWater = ViewBindings.findChildViewById(rootView, id);
      if (msgItemDrinkWater == null) {
        break missingId;
      }

      id = R.id.msg_item_factory;
      ActionLayout msgItemFactory = ViewBindings.findChildViewById(rootView, id);
      if (msgItemFactory == null) {
        break missingId;
      }

      id = R.id.msg_item_find_device;
      ActionLayout msgItemFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (msgItemFindDevice == null) {
        break missingId;
      }

      id = R.id.msg_item_language;
      ActionLayout msgItemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (msgItemLanguage == null) {
        break missingId;
      }

      // The mixed-case ID msg_item_lostRemind must match the layout's ID exactly.
      id = R.id.msg_item_lostRemind;
      SwitchLayout msgItemLostRemind = ViewBindings.findChildViewById(rootView, id);
      if (msgItemLostRemind == null) {
        break missingId;
      }

      id = R.id.msg_item_music;
      ActionLayout msgItemMusic = ViewBindings.findChildViewById(rootView, id);
      if (msgItemMusic == null) {
        break missingId;
      }

      id = R.id.msg_item_sms;
      SwitchLayout msgItemSms = ViewBindings.findChildViewById(rootView, id);
      if (msgItemSms == null) {
        break missingId;
      }

      id = R.id.msg_item_sos;
      ActionLayout msgItemSos = ViewBindings.findChildViewById(rootView, id);
      if (msgItemSos == null) {
        break missingId;
      }

      id = R.id.msg_item_time_sy;
      SwitchLayout msgItemTimeSy = ViewBindings.findChildViewById(rootView, id);
      if (msgItemTimeSy == null) {
        break missingId;
      }

      id = R.id.msg_long_sit;
      ActionLayout msgLongSit = ViewBindings.findChildViewById(rootView, id);
      if (msgLongSit == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all seventeen rows were found.
      id = R.id.msg_physiological;
      ActionLayout msgPhysiological = ViewBindings.findChildViewById(rootView, id);
      if (msgPhysiological == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a root of that class.
      return new ViewChargingActionListBinding((LinearLayout) rootView, msgCameraControl,
          msgDndMode, msgItemAppNotification, msgItemCall, msgItemClock, msgItemContact,
          msgItemDrinkWater, msgItemFactory, msgItemFindDevice, msgItemLanguage,
          msgItemLostRemind, msgItemMusic, msgItemSms, msgItemSos, msgItemTimeSy, msgLongSit,
          msgPhysiological);
    }
    // For example, if msg_item_sms and msg_long_sit are both absent, id holds msg_item_sms because
    // it is looked up first. The message then ends with its resource name, of the form
    // package:id/msg_item_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
