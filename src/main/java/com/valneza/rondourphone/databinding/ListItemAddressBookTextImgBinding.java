/*
 * Binds the address-book contact list item, whose RelativeLayout root holds six required child
 * views of four view classes. Both inflate overloads inflate the layout unattached and pass the
 * root to bind. bind looks the children up by id in a fixed order and builds the instance only
 * when all six are found; otherwise it throws a NullPointerException naming the first missing id.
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
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemAddressBookTextImgBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns the root without a cast by the caller.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPhoneNumber;

  @NonNull
  public final RelativeLayout viewHeader;

  private ListItemAddressBookTextImgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChecked, @NonNull RoundedImageView ivHeader, @NonNull TextView tvHeader,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPhoneNumber,
      @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivHeader = ivHeader;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddressBookTextImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddressBookTextImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root itself; a non-null parent only contributes layout
    // parameters.
    View root = inflater.inflate(R.layout.list_item_address_book_text_img, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers attaching must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddressBookTextImgBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it naming the missing view. For
    // example, if iv_checked, iv_header and tv_header are found but tv_name is not, the message
    // names tv_name and the later two ids are never checked.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // The result is cast to RoundedImageView on assignment, so a view of another class under
      // iv_header throws ClassCastException instead of reaching the null check.
      RoundedImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      MaterialTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.view_header;
      RelativeLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching the getRoot return type.
      return new ListItemAddressBookTextImgBinding((RelativeLayout) rootView, ivChecked, ivHeader,
          tvHeader, tvName, tvPhoneNumber, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
