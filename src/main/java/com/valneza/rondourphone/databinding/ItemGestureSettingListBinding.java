/*
 * Binds the item_gesture_setting_list layout, a ConstraintLayout holding three TextViewDrawable
 * views, two MaterialTextView hints and a plain line view, to typed fields. The inflate overloads
 * create the root view and pass it to bind. bind returns a binding only when every child is found.
 * Otherwise it throws a NullPointerException carrying the resource name of the ID that failed, so
 * a returned binding never has a null field.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.TextViewDrawable;
import com.google.android.material.textview.MaterialTextView;

public final class ItemGestureSettingListBinding implements ViewBinding {
  /**
   * Not cast until bind has found every child. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewDrawable tvGestureEvent;

  @NonNull
  public final TextViewDrawable tvLeftEvent;

  @NonNull
  public final MaterialTextView tvLeftHint;

  @NonNull
  public final TextViewDrawable tvRightEvent;

  @NonNull
  public final MaterialTextView tvRightHint;

  /**
   * Typed as plain View, so any view class under vw_line satisfies the lookup. The other fields
   * instead cast the found view to their declared classes.
   */
  @NonNull
  public final View vwLine;

  private ItemGestureSettingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewDrawable tvGestureEvent, @NonNull TextViewDrawable tvLeftEvent,
      @NonNull MaterialTextView tvLeftHint, @NonNull TextViewDrawable tvRightEvent,
      @NonNull MaterialTextView tvRightHint, @NonNull View vwLine) {
    this.rootView = rootView;
    this.tvGestureEvent = tvGestureEvent;
    this.tvLeftEvent = tvLeftEvent;
    this.tvLeftHint = tvLeftHint;
    this.tvRightEvent = tvRightEvent;
    this.tvRightHint = tvRightHint;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGestureSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGestureSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A true attachToParent is honoured through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gesture_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGestureSettingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six lookups run in field order, and the first null result from findChildViewById jumps past the
      // constructor. The root is cast to ConstraintLayout only after all six succeed, so a missing
      // child is reported ahead of a wrong root type.
      id = R.id.tv_gesture_event;
      // The found view is cast to TextViewDrawable on assignment, so a view of another class under
      // this ID throws ClassCastException rather than the missing-ID exception.
      TextViewDrawable tvGestureEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvGestureEvent == null) {
        break missingId;
      }

      id = R.id.tv_left_event;
      TextViewDrawable tvLeftEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftEvent == null) {
        break missingId;
      }

      id = R.id.tv_left_hint;
      // The hint fields take MaterialTextView, so tv_left_hint and tv_right_hint must resolve to
      // that class, unlike the event fields.
      MaterialTextView tvLeftHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftHint == null) {
        break missingId;
      }

      id = R.id.tv_right_event;
      TextViewDrawable tvRightEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightEvent == null) {
        break missingId;
      }

      id = R.id.tv_right_hint;
      MaterialTextView tvRightHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRightHint == null) {
        break missingId;
      }

      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      return new ItemGestureSettingListBinding((ConstraintLayout) rootView, tvGestureEvent,
          tvLeftEvent, tvLeftHint, tvRightEvent, tvRightHint, vwLine);
    }
    // id holds the last ID assigned before the break. For example, if the first four lookups
    // succeed and tv_right_hint is absent, id is R.id.tv_right_hint and the message ends with that
    // name, while vw_line is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
