/*
 * Binds the dialog_single_input layout, a LinearLayout root holding two SelectorMaterialButton
 * views, an AdaptTextView and a Material text field. Control flows from inflate to bind to the
 * private constructor. bind checks tv_cancel, tv_confirm, tv_title, userInputEdit and
 * userInputLayout in that order and throws for the first one absent. The two parts of the text
 * field are bound separately. TextInputLayout is the outer container that carries hint and error
 * state, and TextInputEditText is the editable field holding the typed text.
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
import com.valneza.rondourphone.adapt.AdaptTextView;
import com.valneza.rondourphone.view.SelectorMaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogSingleInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorMaterialButton tvCancel;

  @NonNull
  public final SelectorMaterialButton tvConfirm;

  @NonNull
  public final AdaptTextView tvTitle;

  @NonNull
  public final TextInputEditText userInputEdit;

  @NonNull
  public final TextInputLayout userInputLayout;

  private DialogSingleInputBinding(@NonNull LinearLayout rootView,
      @NonNull SelectorMaterialButton tvCancel, @NonNull SelectorMaterialButton tvConfirm,
      @NonNull AdaptTextView tvTitle, @NonNull TextInputEditText userInputEdit,
      @NonNull TextInputLayout userInputLayout) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.userInputEdit = userInputEdit;
    this.userInputLayout = userInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; attaching is left to the check
    // below, so the same root is returned either way.
    View root = inflater.inflate(R.layout.dialog_single_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleInputBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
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

      id = R.id.tv_title;
      AdaptTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This id is camelCase, unlike the others, and its R constant keeps exactly the same
      // spelling as the id in the layout.
      id = R.id.userInputEdit;
      TextInputEditText userInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (userInputEdit == null) {
        break missingId;
      }

      // The edit field is checked before its enclosing layout, so if both are missing,
      // userInputEdit is the name reported.
      id = R.id.userInputLayout;
      TextInputLayout userInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInputLayout == null) {
        break missingId;
      }

      // All five lookups passed; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new DialogSingleInputBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvTitle,
          userInputEdit, userInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
