/*
 * Callbacks for the stages of a firmware upgrade. Each passes only int status, length, count or
 * index values, and onGroupCheck also passes an int array.
 */
package com.tools.base.callback.biz;

/**
 * OTA 通知回调
 */
public interface OtaStatusCallBack {
    void onGroupCheck(int status, int rePkgNum, int[] bytes);

    void onStartUpgrade(int prefectLen, int prefectInterval, int maxPackageCount);

    void onStopUpgrade(int status);

    void onSubcontractingInfoExchange(int agreeLen, int alignLen);

    void onUpgradeChanged(int currentPk, int pkgNum, int startIndex,
                          int endIndex);

    void onUpgradeNotification(int status, int bankId, int dataCkSum);

    void onUpgradeStatus(int status);
}
