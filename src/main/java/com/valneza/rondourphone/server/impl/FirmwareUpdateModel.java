package com.valneza.rondourphone.server.impl;

/**
 * 固件升级Model层
 */
public interface FirmwareUpdateModel {

    /**
     * 开始升级
     *
     */
    void startUpgrade(FirmwareUpdateModelImpl.OnStartUpgradeListener onStartUpgradeListener);
}
