/*
 * Wraps the view_headset_sound_effect layout: a ConstraintLayout root with three MaterialButtons,
 * a Switch and a hint TextView. The inflate methods build the tree and hand the root to bind,
 * which also works on any existing root. bind resolves the five ids in order, returns a binding
 * only when all are present, and otherwise throws naming the first missing id.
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

public final class ViewHeadsetSoundEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEffectCinema;

  @NonNull
  public final MaterialButton btnEffectGame;

  @NonNull
  public final MaterialButton btnEffectMusic;

  @NonNull
  public final Switch swSelector;

  @NonNull
  public final TextView tvPlayerControlHint;

  /**
   * Private, and reached only from bind after all five lookups have succeeded, so no public field
   * is ever null.
   */
  private ViewHeadsetSoundEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEffectCinema, @NonNull MaterialButton btnEffectGame,
      @NonNull MaterialButton btnEffectMusic, @NonNull Switch swSelector,
      @NonNull TextView tvPlayerControlHint) {
    this.rootView = rootView;
    this.btnEffectCinema = btnEffectCinema;
    this.btnEffectGame = btnEffectGame;
    this.btnEffectMusic = btnEffectMusic;
    this.swSelector = swSelector;
    this.tvPlayerControlHint = tvPlayerControlHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadsetSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Placing getRoot() in a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadsetSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to create layout params. A true attachToParent then adds
    // the root explicitly, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_headset_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadsetSoundEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_effect_cinema;
      // The MaterialButton type comes from this assignment, not from the lookup. A view with this
      // id of another class throws ClassCastException here.
      MaterialButton btnEffectCinema = ViewBindings.findChildViewById(rootView, id);
      if (btnEffectCinema == null) {
        break missingId;
      }

      id = R.id.btn_effect_game;
      MaterialButton btnEffectGame = ViewBindings.findChildViewById(rootView, id);
      if (btnEffectGame == null) {
        break missingId;
      }

      id = R.id.btn_effect_music;
      MaterialButton btnEffectMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnEffectMusic == null) {
        break missingId;
      }

      id = R.id.sw_selector;
      // The assignment likewise requires the view with sw_selector to be an android.widget.Switch.
      // A different switch class would fail on this line.
      Switch swSelector = ViewBindings.findChildViewById(rootView, id);
      if (swSelector == null) {
        break missingId;
      }

      id = R.id.tv_player_control_hint;
      TextView tvPlayerControlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerControlHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, even when all children are
      // present.
      return new ViewHeadsetSoundEffectBinding((ConstraintLayout) rootView, btnEffectCinema,
          btnEffectGame, btnEffectMusic, swSelector, tvPlayerControlHint);
    }
    // Only the first missing view in lookup order reaches the message. For example, if both
    // btn_effect_game and sw_selector are absent, only btn_effect_game is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
