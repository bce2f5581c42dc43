/*
 * Binds the guide-page list item: a RelativeLayout root with six required children found by id,
 * two MaterialButtons, two AdaptTextViews, an ImageView and a nested RelativeLayout. Both inflate
 * overloads inflate unattached and call bind, the sole caller of the private constructor, so every
 * field of a returned binding is set. If any child is absent, bind throws a NullPointerException
 * naming the first missing id in lookup order.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.adapt.AdaptTextView;
import com.google.android.material.button.MaterialButton;

public final class ListItemGuidePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnStartUse;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AdaptTextView tvDesc;

  @NonNull
  public final MaterialButton tvJump;

  @NonNull
  public final AdaptTextView tvType;

  @NonNull
  public final RelativeLayout viewIndicator;

  private ListItemGuidePageBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnStartUse, @NonNull ImageView ivIcon,
      @NonNull AdaptTextView tvDesc, @NonNull MaterialButton tvJump,
      @NonNull AdaptTextView tvType, @NonNull RelativeLayout viewIndicator) {
    this.rootView = rootView;
    this.btnStartUse = btnStartUse;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvJump = tvJump;
    this.tvType = tvType;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root; parent only provides layout parameters,
    // and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.list_item_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGuidePageBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the exception after the labeled block names exactly the view
    // that was not found. For example, a layout lacking both tv_desc and tv_type reports tv_desc,
    // since it is checked first.
    int id;
    missingId: {
      id = R.id.btn_start_use;
      MaterialButton btnStartUse = ViewBindings.findChildViewById(rootView, id);
      if (btnStartUse == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AdaptTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      // Assigning to MaterialButton casts the found view, so a view of another class under tv_jump
      // throws ClassCastException rather than the missing-view exception.
      MaterialButton tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AdaptTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      RelativeLayout viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a RelativeLayout.
      return new ListItemGuidePageBinding((RelativeLayout) rootView, btnStartUse, ivIcon, tvDesc,
          tvJump, tvType, viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
