/*
 * Binds the view_headset_action_list layout, a LinearLayout root holding an ActionLayout and a
 * SwitchLayout, to typed fields. inflate creates the layout and passes its root to bind. bind
 * looks up both children by id and either builds the binding or throws, naming the first id it did
 * not find.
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
import com.valneza.rondourphone.view.layout.ActionLayout;
import com.valneza.rondourphone.view.layout.SwitchLayout;

/**
 * 耳机操作列表，出厂设置、入耳检测
 */
public final class ViewHeadsetActionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionLayout msgFactory;

  @NonNull
  public final SwitchLayout msgItemInEarTouch;

  private ViewHeadsetActionListBinding(@NonNull LinearLayout rootView,
      @NonNull ActionLayout msgFactory, @NonNull SwitchLayout msgItemInEarTouch) {
    this.rootView = rootView;
    this.msgFactory = msgFactory;
    this.msgItemInEarTouch = msgItemInEarTouch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadsetActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadsetActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_headset_action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadsetActionListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. msg_factory is
    // checked first, so when both views are absent the error names msg_factory.
    missingId: {
      id = R.id.msg_factory;
      ActionLayout msgFactory = ViewBindings.findChildViewById(rootView, id);
      if (msgFactory == null) {
        break missingId;
      }

      id = R.id.msg_item_in_ear_touch;
      SwitchLayout msgItemInEarTouch = ViewBindings.findChildViewById(rootView, id);
      if (msgItemInEarTouch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewHeadsetActionListBinding((LinearLayout) rootView, msgFactory,
          msgItemInEarTouch);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
