/*
 * Gives typed access to the activity_language layout: its root LinearLayout, exposed both through
 * getRoot and as parent, and one RecyclerView. Inflate builds the tree and delegates to bind,
 * which resolves the list by id and throws if it is absent.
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

@SuppressWarnings("ALL")
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rcyLanguage;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent,
      @NonNull RecyclerView rcyLanguage) {
    this.rootView = rootView;
    this.parent = parent;
    this.rcyLanguage = rcyLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // parent is the root itself, not a looked-up child, so it is never null; the cast throws
      // ClassCastException if the layout's root is another type.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rcy_language;
      RecyclerView rcyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcyLanguage == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so the root and parent end up
      // as one object.
      return new ActivityLanguageBinding((LinearLayout) rootView, parent, rcyLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
