/*
 * Binds the question child list item, a LinearLayout root holding a required AdaptTextView and a
 * plain View found by id. Both inflate overloads inflate unattached and call bind, the only caller
 * of the private constructor. bind throws a NullPointerException naming the first missing id,
 * checking tv_content before vw_line.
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

public final class ListItemQuestionChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdaptTextView tvContent;

  @NonNull
  public final View vwLine;

  private ListItemQuestionChildBinding(@NonNull LinearLayout rootView,
      @NonNull AdaptTextView tvContent, @NonNull View vwLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQuestionChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQuestionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root itself; a non-null parent only provides layout
    // parameters, and attachToParent true requires one.
    View root = inflater.inflate(R.layout.list_item_question_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuestionChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      AdaptTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under vw_line is accepted and only its presence is
      // checked.
      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast throws ClassCastException for a root that is
      // not a LinearLayout.
      return new ListItemQuestionChildBinding((LinearLayout) rootView, tvContent, vwLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
