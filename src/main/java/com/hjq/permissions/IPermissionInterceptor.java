/*
 * Each of the four steps of a permission request has a default body that passes its arguments,
 * plus this interceptor, to liil1l1_2, so an implementation overrides only the steps it wants to
 * change. XXPermissions.request calls launchPermissionRequest; when nothing is missing it instead
 * calls grantedPermissionRequest, then finishPermissionRequest. PermissionFragment calls denied,
 * then granted for a partial grant, then finish.
 */
package com.hjq.permissions;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 权限请求拦截器：每一步的默认处理在 liil1l1_2 中
 */
public interface IPermissionInterceptor {

    /**
     * 发起权限申请
     */
    default void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
                                         @Nullable OnPermissionCallback callback) {
        // Reached from XXPermissions.request only when at least one requested permission is not
        // yet granted.
        liil1l1_2.liil1li(this, activity, allPermissions, callback);
    }

    /**
     * 权限被授予
     */
    default void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
                                          @NonNull List<String> grantedPermissions, boolean allGranted,
                                          @Nullable OnPermissionCallback callback) {
        liil1l1_2.liil1ll(this, activity, allPermissions, grantedPermissions, allGranted, callback);
    }

    /**
     * 权限被拒绝
     */
    default void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
                                         @NonNull List<String> deniedPermissions, boolean doNotAskAgain,
                                         @Nullable OnPermissionCallback callback) {
        liil1l1_2.liil11i(this, activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
    }

    /**
     * 权限请求结束
     */
    default void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
                                         boolean skipRequest, @Nullable OnPermissionCallback callback) {
        // skipRequest is true when no system request was made because every permission was already
        // granted.
        liil1l1_2.liil1l1(this, activity, allPermissions, skipRequest, callback);
    }
}
