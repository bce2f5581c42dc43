/*
 * Checks permissions against the application Context taken at construction, so holding an instance
 * does not retain the Activity passed in. lacksPermissions returns true as soon as one given
 * permission is denied, and false when called with no arguments.
 */
package com.valneza.rondourphone.util.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsUtil {
    private Context mContext;

    public PermissionsUtil(Context mContext) {
        this.mContext = mContext.getApplicationContext();
    }

    /**
     * 判断权限集合
     * 只要缺少一个权限，就返回true
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     *
     * @param permission 权限
     * @return true:未授权；false:已授权
     */
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }
}
