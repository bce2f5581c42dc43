/*
 * Binds the views of the activity_sos_contact layout to typed final fields: two LinearLayouts, a
 * RecyclerView and a TextView. inflate inflates the layout and passes its root to bind. bind looks
 * up lin_sos_contact_data, rcy_sos_contact and tv_add_sos_contact in that order, stops at the
 * first one that is absent, and takes parent from the root itself. Instances come only from bind
 * through the private constructor, so all fields are set and non-null.
 */
package com.valneza.rondourphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneza.rondourphone.R;

/**
 * ClassName:ActivitySosContactBinding
 * Package:com.valneza.rondourphone.databinding
 */
public final class ActivitySosContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linSosContactData;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rcySosContact;

  @NonNull
  public final TextView tvAddSosContact;

  private ActivitySosContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linSosContactData, @NonNull LinearLayout parent,
      @NonNull RecyclerView rcySosContact, @NonNull TextView tvAddSosContact) {
    this.rootView = rootView;
    this.linSosContactData = linSosContactData;
    this.parent = parent;
    this.rcySosContact = rcySosContact;
    this.tvAddSosContact = tvAddSosContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only supplies layout params, and the manual
    // addView below keeps the inflated root as the value bound.
    View root = inflater.inflate(R.layout.activity_sos_contact, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosContactBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lin_sos_contact_data;
      // A view with this id that is not a LinearLayout throws ClassCastException on assignment,
      // because findChildViewById is generic.
      LinearLayout linSosContactData = ViewBindings.findChildViewById(rootView, id);
      if (linSosContactData == null) {
        break missingId;
      }

      // The root is cast after the first lookup, so a missing lin_sos_contact_data is reported
      // before a root of the wrong class is detected.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rcy_sos_contact;
      RecyclerView rcySosContact = ViewBindings.findChildViewById(rootView, id);
      if (rcySosContact == null) {
        break missingId;
      }

      id = R.id.tv_add_sos_contact;
      TextView tvAddSosContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSosContact == null) {
        break missingId;
      }

      return new ActivitySosContactBinding((LinearLayout) rootView, linSosContactData, parent,
          rcySosContact, tvAddSosContact);
    }
    // id holds the id that failed. For example, a missing tv_add_sos_contact gives a message
    // ending in a name of the form package:id/tv_add_sos_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
