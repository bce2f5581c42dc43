/*
 * Binds the view_headset_battery_info layout, a LinearLayout root with an image, a ProgressBar and
 * two texts, to typed fields. inflate creates the layout and delegates to bind. bind looks up each
 * child by id in turn and throws on the first one absent, so a returned binding always has all
 * four views.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

/**
 * 耳机电池电量信息
 */
public final class ViewHeadsetBatteryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 耳机样图
   */
  @NonNull
  public final ImageView imgType;

  /**
   * 电池电量进度条
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvBattery;

  /**
   * 电量描述
   */
  @NonNull
  public final TextView tvBatteryDesc;

  /**
   * Private, with arguments already null-checked by bind, so the fields always refer to found
   * views.
   */
  private ViewHeadsetBatteryInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgType,
      @NonNull ProgressBar progress, @NonNull TextView tvBattery, @NonNull TextView tvBatteryDesc) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.progress = progress;
    this.tvBattery = tvBattery;
    this.tvBatteryDesc = tvBatteryDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadsetBatteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadsetBatteryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done separately below when the flag is
    // true.
    View root = inflater.inflate(R.layout.view_headset_battery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadsetBatteryInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Order is img_type, progress, tv_battery, tv_battery_desc.
    // Example: if only tv_battery_desc is absent, three checks pass, the fourth breaks, and the
    // error names tv_battery_desc.
    missingId: {
      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_desc;
      TextView tvBatteryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryDesc == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException.
      return new ViewHeadsetBatteryInfoBinding((LinearLayout) rootView, imgType, progress,
          tvBattery, tvBatteryDesc);
    }
    // Reached only through a break, when one lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
