/*
 * Gives typed view access for the other package layout: the root LinearLayout, exposed both
 * through getRoot and as parent, and one RecyclerView looked up by id. bind throws naming that id
 * if the RecyclerView is absent.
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

public final class ActivityOtherPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parent;

  /**
   * Looked up by the id rcy_notification_list. Since R.id constants are shared by name across
   * layouts, this is the same value that the notification push binding uses.
   */
  @NonNull
  public final RecyclerView rcyNotificationList;

  private ActivityOtherPackageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull RecyclerView rcyNotificationList) {
    this.rootView = rootView;
    this.parent = parent;
    this.rcyNotificationList = rcyNotificationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout params. Attaching is explicit below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_other_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookup, so a non-LinearLayout root fails with ClassCastException rather
      // than a missing-id error.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rcy_notification_list;
      RecyclerView rcyNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rcyNotificationList == null) {
        break missingId;
      }

      return new ActivityOtherPackageBinding((LinearLayout) rootView, parent, rcyNotificationList
      );
    }
    // Only the RecyclerView lookup can break out, so the message always names
    // rcy_notification_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
