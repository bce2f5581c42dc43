/*
 * Binds the view_charging_light_setting layout to typed fields: a RecyclerView, a hint TextView
 * and an ImageView under a ConstraintLayout root. It follows the same inflate-then-bind path as
 * ViewChargingDialBinding and shares that binding's last two IDs; it differs in the layout and in
 * the list's ID, rcy_light_setting. bind returns only when all three views exist; otherwise it
 * throws naming the first absent ID.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class ViewChargingLightSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyLightSetting;

  @NonNull
  public final TextView tvPlayerControlHint;

  @NonNull
  public final ImageView viewGestureEnter;

  private ViewChargingLightSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyLightSetting, @NonNull TextView tvPlayerControlHint,
      @NonNull ImageView viewGestureEnter) {
    this.rootView = rootView;
    this.rcyLightSetting = rcyLightSetting;
    this.tvPlayerControlHint = tvPlayerControlHint;
    this.viewGestureEnter = viewGestureEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargingLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChargingLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root. With true the inflater would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.view_charging_light_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChargingLightSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks out to the throw; the constructor runs only after all three
    // succeed.
    missingId: {
      id = R.id.rcy_light_setting;
      RecyclerView rcyLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (rcyLightSetting == null) {
        break missingId;
      }

      id = R.id.tv_player_control_hint;
      TextView tvPlayerControlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerControlHint == null) {
        break missingId;
      }

      id = R.id.view_gesture_enter;
      ImageView viewGestureEnter = ViewBindings.findChildViewById(rootView, id);
      if (viewGestureEnter == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root throws ClassCastException here.
      return new ViewChargingLightSettingBinding((ConstraintLayout) rootView, rcyLightSetting,
          tvPlayerControlHint, viewGestureEnter);
    }
    // For example, if rcy_light_setting is absent, the other two IDs are never looked up, and the
    // message names rcy_light_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
