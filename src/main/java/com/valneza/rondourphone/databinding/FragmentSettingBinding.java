/*
 * Binds the settings fragment layout and holds its app icon image, five SettingItemLayout rows and
 * a version text view as final fields. inflate creates the tree and calls bind. bind looks up the
 * seven children in a fixed order and builds the holder only when every one is found. If any
 * lookup returns null, control leaves the labeled block and the exception names that view's id, so
 * only the first missing view is reported even when several are absent.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.SettingItemLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final SettingItemLayout settingCheckUpdate;

  @NonNull
  public final SettingItemLayout settingFeedback;

  @NonNull
  public final SettingItemLayout settingProtocol;

  @NonNull
  public final SettingItemLayout settingUserService;

  @NonNull
  public final SettingItemLayout settingUsingtutorial;

  @NonNull
  public final MaterialTextView tvVersionName;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAppIcon,
      @NonNull SettingItemLayout settingCheckUpdate, @NonNull SettingItemLayout settingFeedback,
      @NonNull SettingItemLayout settingProtocol, @NonNull SettingItemLayout settingUserService,
      @NonNull SettingItemLayout settingUsingtutorial, @NonNull MaterialTextView tvVersionName) {
    this.rootView = rootView;
    this.imgAppIcon = imgAppIcon;
    this.settingCheckUpdate = settingCheckUpdate;
    this.settingFeedback = settingFeedback;
    this.settingProtocol = settingProtocol;
    this.settingUserService = settingUserService;
    this.settingUsingtutorial = settingUsingtutorial;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container, and the result is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards so that bind receives the inflated root rather than
    // parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Example: if img_app_icon and setting_checkUpdate are found but setting_feedback is not, the
    // block exits with id set to R.id.setting_feedback. setting_protocol, setting_user_service,
    // setting_usingtutorial and tv_version_name are then never searched.
    missingId: {
      id = R.id.img_app_icon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.setting_checkUpdate;
      SettingItemLayout settingCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (settingCheckUpdate == null) {
        break missingId;
      }

      id = R.id.setting_feedback;
      SettingItemLayout settingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedback == null) {
        break missingId;
      }

      id = R.id.setting_protocol;
      SettingItemLayout settingProtocol = ViewBindings.findChildViewById(rootView, id);
      if (settingProtocol == null) {
        break missingId;
      }

      id = R.id.setting_user_service;
      SettingItemLayout settingUserService = ViewBindings.findChildViewById(rootView, id);
      if (settingUserService == null) {
        break missingId;
      }

      id = R.id.setting_usingtutorial;
      SettingItemLayout settingUsingtutorial = ViewBindings.findChildViewById(rootView, id);
      if (settingUsingtutorial == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      MaterialTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed. A root that is not a
      // LinearLayout therefore throws ClassCastException instead of the missing-view exception.
      return new FragmentSettingBinding((LinearLayout) rootView, imgAppIcon, settingCheckUpdate,
          settingFeedback, settingProtocol, settingUserService, settingUsingtutorial, tvVersionName);
    }
    // The message carries the full resource name, for example one ending in "id/setting_feedback"
    // in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
