/*
 * Binds the item_multi_device_manager layout, exposing a preview image and two text views for a
 * device's name and address under a LinearLayout root. Both inflate overloads lead into bind. bind
 * looks up the three children in a fixed order, stops at the first one that is missing and throws
 * with that view's resource name.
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

public final class ItemMultiDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three view fields are set once in the constructor and are non-null in any binding bind
   * returns.
   */
  @NonNull
  public final ImageView imgDevicePreview;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  private ItemMultiDeviceManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDevicePreview, @NonNull TextView tvDeviceAddress,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.imgDevicePreview = imgDevicePreview;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from one and the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params at inflate time. Attaching is done separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multi_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiDeviceManagerBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks matters only for the error. If both img_device_preview and
    // tv_device_name are missing, the message names img_device_preview, because it is checked
    // first.
    missingId: {
      id = R.id.img_device_preview;
      ImageView imgDevicePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgDevicePreview == null) {
        break missingId;
      }

      id = R.id.tv_device_address;
      TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root passed in is another type.
      return new ItemMultiDeviceManagerBinding((LinearLayout) rootView, imgDevicePreview,
          tvDeviceAddress, tvDeviceName);
    }
    // Turns the numeric ID held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
