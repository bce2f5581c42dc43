/*
 * Holds typed references to the views of the activity_add_sos_contact layout: a ClearEditText, a
 * RecyclerViewFastScroller, a RecyclerView, an empty-data LinearLayout and the root LinearLayout.
 * Both inflate overloads end in bind. bind looks up each required child by id in a fixed order,
 * then either builds the holder or throws naming the first id it could not find. The root is
 * returned by getRoot and also stored in the public parent field, so both refer to the same
 * object.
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
import com.valneza.rondourphone.view.ClearEditText;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

public final class ActivityAddSosContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editQuery;

  @NonNull
  public final RecyclerViewFastScroller fastscroller;

  @NonNull
  public final LinearLayout linEmptyData;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it is always the same
   * instance getRoot returns.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAddSosContactBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editQuery, @NonNull RecyclerViewFastScroller fastscroller,
      @NonNull LinearLayout linEmptyData, @NonNull LinearLayout parent,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.editQuery = editQuery;
    this.fastscroller = fastscroller;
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
  public static ActivityAddSosContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so a given parent only supplies layout params for the root. When
   * attachToParent is true the root is then added by hand, which needs a non-null parent; the
   * one-argument overload passes null with false.
   */
  @NonNull
  public static ActivityAddSosContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_sos_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSosContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_query;
      ClearEditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.fastscroller;
      RecyclerViewFastScroller fastscroller = ViewBindings.findChildViewById(rootView, id);
      if (fastscroller == null) {
        break missingId;
      }

      id = R.id.lin_empty_data;
      LinearLayout linEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (linEmptyData == null) {
        break missingId;
      }

      // Cast from the root rather than found by id. A root that is not a LinearLayout throws
      // ClassCastException here, after the first three lookups have passed.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityAddSosContactBinding((LinearLayout) rootView, editQuery, fastscroller,
          linEmptyData, parent, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
