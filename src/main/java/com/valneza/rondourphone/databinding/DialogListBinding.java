/*
 * Wraps the dialog_list layout: a LinearLayout root holding a RecyclerView and two
 * SelectorMaterialButton views. inflate builds the tree and calls bind. bind resolves rcy_list,
 * tv_cancel and tv_confirm in that order and returns a binding only when all three exist.
 * Otherwise it throws NullPointerException with the resource name of the first one missing.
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
import com.valneza.rondourphone.view.SelectorMaterialButton;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SelectorMaterialButton tvCancel;

  @NonNull
  public final SelectorMaterialButton tvConfirm;

  /**
   * Private; bind is the only caller and has already ensured that every argument is non-null.
   */
  private DialogListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyList,
      @NonNull SelectorMaterialButton tvCancel, @NonNull SelectorMaterialButton tvConfirm) {
    this.rootView = rootView;
    this.rcyList = rcyList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    // Attaching is done by hand after inflating with false, so the binding's root is the inflated
    // view even when it is added to parent; parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      SelectorMaterialButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      SelectorMaterialButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogListBinding((LinearLayout) rootView, rcyList, tvCancel, tvConfirm);
    }
    // Example: if only tv_confirm is missing, the first two lookups pass, id is left at tv_confirm
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
