/*
 * Binds the question list item, a LinearLayout root holding a required RecyclerView and an
 * AdaptTextView found by id. Both inflate overloads inflate unattached and call bind, which checks
 * the RecyclerView first and the title second. It throws a NullPointerException naming the first
 * one missing, and it sets no adapter or layout manager on the RecyclerView.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.adapt.AdaptTextView;

public final class ListItemQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyQuestion;

  @NonNull
  public final AdaptTextView tvTitle;

  private ListItemQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyQuestion, @NonNull AdaptTextView tvTitle) {
    this.rootView = rootView;
    this.rcyQuestion = rcyQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root is returned, with parent supplying only layout
    // parameters; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuestionBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so the message after the labeled block names the view not
    // found; with both missing, only rcy_question is reported.
    int id;
    missingId: {
      id = R.id.rcy_question;
      RecyclerView rcyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rcyQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AdaptTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemQuestionBinding((LinearLayout) rootView, rcyQuestion, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
