/*
 * Contract for a shared firmware-upgrade presenter: progress formatting, back handling, connection
 * and OTA events, and starting an upgrade from a URL with a type.
 */
package com.valneza.rondourphone.ui.charging.presenter;

public interface IShareFirmwareUpdatePresenter {
    String formatProgress(int progress);
    boolean onBackPressed();
    void onConnected();
    void onDisconnected();
    void onError(int errCode, String errMsg);
    void onProgress(int progress);
    void onStart();
    void onStop(int result);
    void startUpgrade(String url, int type);
    void stopUpgrade();
}
