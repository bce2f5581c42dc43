/*
 * Wraps the dialog_common layout: a LinearLayout root with cancel and confirm
 * SelectorMaterialButton views and two AdaptTextView fields for a message and a title. inflate
 * creates the tree, may attach it to a parent, then passes it to bind. bind looks up the four
 * children in the order cancel, confirm, message, title and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException with the resource name of the first missing
 * id. Each instance stays tied to one view tree, since its fields are final.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as SelectorMaterialButton, so the view with id tv_cancel must be that type or a
   * subclass.
   */
  @NonNull
  public final SelectorMaterialButton tvCancel;

  @NonNull
  public final SelectorMaterialButton tvConfirm;

  @NonNull
  public final AdaptTextView tvMessage;

  @NonNull
  public final AdaptTextView tvTitle;

  /**
   * Private: only bind calls it, after every lookup has returned non-null.
   */
  private DialogCommonBinding(@NonNull LinearLayout rootView,
      @NonNull SelectorMaterialButton tvCancel, @NonNull SelectorMaterialButton tvConfirm,
      @NonNull AdaptTextView tvMessage, @NonNull AdaptTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      SelectorMaterialButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      SelectorMaterialButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      // With tv_cancel present but tv_confirm missing, control breaks here with id set to
      // tv_confirm, and the message names it.
      if (tvConfirm == null) {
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

      // Argument order must match the constructor: cancel, confirm, message, title.
      return new DialogCommonBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvMessage,
          tvTitle);
    }
    // id is always assigned here, since every break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
