/*
 * Gives typed access to the views of the local music list layout: inflate builds the view tree and
 * passes it to bind, which checks the one required child and returns an object whose fields are
 * all set, or throws.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

public final class ActivityLocalMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rcyLocalMusicList;

  private ActivityLocalMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull RecyclerView rcyLocalMusicList) {
    this.rootView = rootView;
    this.parent = parent;
    this.rcyLocalMusicList = rcyLocalMusicList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to derive layout params. Attaching
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_local_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMusicListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rcy_local_music_list;
      RecyclerView rcyLocalMusicList = ViewBindings.findChildViewById(rootView, id);
      if (rcyLocalMusicList == null) {
        break missingId;
      }

      return new ActivityLocalMusicListBinding((LinearLayout) rootView, parent, rcyLocalMusicList
      );
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
