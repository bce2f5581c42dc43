/*
 * Lets the user pick a local music file and sends it to the device through an IOta upgrade
 * channel, showing progress and allowing a cancel. musicInfoInput opens the picker and writes the
 * chosen file name into the hint through its callback. onBindClick routes hint and button taps,
 * and startUploadMusicInfo builds the OtaBean, installs the callbacks and starts the transfer.
 * isUploading is the shared state: it blocks leaving the screen, makes the button cancel or start,
 * and updateProgress draws nothing unless it is set. onDestroy stops any running transfer and
 * detaches the callback.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.databind.common.MusicInfoDataResult;
import com.valneza.rondourphone.databinding.ActivityLocalMusicSettingBinding;
import com.valneza.rondourphone.ota.OtaFactory;
import com.valneza.rondourphone.util.StringUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.tools.base.bean.LocalMusicInfo;
import com.tools.base.bean.OtaBean;
import com.tools.base.wrapper.OtaUtil;
import com.tools.parser.protocol.parser.ota.IOta;
import com.tools.parser.protocol.parser.ota.OtaUpdateCallBack;

public class LocalMusicSettingActivity extends MvpActivity<BasePresenter, ActivityLocalMusicSettingBinding> {
    private boolean isUploading = false;

    private MusicInfoDataResult musicInfoInput;
    private IOta otaUpdate;

    @Override
    public void initData() {
        mTitleLayout.tvTitle.setText(R.string.device_localMusic);
        mTitleLayout.ivTitleRight.setImageResource(R.mipmap.hczl_icon_local_music_top_choose);
        // progressView is set directly because updateProgress(-1) below returns at once while
        // isUploading is still false.
        getBinding().progressView.setProgress(-1);
        mTitleLayout.ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title button opens the picker only when no upload is running; otherwise it
                // shows a toast and stays on this screen.
                if (isUploading) {
                    ToastUtil.show(LocalMusicSettingActivity.this, R.string.device_localMusic_tip_notExit);
                    return;
                }
                musicInfoInput.launcher();
            }
        });
        updateProgress(-1);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        musicInfoInput = new MusicInfoDataResult(this);
        musicInfoInput.setMusicInfo(null);
        // onDataChanged reads getMusicInfo().getFileName(), so it relies on a file having been
        // chosen when the callback fires.
        musicInfoInput.setCallback(new DataResult.Callback() {
            @Override
            public void onDataChanged() {
                getBinding().tvChooseHint.setText(musicInfoInput.getMusicInfo().getFileName());
            }
        });
        getBinding().btnFirmwareUpdate.setOnClickListener(this::onBindClick);
        getBinding().tvChooseHint.setOnClickListener(this::onBindClick);
    }

    @Override
    public void onBackPressed() {
        if (isUploading) {
            ToastUtil.show(this, R.string.device_localMusic_tip_notExit);
            return;
        }
        super.onBackPressed();
    }

    public void onBindClick(View view){
        switch (view.getId()) {
            // The hint only opens the picker: once a file is chosen it returns, and otherwise it
            // falls through to the button case, where the null music info launches the picker.
            case R.id.tv_choose_hint: {
                if (musicInfoInput.getMusicInfo() != null) return;
            }
            case R.id.btn_firmware_update:
                // With a file chosen, the button cancels a running upload or starts a new one;
                // without a file it opens the picker.
                if (musicInfoInput.getMusicInfo() != null) {
                    if (isUploading) {
                        otaUpdate.stopOtaUpgrade();
                        // performUploadStatus(false) clears the progress while isUploading is
                        // still true, so the following updateProgress(-1) is a no-op.
                        performUploadStatus(false);
                        updateProgress(-1);
                        isUploading = false;
                        return;
                    }
                    startUploadMusicInfo();
                    return;
                }
                musicInfoInput.launcher();
                break;
            default:
                break;
        }

    }

    private void performUploadStatus(boolean upload) {
        // Runs before isUploading changes, so it clears the progress when an upload stops and does
        // nothing when one starts.
        updateProgress(-1);
        if (upload) {
            getBinding().btnFirmwareUpdate.setText(R.string.device_localMusic_cancelSend);
            getBinding().btnFirmwareUpdate.setBackgroundColor(Color.parseColor("#FFFF4949"));
            getBinding().btnFirmwareUpdate.setEnabled(true);
            isUploading = true;
        }else {
            getBinding().btnFirmwareUpdate.setText(R.string.device_localMusic_startSend);
            getBinding().btnFirmwareUpdate.setEnabled(true);
            getBinding().btnFirmwareUpdate.setBackgroundColor(Color.parseColor("#FFFC7C1C"));
            isUploading = false;
        }
    }

    private void startUploadMusicInfo() {
        // performUploadStatus(true) below re-enables the button at once as the cancel button.
        getBinding().btnFirmwareUpdate.setEnabled(false);
        if (otaUpdate == null) {
            // Built on first upload and reused for later ones; onDestroy nulls it.
            otaUpdate = OtaFactory.build();
        }
        OtaBean otaBean = new OtaBean();
        LocalMusicInfo localMusicInfo = new LocalMusicInfo();
        localMusicInfo.setVersion(1);
        localMusicInfo.setFile(musicInfoInput.getMusicInfo().getFileUrl());
        localMusicInfo.setFileName(musicInfoInput.getMusicInfo().getFileName());
        otaBean.setValues(OtaUtil.buildMusicPacket(localMusicInfo));
        otaBean.setType(7);
        // The callback is replaced on every start, so only the latest upload updates this screen.
        otaUpdate.setOtaUpdateCallBack(new OtaUpdateCallBack() {
            @Override
            public void onStart() {
                performUploadStatus(true);
            }

            @Override
            public void onProgress(int progress) {
                // Drawn only while isUploading; for example 42 shows as "42%".
                updateProgress(progress);
            }

            @Override
            public void onFail(int code) {
                // Resets the button and progress first, then stops the transfer if the channel
                // still exists.
                performUploadStatus(false);
                if (otaUpdate != null) otaUpdate.stopOtaUpgrade();
            }

            @Override
            public void onSuccess() {
                performUploadStatus(false);
            }
        });
        // Set before the start, so a failure reported at once (a file that can't be read) is not
        // covered by it; onStart sets the same state again.
        performUploadStatus(true);
        otaUpdate.startOtaUpgrade(otaBean);
    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityLocalMusicSettingBinding getViewBinding() {
        return ActivityLocalMusicSettingBinding.inflate(getLayoutInflater());
    }

    public void updateProgress(int progress) {
        // Calls made while no upload is running are dropped, so progress shows only during an
        // upload.
        if (!isUploading) return;
        getBinding().progressView.setProgress(progress);
        // A negative value clears the text, so -1 shows "" rather than "-1%".
        getBinding().tvProgress.setText(progress < 0 ? "" : StringUtil.format("%d%%", progress));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The transfer is stopped and its callback removed so late progress or results cannot
        // reach the views of a destroyed activity.
        musicInfoInput.release();
        if (otaUpdate != null) {
            otaUpdate.stopOtaUpgrade();
            otaUpdate.setOtaUpdateCallBack(null);
            otaUpdate = null;
        }
    }
}
