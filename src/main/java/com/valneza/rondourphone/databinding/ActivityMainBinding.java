/*
 * Holds typed references to the main layout's views, including a nested binding for an included
 * bottom layout. inflate builds the tree and passes it to bind. bind resolves the header, the
 * included bottom view, the refresh layout and the content frame in that order, handing the
 * included view to ActivityMainBottomBinding.bind. If any id lookup fails, bind throws with that
 * id's name.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.view.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassicsHeader classicsHeader;

  /**
   * A separate binding rather than a view, so the included layout's own views are reached through
   * it.
   */
  @NonNull
  public final ActivityMainBottomBinding mainBottom;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout viewContent;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsHeader classicsHeader, @NonNull ActivityMainBottomBinding mainBottom,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout viewContent) {
    this.rootView = rootView;
    this.classicsHeader = classicsHeader;
    this.mainBottom = mainBottom;
    this.refreshLayout = refreshLayout;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.classics_header;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.main_bottom;
      // Looked up as a plain View. The nested bind below then requires this view to be a
      // TabLayout.
      View mainBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainBottom == null) {
        break missingId;
      }
      // Failures inside the nested bind propagate directly instead of reaching the missing-id
      // handler. For example, a root that is not a TabLayout gives ClassCastException.
      ActivityMainBottomBinding binding_mainBottom = ActivityMainBottomBinding.bind(mainBottom);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_content;
      FrameLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, classicsHeader, binding_mainBottom,
          refreshLayout, viewContent);
    }
    // id holds whichever lookup failed, because each step assigned it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
