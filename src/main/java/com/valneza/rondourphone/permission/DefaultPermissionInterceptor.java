/*
 * Keeps DefaultPermissionCallBack's isLauncherPermission flag in step with the library's request
 * lifecycle. The flag is set when a request launches, and cleared on an all-granted result or on a
 * denial that may still be asked again. A denial with "don't ask again" leaves the flag for the
 * callback's settings dialog to clear. Each override calls the interface default first, so the
 * library's own handling is kept. Callbacks of any other type are passed through untouched.
 */
package com.valneza.rondourphone.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public class DefaultPermissionInterceptor implements IPermissionInterceptor {
    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean doNotAskAgain, @Nullable OnPermissionCallback callback) {
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
        if(callback instanceof DefaultPermissionCallBack){
            // With "don't ask again" the request is not over yet, because the callback may still
            // show the settings dialog, which clears the flag itself.
            if(!doNotAskAgain){
                ((DefaultPermissionCallBack)callback).setLauncherPermission(false);
            }
        }
    }

    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, boolean skipRequest, @Nullable OnPermissionCallback callback) {
        IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);

    }


    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedPermissions, boolean allGranted, @Nullable OnPermissionCallback callback) {
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback);
        if(callback instanceof DefaultPermissionCallBack){
            // A partial grant leaves the flag set. Clearing it there depends on the denial path.
            if(allGranted){
                ((DefaultPermissionCallBack)callback).setLauncherPermission(false);
            }
        }
    }

    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @Nullable OnPermissionCallback callback) {
        // Marks the request as in progress once the library has launched it.
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
        if(callback instanceof DefaultPermissionCallBack){
            ((DefaultPermissionCallBack)callback).setLauncherPermission(true);
        }
    }


}
