/*
 * Static helpers that start a permission request and pass its outcome to an OnPermissionCallback.
 * The request entry hands a copy of the permission list, the interceptor and the callback to
 * PermissionFragment. The denied and granted helpers pass only their list and flag straight on to
 * the callback, and ignore the interceptor, activity and full list.
 */
package com.hjq.permissions;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class liil1l1_2 {

    /** 权限被拒绝的回调 */
    public static void liil11i(IPermissionInterceptor interceptor, @NonNull Activity activity, @NonNull List allPermissions,
                               @NonNull List deniedPermissions, boolean doNotAskAgain, @Nullable OnPermissionCallback callback) {
        // A null callback is allowed, and the denial is then dropped without telling anyone.
        if (callback == null)
            return;

        callback.onDenied(deniedPermissions, doNotAskAgain);
    }

    public static void liil1l1(IPermissionInterceptor interceptor, @NonNull Activity activity, @NonNull List allPermissions,
                               boolean skipRequest, @Nullable OnPermissionCallback callback) {
    }

    /** 请求入口 */
    public static void liil1li(IPermissionInterceptor interceptor, @NonNull Activity activity, @NonNull List mPermissions,
                               @Nullable OnPermissionCallback callback) {
        // Passing a new ArrayList means later changes to the caller's list do not reach the
        // fragment's list.
        PermissionFragment.liil1ll(activity, new ArrayList<>(mPermissions), interceptor, callback);
    }

    /**
     * 权限被授予的回调
     *
     * @param activity                  Activity对象
     * @param allPermissions            请求的所有权限
     * @param grantResult               被授予的权限
     * @param skipRequest               传给回调的标志
     * @param callback                  权限申请回调
     */
    public static void liil1ll(IPermissionInterceptor interceptor, @NonNull Activity activity, @NonNull List allPermissions,
                               @NonNull List grantResult, boolean skipRequest, @Nullable OnPermissionCallback callback) {
        // Same null guard as the denial path: with no callback, the grant is dropped without
        // notice.
        if (callback == null)
            return;

        callback.onGranted(grantResult, skipRequest);
    }
}
