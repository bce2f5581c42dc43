/*
 * Binds the item_smart_clock layout, a ConstraintLayout row with an enable switch, repeat and time
 * text views and a divider. Both inflate overloads route into bind. bind looks up the four
 * children in order and throws, naming the first missing ID, so a binding it returns never holds a
 * null field.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class ItemSmartClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The switch, repeat text, time text and divider are fixed once bind succeeds; the binding only
   * hands them out and sets no content itself.
   */
  @NonNull
  public final Switch swEnable;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vwLine;

  private ItemSmartClockBinding(@NonNull ConstraintLayout rootView, @NonNull Switch swEnable,
      @NonNull TextView tvRepeat, @NonNull TextView tvTime, @NonNull View vwLine) {
    this.rootView = rootView;
    this.swEnable = swEnable;
    this.tvRepeat = tvRepeat;
    this.tvTime = tvTime;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the row gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params. The caller's flag decides
    // below whether the row is added, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_smart_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartClockBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup. With sw_enable and tv_repeat found but tv_time
    // missing, the break leaves id as R.id.tv_time, and vw_line is never searched.
    missingId: {
      id = R.id.sw_enable;
      Switch swEnable = ViewBindings.findChildViewById(rootView, id);
      if (swEnable == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when rootView is some other type.
      return new ItemSmartClockBinding((ConstraintLayout) rootView, swEnable, tvRepeat, tvTime,
          vwLine);
    }
    // The resource name, rather than the raw integer, makes the message show which view in the
    // layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
