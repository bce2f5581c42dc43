/*
 * Exposes the custom_tab_view layout as typed fields: the LinearLayout root, plus an image and a
 * text for a tab. inflate produces the views, and bind finds the image and the text by id. If
 * either is absent, bind throws with that id's resource name. The itemTab field and getRoot return
 * the same LinearLayout.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class CustomTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root itself in bind, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout itemTab;

  @NonNull
  public final ImageView lavTabImg;

  @NonNull
  public final TextView tvTabText;

  private CustomTabViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemTab,
      @NonNull ImageView lavTabImg, @NonNull TextView tvTabText) {
    this.rootView = rootView;
    this.itemTab = itemTab;
    this.lavTabImg = lavTabImg;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // No lookup here, so this line cannot cause the missing-id error. A root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout itemTab = (LinearLayout) rootView;

      // Bound as ImageView, so any ImageView subtype with this id satisfies the cast.
      id = R.id.lav_tab_img;
      ImageView lavTabImg = ViewBindings.findChildViewById(rootView, id);
      if (lavTabImg == null) {
        break missingId;
      }

      id = R.id.tv_tab_text;
      TextView tvTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabText == null) {
        break missingId;
      }

      return new CustomTabViewBinding((LinearLayout) rootView, itemTab, lavTabImg, tvTabText);
    }
    // Only reached through a break, so id is always one of the two ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
