/*
 * Binds the firmware-update layout by inflating it or taking an already inflated root, looking up
 * eight required child views by id, and holding them with the root in final fields so callers need
 * no further lookups. Both inflate overloads end in bind, which is the only caller of the private
 * constructor, so every instance has all fields set. A missing child stops binding with a
 * NullPointerException that names the first absent id in lookup order. The root must be a
 * LinearLayout, and the parent field refers to that same root, not to a child.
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
import com.valneza.rondourphone.view.ImageProgressView;

public final class LayoutFirmwareUpdateBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it holds the same object as the public parent field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFirmwareUpdate;

  @NonNull
  public final ImageView ivFirmwareUpdate;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ImageProgressView progressView;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvCurrentUpgradeType;

  @NonNull
  public final TextView tvFirmwareUpdate;

  @NonNull
  public final TextView tvFirmwareUpdateInfo;

  @NonNull
  public final TextView tvUpdateTip;

  private LayoutFirmwareUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFirmwareUpdate, @NonNull ImageView ivFirmwareUpdate,
      @NonNull LinearLayout parent, @NonNull ImageProgressView progressView,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvCurrentUpgradeType,
      @NonNull TextView tvFirmwareUpdate, @NonNull TextView tvFirmwareUpdateInfo,
      @NonNull TextView tvUpdateTip) {
    this.rootView = rootView;
    this.btnFirmwareUpdate = btnFirmwareUpdate;
    this.ivFirmwareUpdate = ivFirmwareUpdate;
    this.parent = parent;
    this.progressView = progressView;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvCurrentUpgradeType = tvCurrentUpgradeType;
    this.tvFirmwareUpdate = tvFirmwareUpdate;
    this.tvFirmwareUpdateInfo = tvFirmwareUpdateInfo;
    this.tvUpdateTip = tvUpdateTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while a
    // non-null parent still supplies that root's layout parameters; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_firmware_update, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after a break out of the labeled block
    // id holds the one not found. For example, if btn_firmware_update and iv_firmware_update exist
    // but progress_view does not, the message names progress_view.
    int id;
    missingId: {
      id = R.id.btn_firmware_update;
      TextView btnFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.iv_firmware_update;
      ImageView ivFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivFirmwareUpdate == null) {
        break missingId;
      }

      // No lookup is made here: parent is the root itself. The cast throws ClassCastException when
      // the root is not a LinearLayout, before any later id is checked.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.progress_view;
      ImageProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_current_progress;
      TextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_current_upgrade_type;
      TextView tvCurrentUpgradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUpgradeType == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update;
      TextView tvFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update_info;
      TextView tvFirmwareUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView tvUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      return new LayoutFirmwareUpdateBinding((LinearLayout) rootView, btnFirmwareUpdate,
          ivFirmwareUpdate, parent, progressView, tvCurrentProgress, tvCurrentUpgradeType,
          tvFirmwareUpdate, tvFirmwareUpdateInfo, tvUpdateTip);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
