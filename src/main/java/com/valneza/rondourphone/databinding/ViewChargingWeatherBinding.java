/*
 * Binds the views of the view_charging_weather layout to typed, final fields so callers reach them
 * without their own lookups. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout and passes its root to bind. bind finds seven child views by id in a fixed
 * order and throws on the first one that is absent; otherwise it builds the binding. getRoot
 * returns the ConstraintLayout root.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * 天气界面
 */
public final class ViewChargingWeatherBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to ConstraintLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 摄氏度
   */
  @NonNull
  public final MaterialButton btnCelsius;

  /**
   * 华氏度
   */
  @NonNull
  public final MaterialButton btnFahrenheit;

  @NonNull
  public final MaterialButtonToggleGroup mtbGroup;

  /**
   * 天气展示列表
   */
  @NonNull
  public final RecyclerView rcyWeather;

  @NonNull
  public final TextView tvPlayerControlHint;

  /**
   * 天气更新提示
   */
  @NonNull
  public final TextView tvWeatherUpdateHint;

  @NonNull
  public final ImageView viewGestureEnter;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ViewChargingWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCelsius, @NonNull MaterialButton btnFahrenheit,
      @NonNull MaterialButtonToggleGroup mtbGroup, @NonNull RecyclerView rcyWeather,
      @NonNull TextView tvPlayerControlHint, @NonNull TextView tvWeatherUpdateHint,
      @NonNull ImageView viewGestureEnter) {
    this.rootView = rootView;
    this.btnCelsius = btnCelsius;
    this.btnFahrenheit = btnFahrenheit;
    this.mtbGroup = mtbGroup;
    this.rcyWeather = rcyWeather;
    this.tvPlayerControlHint = tvPlayerControlHint;
    this.tvWeatherUpdateHint = tvWeatherUpdateHint;
    this.viewGestureEnter = viewGestureEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargingWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the layout file are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChargingWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent, while
    // attaching is left to the attachToParent flag below.
    View root = inflater.inflate(R.layout.view_charging_weather, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChargingWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and a null result breaks out of this labeled block
    // past the constructor. id then still holds the id of the first missing view. Example: if
    // btn_celsius is found but btn_fahrenheit is not, the block stops at the second step and the
    // error names btn_fahrenheit.
    missingId: {
      id = R.id.btn_celsius;
      MaterialButton btnCelsius = ViewBindings.findChildViewById(rootView, id);
      if (btnCelsius == null) {
        break missingId;
      }

      id = R.id.btn_fahrenheit;
      MaterialButton btnFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (btnFahrenheit == null) {
        break missingId;
      }

      id = R.id.mtb_group;
      MaterialButtonToggleGroup mtbGroup = ViewBindings.findChildViewById(rootView, id);
      if (mtbGroup == null) {
        break missingId;
      }

      id = R.id.rcy_weather;
      RecyclerView rcyWeather = ViewBindings.findChildViewById(rootView, id);
      if (rcyWeather == null) {
        break missingId;
      }

      id = R.id.tv_player_control_hint;
      TextView tvPlayerControlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerControlHint == null) {
        break missingId;
      }

      id = R.id.tv_weather_update_hint;
      TextView tvWeatherUpdateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherUpdateHint == null) {
        break missingId;
      }

      id = R.id.view_gesture_enter;
      ImageView viewGestureEnter = ViewBindings.findChildViewById(rootView, id);
      if (viewGestureEnter == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ViewChargingWeatherBinding((ConstraintLayout) rootView, btnCelsius, btnFahrenheit,
          mtbGroup, rcyWeather, tvPlayerControlHint, tvWeatherUpdateHint, viewGestureEnter);
    }
    // Turns the numeric id into its package:type/name form so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
