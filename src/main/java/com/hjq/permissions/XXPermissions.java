/*
 * Collects permission names and an optional interceptor through chained calls, then starts the
 * request. request finds the Activity behind the context and falls back to an interceptor that
 * keeps every default hook. It then checks the current grant state. If all permissions are held,
 * it reports them as granted and finishes with skipRequest true; otherwise it passes the list to
 * the interceptor's launch hook.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限请求入口：XXPermissions.with(context).permission(...).request(callback)
 */
public final class XXPermissions {

    private final Context mContext;
    /**
     * Kept in call order, duplicates included, and never cleared, so reusing a builder adds to the
     * earlier list.
     */
    private final List<String> mPermissions = new ArrayList<>();
    private IPermissionInterceptor mInterceptor;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(@NonNull Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(@NonNull String permission) {
        mPermissions.add(permission);
        return this;
    }

    public XXPermissions permission(@NonNull String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(@Nullable IPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /**
     * 不检查权限是否在清单中注册：这里本就不做该检查，只保留链式调用
     */
    public XXPermissions unchecked() {
        return this;
    }

    /**
     * Already granted permissions are reported at once (skipRequest true); otherwise the
     * interceptor launches the request through PermissionFragment.
     */
    public void request(@Nullable OnPermissionCallback callback) {
        // Null when no Activity is found in the context's wrapper chain.
        Activity activity = findActivity(mContext);
        IPermissionInterceptor interceptor = mInterceptor != null ? mInterceptor : new IPermissionInterceptor() {
        };
        // A copy, so later permission calls on this builder do not change the list handed to the
        // hooks.
        List<String> permissions = new ArrayList<>(mPermissions);
        // An empty list passes isGranted, so it is reported as fully granted with an empty list
        // and no request is made.
        if (isGranted(mContext, permissions)) {
            interceptor.grantedPermissionRequest(activity, permissions, permissions, true, callback);
            interceptor.finishPermissionRequest(activity, permissions, true, callback);
            return;
        }
        interceptor.launchPermissionRequest(activity, permissions, callback);
    }

    static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
