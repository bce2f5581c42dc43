/*
 * Gives typed access to the activity_local_address_book layout: a LinearLayout container, a
 * RecyclerView and the root LinearLayout, also exposed as parent. Inflate builds the tree and
 * delegates to bind, which resolves the two children by id and throws on the first one absent.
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
public final class ActivityLocalAddressBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linEmptyData;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityLocalAddressBookBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linEmptyData, @NonNull LinearLayout parent,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.linEmptyData = linEmptyData;
    this.parent = parent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_address_book, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalAddressBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lin_empty_data is searched first, so if both children are absent the message names it and
      // recyclerView is never looked up.
      id = R.id.lin_empty_data;
      LinearLayout linEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (linEmptyData == null) {
        break missingId;
      }

      // parent is the root itself, cast rather than looked up, so it needs no null check.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so the binding never carries a null view.
      return new ActivityLocalAddressBookBinding((LinearLayout) rootView, linEmptyData, parent,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
