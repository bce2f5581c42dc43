/*
 * Binds the activity_clock_edit layout to one MaterialButton and two SettingItemLayout rows, all
 * held as final non-null fields. bind checks btn_delete_clock, sil_repeat and sil_time in that
 * order and throws a NullPointerException naming the first absent id; otherwise it wraps the root
 * LinearLayout. Both inflate overloads inflate the layout detached and then call bind, so the
 * checks run on every creation path.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.SettingItemLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityClockEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteClock;

  @NonNull
  public final SettingItemLayout silRepeat;

  @NonNull
  public final SettingItemLayout silTime;

  private ActivityClockEditBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDeleteClock, @NonNull SettingItemLayout silRepeat,
      @NonNull SettingItemLayout silTime) {
    this.rootView = rootView;
    this.btnDeleteClock = btnDeleteClock;
    this.silRepeat = silRepeat;
    this.silTime = silTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating detached lets the inflater size the root from the parent's
   * layout params without adding it. The root is added afterwards only when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityClockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clock_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_delete_clock;
      MaterialButton btnDeleteClock = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteClock == null) {
        break missingId;
      }

      id = R.id.sil_repeat;
      SettingItemLayout silRepeat = ViewBindings.findChildViewById(rootView, id);
      if (silRepeat == null) {
        break missingId;
      }

      id = R.id.sil_time;
      SettingItemLayout silTime = ViewBindings.findChildViewById(rootView, id);
      if (silTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups. A different root type
      // throws ClassCastException rather than the missing-view exception.
      return new ActivityClockEditBinding((LinearLayout) rootView, btnDeleteClock, silRepeat,
          silTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
