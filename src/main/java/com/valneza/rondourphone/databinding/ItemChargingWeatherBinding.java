/*
 * Binds a charging weather item layout: one ImageView and three TextViews held under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which checks the four
 * children in declaration order and builds the holder only if all four are found. The first null
 * lookup stops binding, and its id becomes the one named in the thrown exception.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class ItemChargingWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgWeather;

  @NonNull
  public final TextView tvWeatherDate;

  @NonNull
  public final TextView tvWeatherTemp;

  @NonNull
  public final TextView tvWeatherTempSection;

  /**
   * This constructor is private, so every instance comes from bind after all four children have
   * been checked for null.
   */
  private ItemChargingWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgWeather, @NonNull TextView tvWeatherDate,
      @NonNull TextView tvWeatherTemp, @NonNull TextView tvWeatherTempSection) {
    this.rootView = rootView;
    this.imgWeather = imgWeather;
    this.tvWeatherDate = tvWeatherDate;
    this.tvWeatherTemp = tvWeatherTemp;
    this.tvWeatherTempSection = tvWeatherTempSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargingWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargingWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the item's root instead of parent, and that root is
    // what bind must receive. Attaching happens afterwards through addView, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_charging_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargingWeatherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Example: if img_weather and tv_weather_date exist but tv_weather_temp does not, the block
    // exits with id set to R.id.tv_weather_temp, and tv_weather_temp_section is never searched.
    missingId: {
      id = R.id.img_weather;
      ImageView imgWeather = ViewBindings.findChildViewById(rootView, id);
      if (imgWeather == null) {
        break missingId;
      }

      id = R.id.tv_weather_date;
      TextView tvWeatherDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDate == null) {
        break missingId;
      }

      id = R.id.tv_weather_temp;
      TextView tvWeatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemp == null) {
        break missingId;
      }

      id = R.id.tv_weather_temp_section;
      TextView tvWeatherTempSection = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTempSection == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root of the wrong type gives
      // ClassCastException rather than the missing-view message.
      return new ItemChargingWeatherBinding((LinearLayout) rootView, imgWeather, tvWeatherDate,
          tvWeatherTemp, tvWeatherTempSection);
    }
    // In the example above, the message ends in "id/tv_weather_temp", because getResourceName
    // returns the full "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
