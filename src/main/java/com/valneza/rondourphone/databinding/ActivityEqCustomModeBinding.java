/*
 * Gives typed access to the views of the activity_eq_custom_mode layout: a drag chart view, three
 * image views, a drag container, a RecyclerView and the root LinearLayout, which is held twice, as
 * the root and as parent. Both inflate overloads build the tree and pass it to bind, which looks
 * up every required child by id and throws if any is absent, so a returned binding never holds a
 * null field; bind also works on a tree inflated elsewhere.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.chart.DragChartLineView;

@SuppressWarnings("ALL")
public final class ActivityEqCustomModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragChartLineView dragView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final LinearLayout linDrag;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rcyEqCustomList;

  private ActivityEqCustomModeBinding(@NonNull LinearLayout rootView,
      @NonNull DragChartLineView dragView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgEdit, @NonNull ImageView imgReset, @NonNull LinearLayout linDrag,
      @NonNull LinearLayout parent, @NonNull RecyclerView rcyEqCustomList) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgReset = imgReset;
    this.linDrag = linDrag;
    this.parent = parent;
    this.rcyEqCustomList = rcyEqCustomList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqCustomModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqCustomModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with true inflate would return the parent
    // instead of the layout root; the parent is still passed so the root's layout params suit that
    // container, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_eq_custom_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqCustomModeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id naming the first
    // view not found and skips every later lookup; for example, with img_edit absent, drag_view
    // and img_delete resolve, the break fires with id equal to R.id.img_edit, and img_reset onward
    // are never searched.
    missingId: {
      id = R.id.drag_view;
      DragChartLineView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_reset;
      ImageView imgReset = ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.lin_drag;
      LinearLayout linDrag = ViewBindings.findChildViewById(rootView, id);
      if (linDrag == null) {
        break missingId;
      }

      // parent is the root itself, cast rather than looked up, so it cannot be absent; a root of
      // another type throws ClassCastException here rather than the message below.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rcy_eq_custom_list;
      RecyclerView rcyEqCustomList = ViewBindings.findChildViewById(rootView, id);
      if (rcyEqCustomList == null) {
        break missingId;
      }

      return new ActivityEqCustomModeBinding((LinearLayout) rootView, dragView, imgDelete, imgEdit,
          imgReset, linDrag, parent, rcyEqCustomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
