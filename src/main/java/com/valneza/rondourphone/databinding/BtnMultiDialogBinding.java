/*
 * Wraps the btn_multi_dialog layout, whose root is itself a SelectorMaterialButton with no child
 * fields to bind. inflate creates the view and may add it to a parent, then bind checks and casts
 * it.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.SelectorMaterialButton;

public final class BtnMultiDialogBinding implements ViewBinding {
  @NonNull
  private final SelectorMaterialButton rootView;

  private BtnMultiDialogBinding(@NonNull SelectorMaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SelectorMaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnMultiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnMultiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.btn_multi_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnMultiDialogBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root is rejected here with an exception naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is some other view type.
    return new BtnMultiDialogBinding((SelectorMaterialButton) rootView);
  }
}
