/*
 * Gives typed access to the activity_gesture_setting layout: its root LinearLayout, also exposed
 * as parent, and one RecyclerView. Inflate builds the tree and delegates to bind, which resolves
 * the list by id and throws if it is absent.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

@SuppressWarnings("ALL")
public final class ActivityGestureSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rcyGestureEventSetting;

  private ActivityGestureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull RecyclerView rcyGestureEventSetting) {
    this.rootView = rootView;
    this.parent = parent;
    this.rcyGestureEventSetting = rcyGestureEventSetting;
  }

  /**
   * Returns the same LinearLayout object that parent holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gesture_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is first assigned, so a root that is not a LinearLayout fails with
      // ClassCastException, not through the message below; the only id that message can ever name
      // is rcy_gesture_event_setting.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rcy_gesture_event_setting;
      RecyclerView rcyGestureEventSetting = ViewBindings.findChildViewById(rootView, id);
      if (rcyGestureEventSetting == null) {
        break missingId;
      }

      return new ActivityGestureSettingBinding((LinearLayout) rootView, parent,
          rcyGestureEventSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
