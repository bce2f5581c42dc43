/*
 * UI operations the firmware update presenter calls. ShareFirmwareUpdatePresenter drives them from
 * connection events, timeouts and OTA callbacks, and updateProgress receives only values that
 * differ from the previous one.
 */
package com.valneza.rondourphone.ui.charging.view;

import com.valneza.rondourphone.base.view.IBaseView;

public interface IFirmwareUpdateView extends IBaseView {
    void showLowBattery();

    void showUpgradeStart();

    void showUpgradeTimeOut();

    void updateProgress(int progressValue);

    void showUpgradeSuccessUI();

    void showUpgradeFailedUI();

    void showIsNewVersion();

    void showUpgradeFinished();

    void showToastUpgrading();

    void showUpgrading();

    void showDisconnected();

    void showReconnected();

    void showUpgradeInfo(int count, int current, int type);
}
