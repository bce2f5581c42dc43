/*
 * Wraps the item_list_dialog layout, whose top view is itself the SelectorMaterialTextView. The
 * root and tvListDialog are therefore the same object, and no child lookup is needed. Both inflate
 * overloads end in bind.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.SelectorMaterialTextView;

public final class ItemListDialogBinding implements ViewBinding {
  @NonNull
  private final SelectorMaterialTextView rootView;

  @NonNull
  public final SelectorMaterialTextView tvListDialog;

  private ItemListDialogBinding(@NonNull SelectorMaterialTextView rootView,
      @NonNull SelectorMaterialTextView tvListDialog) {
    this.rootView = rootView;
    this.tvListDialog = tvListDialog;
  }

  @Override
  @NonNull
  public SelectorMaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens below when asked, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException when rootView is not a SelectorMaterialTextView. Unlike
    // the lookups in the other bindings, there is no missing-ID path here, so any such root fails
    // by its type and never by a missing ID.
    SelectorMaterialTextView tvListDialog = (SelectorMaterialTextView) rootView;

    return new ItemListDialogBinding((SelectorMaterialTextView) rootView, tvListDialog);
  }
}
