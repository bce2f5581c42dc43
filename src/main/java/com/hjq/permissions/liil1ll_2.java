/*
 * Holds one static method whose body ignores its callback, permission list and flag.
 */
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public final class liil1ll_2 {

    public static void liil11i(OnPermissionCallback callback, @NonNull List permissions, boolean doNotAskAgain) {
        // 空实现
    }
}
