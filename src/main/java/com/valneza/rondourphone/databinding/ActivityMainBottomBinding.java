/*
 * Wraps a layout whose root is a TabLayout. There are no child lookups, so bind only rejects null
 * and casts, and rootView and tabHomeBottom refer to the same object.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBottomBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final TabLayout tabHomeBottom;

  private ActivityMainBottomBinding(@NonNull TabLayout rootView,
      @NonNull TabLayout tabHomeBottom) {
    this.rootView = rootView;
    this.tabHomeBottom = tabHomeBottom;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBottomBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without this check the binding could hold null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TabLayout.
    TabLayout tabHomeBottom = (TabLayout) rootView;

    return new ActivityMainBottomBinding((TabLayout) rootView, tabHomeBottom);
  }
}
