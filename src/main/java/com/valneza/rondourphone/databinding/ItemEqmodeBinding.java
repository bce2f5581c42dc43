/*
 * Binds the item_eqmode layout, with a RoundConstraintLayout root, to typed fields for its image,
 * its check mark image and its label. The inflate overloads create the root and pass it to bind.
 * bind casts the root, resolves the three children by ID in field order, and either returns a
 * binding with all fields set or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.round.RoundConstraintLayout;

public final class ItemEqmodeBinding implements ViewBinding {
  /**
   * rootView and cstParent are one object, and getRoot returns it.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout cstParent;

  @NonNull
  public final ImageView imgEqmode;

  @NonNull
  public final ImageView imgEqmodeChecked;

  @NonNull
  public final TextView tvEqmode;

  private ItemEqmodeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout cstParent, @NonNull ImageView imgEqmode,
      @NonNull ImageView imgEqmodeChecked, @NonNull TextView tvEqmode) {
    this.rootView = rootView;
    this.cstParent = cstParent;
    this.imgEqmode = imgEqmode;
    this.imgEqmodeChecked = imgEqmodeChecked;
    this.tvEqmode = tvEqmode;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqmodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container to take layout parameters from and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. A true attachToParent is honoured by
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_eqmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqmodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException first.
      RoundConstraintLayout cstParent = (RoundConstraintLayout) rootView;

      id = R.id.img_eqmode;
      ImageView imgEqmode = ViewBindings.findChildViewById(rootView, id);
      if (imgEqmode == null) {
        break missingId;
      }

      id = R.id.img_eqmode_checked;
      ImageView imgEqmodeChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgEqmodeChecked == null) {
        break missingId;
      }

      id = R.id.tv_eqmode;
      TextView tvEqmode = ViewBindings.findChildViewById(rootView, id);
      if (tvEqmode == null) {
        break missingId;
      }

      return new ItemEqmodeBinding((RoundConstraintLayout) rootView, cstParent, imgEqmode,
          imgEqmodeChecked, tvEqmode);
    }
    // For example, if img_eqmode and img_eqmode_checked are found but tv_eqmode is not, id holds
    // R.id.tv_eqmode and the message names tv_eqmode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
