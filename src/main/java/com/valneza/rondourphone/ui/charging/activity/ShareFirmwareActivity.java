/*
 * Lets the user upgrade a connected device with a .bin file that another app shared with or opened
 * in this screen. initData asks for storage access, then initUri turns the incoming uri into a
 * file path, first through GetFilePathFromUri and then by reflecting into a matching FileProvider,
 * and getOtaFileType classifies the file by its name suffix. Tapping the button hands the path and
 * type to the presenter, which reports back through the IFirmwareUpdateView callbacks that switch
 * the screen between idle, progress, failed and success states. After success, a disconnect starts
 * a two-minute timer that closes the screen unless a reconnect cancels it first. The upgrading and
 * success flags survive activity recreation through the saved instance state.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.databinding.LayoutFirmwareUpdateBinding;
import com.valneza.rondourphone.ui.charging.presenter.ShareFirmwareUpdatePresenter;
import com.valneza.rondourphone.ui.charging.view.IFirmwareUpdateView;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.GetFilePathFromUri;
import com.valneza.rondourphone.util.permission.BasePermissions;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 固件升级
 */
public class ShareFirmwareActivity extends MvpActivity<ShareFirmwareUpdatePresenter , LayoutFirmwareUpdateBinding > implements IFirmwareUpdateView{
    /**
     * Bundle keys for the two flags written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_UPGRADING = "KEY_UPGRADING";
    private static final String KEY_UPGRADE_IS_SUCCESS = "KEY_UPGRADE_IS_SUCCESS";
    /**
     * Set only by showUpgradeSuccessUI; it gates showDisconnected and showReconnected, so
     * disconnects before success do not start the reconnect timer.
     */
    private boolean isUpgradeSuccessful = false;
    /**
     * Created in the instance initializer below; the same instance is both posted and removed, so
     * CommonUtil.removeRunnable can find it.
     */
    final Runnable mReconnectRunnable;
    /**
     * Absolute path of the shared file, filled by initUri and read when the upgrade button is
     * tapped; it stays null until storage permission is fully granted.
     */
    String path;

    {
        // Runs when the device has not reconnected within the delay posted in showDisconnected: it
        // reports the failed restart, drops the loading dialog and closes the screen.
        mReconnectRunnable = () -> {
            ToastUtil.show(ShareFirmwareActivity.this, R.string.public_device_failed_to_restart_the_connection);
            action().dialog().dismiss();
            finish();
        };
    }

    //禁用启用升级按钮。
    private void enableUpgrade(boolean enable) {
        UiUtil.setEnabled(getBinding().btnFirmwareUpdate, enable);
        // A disabled button is dimmed to 0.2 alpha so the state is visible; enabling it restores
        // full opacity.
        UiUtil.setAlpha(getBinding().btnFirmwareUpdate, enable ? 1 : 0.2f);
    }

