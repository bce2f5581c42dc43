/*
 * Gives typed access to the activity_light_setting layout: its root LinearLayout, also exposed as
 * parent, and two SettingItemLayout views. Inflate builds the tree and delegates to bind, which
 * resolves both views by id and throws on the first one absent.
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

@SuppressWarnings("ALL")
public final class ActivityLightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SettingItemLayout silLevel;

  @NonNull
  public final SettingItemLayout silTime;

  private ActivityLightSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent,
      @NonNull SettingItemLayout silLevel, @NonNull SettingItemLayout silTime) {
    this.rootView = rootView;
    this.parent = parent;
    this.silLevel = silLevel;
    this.silTime = silTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sil_level then sil_time; if both are absent the message names only sil_level,
    // because the first break skips the second search.
    missingId: {
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.sil_level;
      SettingItemLayout silLevel = ViewBindings.findChildViewById(rootView, id);
      if (silLevel == null) {
        break missingId;
      }

      id = R.id.sil_time;
      SettingItemLayout silTime = ViewBindings.findChildViewById(rootView, id);
      if (silTime == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so every field of the new binding is
      // set.
      return new ActivityLightSettingBinding((LinearLayout) rootView, parent, silLevel, silTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
