/*
 * Binds the notification push layout to typed fields: the root LinearLayout, a RecyclerView and a
 * TextView. inflate produces the view tree and calls bind. bind casts the root, looks up the two
 * children by id, and either returns them together or throws naming the first absent one.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class ActivityNotificationPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, cast in bind, not a separate child.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rcyNotificationList;

  @NonNull
  public final TextView tvMsgError;

  private ActivityNotificationPushBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull RecyclerView rcyNotificationList,
      @NonNull TextView tvMsgError) {
    this.rootView = rootView;
    this.parent = parent;
    this.rcyNotificationList = rcyNotificationList;
    this.tvMsgError = tvMsgError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The view is attached by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if children are also missing.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rcy_notification_list;
      RecyclerView rcyNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rcyNotificationList == null) {
        break missingId;
      }

      // If rcy_notification_list were missing as well, the earlier break wins and only that id is
      // reported.
      id = R.id.tv_msg_error;
      TextView tvMsgError = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgError == null) {
        break missingId;
      }

      return new ActivityNotificationPushBinding((LinearLayout) rootView, parent,
          rcyNotificationList, tvMsgError);
    }
    // id still holds the failing lookup's value and is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
