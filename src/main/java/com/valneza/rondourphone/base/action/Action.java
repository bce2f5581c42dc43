/*
 * Bundles helpers tied to one Activity: a ProgressDialog that is created lazily and then reused,
 * plus Glide and XXPermissions entry points bound to the same activity.
 */
package com.valneza.rondourphone.base.action;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.valneza.rondourphone.dialog.ProgressDialog;
import com.hjq.permissions.XXPermissions;

public class Action {
    private Activity activity;
    private ProgressDialog progressDialog;

    public Action(Activity activity) {
        this.activity = activity;
    }

    public ProgressDialog dialog() {
        // The dialog is created on first use and cached, so later show and dismiss calls reach the
        // same dialog.
        if(progressDialog==null) {
            progressDialog = new ProgressDialog(activity);
        }
        return progressDialog;
    }

    public RequestManager glide() {
        return Glide.with(activity);
    }

    public XXPermissions xxPermission() {
        return XXPermissions.with(activity);
    }

}
