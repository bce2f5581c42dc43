/*
 * Binds the views of the item_device_bind_list layout, whose root is a MaterialCardView, to typed
 * fields. The inflate overloads produce the root view and hand it to bind. bind casts the root,
 * finds the preview image and the two text views by ID, and either returns a binding holding all
 * of them or throws a NullPointerException that names the first ID it could not find.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemDeviceBindListBinding implements ViewBinding {
  /**
   * The root and cardView refer to one object, and getRoot returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imgDevicePreview;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceBindListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imgDevicePreview,
      @NonNull TextView tvDeviceAddress, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgDevicePreview = imgDevicePreview;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBindListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the caller
    // must place the returned root in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. Attachment happens through addView, which
    // dereferences parent, so a null parent with attachToParent set to true fails.
    View root = inflater.inflate(R.layout.item_device_bind_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBindListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a MaterialCardView throws ClassCastException here, before any child
      // lookup.
      MaterialCardView cardView = (MaterialCardView) rootView;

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

      return new ItemDeviceBindListBinding((MaterialCardView) rootView, cardView, imgDevicePreview,
          tvDeviceAddress, tvDeviceName);
    }
    // The message uses the resource name of the failed ID. If only tv_device_name is absent, the
    // two earlier lookups succeed, id ends as R.id.tv_device_name, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
