/*
 * Wraps the activity_webview layout so callers reach its root, a progress bar and a no-work text
 * view through typed fields. Both inflate overloads lead into bind, which finds each required
 * child by id. bind then either builds the object or throws, naming the first id it could not
 * find. The root is exposed twice, through getRoot and through the parent field.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view: bind assigns it by casting rootView, not by looking up an id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView tvNoWork;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent,
      @NonNull ProgressBar progressBar, @NonNull MaterialTextView tvNoWork) {
    this.rootView = rootView;
    this.parent = parent;
    this.progressBar = progressBar;
    this.tvNoWork = tvNoWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the view is created detached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added at most once, below. A
    // parent passed here still supplies layout params.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout. This happens before any
      // lookup.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_no_work;
      MaterialTextView tvNoWork = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWork == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, parent, progressBar, tvNoWork);
    }
    // Reached only by a break, with id holding the last id tried. For example, a missing
    // tv_no_work puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
