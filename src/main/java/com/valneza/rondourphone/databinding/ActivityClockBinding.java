/*
 * Wraps the activity_clock layout, whose LinearLayout root holds a single required RecyclerView.
 * The inflate overloads produce the root view and pass it to bind, which finds the list by id;
 * getRoot returns that root.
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

public final class ActivityClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyNotificationList;

  private ActivityClockBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyNotificationList) {
    this.rootView = rootView;
    this.rcyNotificationList = rcyNotificationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent and so requires parent to be non-null.
   */
  @NonNull
  public static ActivityClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With only one lookup, the break path can only report rcy_notification_list; the root cast
    // runs only after that view is found.
    missingId: {
      id = R.id.rcy_notification_list;
      RecyclerView rcyNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rcyNotificationList == null) {
        break missingId;
      }

      return new ActivityClockBinding((LinearLayout) rootView, rcyNotificationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
