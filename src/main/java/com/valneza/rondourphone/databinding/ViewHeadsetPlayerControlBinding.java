/*
 * Wraps the view_headset_player_control layout: a ConstraintLayout root holding five ImageButtons
 * and a hint TextView. Callers inflate through either inflate method or pass an existing root to
 * bind. bind checks the six ids in a fixed order and returns a binding only when every one is
 * found. Otherwise it throws and names the first missing id. The binding only holds references;
 * the buttons get no listeners here.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class ViewHeadsetPlayerControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imgNext;

  @NonNull
  public final ImageButton imgPlayPause;

  @NonNull
  public final ImageButton imgPrevious;

  @NonNull
  public final ImageButton imgVolumeDown;

  @NonNull
  public final ImageButton imgVolumeUp;

  @NonNull
  public final TextView tvPlayerControlHint;

  /**
   * Private, so fields are set only from bind's non-null lookups and cannot be replaced later,
   * since all are final.
   */
  private ViewHeadsetPlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imgNext, @NonNull ImageButton imgPlayPause,
      @NonNull ImageButton imgPrevious, @NonNull ImageButton imgVolumeDown,
      @NonNull ImageButton imgVolumeUp, @NonNull TextView tvPlayerControlHint) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.imgPlayPause = imgPlayPause;
    this.imgPrevious = imgPrevious;
    this.imgVolumeDown = imgVolumeDown;
    this.imgVolumeUp = imgVolumeUp;
    this.tvPlayerControlHint = tvPlayerControlHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadsetPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without layout params from any container and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadsetPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. With attachToParent true the root is added by hand
    // below, so a null parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.view_headset_player_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadsetPlayerControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_next;
      // findChildViewById infers the ImageButton type from this assignment without checking it. A
      // view with this id of another class fails here with ClassCastException.
      ImageButton imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        // Leaving the block keeps id at R.id.img_next, which is what the code after the block
        // turns into the exception message.
        break missingId;
      }

      id = R.id.img_play_pause;
      ImageButton imgPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayPause == null) {
        break missingId;
      }

      id = R.id.img_previous;
      ImageButton imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.img_volume_down;
      ImageButton imgVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeDown == null) {
        break missingId;
      }

      id = R.id.img_volume_up;
      ImageButton imgVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeUp == null) {
        break missingId;
      }

      // The same id name appears in the gesture-event and sound-effect layouts. The lookup is
      // confined to this root, so each binding gets its own view.
      id = R.id.tv_player_control_hint;
      TextView tvPlayerControlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerControlHint == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition of bind, on top of the six required
      // children.
      return new ViewHeadsetPlayerControlBinding((ConstraintLayout) rootView, imgNext, imgPlayPause,
          imgPrevious, imgVolumeDown, imgVolumeUp, tvPlayerControlHint);
    }
    // Builds a readable resource name such as package:id/entry from the numeric id, so the failure
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
