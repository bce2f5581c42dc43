/*
 * Binds the views of the activity_scan_device layout to typed final fields, so callers reach them
 * without id lookups. Either inflate overload inflates the layout and passes the root to bind.
 * bind finds the emptyview child and the RecyclerView, wraps emptyview in its own
 * EmptyDeviceLayoutBinding, and calls the private constructor. A caller that already holds an
 * inflated root can call bind directly.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

/**
 * ClassName:ActivityScanDeviceBinding
 * Package:com.valneza.rondourphone.databinding
 */
public final class ActivityScanDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyDeviceLayoutBinding emptyview;

  @NonNull
  public final RecyclerView rcyScanDevice;

  private ActivityScanDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyDeviceLayoutBinding emptyview, @NonNull RecyclerView rcyScanDevice) {
    this.rootView = rootView;
    this.emptyview = emptyview;
    this.rcyScanDevice = rcyScanDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: the parent only supplies layout params, and attaching is done
    // by hand below so that the root view, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_scan_device, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.emptyview;
      View emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }
      // The found view is handed to EmptyDeviceLayoutBinding.bind, so that layout's required
      // children are checked as well before this instance exists.
      EmptyDeviceLayoutBinding binding_emptyview = EmptyDeviceLayoutBinding.bind(emptyview);

      id = R.id.rcy_scan_device;
      RecyclerView rcyScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (rcyScanDevice == null) {
        break missingId;
      }

      return new ActivityScanDeviceBinding((LinearLayout) rootView, binding_emptyview,
          rcyScanDevice);
    }
    // For example, with no rcy_scan_device child, id still holds R.id.rcy_scan_device and the
    // message ends in a name of the form package:id/rcy_scan_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
