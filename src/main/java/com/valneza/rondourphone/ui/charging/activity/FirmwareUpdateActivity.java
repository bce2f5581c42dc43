/*
 * Shows the device firmware upgrade screen and renders each upgrade state through the
 * IFirmwareUpdateView methods, while the button hands the actual work to
 * FirmwareUpdatePresenter.startUpgrade. After a successful upgrade, isUpgradeSuccessful turns on
 * showDisconnected and showReconnected: a disconnect opens a loading dialog with a two-minute
 * fallback that closes the screen, and a reconnect cancels that fallback and closes it at once.
 * The presenter's mStartClick and the success flag go into the saved-state bundle, so a recreated
 * activity comes back in the upgrading or finished layout. Presenter callbacks are registered in
 * initEvents and released in onDestroy, which also stops the upgrade.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.databinding.LayoutFirmwareUpdateBinding;
import com.valneza.rondourphone.ui.charging.presenter.FirmwareUpdatePresenter;
import com.valneza.rondourphone.ui.charging.view.IFirmwareUpdateView;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.util.ui.UiUtil;

import java.util.Locale;

/**
 * 设备固件升级
 */
public class FirmwareUpdateActivity extends MvpActivity<FirmwareUpdatePresenter, LayoutFirmwareUpdateBinding> implements IFirmwareUpdateView {

    /**
     * Bundle key for the presenter's mStartClick, meaning an upgrade had been started when the
     * state was saved.
     */
    private final static String KEY_UPGRADing = "KEY_UPGRADING";

    /**
     * Set only by showUpgradeSuccessUI and never cleared; while false, showDisconnected and
     * showReconnected do nothing.
     */
    private boolean isUpgradeSuccessful = false;
    private final static String KEY_UPGRADE_IS_SUCCESS = "KEY_UPGRADE_IS_SUCCESS";

    /**
     * 开启或禁用烧录入口
     */
    private void enableUpgrade(boolean enabled) {
        UiUtil.setEnabled(getBinding().btnFirmwareUpdate, enabled);
        // A disabled button is also dimmed to 20% alpha, so it looks inactive as well as ignoring
        // taps.
        UiUtil.setAlpha(getBinding().btnFirmwareUpdate, enabled? 1.0f: 0.2f);
    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true)
                .parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public LayoutFirmwareUpdateBinding getViewBinding() {
        return LayoutFirmwareUpdateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTitleLayout.tvTitle.setText(R.string.device_firmwareUpdate);
        mTitleLayout.enableSave(false);
        // Paired with unregisterCallBacks in onDestroy.
        mPresenter.registerCallBacks();
        // 固件升级
        getBinding().btnFirmwareUpdate.setOnClickListener(v -> mPresenter.startUpgrade());
    }

    @Override
    public void onBackPressed() {
        // The presenter decides first; returning true consumes the back press and keeps the
        // activity open.
        if(mPresenter.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only when the system recreates the activity, e.g. after it was killed
        // mid-upgrade.
        if(savedInstanceState != null) {
            // 升级过程中异常重启
            boolean isUpgrading = savedInstanceState.getBoolean(KEY_UPGRADing, false);
            // Success is checked before the upgrading flag so a finished upgrade wins;
            // showUpgradeSuccessUI must run before showDisconnected because it sets the flag that
            // lets showDisconnected start the restart wait.
            if(savedInstanceState.getBoolean(KEY_UPGRADE_IS_SUCCESS, false)){
                showUpgradeFinished();
                showUpgradeSuccessUI();
                showDisconnected();
            } else if(isUpgrading) {
                showUpgradeStart();
                // Restores the presenter flag so the next save keeps reporting an upgrade in
                // progress.
                mPresenter.mStartClick = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks are released first, then the upgrade is stopped, then the pending fallback is
        // removed so it cannot toast or finish a destroyed activity.
        mPresenter.unregisterCallBacks();
        mPresenter.stopUpgrade();
        CommonUtil.removeRunnable(mReconnectRunnable);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 升级过程中异常重启
        outState.putBoolean(KEY_UPGRADing, mPresenter.mStartClick);
        outState.putBoolean(KEY_UPGRADE_IS_SUCCESS, isUpgradeSuccessful);
    }

    /**
     * Fallback run when the device has not reconnected after its restart: show a toast, drop the
     * loading dialog and close the screen.
     */
    final Runnable mReconnectRunnable = () -> {
        ToastUtil.show(FirmwareUpdateActivity.this, R.string.public_device_failed_to_restart_the_connection);
        dismissLoading();
        finish();
    };

    @Override
    public void showDisconnected() {
        // 正在升级结束后
        if(isUpgradeSuccessful) {
            action().dialog().showLoadingWithText(true, true, getString(R.string.public_device_restarting_do_not_operate_the_device));
            // 120_000 ms is two minutes; showReconnected or onDestroy removes it before it fires.
            CommonUtil.postDelayed(mReconnectRunnable, 120_000L);
        }
    }

    /**
     * Resets the screen to its ready state with the start icon, zero progress, the default texts
     * and an active button.
     */
    @Override
    public void showIsNewVersion() {
        UiUtil.setVisibility(getBinding().ivFirmwareUpdate, true);
        UiUtil.setVisibility(getBinding().tvFirmwareUpdate, false);
        UiUtil.setVisibility(getBinding().btnFirmwareUpdate, true);
        UiUtil.setImageResource(getBinding().ivFirmwareUpdate, R.mipmap.hczl_icon_update_status_start);
        getBinding().progressView.setProgress(0);
        UiUtil.setText(getBinding().tvUpdateTip, R.string.device_upgrade_notes);
        UiUtil.setText(getBinding().tvFirmwareUpdateInfo, R.string.device_firmware_update_info);
        enableUpgrade(true);
        ToastUtil.show(getApplicationContext(), R.string.public_check_update_finish);
    }

    @Override
    public void showLowBattery() {
        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_lowBattery_tip);
    }

    @Override
    public void showReconnected() {
        // A reconnect before success is ignored; after success it ends the restart wait and leaves
        // the screen.
        if(isUpgradeSuccessful) {
            CommonUtil.removeRunnable(mReconnectRunnable);
            dismissLoading();
            finish();
        }
    }

    @Override
    public void showToastUpgrading() {
        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_upgrade_tip_notExit);
    }

    @Override
    public void showUpgradeFailedUI() {
        UiUtil.setVisibility(getBinding().ivFirmwareUpdate, true);
        UiUtil.setVisibility(getBinding().tvFirmwareUpdate, false);
        UiUtil.setVisibility(getBinding().btnFirmwareUpdate, true);

        UiUtil.setImageResource(getBinding().ivFirmwareUpdate, R.mipmap.hczl_icon_update_status_start);
        getBinding().progressView.setProgress(0);
        UiUtil.setText(getBinding().tvUpdateTip, R.string.device_upgrade_notes);
        UiUtil.setText(getBinding().tvFirmwareUpdateInfo, R.string.device_firmware_update_info);
        enableUpgrade(true);
        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_upgrade_fail);
        // Clears the file counter and type label filled by showUpgradeInfo.
        getBinding().tvCurrentUpgradeType.setText("");
        getBinding().tvCurrentProgress.setText("");
    }

