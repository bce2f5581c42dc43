/*
 * Binds the item_local_music_list layout, a LinearLayout holding a music name text and a divider
 * view. Either inflate overload inflates the layout and then calls bind. bind finds both children
 * by ID and, if either is absent, throws an exception naming the missing ID.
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

public final class ItemLocalMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final View vwLine;

  private ItemLocalMusicListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMusicName,
      @NonNull View vwLine) {
    this.rootView = rootView;
    this.tvMusicName = tvMusicName;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent set layout params. The view is attached afterwards
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_local_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalMusicListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so after a break id names the view that failed.
    // With tv_music_name present but vw_line missing, id is R.id.vw_line.
    missingId: {
      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type.
      return new ItemLocalMusicListBinding((LinearLayout) rootView, tvMusicName, vwLine);
    }
    // Converts the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
