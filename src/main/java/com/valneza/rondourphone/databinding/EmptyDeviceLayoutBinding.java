/*
 * Wraps an inflated empty_device_layout view tree, a LinearLayout root with a preview ImageView
 * and a name TextView, so callers reach those children through fields instead of repeated lookups.
 * Both inflate overloads inflate the layout and pass the result to bind. bind builds the holder
 * only when both children are found, and otherwise throws a NullPointerException naming the absent
 * id.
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

public final class EmptyDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDevicePreview;

  @NonNull
  public final TextView tvDeviceName;

  private EmptyDeviceLayoutBinding(@NonNull LinearLayout rootView,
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
  public static EmptyDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets it supply LayoutParams while the call returns the
    // inflated view, not the parent; a true flag with a null parent then fails in addView.
    View root = inflater.inflate(R.layout.empty_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDeviceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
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

      return new EmptyDeviceLayoutBinding((LinearLayout) rootView, imgDevicePreview, tvDeviceName);
    }
    // If tv_device_name is absent, id still holds its value, so the message ends in
    // id/tv_device_name even though the preview lookup had succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
