/*
 * Gives typed access to the views of the activity_feedback layout: a SelectorMaterialButton, two
 * EditText fields, a LinearLayout container, five AdaptTextView views and the root LinearLayout,
 * also exposed as parent. Callers obtain an instance through inflate, which builds the tree and
 * delegates to bind, or through bind on an existing tree. bind resolves the nine children by id in
 * a fixed order and throws on the first one absent, so every field of a returned binding is set.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.adapt.AdaptTextView;
import com.valneza.rondourphone.view.SelectorMaterialButton;

@SuppressWarnings("ALL")
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorMaterialButton btnCommit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout linQuestion;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final AdaptTextView tvContactHint;

  @NonNull
  public final AdaptTextView tvContentHint;

  @NonNull
  public final AdaptTextView tvInputHint;

  @NonNull
  public final AdaptTextView tvSelectQuestion;

  @NonNull
  public final AdaptTextView tvSelectQuestionContent;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull SelectorMaterialButton btnCommit, @NonNull EditText etContact,
      @NonNull EditText etContent, @NonNull LinearLayout linQuestion, @NonNull LinearLayout parent,
      @NonNull AdaptTextView tvContactHint, @NonNull AdaptTextView tvContentHint,
      @NonNull AdaptTextView tvInputHint, @NonNull AdaptTextView tvSelectQuestion,
      @NonNull AdaptTextView tvSelectQuestionContent) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etContact = etContact;
    this.etContent = etContent;
    this.linQuestion = linQuestion;
    this.parent = parent;
    this.tvContactHint = tvContactHint;
    this.tvContentHint = tvContentHint;
    this.tvInputHint = tvInputHint;
    this.tvSelectQuestion = tvSelectQuestion;
    this.tvSelectQuestionContent = tvSelectQuestionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root comes back detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, since inflate with true returns the parent
    // rather than the layout root and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null: if et_content is absent,
    // btn_commit and et_contact resolve, id is left as R.id.et_content, and the six later lookups
    // never run.
    missingId: {
      id = R.id.btn_commit;
      SelectorMaterialButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.lin_question;
      LinearLayout linQuestion = ViewBindings.findChildViewById(rootView, id);
      if (linQuestion == null) {
        break missingId;
      }

      // No lookup here: parent is the root cast to LinearLayout, so it can never trigger the break
      // below.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tv_contact_hint;
      AdaptTextView tvContactHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContactHint == null) {
        break missingId;
      }

      id = R.id.tv_content_hint;
      AdaptTextView tvContentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHint == null) {
        break missingId;
      }

      id = R.id.tv_input_hint;
      AdaptTextView tvInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHint == null) {
        break missingId;
      }

      id = R.id.tv_select_question;
      AdaptTextView tvSelectQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectQuestion == null) {
        break missingId;
      }

      id = R.id.tv_select_question_content;
      AdaptTextView tvSelectQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectQuestionContent == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, btnCommit, etContact, etContent,
          linQuestion, parent, tvContactHint, tvContentHint, tvInputHint, tvSelectQuestion,
          tvSelectQuestionContent);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name so the exception text names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
