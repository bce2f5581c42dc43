/*
 * Wraps the head gesture event layout and exposes only its root LinearLayout. inflate creates that
 * layout and passes its root to bind, which makes no child lookups and only checks and casts the
 * root.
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

public final class HeadGestureEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeadGestureEventBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadGestureEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadGestureEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_gesture_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadGestureEventBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail first, so this check is what makes a null root
    // fail, with a NullPointerException whose message is "rootView". A non-null root of another
    // type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeadGestureEventBinding((LinearLayout) rootView);
  }
}
