/*
 * Binds the activity_device_bind_list layout to a RecyclerView and two TextViews beneath a
 * LinearLayout root. bind resolves rcy_scan_device, tv_device_scroll_hint and tv_device_type in
 * that order, failing with a NullPointerException that names the first absent id. The root
 * LinearLayout is stored twice: as the private rootView behind getRoot and as the public parent
 * field.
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

public final class ActivityDeviceBindListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rcyScanDevice;

  @NonNull
  public final TextView tvDeviceScrollHint;

  @NonNull
  public final TextView tvDeviceType;

  private ActivityDeviceBindListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull RecyclerView rcyScanDevice,
      @NonNull TextView tvDeviceScrollHint, @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.parent = parent;
    this.rcyScanDevice = rcyScanDevice;
    this.tvDeviceScrollHint = tvDeviceScrollHint;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivityDeviceBindListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_bind_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast comes first here, before any lookup, so a non-LinearLayout root throws
      // ClassCastException even when a child is also missing.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rcy_scan_device;
      RecyclerView rcyScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (rcyScanDevice == null) {
        break missingId;
      }

      // Reached only if rcy_scan_device was found. Reassigning id before each lookup keeps the
      // reported name in step with the view that failed; for example, a missing hint reports
      // tv_device_scroll_hint.
      id = R.id.tv_device_scroll_hint;
      TextView tvDeviceScrollHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceScrollHint == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      return new ActivityDeviceBindListBinding((LinearLayout) rootView, parent, rcyScanDevice,
          tvDeviceScrollHint, tvDeviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
