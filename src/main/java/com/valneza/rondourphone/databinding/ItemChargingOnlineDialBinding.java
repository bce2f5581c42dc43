/*
 * Wraps a charging online dial item, a LinearLayout root with one required ImageView. inflate
 * produces the tree and forwards it to bind, which looks up that single image. bind then either
 * returns the holder or throws a NullPointerException naming img_dial.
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

public final class ItemChargingOnlineDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDial;

  private ItemChargingOnlineDialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDial) {
    this.rootView = rootView;
    this.imgDial = imgDial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargingOnlineDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargingOnlineDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching applies the parent's layout parameters and still
    // returns the item's root for bind. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_charging_online_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargingOnlineDialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.img_dial;
      ImageView imgDial = ViewBindings.findChildViewById(rootView, id);
      if (imgDial == null) {
        break missingId;
      }

      // The single lookup has succeeded by now. A root that is not a LinearLayout still throws
      // ClassCastException at this cast.
      return new ItemChargingOnlineDialBinding((LinearLayout) rootView, imgDial);
    }
    // The message ends in "id/img_dial", the only id this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
