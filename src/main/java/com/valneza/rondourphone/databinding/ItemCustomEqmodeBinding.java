/*
 * Binds the views of the item_custom_eqmode layout to typed fields so callers can reach them
 * without their own lookups. Both inflate overloads end in bind. bind casts the root to
 * RoundFrameLayout, looks up three children by ID, and builds the binding only when all of them
 * are found. A missing child ends in a NullPointerException that names that ID, so a binding that
 * is returned never holds a null view.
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
import com.valneza.rondourphone.view.round.RoundFrameLayout;

public final class ItemCustomEqmodeBinding implements ViewBinding {
  /**
   * Holds the same object as cstParent, since bind passes the one rootView for both.
   */
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final RoundFrameLayout cstParent;

  @NonNull
  public final ImageView imgEqmodeBg;

  @NonNull
  public final ImageView imgEqmodeChecked;

  @NonNull
  public final TextView tvCustomName;

  private ItemCustomEqmodeBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundFrameLayout cstParent, @NonNull ImageView imgEqmodeBg,
      @NonNull ImageView imgEqmodeChecked, @NonNull TextView tvCustomName) {
    this.rootView = rootView;
    this.cstParent = cstParent;
    this.imgEqmodeBg = imgEqmodeBg;
    this.imgEqmodeChecked = imgEqmodeChecked;
    this.tvCustomName = tvCustomName;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomEqmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomEqmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets it supply layout parameters without
    // attaching the root. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_eqmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomEqmodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any child is checked.
      RoundFrameLayout cstParent = (RoundFrameLayout) rootView;

      id = R.id.img_eqmode_bg;
      ImageView imgEqmodeBg = ViewBindings.findChildViewById(rootView, id);
      if (imgEqmodeBg == null) {
        break missingId;
      }

      id = R.id.img_eqmode_checked;
      ImageView imgEqmodeChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgEqmodeChecked == null) {
        break missingId;
      }

      id = R.id.tv_custom_name;
      TextView tvCustomName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomName == null) {
        break missingId;
      }

      return new ItemCustomEqmodeBinding((RoundFrameLayout) rootView, cstParent, imgEqmodeBg,
          imgEqmodeChecked, tvCustomName);
    }
    // id still holds the ID of the lookup that returned null. For example, if img_eqmode_bg is
    // found but img_eqmode_checked is not, the message names img_eqmode_checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
