/*
 * Binds the activity_drink_water_remind layout to three SettingItemLayout rows, a SwitchLayout and
 * a LinearLayout named viewLongsit, under a LinearLayout root. Creation always goes through bind,
 * which searches the root's descendants for five ids in a fixed order and builds the holder only
 * when all are found. A missing id ends the search at once and becomes a NullPointerException
 * whose message carries that id's resource name.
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
import com.valneza.rondourphone.view.SettingItemLayout;
import com.valneza.rondourphone.view.layout.SwitchLayout;

public final class ActivityDrinkWaterRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayout itemEndTime;

  @NonNull
  public final SettingItemLayout itemPeriod;

  @NonNull
  public final SettingItemLayout itemStartTime;

  @NonNull
  public final SwitchLayout itemTotal;

  @NonNull
  public final LinearLayout viewLongsit;

  private ActivityDrinkWaterRemindBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemLayout itemEndTime, @NonNull SettingItemLayout itemPeriod,
      @NonNull SettingItemLayout itemStartTime, @NonNull SwitchLayout itemTotal,
      @NonNull LinearLayout viewLongsit) {
    this.rootView = rootView;
    this.itemEndTime = itemEndTime;
    this.itemPeriod = itemPeriod;
    this.itemStartTime = itemStartTime;
    this.itemTotal = itemTotal;
    this.viewLongsit = viewLongsit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrinkWaterRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so a null parent with
   * true throws. With false, parent only contributes layout params.
   */
  @NonNull
  public static ActivityDrinkWaterRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drink_water_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The item_end_time, item_start_time and item_total ids also appear in the dnd layout binding.
   * findChildViewById only searches within this rootView, so equal ids in other layouts do not
   * interfere.
   */
  @NonNull
  public static ActivityDrinkWaterRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_end_time;
      SettingItemLayout itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.item_period;
      SettingItemLayout itemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (itemPeriod == null) {
        break missingId;
      }

      id = R.id.item_start_time;
      SettingItemLayout itemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTime == null) {
        break missingId;
      }

      id = R.id.item_total;
      SwitchLayout itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the four earlier views are all present.
      id = R.id.view_longsit;
      LinearLayout viewLongsit = ViewBindings.findChildViewById(rootView, id);
      if (viewLongsit == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the root cast here throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityDrinkWaterRemindBinding((LinearLayout) rootView, itemEndTime, itemPeriod,
          itemStartTime, itemTotal, viewLongsit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
