/*
 * Gives typed access to the activity_guide_page layout, whose root is a RelativeLayout holding a
 * ViewPager. Inflate builds the tree and delegates to bind, which resolves the pager by id and
 * throws if it is absent.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valneza.rondourphone.R;

@SuppressWarnings("ALL")
public final class ActivityGuidePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager vpGuide;

  private ActivityGuidePageBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the pager is found; this binding has no
      // parent field, so the root is reached only through getRoot.
      return new ActivityGuidePageBinding((RelativeLayout) rootView, vpGuide);
    }
    // Only R.id.vp_guide can lead here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
