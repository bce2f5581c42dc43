/*
 * Holds the FrameLayout root of empty_sos_contact with no child references; bind rejects a null
 * root and casts, and the inflate overloads feed it a freshly inflated view.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.R;

public final class EmptySosContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EmptySosContactBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySosContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from a container, so its layout_ attributes
    // are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySosContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_sos_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySosContactBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fixes getRoot's return type at FrameLayout; another root class throws
    // ClassCastException.
    return new EmptySosContactBinding((FrameLayout) rootView);
  }
}
