/*
 * Wraps the view_headset_gesture_event layout: a ConstraintLayout root holding a RecyclerView, a
 * hint TextView and an ImageView, each kept as a final field. Both inflate methods end in bind,
 * and bind also accepts a view that is already inflated. bind looks up every child id in a fixed
 * order and builds the object only when all three views are found, so the public fields are never
 * null.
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

public final class ViewHeadsetGestureEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyGestureEvent;

  @NonNull
  public final TextView tvPlayerControlHint;

  @NonNull
  public final ImageView viewGestureEnter;

  /**
   * Private, so the only way to get an instance is through bind, after each view has passed its
   * null check.
   */
  private ViewHeadsetGestureEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyGestureEvent, @NonNull TextView tvPlayerControlHint,
      @NonNull ImageView viewGestureEnter) {
    this.rootView = rootView;
    this.rcyGestureEvent = rcyGestureEvent;
    this.tvPlayerControlHint = tvPlayerControlHint;
    this.viewGestureEnter = viewGestureEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadsetGestureEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadsetGestureEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent's type while
    // attaching happens separately below. Passing attachToParent as true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_headset_gesture_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadsetGestureEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rcy_gesture_event;
      // The search is limited to views under rootView, so this layout and the player-control
      // layout can both use tv_player_control_hint without finding each other's view.
      RecyclerView rcyGestureEvent = ViewBindings.findChildViewById(rootView, id);
      if (rcyGestureEvent == null) {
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

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all children were found.
      return new ViewHeadsetGestureEventBinding((ConstraintLayout) rootView, rcyGestureEvent,
          tvPlayerControlHint, viewGestureEnter);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception names
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
