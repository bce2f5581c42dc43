/*
 * XxPermissionsUtil passes this the permissions still missing, or null when none are.
 */
package com.valneza.rondourphone.util.permission;

public interface OnPermissionCallback {
    void onGranted(String[] permissions);
}
