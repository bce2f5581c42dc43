/*
 * Binds the address-book text list item, a LinearLayout root with two required TextViews found by
 * id. Either inflate overload inflates unattached and hands the root to bind, the only caller of
 * the private constructor, so both fields are set whenever an instance exists.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class ListItemAddressBookTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSyncStep;

  @NonNull
  public final TextView tvTotal;

  private ListItemAddressBookTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSyncStep, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvSyncStep = tvSyncStep;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddressBookTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddressBookTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the item root itself while parent, if given, supplies its
    // layout parameters; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_address_book_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddressBookTextBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception after the labeled block names the first id not
    // found. tv_sync_step is checked first, so when both views are absent only tv_sync_step is
    // reported.
    int id;
    missingId: {
      id = R.id.tv_sync_step;
      TextView tvSyncStep = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStep == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ListItemAddressBookTextBinding((LinearLayout) rootView, tvSyncStep, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
