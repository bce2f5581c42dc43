package com.tools.parser.protocol.parser.ota;

import com.tools.base.bean.OtaBean;

public interface IOta {
    /**
     * OTA升级
     *
     * @param ota OTA升级参数
     */
    void startOtaUpgrade(OtaBean ota);

    /**
     * 停止升级
     */
    void stopOtaUpgrade();

    /**
     * 是否正在升级中
     *
     * @return true/false
     */
    boolean isUpgrading();

    /***
     * 恢复升级
     */
    void resume();

    /**
     * OTA升级回调
     *
     * @param callback 回调
     */
    void setOtaUpdateCallBack(OtaUpdateCallBack callback);
}
