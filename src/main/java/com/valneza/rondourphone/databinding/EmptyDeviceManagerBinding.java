/*
 * Holds the root LinearLayout of the empty_device_manager layout, which exposes no child views by
 * id, so bind only rejects null and casts, and both inflate paths end there.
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

public final class EmptyDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyDeviceManagerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attach false still gives the view its layout params, and the inflated
    // view, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.empty_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDeviceManagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new EmptyDeviceManagerBinding((LinearLayout) rootView);
  }
}
