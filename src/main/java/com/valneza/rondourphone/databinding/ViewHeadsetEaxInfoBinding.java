/*
 * Binds the view_headset_eax_info layout, a ConstraintLayout root with two MaterialButtons, a
 * Switch and a hint text, to final fields. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves the children by id in field order and either returns the complete
 * binding or throws NullPointerException naming the first absent id.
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
import com.google.android.material.button.MaterialButton;

/**
 * 耳机操作，EAX
 */
public final class ViewHeadsetEaxInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNoBlock;

  /**
   * 降噪模式
   */
  @NonNull
  public final MaterialButton btnNoiseDown;

  /**
   * Declared as the platform android.widget.Switch, so the view under sw_selector in the layout
   * must be that type or a subclass.
   */
  @NonNull
  public final Switch swSelector;

  @NonNull
  public final TextView tvControlHint;

  /**
   * Only reachable from bind, after all four lookups succeeded.
   */
  private ViewHeadsetEaxInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNoBlock, @NonNull MaterialButton btnNoiseDown,
      @NonNull Switch swSelector, @NonNull TextView tvControlHint) {
    this.rootView = rootView;
    this.btnNoBlock = btnNoBlock;
    this.btnNoiseDown = btnNoiseDown;
    this.swSelector = swSelector;
    this.tvControlHint = tvControlHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadsetEaxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadsetEaxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. A true attachToParent then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_headset_eax_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadsetEaxInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id, then breaks out on null. Example: with btn_no_block present and
    // btn_noise_down absent, the block stops at the second step and id is R.id.btn_noise_down.
    missingId: {
      id = R.id.btn_no_block;
      MaterialButton btnNoBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnNoBlock == null) {
        break missingId;
      }

      id = R.id.btn_noise_down;
      MaterialButton btnNoiseDown = ViewBindings.findChildViewById(rootView, id);
      if (btnNoiseDown == null) {
        break missingId;
      }

      id = R.id.sw_selector;
      Switch swSelector = ViewBindings.findChildViewById(rootView, id);
      if (swSelector == null) {
        break missingId;
      }

      id = R.id.tv_control_hint;
      TextView tvControlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvControlHint == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root.
      return new ViewHeadsetEaxInfoBinding((ConstraintLayout) rootView, btnNoBlock, btnNoiseDown,
          swSelector, tvControlHint);
    }
    // Resource name of the first id not found, used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
