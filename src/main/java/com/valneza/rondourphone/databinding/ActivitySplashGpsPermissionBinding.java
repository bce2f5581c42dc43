/*
 * Binds the views of the activity_splash_gps_permission layout to typed final fields: an
 * ImageView, a SelectorMaterialButton and two AdaptTextViews under a LinearLayout root. inflate
 * inflates the layout and passes the root to bind. bind searches for ic_hint_gps, tv_next,
 * tv_privacy and tv_privacy_content in that order and stops with an exception at the first that is
 * missing. The private constructor runs only after all four are found, so no field of an instance
 * is null.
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
 * ClassName:ActivitySplashGpsPermissionBinding
 * Package:com.valneza.rondourphone.databinding
 */
public final class ActivitySplashGpsPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icHintGps;

  @NonNull
  public final SelectorMaterialButton tvNext;

  @NonNull
  public final AdaptTextView tvPrivacy;

  @NonNull
  public final AdaptTextView tvPrivacyContent;

  private ActivitySplashGpsPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icHintGps, @NonNull SelectorMaterialButton tvNext,
      @NonNull AdaptTextView tvPrivacy, @NonNull AdaptTextView tvPrivacyContent) {
    this.rootView = rootView;
    this.icHintGps = icHintGps;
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
  public static ActivitySplashGpsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashGpsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params, so the root itself
    // comes back for bind.
    View root = inflater.inflate(R.layout.activity_splash_gps_permission, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashGpsPermissionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ic_hint_gps;
      ImageView icHintGps = ViewBindings.findChildViewById(rootView, id);
      if (icHintGps == null) {
        break missingId;
      }

      id = R.id.tv_next;
      // tv_next and the two tv_privacy ids are looked up only below this root, so other layouts
      // that use the same ids have no effect here.
      SelectorMaterialButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      // A child with this id that is not an AdaptTextView throws ClassCastException on assignment,
      // because findChildViewById is generic.
      AdaptTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      AdaptTextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // first.
      return new ActivitySplashGpsPermissionBinding((LinearLayout) rootView, icHintGps, tvNext,
          tvPrivacy, tvPrivacyContent);
    }
    // For example, if ic_hint_gps is absent, id still holds it and the message ends in a name of
    // the form package:id/ic_hint_gps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
