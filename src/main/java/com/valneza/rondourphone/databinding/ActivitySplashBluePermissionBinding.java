/*
 * Binds the views of the activity_splash_blue_permission layout to typed final fields: an
 * ImageView, a SelectorMaterialButton and two AdaptTextViews under a LinearLayout root. inflate
 * inflates the layout and hands its root to bind. bind looks up ic_hint_bt, tv_next, tv_privacy
 * and tv_privacy_content in that order and throws on the first that is missing. Only when all four
 * are found does bind call the private constructor, so every field is non-null on any instance.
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
import com.valneza.rondourphone.adapt.AdaptTextView;
import com.valneza.rondourphone.view.SelectorMaterialButton;

/**
 * ClassName:ActivitySplashBluePermissionBinding
 * Package:com.valneza.rondourphone.databinding
 */
public final class ActivitySplashBluePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icHintBt;

  @NonNull
  public final SelectorMaterialButton tvNext;

  @NonNull
  public final AdaptTextView tvPrivacy;

  @NonNull
  public final AdaptTextView tvPrivacyContent;

  private ActivitySplashBluePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icHintBt, @NonNull SelectorMaterialButton tvNext,
      @NonNull AdaptTextView tvPrivacy, @NonNull AdaptTextView tvPrivacyContent) {
    this.rootView = rootView;
    this.icHintBt = icHintBt;
    this.tvNext = tvNext;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyContent = tvPrivacyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBluePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBluePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false; the parent, if given, only shapes the layout params, and
    // attaching is done manually below.
    View root = inflater.inflate(R.layout.activity_splash_blue_permission, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBluePermissionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ic_hint_bt;
      ImageView icHintBt = ViewBindings.findChildViewById(rootView, id);
      if (icHintBt == null) {
        break missingId;
      }

      id = R.id.tv_next;
      // The ids tv_next, tv_privacy and tv_privacy_content are searched only below this layout's
      // root, so other layouts that use the same ids do not interfere.
      SelectorMaterialButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      // findChildViewById is generic, so a child with this id that is not an AdaptTextView throws
      // ClassCastException here rather than breaking out.
      AdaptTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      AdaptTextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so missing children are reported
      // before a root of the wrong class is detected.
      return new ActivitySplashBluePermissionBinding((LinearLayout) rootView, icHintBt, tvNext,
          tvPrivacy, tvPrivacyContent);
    }
    // For example, with tv_privacy_content absent, the message ends in a name of the form
    // package:id/tv_privacy_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
