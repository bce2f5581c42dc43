/*
 * Wraps the setting_item layout so callers get its RelativeLayout root and three child views as
 * typed fields instead of repeated lookups. Callers either go through an inflate overload, which
 * ends in bind, or pass a root they already inflated straight to bind. bind fetches every view
 * once and throws naming the first absent ID, so a returned binding has all fields set.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.google.android.material.textview.MaterialTextView;

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MaterialTextView tvItemText;

  @NonNull
  public final View vwLine;

  private SettingItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDesc,
      @NonNull MaterialTextView tvItemText, @NonNull View vwLine) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvItemText = tvItemText;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it. Passing true would
    // make inflate return parent instead of the new root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks out to the throw below, so the constructor runs only after all
    // three views are found.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      MaterialTextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new SettingItemBinding((RelativeLayout) rootView, tvDesc, tvItemText, vwLine);
    }
    // id still holds the failed lookup's ID. For example, a layout lacking only vw_line passes the
    // first two lookups, and the message ends with a name of the form package:id/vw_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
