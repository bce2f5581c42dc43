/*
 * Binds the activity_dnd_mode layout to two SettingItemLayout rows, a SwitchLayout and an inner
 * LinearLayout, under a LinearLayout root. bind looks the four children up by id in a fixed order,
 * then either builds the holder or throws a NullPointerException naming the first missing id. The
 * inflate overloads only create the root and hand it to bind. Every field is final, so the
 * references are fixed for the life of the holder.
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

public final class ActivityDndModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayout itemEndTime;

  @NonNull
  public final SettingItemLayout itemStartTime;

  @NonNull
  public final SwitchLayout itemTotal;

  @NonNull
  public final LinearLayout viewLayout;

  /**
   * Private, so the only way to obtain an instance is bind, which has already checked every
   * argument.
   */
  private ActivityDndModeBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemLayout itemEndTime, @NonNull SettingItemLayout itemStartTime,
      @NonNull SwitchLayout itemTotal, @NonNull LinearLayout viewLayout) {
    this.rootView = rootView;
    this.itemEndTime = itemEndTime;
    this.itemStartTime = itemStartTime;
    this.itemTotal = itemTotal;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDndModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDndModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dnd_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDndModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run item_end_time, item_start_time, item_total, view_layout. If the first two exist
    // but item_total does not, id is R.id.item_total at the break and view_layout is never
    // searched.
    missingId: {
      id = R.id.item_end_time;
      SettingItemLayout itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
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

      id = R.id.view_layout;
      LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      return new ActivityDndModeBinding((LinearLayout) rootView, itemEndTime, itemStartTime,
          itemTotal, viewLayout);
    }
    // The numeric id is converted to its resource name so the message identifies the layout entry
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
