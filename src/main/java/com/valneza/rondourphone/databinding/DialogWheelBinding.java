/*
 * Wraps the dialog_wheel layout, a LinearLayout root with two WheelPicker views and two
 * SelectorMaterialButton views. inflate creates the tree and hands it to bind. bind resolves
 * picker_1, picker_2, tv_cancel and tv_confirm in that order, then builds the immutable binding.
 * The first id that cannot be found aborts binding with a NullPointerException naming it.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.SelectorMaterialButton;
import com.valneza.rondourphone.view.wheel.WheelPicker;

public final class DialogWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from picker_1; the field name drops the underscore, while the R constant keeps it.
   */
  @NonNull
  public final WheelPicker picker1;

  @NonNull
  public final WheelPicker picker2;

  @NonNull
  public final SelectorMaterialButton tvCancel;

  @NonNull
  public final SelectorMaterialButton tvConfirm;

  private DialogWheelBinding(@NonNull LinearLayout rootView, @NonNull WheelPicker picker1,
      @NonNull WheelPicker picker2, @NonNull SelectorMaterialButton tvCancel,
      @NonNull SelectorMaterialButton tvConfirm) {
    this.rootView = rootView;
    this.picker1 = picker1;
    this.picker2 = picker2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wheel, parent, false);
    // Requires a non-null parent when true; adding happens after inflation, so bind receives the
    // root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.picker_1;
      WheelPicker picker1 = ViewBindings.findChildViewById(rootView, id);
      if (picker1 == null) {
        break missingId;
      }

      id = R.id.picker_2;
      WheelPicker picker2 = ViewBindings.findChildViewById(rootView, id);
      if (picker2 == null) {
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

      // Reached once all four views were found; the root cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogWheelBinding((LinearLayout) rootView, picker1, picker2, tvCancel, tvConfirm);
    }
    // Example: if picker_2 is absent, picker_1 passes and id is left at picker_2, so the buttons
    // are never looked up and the message names picker_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
