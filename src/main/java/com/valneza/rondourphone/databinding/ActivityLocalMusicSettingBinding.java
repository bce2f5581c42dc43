/*
 * Gives typed access to the views of the local music setting layout. inflate creates the view tree
 * and passes it to bind. bind looks up four required children by id in a fixed order and either
 * returns an instance holding all of them or throws naming the first one it could not find. The
 * root LinearLayout is exposed twice, through getRoot and as parent.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.ImageProgressView;
import com.google.android.material.button.MaterialButton;

public final class ActivityLocalMusicSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFirmwareUpdate;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ImageProgressView progressView;

  @NonNull
  public final TextView tvChooseHint;

  @NonNull
  public final TextView tvProgress;

  private ActivityLocalMusicSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFirmwareUpdate, @NonNull LinearLayout parent,
      @NonNull ImageProgressView progressView, @NonNull TextView tvChooseHint,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnFirmwareUpdate = btnFirmwareUpdate;
    this.parent = parent;
    this.progressView = progressView;
    this.tvChooseHint = tvChooseHint;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMusicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMusicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only gives the new view layout params from parent.
    // The addView below attaches it, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_local_music_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMusicSettingBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which name is reported. If progress_view and tv_progress are both
    // absent, the break happens at progress_view, and that name goes into the message.
    missingId: {
      id = R.id.btn_firmware_update;
      MaterialButton btnFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnFirmwareUpdate == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied view is not a LinearLayout. This is not caught
      // by the missing-id path.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.progress_view;
      ImageProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_choose_hint;
      TextView tvChooseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseHint == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ActivityLocalMusicSettingBinding((LinearLayout) rootView, btnFirmwareUpdate,
          parent, progressView, tvChooseHint, tvProgress);
    }
    // Reached only through a break, when id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
