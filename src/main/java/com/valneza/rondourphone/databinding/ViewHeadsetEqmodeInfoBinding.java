/*
 * Binds the view_headset_eqmode_info layout, a ConstraintLayout root holding one MaterialButton,
 * three ImageViews and a hint text, to final fields. inflate produces the layout and hands its
 * root to bind. bind checks five children in a fixed order and throws NullPointerException for the
 * first absent one, so a returned binding holds every view.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.google.android.material.button.MaterialButton;

/**
 * 耳机操作，效果模式
 */
public final class ViewHeadsetEqmodeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEffectCinema;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final ImageView imgToEqmodeList;

  @NonNull
  public final TextView tvPlayerControlHint;

  /**
   * Private, so instances are created only by bind with all five children already found.
   */
  private ViewHeadsetEqmodeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEffectCinema, @NonNull ImageView imgNext,
      @NonNull ImageView imgPrevious, @NonNull ImageView imgToEqmodeList,
      @NonNull TextView tvPlayerControlHint) {
    this.rootView = rootView;
    this.btnEffectCinema = btnEffectCinema;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.imgToEqmodeList = imgToEqmodeList;
    this.tvPlayerControlHint = tvPlayerControlHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadsetEqmodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadsetEqmodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves layout params but leaves attaching to the flag. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_headset_eqmode_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadsetEqmodeInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so it always names the current step. Order is
    // btn_effect_cinema, img_next, img_previous, img_to_eqmode_list, tv_player_control_hint.
    // Example: if img_to_eqmode_list is absent, three checks pass, the fourth breaks, and the
    // error names img_to_eqmode_list.
    missingId: {
      id = R.id.btn_effect_cinema;
      MaterialButton btnEffectCinema = ViewBindings.findChildViewById(rootView, id);
      if (btnEffectCinema == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_previous;
      ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      // ViewBindings searches beneath rootView, so this view must be a descendant, not the root
      // itself.
      id = R.id.img_to_eqmode_list;
      ImageView imgToEqmodeList = ViewBindings.findChildViewById(rootView, id);
      if (imgToEqmodeList == null) {
        break missingId;
      }

      id = R.id.tv_player_control_hint;
      TextView tvPlayerControlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerControlHint == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must be a ConstraintLayout for
      // this cast.
      return new ViewHeadsetEqmodeInfoBinding((ConstraintLayout) rootView, btnEffectCinema, imgNext,
          imgPrevious, imgToEqmodeList, tvPlayerControlHint);
    }
    // Converts the id where the break happened into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
