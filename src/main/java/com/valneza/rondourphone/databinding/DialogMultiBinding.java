/*
 * Exposes the views of the dialog_multi layout as final fields on an immutable binding. The path
 * runs from inflate to bind to the private constructor. bind resolves btn_cancel, lin_btn_group,
 * tv_message and tv_title in that order, requires the root to be a LinearLayout and throws on the
 * first missing id. The nested lin_btn_group is bound like any other child, as a plain
 * LinearLayout.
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

public final class DialogMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorMaterialButton btnCancel;

  @NonNull
  public final LinearLayout linBtnGroup;

  @NonNull
  public final AdaptTextView tvMessage;

  @NonNull
  public final AdaptTextView tvTitle;

  private DialogMultiBinding(@NonNull LinearLayout rootView,
      @NonNull SelectorMaterialButton btnCancel, @NonNull LinearLayout linBtnGroup,
      @NonNull AdaptTextView tvMessage, @NonNull AdaptTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.linBtnGroup = linBtnGroup;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching; the caller adds
    // getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      SelectorMaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.lin_btn_group;
      // lin_btn_group is a LinearLayout nested inside the root LinearLayout; it is found by id
      // like the leaf views, and this class gives none of its own children a field.
      LinearLayout linBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (linBtnGroup == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AdaptTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AdaptTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMultiBinding((LinearLayout) rootView, btnCancel, linBtnGroup, tvMessage,
          tvTitle);
    }
    // Example: a layout lacking both btn_cancel and tv_title fails at the very first check, so
    // btn_cancel is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
