/*
 * Gives typed access to the views of the dialog_dail layout. Both inflate overloads end in bind.
 * bind looks up five required children by id in a fixed order, casts the root to ConstraintLayout
 * and hands all of them to the private constructor. A missing child throws instead of yielding a
 * partial binding, so once an instance exists every final field is non-null, and getRoot returns
 * the same root that was bound.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.ProgressButton;

public final class DialogDailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ProgressButton tvPush;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vwLine;

  private DialogDailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgPreview, @NonNull ProgressButton tvPush, @NonNull TextView tvTitle,
      @NonNull View vwLine) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgPreview = imgPreview;
    this.tvPush = tvPush;
    this.tvTitle = tvTitle;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so bind always
    // receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.dialog_dail, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.tv_push;
      // Assigning to ProgressButton casts the found view, so the view under tv_push must be that
      // class in the layout or a ClassCastException is thrown here.
      ProgressButton tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      return new DialogDailBinding((ConstraintLayout) rootView, imgClose, imgPreview, tvPush,
          tvTitle, vwLine);
    }
    // Example: with img_preview and tv_title both absent, the search stops at img_preview, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
