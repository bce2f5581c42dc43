/*
 * Gates a firmware upgrade on the Bluetooth connection, telling the listener either to start or
 * that it failed.
 */
package com.valneza.rondourphone.server.impl;

import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.util.LogUtil;

/**
 * 固件升级Model层实现
 */
public class FirmwareUpdateModelImpl implements FirmwareUpdateModel {

    @Override
    public void startUpgrade(OnStartUpgradeListener onStartUpgradeListener) {
        // A disconnected device gives onFail with code 1, and a null listener is tolerated in both
        // branches.
        if (!BtManager.getInstance().isConnected()) {
            LogUtil.e("设备未连接");
            if (onStartUpgradeListener != null)
                onStartUpgradeListener.onFail(1, "设备未连接");
            return;
        }
        if (onStartUpgradeListener != null) {
            onStartUpgradeListener.startUpgrade();
        }
    }

    public interface OnStartUpgradeListener {
        void startUpgrade();

        void onFail(int code, String msg);
    }
}
