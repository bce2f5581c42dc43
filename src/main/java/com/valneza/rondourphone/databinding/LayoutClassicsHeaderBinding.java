/*
 * Binds the layout_classics_header views into a parent supplied by the caller rather than creating
 * its own root. inflate adds the layout's views under parent and then binds against parent, so
 * getRoot returns that parent. bind finds five children (arrow, center, progress, title and update
 * text) and throws, naming the first missing ID. Unlike the other bindings, there is no inflate
 * overload without a parent.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.adapt.AdaptTextView;

public final class LayoutClassicsHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view is handed to bind, not a view declared
   * by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView srlClassicsArrow;

  @NonNull
  public final LinearLayout srlClassicsCenter;

  @NonNull
  public final ImageView srlClassicsProgress;

  @NonNull
  public final AdaptTextView srlClassicsTitle;

  @NonNull
  public final AdaptTextView srlClassicsUpdate;

  private LayoutClassicsHeaderBinding(@NonNull View rootView,
      @NonNull ImageView srlClassicsArrow, @NonNull LinearLayout srlClassicsCenter,
      @NonNull ImageView srlClassicsProgress, @NonNull AdaptTextView srlClassicsTitle,
      @NonNull AdaptTextView srlClassicsUpdate) {
    this.rootView = rootView;
    this.srlClassicsArrow = srlClassicsArrow;
    this.srlClassicsCenter = srlClassicsCenter;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsTitle = srlClassicsTitle;
    this.srlClassicsUpdate = srlClassicsUpdate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front, since both the inflate and the bind below use parent as the root, and
    // a null would fail later with a less direct error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. bind must run after this
    // call, because before it parent holds none of the IDs below and the first lookup would fail.
    inflater.inflate(R.layout.layout_classics_header, parent);
    // parent itself becomes rootView. With attaching on, inflate returns that same parent, so
    // nothing would change if its return value were used instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutClassicsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run arrow, center, progress, title, update. The first one missing ends the block
      // with id still set to it.
      id = R.id.srl_classics_arrow;
      ImageView srlClassicsArrow = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_center;
      LinearLayout srlClassicsCenter = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsCenter == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView srlClassicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      AdaptTextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      id = R.id.srl_classics_update;
      AdaptTextView srlClassicsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsUpdate == null) {
        break missingId;
      }

      // No cast is made here, unlike in the other bindings, so any View type is accepted as the
      // root.
      return new LayoutClassicsHeaderBinding(rootView, srlClassicsArrow, srlClassicsCenter,
          srlClassicsProgress, srlClassicsTitle, srlClassicsUpdate);
    }
    // For example, with only srl_classics_title missing, id is R.id.srl_classics_title, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
