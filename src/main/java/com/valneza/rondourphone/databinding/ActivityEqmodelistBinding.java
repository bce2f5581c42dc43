/*
 * Gives typed access to the views of the activity_eqmodelist layout: an image view, a LinearLayout
 * container, a RecyclerView, a text view and the root LinearLayout, also exposed as parent. The
 * inflate overloads build the tree and delegate to bind, which resolves four children by id in a
 * fixed order and throws on the first one absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

@SuppressWarnings("ALL")
public final class ActivityEqmodelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEqCustomChecked;

  @NonNull
  public final LinearLayout linEqmodeCustom;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rcyEqmodeList;

  @NonNull
  public final TextView tvCustomName;

  private ActivityEqmodelistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgEqCustomChecked, @NonNull LinearLayout linEqmodeCustom,
      @NonNull LinearLayout parent, @NonNull RecyclerView rcyEqmodeList,
      @NonNull TextView tvCustomName) {
    this.rootView = rootView;
    this.imgEqCustomChecked = imgEqCustomChecked;
    this.linEqmodeCustom = linEqmodeCustom;
    this.parent = parent;
    this.rcyEqmodeList = rcyEqmodeList;
    this.tvCustomName = tvCustomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqmodelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqmodelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eqmodelist, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly; with false, a null parent only means the root gets no layout params from a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqmodelistBinding bind(@NonNull View rootView) {
    int id;
    // If rcy_eqmode_list is absent, the first two lookups succeed, the break leaves id equal to
    // R.id.rcy_eqmode_list, and tv_custom_name is never searched.
    missingId: {
      id = R.id.img_eq_custom_checked;
      ImageView imgEqCustomChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgEqCustomChecked == null) {
        break missingId;
      }

      id = R.id.lin_eqmode_custom;
      LinearLayout linEqmodeCustom = ViewBindings.findChildViewById(rootView, id);
      if (linEqmodeCustom == null) {
        break missingId;
      }

      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rcy_eqmode_list;
      RecyclerView rcyEqmodeList = ViewBindings.findChildViewById(rootView, id);
      if (rcyEqmodeList == null) {
        break missingId;
      }

      id = R.id.tv_custom_name;
      TextView tvCustomName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomName == null) {
        break missingId;
      }

      return new ActivityEqmodelistBinding((LinearLayout) rootView, imgEqCustomChecked,
          linEqmodeCustom, parent, rcyEqmodeList, tvCustomName);
    }
    // Runs only after a break, since success returns from inside the block; getResourceName gives
    // the id's full package:type/entry name, so the message identifies the view instead of showing
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