    /**
     * Resolves the shared uri to a file path and labels the upgrade type; it runs only after
     * storage permission is fully granted.
     */
    private void initUri(Intent intent) {

        Uri uri = null;
        String action = intent.getAction();
        // A VIEW intent carries the file as its data uri, while a SEND intent carries it in the
        // EXTRA_STREAM extra.
        if ("android.intent.action.VIEW".equals(action)) {
            uri = intent.getData();
        } else {
            Bundle bundle = intent.getExtras();
            uri = (Uri) bundle.get(intent.EXTRA_STREAM);
        }
        path = GetFilePathFromUri.getFileAbsolutePath(this, uri);
        // Falls back to the reflective FileProvider lookup when the generic resolver yields no
        // path.
        if (TextUtils.isEmpty(path)) {
            path = getFPUriToPath(this, uri);
        }
        int type = getOtaFileType(path);
        if (type == -1) {
            ToastUtil.show(this, "不支持的文件");
            finish();
        }
        // Progress text stays hidden until an upgrade starts; the switch below labels the type,
        // and an unsupported type (-1) leaves the label unchanged.
        getBinding().tvCurrentProgress.setVisibility(View.GONE);
        switch (type) {
            case 1:
                getBinding().tvCurrentUpgradeType.setText(R.string.public_upgrade_firmware);
                break;
            case 2:
                getBinding().tvCurrentUpgradeType.setText(R.string.public_upgrade_src);
                break;
            case 3:
                getBinding().tvCurrentUpgradeType.setText(R.string.public_upgrade_font);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a content uri published by another app's FileProvider back to a real file path, or
     * returns null when nothing matches or any step throws. It walks the installed packages with
     * their providers, considers only packages whose name contains the fixed substring below, and
     * picks the provider whose authority equals the uri's authority. If that provider's class name
     * ends in FileProvider, it gets the path strategy through the method named liil1li with the
     * context and authority, then calls PathStrategy.getFileForUri. A null uri throws inside the
     * outer try and also ends in null.
     */
    public static String getFPUriToPath(Context context,
                                        Uri uri) {
        try {
            List<PackageInfo> packs = (List<PackageInfo>) context.getPackageManager()
                    .getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packs != null) {
                for (PackageInfo pack : packs) {
                    if (!pack.packageName.contains("com.tencent")) {
                        continue;
                    }
                    ProviderInfo[] providers = pack.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            if (uri.getAuthority().equals(provider.authority)) {
                                if (provider.name.endsWith("FileProvider")) {
                                    try {
                                        // Resolve the provider's path strategy reflectively to map the uri to a file
                                        Method getPathStrategy = FileProvider.class.getDeclaredMethod("liil1li" , Context.class , String.class);
                                        getPathStrategy.setAccessible(true);
                                        Object pathStrategy = getPathStrategy.invoke(null , context , uri.getAuthority());
                                        if (pathStrategy != null) {
                                            Class<?> TargetClass = Class.forName(FileProvider.class.getName() + "$PathStrategy");
                                            Method getFileForUri = TargetClass.getDeclaredMethod("getFileForUri" , Uri.class);
                                            getFileForUri.setAccessible(true);
                                            Object f = getFileForUri.invoke(pathStrategy , uri);
                                            if (f instanceof File) {
                                                return ((File) f).getAbsolutePath();
                                            }
                                        }
                                    } catch (NoSuchMethodException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Once the authority matches, the package's remaining providers
                                // are skipped whether or not a path was found; the scan goes on
                                // with the next package.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Classifies an upgrade file by the text between its last underscore and its last dot: 1 for
     * _app, 2 for _src, 3 for _font, and -1 otherwise, including null, empty or non-.bin paths.
     * Example: for watch_app.bin the substring runs from the underscore to the dot, giving _app
     * and the result 1; for fw_font_v2.bin it yields _v2 and returns -1.
     */
    private int getOtaFileType(String file) {
        if (TextUtils.isEmpty(file)) return -1;
        if (!file.endsWith(".bin")) {
            return -1;
        }
        int end = file.lastIndexOf(".");
        int start = file.lastIndexOf("_");
        // No underscore means there is no type suffix to read.
        if (start < 0) {
            return -1;
        }
        String fileName = file.substring(start, end);
        if (fileName.contains("_app")) {
            return 1;
        }
        if (fileName.contains("_src")) {
            return 2;
        }
        if (fileName.contains("_font")) {
            return 3;
        }
        return -1;
    }

    /**
     * Click handler for the upgrade button; it refreshes the type label from the current path,
     * then starts the upgrade through the presenter with the path and its recomputed type.
     */
    public void firmwareUpdate(View view) {
        getBinding().tvCurrentProgress.setVisibility(View.GONE);
        int type = getOtaFileType(path);
        switch (type) {
            case 1:
                getBinding().tvCurrentUpgradeType.setText(R.string.public_upgrade_firmware);
                break;
            case 2:
                getBinding().tvCurrentUpgradeType.setText(R.string.public_upgrade_src);
                break;
            case 3:
                getBinding().tvCurrentUpgradeType.setText(R.string.public_upgrade_font);
                break;
            default:
                break;
        }
        mPresenter.startUpgrade(path, getOtaFileType(path));
    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        // Attaches the shared title bar, which initEvents uses through mTitleLayout.
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public LayoutFirmwareUpdateBinding getViewBinding() {
        return LayoutFirmwareUpdateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Storage access is requested only for share or open intents; a plain launch leaves
            // path unset.
            if ("android.intent.action.SEND".equals(intent.getAction()) || "android.intent.action.VIEW".equals(intent.getAction())) {
                XXPermissions permissions = XXPermissions.with(this);
                permissions.unchecked().permission(BasePermissions.Group.STORAGE);
                permissions.request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant is treated like a refusal: the user is told and the
                        // screen closes.
                        if (all) {
                            initUri(intent);
                        } else {
                            ToastUtil.show(ShareFirmwareActivity.this, R.string.sports_permission_denied_storage);
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial that can still be asked again keeps the screen open with no
                        // path; only a permanent denial closes it.
                        if (never) {
                            ToastUtil.show(ShareFirmwareActivity.this, R.string.sports_permission_denied_storage);
                            finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTitleLayout.tvTitle.setText(R.string.device_firmwareUpdate);
        mTitleLayout.enableSave(false);
        // Presenter callbacks are registered here and unregistered in onDestroy, which also stops
        // any running upgrade.
        mPresenter.registerCallBacks();
        getBinding().btnFirmwareUpdate.setOnClickListener(this::firmwareUpdate);
    }

    @Override
    public void onBackPressed() {
        // A true result from the presenter consumes the press and keeps the screen open.
        if (mPresenter.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, success takes priority. The finished and success UI are restored, and
        // showDisconnected then restarts the reconnect timer because showUpgradeSuccessUI has just
        // set isUpgradeSuccessful. Otherwise a running upgrade restores the progress UI and the
        // presenter's started flag.
        if (savedInstanceState != null) {
            boolean isUpgrading = savedInstanceState.getBoolean(KEY_UPGRADING, false);
            boolean isUpgradeSuccess = savedInstanceState.getBoolean(KEY_UPGRADE_IS_SUCCESS, false);
            if (isUpgradeSuccess) {
                showUpgradeFinished();
                showUpgradeSuccessUI();
                showDisconnected();
            } else if (isUpgrading) {
                showUpgradeStart();
                mPresenter.mStartClick = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unregisterCallBacks();
        mPresenter.stopUpgrade();
        // Drops a pending reconnect timeout so it cannot finish an activity that is already
        // destroyed.
        CommonUtil.removeRunnable(mReconnectRunnable);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whether the presenter has started an upgrade and whether it succeeded; onCreate
        // reads both flags back.
        outState.putBoolean(KEY_UPGRADING, mPresenter.mStartClick);
        outState.putBoolean(KEY_UPGRADE_IS_SUCCESS, isUpgradeSuccessful);
    }

    @Override
    public void showDisconnected() {
        // A disconnect before a successful upgrade is ignored. After success, a loading dialog
        // with the restart message is shown and the timeout runnable is scheduled for 120000 ms,
        // two minutes.
        if (isUpgradeSuccessful) {
            action().dialog().showLoadingWithText(true, true,
                    getString(R.string.public_device_restarting_do_not_operate_the_device));
            CommonUtil.postDelayed(mReconnectRunnable, 120000L);
        }
    }

    @Override
    public void showIsNewVersion() {
        UiUtil.setVisibility(getBinding().ivFirmwareUpdate, true);
        UiUtil.setVisibility(getBinding().tvFirmwareUpdate, false);
        UiUtil.setVisibility(getBinding().btnFirmwareUpdate, true);
        UiUtil.setImageResource(getBinding().ivFirmwareUpdate, R.mipmap.hczl_icon_update_status_start);
        getBinding().progressView.setProgress(0);
        UiUtil.setText(getBinding().tvUpdateTip, R.string.device_upgrade_notes);
        UiUtil.setText(getBinding().tvFirmwareUpdateInfo,R.string.device_firmware_update_info);
        enableUpgrade(true);

        //已是最新版本
        ToastUtil.show(getApplicationContext(), R.string.public_check_update_finish);
    }

    @Override
    public void showLowBattery() {
        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_lowBattery_tip);
    }

    @Override
    public void showReconnected() {
        // A reconnect after success cancels the timeout, closes the dialog and ends the screen; a
        // reconnect before success does nothing.
        if (isUpgradeSuccessful) {
            CommonUtil.removeRunnable(mReconnectRunnable);
            action().dialog().dismiss();
            finish();
        }
    }

    @Override
    public void showToastUpgrading() {
        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_upgrade_tip_notExit);
    }

    @Override
    public void showUpgradeFailedUI() {
        // Resets the screen to its idle state with the button re-enabled so the user can retry,
        // then clears the type label.
        UiUtil.setVisibility(getBinding().ivFirmwareUpdate, true);
        UiUtil.setVisibility(getBinding().tvFirmwareUpdate, false);
        UiUtil.setVisibility(getBinding().btnFirmwareUpdate, true);
        UiUtil.setImageResource(getBinding().ivFirmwareUpdate, R.mipmap.hczl_icon_update_status_start);
        getBinding().progressView.setProgress(0);
        UiUtil.setText(getBinding().tvUpdateTip, R.string.device_upgrade_notes);
        UiUtil.setText(getBinding().tvFirmwareUpdateInfo,R.string.device_firmware_update_info);
        enableUpgrade(true);


        //设备固件升级失败
        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_upgrade_fail);
        getBinding().tvCurrentUpgradeType.setText("");
    }

    @Override
    public void showUpgradeFinished() {
        enableUpgrade(false);
    }

    @Override
    public void showUpgradeInfo(int total, int current, int percentage_each) {
    }

    @Override
    public void showUpgradeStart() {
        // Disables the button and shows 0% text in place of the status icon while the upgrade
        // runs.
        enableUpgrade(false);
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
        getBinding().progressView.setProgress(100);
        UiUtil.setText(getBinding().tvUpdateTip, R.string.device_upgrade_upgrade_success);
        // Marks success, so later disconnect and reconnect callbacks drive the restart handling.
        isUpgradeSuccessful = true;
        UiUtil.setText(getBinding().tvFirmwareUpdateInfo,R.string.device_firmware_update_info_success);
        getBinding().tvCurrentUpgradeType.setText("");
    }

    @Override
    public void showUpgradeTimeOut() {
        // Shows the failure state and closes the screen; showUpgradeFailedUI shows its own failure
        // toast as well.
        ToastUtil.show(this, R.string.device_upgrade_upgrade_fail);
        enableUpgrade(true);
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
        // The presenter formats the progress text, while the bar takes the raw value;
        // showUpgradeSuccessUI sets the bar to 100.
        UiUtil.setText(getBinding().tvFirmwareUpdate, mPresenter.formatProgress(progress));
        getBinding().progressView.setProgress(progress);
    }
}
