/*
 * Binds the fragment_charging layout, a NestedScrollView root holding five custom child views,
 * into one object whose public fields give callers direct access to each. inflate builds the view
 * tree and defers to bind. bind resolves the children in a fixed order, and the first lookup that
 * returns null aborts construction with a NullPointerException naming that id.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.ui.charging.itemview.charging.action.ChargingActionView;
import com.valneza.rondourphone.ui.charging.itemview.charging.dial.ChargingDialView;
import com.valneza.rondourphone.ui.charging.itemview.charging.info.ChargingInfoView;
import com.valneza.rondourphone.ui.charging.itemview.charging.light.ChargingLightSettingView;
import com.valneza.rondourphone.ui.charging.itemview.charging.weather.ChargingWeatherView;

public final class FragmentChargingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ChargingActionView chargeAction;

  @NonNull
  public final ChargingDialView chargeDial;

  @NonNull
  public final ChargingInfoView chargeInfo;

  @NonNull
  public final ChargingLightSettingView chargeLight;

  @NonNull
  public final ChargingWeatherView chargeWeather;

  /**
   * Same object as the root: bind casts rootView for both, so this field and getRoot always return
   * one instance.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  private FragmentChargingBinding(@NonNull NestedScrollView rootView,
      @NonNull ChargingActionView chargeAction, @NonNull ChargingDialView chargeDial,
      @NonNull ChargingInfoView chargeInfo, @NonNull ChargingLightSettingView chargeLight,
      @NonNull ChargingWeatherView chargeWeather, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.chargeAction = chargeAction;
    this.chargeDial = chargeDial;
    this.chargeInfo = chargeInfo;
    this.chargeLight = chargeLight;
    this.chargeWeather = chargeWeather;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the inflated view LayoutParams from the parent
    // yet returns that view, not the parent, so bind receives the NestedScrollView root.
    View root = inflater.inflate(R.layout.fragment_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor and lands on the error path with id
    // set to the failed lookup. For example, if charge_light is absent, the three earlier finds
    // are discarded, charge_weather is never searched and the message names charge_light.
    missingId: {
      id = R.id.charge_action;
      ChargingActionView chargeAction = ViewBindings.findChildViewById(rootView, id);
      if (chargeAction == null) {
        break missingId;
      }

      id = R.id.charge_dial;
      ChargingDialView chargeDial = ViewBindings.findChildViewById(rootView, id);
      if (chargeDial == null) {
        break missingId;
      }

      id = R.id.charge_info;
      ChargingInfoView chargeInfo = ViewBindings.findChildViewById(rootView, id);
      if (chargeInfo == null) {
        break missingId;
      }

      id = R.id.charge_light;
      ChargingLightSettingView chargeLight = ViewBindings.findChildViewById(rootView, id);
      if (chargeLight == null) {
        break missingId;
      }

      id = R.id.charge_weather;
      ChargingWeatherView chargeWeather = ViewBindings.findChildViewById(rootView, id);
      if (chargeWeather == null) {
        break missingId;
      }

      // The root is not searched by id but reused here, so this cast and the one below must agree;
      // a root that is not a NestedScrollView throws ClassCastException.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      return new FragmentChargingBinding((NestedScrollView) rootView, chargeAction, chargeDial,
          chargeInfo, chargeLight, chargeWeather, nestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
