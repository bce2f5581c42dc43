/*
 * Binds the custom_action_layout view tree to typed fields for a description and a main text, both
 * TextViewDrawable, under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * resolves the two children in order and stops at the first one that is absent. Callers then read
 * tvItemDesc and tvItemText directly.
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
import com.valneza.rondourphone.view.TextViewDrawable;

public final class CustomActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewDrawable tvItemDesc;

  @NonNull
  public final TextViewDrawable tvItemText;

  /**
   * Private, so every instance comes from bind, which ensures all three references are non-null.
   */
  private CustomActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewDrawable tvItemDesc, @NonNull TextViewDrawable tvItemText) {
    this.rootView = rootView;
    this.tvItemDesc = tvItemDesc;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off here and done manually below, so the view is added once.
    View root = inflater.inflate(R.layout.custom_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // tv_item_desc is checked before tv_item_text. If both are missing, the message names only
    // tv_item_desc.
    missingId: {
      id = R.id.tv_item_desc;
      TextViewDrawable tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      TextViewDrawable tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as the missing-id error.
      return new CustomActionLayoutBinding((LinearLayout) rootView, tvItemDesc, tvItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
