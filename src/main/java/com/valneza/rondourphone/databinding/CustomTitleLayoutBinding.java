/*
 * Turns the custom_title_layout resource into a ConstraintLayout root with typed references to
 * five children. They are two images, a right-side LinearLayout, an AdaptTextView title and a
 * plain View named viewBottomSpilt. inflate builds the tree, and bind checks all five children in
 * a fixed order before building the binding. The first child not found stops the checks and is
 * named in the thrown NullPointerException, so later ids are not tested.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.adapt.AdaptTextView;

public final class CustomTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final LinearLayout linTitleRight;

  @NonNull
  public final AdaptTextView tvTitle;

  /**
   * Typed as a plain View, so a view of any kind with this id satisfies the lookup.
   */
  @NonNull
  public final View viewBottomSpilt;

  /**
   * All five children arrive non-null, because bind returns before this call whenever one is
   * missing.
   */
  private CustomTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleLeft, @NonNull ImageView ivTitleRight,
      @NonNull LinearLayout linTitleRight, @NonNull AdaptTextView tvTitle,
      @NonNull View viewBottomSpilt) {
    this.rootView = rootView;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.linTitleRight = linTitleRight;
    this.tvTitle = tvTitle;
    this.viewBottomSpilt = viewBottomSpilt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_title_layout, parent, false);
    if (attachToParent) {
      // Adds the root only after inflating with attach off, so the view is not added twice.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTitleLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The checks run in this order: iv_title_left, iv_title_right, lin_title_right, tv_title,
    // view_bottom_spilt. For example, if the last two are both missing, the error names tv_title.
    missingId: {
      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.lin_title_right;
      LinearLayout linTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (linTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The lookup is generic and the result is cast to AdaptTextView here. A view of another type
      // with this id throws ClassCastException instead of being reported missing.
      AdaptTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_spilt;
      View viewBottomSpilt = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpilt == null) {
        break missingId;
      }

      return new CustomTitleLayoutBinding((ConstraintLayout) rootView, ivTitleLeft, ivTitleRight,
          linTitleRight, tvTitle, viewBottomSpilt);
    }
    // id still holds the failed lookup, because each break comes right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
