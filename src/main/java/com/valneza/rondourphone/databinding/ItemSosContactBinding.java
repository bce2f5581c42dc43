/*
 * Binds the item_sos_contact layout: a RelativeLayout row with check, more and rounded header
 * images, header, name and phone texts, a header container and a divider line. Both inflate
 * overloads go through bind. bind checks eight child IDs in a fixed order and throws with the
 * resource name of the first one missing, so callers get either a full set of non-null views or an
 * exception. Binding sets no text or images; callers fill those in afterwards.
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
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSosContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  /**
   * Typed as RoundedImageView, so the view with this ID must be that class for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final MaterialTextView tvHeader;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPhoneNumber;

  /**
   * Looked up by its own ID beneath the root rather than taken from the root cast, so it is a
   * separate field even though it shares the RelativeLayout type with rootView.
   */
  @NonNull
  public final RelativeLayout viewHeader;

  @NonNull
  public final View vwLine;

  private ItemSosContactBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChecked,
      @NonNull RoundedImageView ivHeader, @NonNull ImageView ivMore,
      @NonNull MaterialTextView tvHeader, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvPhoneNumber, @NonNull RelativeLayout viewHeader,
      @NonNull View vwLine) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivHeader = ivHeader;
    this.ivMore = ivMore;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.viewHeader = viewHeader;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSosContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSosContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent's layout params while attaching stays optional.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_sos_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSosContactBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked from iv_checked through vw_line. If both iv_more and tv_name are missing,
    // the break happens at iv_more, so only that ID appears in the error and the later lookups are
    // skipped.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RoundedImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_header;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      // Every field has passed its null check by this point. Only the cast of rootView to
      // RelativeLayout can still fail, with ClassCastException.
      return new ItemSosContactBinding((RelativeLayout) rootView, ivChecked, ivHeader, ivMore,
          tvHeader, tvName, tvPhoneNumber, viewHeader, vwLine);
    }
    // id still holds the failed lookup's ID, which is turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
