/*
 * Binds the fragment_custom_dail layout, a ScrollView root, to 27 child views found by id. These
 * are five ImageViews, seven RadioButtons, a RadioGroup, a WheelPicker, a ProgressButton, one
 * plain TextView, three AdaptTextViews, one LinearLayout and seven RelativeLayouts. inflate
 * creates the tree and passes it to bind, which looks up every child in a fixed order. It builds
 * the holder only when all are found, and otherwise throws a NullPointerException naming the first
 * missing id. After construction every public field refers to a view inside that tree.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.adapt.AdaptTextView;
import com.valneza.rondourphone.view.ProgressButton;
import com.valneza.rondourphone.view.wheel.WheelPicker;

public final class FragmentCustomDailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ImageView imgTimeBottom;

  @NonNull
  public final ImageView imgTimeTop;

  @NonNull
  public final ImageView ivBg;

  /**
   * Declared as RadioButton, so bind's generic lookup is checked against that class; a view with
   * id iv_black of another type throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final RadioButton ivBlack;

  @NonNull
  public final RadioButton ivBlue;

  /**
   * Looked up between the blue and green radio buttons in bind, so a missing
   * iv_charge_showing_hint stops the search before iv_green is tried.
   */
  @NonNull
  public final ImageView ivChargeShowingHint;

  @NonNull
  public final RadioButton ivGreen;

  @NonNull
  public final RadioButton ivOrange;

  @NonNull
  public final RadioButton ivPurse;

  @NonNull
  public final RadioButton ivWhite;

  @NonNull
  public final RadioButton ivYellow;

  @NonNull
  public final LinearLayout linCustomColor;

  @NonNull
  public final RelativeLayout linDisplay;

  /**
   * Typed WheelPicker, so the picker_top view in the layout must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final WheelPicker pickerTop;

  /**
   * Typed RadioGroup; nothing in this class reads or sets which radio button is checked.
   */
  @NonNull
  public final RadioGroup rdgParent;

  @NonNull
  public final ProgressButton tvSync;

  @NonNull
  public final TextView tvTextColor;

  /**
   * These three AdaptTextView fields differ in type from tvTextColor, a plain TextView; changing
   * either class in the layout without changing it here breaks the cast in bind.
   */
  @NonNull
  public final AdaptTextView tvTimeBottomContent;

  @NonNull
  public final AdaptTextView tvTimePosition;

  @NonNull
  public final AdaptTextView tvTimeTopContent;

  @NonNull
  public final RelativeLayout viewAdd;

  @NonNull
  public final RelativeLayout viewBg;

  @NonNull
  public final RelativeLayout viewReset;

  @NonNull
  public final RelativeLayout viewTime;

  @NonNull
  public final RelativeLayout viewTimeBottomContent;

  @NonNull
  public final RelativeLayout viewTimeTopContent;

  /**
   * Private, so instances come only from bind, which calls this constructor after every argument
   * has been checked non-null.
   */
  private FragmentCustomDailBinding(@NonNull ScrollView rootView, @NonNull ImageView imgTime,
      @NonNull ImageView imgTimeBottom, @NonNull ImageView imgTimeTop, @NonNull ImageView ivBg,
      @NonNull RadioButton ivBlack, @NonNull RadioButton ivBlue,
      @NonNull ImageView ivChargeShowingHint, @NonNull RadioButton ivGreen,
      @NonNull RadioButton ivOrange, @NonNull RadioButton ivPurse, @NonNull RadioButton ivWhite,
      @NonNull RadioButton ivYellow, @NonNull LinearLayout linCustomColor,
      @NonNull RelativeLayout linDisplay, @NonNull WheelPicker pickerTop,
      @NonNull RadioGroup rdgParent, @NonNull ProgressButton tvSync, @NonNull TextView tvTextColor,
      @NonNull AdaptTextView tvTimeBottomContent, @NonNull AdaptTextView tvTimePosition,
      @NonNull AdaptTextView tvTimeTopContent, @NonNull RelativeLayout viewAdd,
      @NonNull RelativeLayout viewBg, @NonNull RelativeLayout viewReset,
      @NonNull RelativeLayout viewTime, @NonNull RelativeLayout viewTimeBottomContent,
      @NonNull RelativeLayout viewTimeTopContent) {
    this.rootView = rootView;
    this.imgTime = imgTime;
    this.imgTimeBottom = imgTimeBottom;
    this.imgTimeTop = imgTimeTop;
    this.ivBg = ivBg;
    this.ivBlack = ivBlack;
    this.ivBlue = ivBlue;
    this.ivChargeShowingHint = ivChargeShowingHint;
    this.ivGreen = ivGreen;
    this.ivOrange = ivOrange;
    this.ivPurse = ivPurse;
    this.ivWhite = ivWhite;
    this.ivYellow = ivYellow;
    this.linCustomColor = linCustomColor;
    this.linDisplay = linDisplay;
    this.pickerTop = pickerTop;
    this.rdgParent = rdgParent;
    this.tvSync = tvSync;
    this.tvTextColor = tvTextColor;
    this.tvTimeBottomContent = tvTimeBottomContent;
    this.tvTimePosition = tvTimePosition;
    this.tvTimeTopContent = tvTimeTopContent;
    this.viewAdd = viewAdd;
    this.viewBg = viewBg;
    this.viewReset = viewReset;
    this.viewTime = viewTime;
    this.viewTimeBottomContent = viewTimeBottomContent;
    this.viewTimeTopContent = viewTimeTopContent;
  }

  /**
   * Returns ScrollView rather than View, so callers can use scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomDailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container LayoutParams, so its layout_ attributes are
    // dropped until some parent adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomDailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; adding to it is deferred so the
    // returned value is the ScrollView itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_custom_dail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomDailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order of the constructor's arguments; the first null breaks out, so only
    // one missing id is reported even when several are absent.
    missingId: {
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

      // Each radio button is found on its own by id, independently of rdg_parent, which is looked
      // up later.
      id = R.id.iv_black;
      RadioButton ivBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.iv_blue;
      RadioButton ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.iv_charge_showing_hint;
      ImageView ivChargeShowingHint = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeShowingHint == null) {
        break missingId;
      }

      id = R.id.iv_green;
      RadioButton ivGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivGreen == null) {
        break missingId;
      }

      id = R.id.iv_orange;
      RadioButton ivOrange = ViewBindings.findChildViewById(rootView, id);
      if (ivOrange == null) {
        break missingId;
      }

      id = R.id.iv_purse;
      RadioButton ivPurse = ViewBindings.findChildViewById(rootView, id);
      if (ivPurse == null) {
        break missingId;
      }

      id = R.id.iv_white;
      RadioButton ivWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivWhite == null) {
        break missingId;
      }

      id = R.id.iv_yellow;
      RadioButton ivYellow = ViewBindings.findChildViewById(rootView, id);
      if (ivYellow == null) {
        break missingId;
      }

      id = R.id.lin_custom_color;
      LinearLayout linCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (linCustomColor == null) {
        break missingId;
      }

      id = R.id.lin_display;
      RelativeLayout linDisplay = ViewBindings.findChildViewById(rootView, id);
      if (linDisplay == null) {
        break missingId;
      }

      // Fourteen children have been found by this point; if picker_top is absent it is named in
      // the error and the last 12 are never searched.
      id = R.id.picker_top;
      WheelPicker pickerTop = ViewBindings.findChildViewById(rootView, id);
      if (pickerTop == null) {
        break missingId;
      }

      id = R.id.rdg_parent;
      RadioGroup rdgParent = ViewBindings.findChildViewById(rootView, id);
      if (rdgParent == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      ProgressButton tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tv_text_color;
      TextView tvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (tvTextColor == null) {
        break missingId;
      }

      id = R.id.tv_time_bottom_content;
      AdaptTextView tvTimeBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBottomContent == null) {
        break missingId;
      }

      id = R.id.tv_time_position;
      AdaptTextView tvTimePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePosition == null) {
        break missingId;
      }

      id = R.id.tv_time_top_content;
      AdaptTextView tvTimeTopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTopContent == null) {
        break missingId;
      }

      id = R.id.view_add;
      RelativeLayout viewAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewAdd == null) {
        break missingId;
      }

      id = R.id.view_bg;
      RelativeLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_reset;
      RelativeLayout viewReset = ViewBindings.findChildViewById(rootView, id);
      if (viewReset == null) {
        break missingId;
      }

      id = R.id.view_time;
      RelativeLayout viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.view_time_bottom_content;
      RelativeLayout viewTimeBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeBottomContent == null) {
        break missingId;
      }

      id = R.id.view_time_top_content;
      RelativeLayout viewTimeTopContent = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeTopContent == null) {
        break missingId;
      }

      // Reached only after all 27 finds succeed, which is what makes the non-null field
      // annotations hold.
      return new FragmentCustomDailBinding((ScrollView) rootView, imgTime, imgTimeBottom,
          imgTimeTop, ivBg, ivBlack, ivBlue, ivChargeShowingHint, ivGreen, ivOrange, ivPurse, ivWhite,
          ivYellow, linCustomColor, linDisplay, pickerTop, rdgParent, tvSync, tvTextColor,
          tvTimeBottomContent, tvTimePosition, tvTimeTopContent, viewAdd, viewBg, viewReset,
          viewTime, viewTimeBottomContent, viewTimeTopContent);
    }
    // id is the last value assigned before the break; if view_reset is absent, the view_time and
    // two content-container lookups never run and the text after the prefix is the full resource
    // name ending in id/view_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
