package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface OnPermissionCallback {

    /**
     * 有权限被同意授予时回调
     *
     * @param permissions 被授予的权限
     * @param allGranted  是否全部授予了
     */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /**
     * 有权限被拒绝授予时回调
     *
     * @param permissions   被拒绝的权限
     * @param doNotAskAgain 是否勾选了不再询问（被永久拒绝）
     */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
        liil1ll_2.liil11i(this, permissions, doNotAskAgain);
    }
}
