/*
 * Binds the item_device_type_list layout, a LinearLayout holding a RecyclerView and a title
 * TextView, to typed fields. Both inflate overloads end in bind. bind resolves the two children by
 * ID, throws a NullPointerException naming the first one it cannot find, and only then casts the
 * root and builds the binding.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class ItemDeviceTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyDeviceTypeSub;

  @NonNull
  public final TextView tvDeviceType;

  private ItemDeviceTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyDeviceTypeSub, @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.rcyDeviceTypeSub = rcyDeviceTypeSub;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent may be given only for layout parameters. Adding to it happens by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceTypeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No root cast comes before the lookups, so a missing child is reported even if the root has
      // the wrong type.
      id = R.id.rcy_device_type_sub;
      RecyclerView rcyDeviceTypeSub = ViewBindings.findChildViewById(rootView, id);
      if (rcyDeviceTypeSub == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once both children are found, and it throws
      // ClassCastException for a root of another type.
      return new ItemDeviceTypeListBinding((LinearLayout) rootView, rcyDeviceTypeSub,
          tvDeviceType);
    }
    // If rcy_device_type_sub is found but tv_device_type is not, id holds R.id.tv_device_type and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
