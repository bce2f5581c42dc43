/*
 * Wraps the view tree of the headset fragment layout and exposes its child LinearLayout and its
 * NestedScrollView as final fields. Callers use inflate, which creates the tree and passes its
 * root to bind, or they call bind on an existing tree. bind either builds the holder or throws an
 * exception naming the view it could not find. The root is both the object returned by getRoot and
 * the scrollView field.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class FragmentHeadsetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout hsViewParent;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentHeadsetBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout hsViewParent, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.hsViewParent = hsViewParent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters
    // while the returned view stays the layout's root, which is what bind needs. Attaching here
    // would return the parent instead. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_headset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeadsetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.hs_view_parent;
      LinearLayout hsViewParent = ViewBindings.findChildViewById(rootView, id);
      if (hsViewParent == null) {
        break missingId;
      }

      // The root itself serves as scrollView, so a root that is not a NestedScrollView throws
      // ClassCastException here, after the child lookup has succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentHeadsetBinding((NestedScrollView) rootView, hsViewParent, scrollView);
    }
    // getResourceName gives the full "package:type/entry" name, so a missing hs_view_parent yields
    // a message ending in "id/hs_view_parent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
