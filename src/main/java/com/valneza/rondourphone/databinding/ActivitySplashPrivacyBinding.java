/*
 * Binds the views of the activity_splash_privacy layout to typed final fields: a LinearLayout, two
 * SelectorMaterialButtons and two AdaptTextViews under a LinearLayout root. inflate inflates the
 * layout and hands its root to bind. bind looks up lin_privacy, tv_agree, tv_privacy,
 * tv_privacy_content and tv_refuse in that order and throws on the first that is missing.
 * Instances come only from bind through the private constructor, so all five child fields are
 * non-null once an instance exists.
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

/**
 * ClassName:ActivitySplashPrivacyBinding
 * Package:com.valneza.rondourphone.databinding
 */
public final class ActivitySplashPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linPrivacy;

  @NonNull
  public final SelectorMaterialButton tvAgree;

  @NonNull
  public final AdaptTextView tvPrivacy;

  @NonNull
  public final AdaptTextView tvPrivacyContent;

  @NonNull
  public final SelectorMaterialButton tvRefuse;

  private ActivitySplashPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linPrivacy, @NonNull SelectorMaterialButton tvAgree,
      @NonNull AdaptTextView tvPrivacy, @NonNull AdaptTextView tvPrivacyContent,
      @NonNull SelectorMaterialButton tvRefuse) {
    this.rootView = rootView;
    this.linPrivacy = linPrivacy;
    this.tvAgree = tvAgree;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching, if requested, is done by hand below, so the inflated
    // root is what gets bound.
    View root = inflater.inflate(R.layout.activity_splash_privacy, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashPrivacyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lin_privacy;
      LinearLayout linPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      // Both buttons share the SelectorMaterialButton type but have different ids, so each lookup
      // finds its own view. A child of another class with this id throws ClassCastException here.
      SelectorMaterialButton tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AdaptTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      AdaptTextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      // This is the last lookup, so id ends as tv_refuse only when the first four lookups have
      // succeeded.
      SelectorMaterialButton tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so missing children are reported
      // before a root of the wrong class is detected.
      return new ActivitySplashPrivacyBinding((LinearLayout) rootView, linPrivacy, tvAgree,
          tvPrivacy, tvPrivacyContent, tvRefuse);
    }
    // For example, with no tv_agree child, the message ends in a name of the form
    // package:id/tv_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