    @Override
    public void showUpgradeFinished() {
        enableUpgrade(false);
    }

    @Override
    public void showUpgradeInfo(int currentFileIdx, int allFileCount, int current) {
        // currentFileIdx 2 and allFileCount 5 give "2/5"; Locale.ENGLISH keeps the digits ASCII.
        getBinding().tvCurrentProgress.setText(String.format(Locale.ENGLISH, "%d/%d", currentFileIdx, allFileCount));
        // current 1, 2 and 3 pick one of three labels; any other value leaves strRes at 0, so the
        // guard below keeps the previous label.
        int strRes = 0;
        switch (current) {
            case 1:
                strRes = R.string.public_upgrade_firmware;
                break;
            case 2:
                strRes = R.string.public_upgrade_src;
                break;
            case 3:
                strRes = R.string.public_upgrade_font;
                break;
        }
        if(strRes > 0) {
            getBinding().tvCurrentUpgradeType.setText(strRes);
        }
    }

    @Override
    public void showUpgradeStart() {
        enableUpgrade(false);

        // Progress starts at 0 and the percent text replaces the status icon.
        updateProgress(0);
        UiUtil.setVisibility(getBinding().tvFirmwareUpdate, true);
        UiUtil.setVisibility(getBinding().ivFirmwareUpdate, false);
    }

    @Override
    public void showUpgradeSuccessUI() {
        UiUtil.setVisibility(getBinding().ivFirmwareUpdate, true);
        UiUtil.setVisibility(getBinding().tvFirmwareUpdate, false);
        UiUtil.setVisibility(getBinding().btnFirmwareUpdate, false);

        UiUtil.setImageResource(getBinding().ivFirmwareUpdate, R.mipmap.hczl_icon_update_status_success);
        // The bar is forced to 100 whatever the last reported progress was.
        getBinding().progressView.setProgress(100);
        UiUtil.setText(getBinding().tvUpdateTip, R.string.device_upgrade_upgrade_success);
        UiUtil.setText(getBinding().tvFirmwareUpdateInfo, R.string.device_firmware_update_info_success);
        getBinding().tvCurrentUpgradeType.setText("");
        getBinding().tvCurrentProgress.setText("");

        // Set last; from here a disconnect is treated as the device restarting.
        isUpgradeSuccessful = true;
    }

    @Override
    public void showUpgradeTimeOut() {
        ToastUtil.show(this, R.string.device_upgrade_upgrade_fail);
        enableUpgrade(true);
        // The failure layout is applied before finish, so the screen closes in its reset state.
        showUpgradeFailedUI();
        finish();
    }

    @Override
    public void showUpgrading() {
        UiUtil.setVisibility(getBinding().tvFirmwareUpdate, true);
        UiUtil.setVisibility(getBinding().ivFirmwareUpdate, false);
    }

    @Override
    public void updateProgress(int progress) {
        // The text comes from the presenter's formatProgress, while the bar takes the raw value.
        UiUtil.setText(getBinding().tvFirmwareUpdate, mPresenter.formatProgress(progress));
        getBinding().progressView.setProgress(progress);
    }
}
