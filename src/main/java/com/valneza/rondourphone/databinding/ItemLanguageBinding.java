/*
 * Inflates or wraps the item_language layout and keeps typed references to its check image,
 * language name text and divider line, so callers do not have to repeat view lookups. Both inflate
 * overloads end in bind. bind fails fast with the resource name of any of the three views that is
 * absent, so a binding it returns has every field set.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemLanguageBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts it to RelativeLayout, so a root of
   * another type throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSmartClockChecked;

  @NonNull
  public final MaterialTextView tvLanguageName;

  @NonNull
  public final View vwLine;

  private ItemLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSmartClockChecked, @NonNull MaterialTextView tvLanguageName,
      @NonNull View vwLine) {
    this.rootView = rootView;
    this.imgSmartClockChecked = imgSmartClockChecked;
    this.tvLanguageName = tvLanguageName;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated view gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand lets parent supply
    // layout params while the caller still decides whether to attach. If attachToParent is true
    // and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so a break out of this block lets the error
    // below name exactly the view that was not found. For example, with tv_language_name missing,
    // the message carries that name, not img_smart_clock_checked.
    missingId: {
      id = R.id.img_smart_clock_checked;
      ImageView imgSmartClockChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgSmartClockChecked == null) {
        break missingId;
      }

      id = R.id.tv_language_name;
      MaterialTextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      return new ItemLanguageBinding((RelativeLayout) rootView, imgSmartClockChecked,
          tvLanguageName, vwLine);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
