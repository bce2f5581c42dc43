/*
 * Gives typed view access for the online dial layout: a LinearLayout root holding a TabLayout and
 * a FrameLayout. inflate builds the views and delegates to bind. bind checks both children by id
 * in order and throws with the name of the first one missing.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOnlineDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView, produced by casting the root in bind.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TabLayout tabHomeBottom;

  @NonNull
  public final FrameLayout viewContent;

  private ActivityOnlineDialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent,
      @NonNull TabLayout tabHomeBottom, @NonNull FrameLayout viewContent) {
    this.rootView = rootView;
    this.parent = parent;
    this.tabHomeBottom = tabHomeBottom;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false only applies parent's layout params. Attachment is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_online_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineDialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child is
      // checked.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tab_home_bottom;
      TabLayout tabHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeBottom == null) {
        break missingId;
      }

      // If tab_home_bottom is found but view_content is not, id equals R.id.view_content when the
      // block is left, and that name appears in the message.
      id = R.id.view_content;
      FrameLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new ActivityOnlineDialBinding((LinearLayout) rootView, parent, tabHomeBottom,
          viewContent);
    }
    // Resolves the id left by the failed lookup into a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
