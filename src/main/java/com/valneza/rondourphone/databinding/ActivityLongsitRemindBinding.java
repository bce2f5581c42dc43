/*
 * Binds the long-sit reminder layout to typed fields: three SettingItemLayout rows, a SwitchLayout
 * and an inner LinearLayout. inflate builds the view and calls bind. bind finds each child by id
 * under the root, in the order the checks are written, and throws naming the first absent id, so a
 * returned instance never holds a null field. The constructor is private, so instances come only
 * from inflate or bind.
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

public final class ActivityLongsitRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayout itemEndTime;

  @NonNull
  public final SettingItemLayout itemRemindPeriod;

  @NonNull
  public final SettingItemLayout itemStartTime;

  @NonNull
  public final SwitchLayout itemTotal;

  /**
   * A child found by its own id, distinct from rootView.
   */
  @NonNull
  public final LinearLayout viewLongsit;

  private ActivityLongsitRemindBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemLayout itemEndTime, @NonNull SettingItemLayout itemRemindPeriod,
      @NonNull SettingItemLayout itemStartTime, @NonNull SwitchLayout itemTotal,
      @NonNull LinearLayout viewLongsit) {
    this.rootView = rootView;
    this.itemEndTime = itemEndTime;
    this.itemRemindPeriod = itemRemindPeriod;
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
  public static ActivityLongsitRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongsitRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the view layout params suited to
    // parent. addView then attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_longsit_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongsitRemindBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id before searching, so the code after this block can report exactly
    // which required view stopped the chain.
    missingId: {
      id = R.id.item_end_time;
      SettingItemLayout itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.item_remind_period;
      SettingItemLayout itemRemindPeriod = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindPeriod == null) {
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

      id = R.id.view_longsit;
      LinearLayout viewLongsit = ViewBindings.findChildViewById(rootView, id);
      if (viewLongsit == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ActivityLongsitRemindBinding((LinearLayout) rootView, itemEndTime,
          itemRemindPeriod, itemStartTime, itemTotal, viewLongsit);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
