/*
 * Binds the view_charging_dial layout to typed fields: a RecyclerView, a hint TextView and an
 * ImageView under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up all
 * three views and returns a binding only if each exists; otherwise it throws with the missing ID's
 * name. The later two IDs, tv_player_control_hint and view_gesture_enter, are also looked up by
 * ViewChargingLightSettingBinding.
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

public final class ViewChargingDialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyDial;

  @NonNull
  public final TextView tvPlayerControlHint;

  @NonNull
  public final ImageView viewGestureEnter;

  private ViewChargingDialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyDial, @NonNull TextView tvPlayerControlHint,
      @NonNull ImageView viewGestureEnter) {
    this.rootView = rootView;
    this.rcyDial = rcyDial;
    this.tvPlayerControlHint = tvPlayerControlHint;
    this.viewGestureEnter = viewGestureEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargingDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChargingDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true the inflater would return
    // parent, and bind would search that instead.
    View root = inflater.inflate(R.layout.view_charging_dial, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChargingDialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A null from any of the three lookups breaks out to the throw, and the constructor is
    // skipped.
    missingId: {
      id = R.id.rcy_dial;
      RecyclerView rcyDial = ViewBindings.findChildViewById(rootView, id);
      if (rcyDial == null) {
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

      // Requires the root to be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new ViewChargingDialBinding((ConstraintLayout) rootView, rcyDial, tvPlayerControlHint,
          viewGestureEnter);
    }
    // For example, a layout lacking only view_gesture_enter passes the first two lookups, and the
    // message names view_gesture_enter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
