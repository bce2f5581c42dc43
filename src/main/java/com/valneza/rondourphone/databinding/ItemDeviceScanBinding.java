/*
 * Binds the views of the item_device_scan layout to typed fields: a MaterialCardView root, two
 * images and two AdaptTextView labels. Both inflate overloads end in bind. bind casts the root
 * first, then resolves each child by ID. The result is either a binding whose fields are all
 * non-null or a NullPointerException naming the ID that could not be found.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.adapt.AdaptTextView;
import com.google.android.material.card.MaterialCardView;

public final class ItemDeviceScanBinding implements ViewBinding {
  /**
   * This field and cardView are the same object, and getRoot returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imgDevicePreview;

  @NonNull
  public final ImageView imgRssi;

  @NonNull
  public final AdaptTextView tvDeviceAddress;

  @NonNull
  public final AdaptTextView tvDeviceName;

  private ItemDeviceScanBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imgDevicePreview,
      @NonNull ImageView imgRssi, @NonNull AdaptTextView tvDeviceAddress,
      @NonNull AdaptTextView tvDeviceName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgDevicePreview = imgDevicePreview;
    this.imgRssi = imgRssi;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from one and is not attached, so the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attachment is done with addView instead, which
    // needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.item_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any other class throws ClassCastException here, before a missing child could be
      // reported.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Lookups run in field order, and the first null result from findChildViewById stops the rest.
      id = R.id.img_device_preview;
      ImageView imgDevicePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgDevicePreview == null) {
        break missingId;
      }

      id = R.id.img_rssi;
      ImageView imgRssi = ViewBindings.findChildViewById(rootView, id);
      if (imgRssi == null) {
        break missingId;
      }

      id = R.id.tv_device_address;
      // The assignment casts the found view to AdaptTextView, so a view of another class under
      // this ID throws ClassCastException rather than the missing-ID exception.
      AdaptTextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AdaptTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemDeviceScanBinding((MaterialCardView) rootView, cardView, imgDevicePreview,
          imgRssi, tvDeviceAddress, tvDeviceName);
    }
    // id names whichever lookup broke out of the block. For example, if img_device_preview is
    // present but img_rssi is not, id is R.id.img_rssi and the message names img_rssi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
