/*
 * Binds the dialog_hint layout, whose root is a LinearLayout, to one final field per child view.
 * inflate creates the tree and delegates to bind. bind checks img_gif, tv_confirm, tv_message and
 * tv_title in that order and either builds the binding or throws naming the first absent one.
 * Callers that already have an inflated tree can call bind directly.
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

import pl.droidsonroids.gif.GifImageView;

public final class DialogHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView imgGif;

  @NonNull
  public final AdaptTextView tvConfirm;

  @NonNull
  public final AdaptTextView tvMessage;

  @NonNull
  public final AdaptTextView tvTitle;

  private DialogHintBinding(@NonNull LinearLayout rootView, @NonNull GifImageView imgGif,
      @NonNull AdaptTextView tvConfirm, @NonNull AdaptTextView tvMessage,
      @NonNull AdaptTextView tvTitle) {
    this.rootView = rootView;
    this.imgGif = imgGif;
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
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from its XML
    // attributes, so the caller's container decides them when the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_gif;
      // The view declared under img_gif must be the GifImageView class from the
      // pl.droidsonroids.gif package, or the cast made by this assignment throws
      // ClassCastException.
      GifImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AdaptTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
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

      // Only reached after every lookup returned non-null; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new DialogHintBinding((LinearLayout) rootView, imgGif, tvConfirm, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
