/*
 * Binds the address-book image list item, whose LinearLayout root holds one required
 * MaterialTextView found by id. Both inflate overloads inflate the layout unattached and then call
 * bind, which alone builds the instance, so tvChar is always set on a returned binding.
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
import com.google.android.material.textview.MaterialTextView;

public final class ListItemAddressBookImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvChar;

  private ListItemAddressBookImgBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvChar) {
    this.rootView = rootView;
    this.tvChar = tvChar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddressBookImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddressBookImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item's own root is returned, with parent only supplying layout
    // parameters; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_address_book_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddressBookImgBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: a missing tv_char throws at once, with its
    // resource name in the message.
    int id = R.id.tv_char;
    MaterialTextView tvChar = ViewBindings.findChildViewById(rootView, id);
    if (tvChar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the given root is not a LinearLayout.
    return new ListItemAddressBookImgBinding((LinearLayout) rootView, tvChar);
  }
}
