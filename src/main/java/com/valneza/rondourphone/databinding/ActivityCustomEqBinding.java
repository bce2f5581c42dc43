/*
 * Binds the activity_custom_eq layout, which exposes no child views: the holder keeps just the
 * root LinearLayout and returns it from getRoot.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.R;

public final class ActivityCustomEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCustomEqBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up there is no missing-id path. A null root is rejected explicitly
   * with a NullPointerException carrying the text rootView, and a root that is not a LinearLayout
   * fails the cast with ClassCastException.
   */
  @NonNull
  public static ActivityCustomEqBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCustomEqBinding((LinearLayout) rootView);
  }
}
