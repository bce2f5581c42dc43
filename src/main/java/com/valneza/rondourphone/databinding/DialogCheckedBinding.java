/*
 * Binds the dialog_checked layout, a LinearLayout holding an image and a MaterialTextView, to
 * typed fields. inflate inflates the resource without attaching, may add it to a parent, and hands
 * it to bind. bind looks up img_smart_clock_checked, then tv_list_dialog, and throws naming the
 * first one not found. Instances only come out of bind, so every field is non-null.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogCheckedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSmartClockChecked;

  @NonNull
  public final MaterialTextView tvListDialog;

  /**
   * Receives views already checked by bind; there is no other way to create an instance.
   */
  private DialogCheckedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSmartClockChecked, @NonNull MaterialTextView tvListDialog) {
    this.rootView = rootView;
    this.imgSmartClockChecked = imgSmartClockChecked;
    this.tvListDialog = tvListDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_checked, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckedBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports this id.
      id = R.id.img_smart_clock_checked;
      ImageView imgSmartClockChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgSmartClockChecked == null) {
        break missingId;
      }

      id = R.id.tv_list_dialog;
      MaterialTextView tvListDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvListDialog == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type throws ClassCastException after both
      // children are found.
      return new DialogCheckedBinding((LinearLayout) rootView, imgSmartClockChecked, tvListDialog);
    }
    // getResourceName gives the package-qualified name, so the message is readable rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
