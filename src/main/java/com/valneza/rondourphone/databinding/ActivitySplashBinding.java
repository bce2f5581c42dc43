/*
 * Binds the views of the activity_splash layout: a TextView, an ImageView, and the root
 * RelativeLayout, exposed both through getRoot and as viewLogo. inflate inflates the layout and
 * passes the root to bind. bind looks up iv_launcher_title and then iv_logo, throwing on the first
 * that is missing, and then casts the root to fill viewLogo.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

/**
 * ClassName:ActivitySplashBinding
 * Package:com.valneza.rondourphone.databinding
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivLauncherTitle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout viewLogo;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivLauncherTitle,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout viewLogo) {
    this.rootView = rootView;
    this.ivLauncherTitle = ivLauncherTitle;
    this.ivLogo = ivLogo;
    this.viewLogo = viewLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing supplies layout params and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens by hand below, so the inflated root is
    // the value passed to bind.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_launcher_title;
      TextView ivLauncherTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLauncherTitle == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This cast comes after both lookups, so missing children are reported before a root that is
      // not a RelativeLayout throws ClassCastException.
      RelativeLayout viewLogo = (RelativeLayout) rootView;

      return new ActivitySplashBinding((RelativeLayout) rootView, ivLauncherTitle, ivLogo,
          viewLogo);
    }
    // For example, with no iv_logo child, the message ends in a name of the form
    // package:id/iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
