/*
 * Holds the online dial fragment's root LinearLayout and its RecyclerView once the RecyclerView
 * has been found. inflate builds the tree from the layout and hands it to bind, and bind can also
 * be called on an existing tree. Only one child lookup is made, and a failure throws with the
 * resource name of the missing id. The parent field and the root are the same object.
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

public final class FragmentOnlineDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rcyOnlineDial;

  private FragmentOnlineDialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent,
      @NonNull RecyclerView rcyOnlineDial) {
    this.rootView = rootView;
    this.parent = parent;
    this.rcyOnlineDial = rcyOnlineDial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root its layout parameters from parent while
    // keeping the returned view the layout's root. A true attachToParent requires a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_online_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The root doubles as the parent field and is cast before any lookup, so a root of another
      // type fails with ClassCastException before the RecyclerView is checked.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rcy_online_dial;
      RecyclerView rcyOnlineDial = ViewBindings.findChildViewById(rootView, id);
      if (rcyOnlineDial == null) {
        break missingId;
      }

      return new FragmentOnlineDialBinding((LinearLayout) rootView, parent, rcyOnlineDial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
