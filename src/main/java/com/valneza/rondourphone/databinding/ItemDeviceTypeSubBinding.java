/*
 * Binds the item_device_type_sub layout, a LinearLayout with a preview image and a name label, to
 * typed fields. Both inflate overloads feed bind. bind looks up the image and then the label by
 * ID, throws a NullPointerException naming the first missing one, and otherwise casts the root and
 * returns a binding whose fields are all non-null.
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

public final class ItemDeviceTypeSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDevicePreview;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceTypeSubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDevicePreview, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.imgDevicePreview = imgDevicePreview;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTypeSubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceTypeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so it needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.item_device_type_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceTypeSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_device_preview;
      ImageView imgDevicePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgDevicePreview == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported ahead of
      // a wrong root type.
      return new ItemDeviceTypeSubBinding((LinearLayout) rootView, imgDevicePreview, tvDeviceName);
    }
    // id is the ID whose lookup returned null. If only tv_device_name is absent, id is
    // R.id.tv_device_name and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
