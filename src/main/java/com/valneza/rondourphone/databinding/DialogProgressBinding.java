/*
 * Binds the dialog_progress layout, a LinearLayout root with an ImageView, the app's LoadingView,
 * a ProgressBar and an AdaptTextView. Inflation goes through bind, which fetches iv_icon,
 * loading_view, pb_loading and tv_text in that order. The binding is constructed only when all
 * four exist. Otherwise the first absent id is turned into a resource name for the thrown
 * exception.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.adapt.AdaptTextView;
import com.valneza.rondourphone.view.LoadingView;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AdaptTextView tvText;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LoadingView loadingView, @NonNull ProgressBar pbLoading,
      @NonNull AdaptTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.loadingView = loadingView;
    this.pbLoading = pbLoading;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from its XML attributes,
    // while the false flag keeps the inflater from attaching it.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // LoadingView and the later AdaptTextView are app classes; the view under each id must be of
      // that class or the cast on assignment throws ClassCastException.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AdaptTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, ivIcon, loadingView, pbLoading,
          tvText);
    }
    // Example: with pb_loading absent, iv_icon and loading_view pass and id ends at pb_loading;
    // getResourceName then turns it into the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
