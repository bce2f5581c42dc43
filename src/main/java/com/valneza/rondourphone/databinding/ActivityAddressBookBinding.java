/*
 * Binds the activity_address_book layout: the search field, fast scroller, list and empty-data
 * panel, plus three TextViews and a bottom LinearLayout. Both inflate overloads end in bind, which
 * resolves eight children by id in declaration order and then builds the holder with final fields.
 * Callers therefore get either every reference non-null or a NullPointerException. The root
 * LinearLayout is returned by getRoot and also stored in the parent field.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.ClearEditText;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

public final class ActivityAddressBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editQuery;

  @NonNull
  public final RecyclerViewFastScroller fastscroller;

  @NonNull
  public final LinearLayout linEmptyData;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddressBookTip;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final LinearLayout viewBottom;

  /**
   * Private, so instances come only from bind, which has confirmed every argument was found;
   * rootView and parent receive the same object.
   */
  private ActivityAddressBookBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editQuery, @NonNull RecyclerViewFastScroller fastscroller,
      @NonNull LinearLayout linEmptyData, @NonNull LinearLayout parent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAddressBookTip,
      @NonNull TextView tvImport, @NonNull TextView tvSelectAll,
      @NonNull LinearLayout viewBottom) {
    this.rootView = rootView;
    this.editQuery = editQuery;
    this.fastscroller = fastscroller;
    this.linEmptyData = linEmptyData;
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.tvAddressBookTip = tvAddressBookTip;
    this.tvImport = tvImport;
    this.tvSelectAll = tvSelectAll;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById searches the root's descendants for the id and returns null when it is
   * absent. The result is assigned to the declared type, so a view with the right id but another
   * class throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static ActivityAddressBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so at any break it still holds the failing id. For
    // example, if tv_import is absent, the five earlier lookups succeed, id is R.id.tv_import, and
    // the message names that entry.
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

      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_address_book_tip;
      TextView tvAddressBookTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressBookTip == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Only reached once all eight lookups have succeeded; the root is cast twice, once here and
      // once earlier for parent.
      return new ActivityAddressBookBinding((LinearLayout) rootView, editQuery, fastscroller,
          linEmptyData, parent, recyclerView, tvAddressBookTip, tvImport, tvSelectAll, viewBottom);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
