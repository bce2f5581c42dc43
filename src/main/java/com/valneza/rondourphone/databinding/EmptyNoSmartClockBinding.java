/*
 * Wraps the LinearLayout root of empty_no_smart_clock; with no id-tagged children to bind, getRoot
 * is its whole interface and both inflate paths end in bind.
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

public final class EmptyNoSmartClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyNoSmartClockBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNoSmartClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNoSmartClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_no_smart_clock, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNoSmartClockBinding bind(@NonNull View rootView) {
    // The explicit check raises NullPointerException with message rootView even though the
    // parameter is annotated non-null, because the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyNoSmartClockBinding((LinearLayout) rootView);
  }
}
