/*
 * Drives a firmware upgrade screen. startUpgrade asks the update model whether to proceed, then
 * builds an OTA instance, hands it the file bytes and maps its callbacks onto onStart, onProgress
 * and onStop, which update the view. Connection events from the Bluetooth dispatcher arm a
 * two-minute timeout on disconnect and cancel it on reconnect. If the timeout fires, the view
 * shows a timeout and the upgrade is stopped. The flags mStartClick and isSuccessed are shared
 * across these paths and decide whether back presses are blocked. registerCallBacks and
 * unregisterCallBacks are meant to bracket the screen's lifetime.
 */
package com.valneza.rondourphone.ui.charging.presenter;

import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.ota.OtaFactory;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.server.impl.FirmwareUpdateModel;
import com.valneza.rondourphone.server.impl.FirmwareUpdateModelImpl;
import com.valneza.rondourphone.ui.charging.view.IFirmwareUpdateView;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.StringUtil;
import com.tools.base.bean.OtaBean;
import com.tools.base.callback.biz.ConnectCallback;
import com.tools.base.callback.listener.ConnectListener;
import com.tools.base.wrapper.OtaUtil;
import com.tools.parser.protocol.parser.ota.IOta;
import com.tools.parser.protocol.parser.ota.OtaUpdateCallBack;

public class ShareFirmwareUpdatePresenter extends  BasePresenter<IFirmwareUpdateView> {

    private static final int STATUS_NONE = 0;
    private static final int STATUS_UPGRADE = 1;
    private static final int STATUS_STOP = 2;
    private static final int STATUS_TIME_OUT = 3;
    private static final int STATUS_SUCCESS = 4;
    private static final int STATUS_STOP_PERSON = STATUS_SUCCESS;

    /**
     * A new instance is built for each run in startUpgrade and kept here so stopUpgrade can stop
     * that same run; it is null until the first run.
     */
    private IOta mOtaUpdate;
    private static final LogUtil.Logger
            logger = LogUtil.Logger.getLogger(FirmwareUpdatePresenter.class);

    /**
     * Last progress sent to the view; onStart resets it to -1 so the first report, even 0, gets
     * through the duplicate check.
     */
    private int mCurrentProgress = 0;
    /**
     * True while mTimeOutRunnable is posted, so start and clear neither post twice nor remove what
     * was never posted.
     */
    private boolean isPostTimeOutRunnable = false;
    /**
     * 120 * 1000 ms = 120000 ms, two minutes of disconnection before the upgrade is abandoned.
     */
    private long DELAY_TIME_OUT = 120 * 1000L;

    private FirmwareUpdateModel mFirmwareUpdateModel;
    private int type;
    /**
     * Set true after success, failure, error or stop, so it marks a finished run rather than only
     * a successful one; onBackPressed reads it.
     */
    private boolean isSuccessed = false;
    /**
     * True from the start of an OTA run until it stops, fails or is stopped; it also rejects a
     * second start while a run is active.
     */
    public boolean mStartClick = false;
    /**
     * Runs only if no reconnect arrives within DELAY_TIME_OUT after a disconnect; it shows the
     * timeout and then stops the upgrade.
     */
    private Runnable mTimeOutRunnable = () -> {
        if (isViewExists()) {
            getView().showUpgradeTimeOut();
        }
        stopUpgrade();
    };
    // 连接状态回调
    private ConnectCallback mConnectCallback = new ConnectCallback() {

        @Override
        public void onConnectStart() {
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnectSuccess() {
            ShareFirmwareUpdatePresenter.this.onConnected();
        }

        @Override
        public void onConnectFailed() {
            ShareFirmwareUpdatePresenter.this.onDisconnected();
        }
    };

    public ShareFirmwareUpdatePresenter() {
        mFirmwareUpdateModel = new FirmwareUpdateModelImpl();
    }

    private void clearTimeoutRunnable() {
        if (isPostTimeOutRunnable) {
            CommonUtil.removeRunnable(mTimeOutRunnable);
            isPostTimeOutRunnable = false;
        }
    }

    private void startTimeoutRunnable() {
        if (!isPostTimeOutRunnable) {
            CommonUtil.postDelayed(mTimeOutRunnable, DELAY_TIME_OUT);
            isPostTimeOutRunnable = true;
        }
    }

    public String formatProgress(int progress) {
        return StringUtil.format("%d%%", progress);
    }

    /**
     * Returns true to consume the back press while a run is active and unfinished, showing a toast
     * instead.
     */
    public boolean onBackPressed() {
        if (mStartClick && !isSuccessed) {
            if (isViewExists()) {
                getView().showToastUpgrading();
            }
            return true;
        }

        // 正常的返回键逻辑
        return false;
    }

    public void onConnected() {
        logger.d("OtaUpdate connected");
        // 清除超时之行的代码
        clearTimeoutRunnable();
        getView().showReconnected();
    }

    /**
     * If a timeout is already pending, no new one is posted, so repeated disconnects do not push
     * the deadline back.
     */
    public void onDisconnected() {
        logger.d("OtaUpdate disconnected");
        startTimeoutRunnable();
        getView().showDisconnected();
    }

    /**
     * Code -4 shows the already-latest-version screen and any other code shows the failure UI;
     * both end the run.
     */
    public void onError(int code, String error) {
        if (code == -4) {
            if(isViewExists()) {
                getView().showIsNewVersion();
            }
        } else {
            if(isViewExists()) {
                getView().showUpgradeFailedUI();
            }
        }
        logger.d("onerror");
        mStartClick = false;
        isSuccessed = true;
    }

    public void onProgress(int progress) {
        // 进度是一样的，不更新
        if (mCurrentProgress == progress) {
            return;
        }
        mCurrentProgress = progress;
        if(isViewExists()) {
            getView().updateProgress(progress);
        }
    }

    public void onStart(int count, int current, final int type) {
        if(isViewExists()) {
            getView().showUpgradeStart();
            getView().showUpgradeInfo(count, current, type);
        }
        mCurrentProgress = -1;
    }

    public void onStop(final int code) {
        if(!isViewExists()){
            return;
        }

        getView().showUpgradeFinished();


        mStartClick = false;
        if (code == 0) {
            getView().showUpgradeSuccessUI();
            logger.d("successed");
            isSuccessed = true;
        } else {
            getView().showUpgradeFailedUI();
            logger.d("停止升级");
            isSuccessed = true;
        }
    }

    /**
     * Subscribes to connection events of the current Bluetooth connection; unregisterCallBacks
     * removes the same callback object.
     */
    public void registerCallBacks() {
        BtManager.getInstance().currentConnection().dispatcher().getListener(ConnectListener.class)
                .addCallBack(mConnectCallback);
    }

    public void startUpgrade(final String path, final int type) {
        // The model answers through this listener, either with onFail and a message id or with
        // startUpgrade to proceed.
        mFirmwareUpdateModel.startUpgrade(new FirmwareUpdateModelImpl.OnStartUpgradeListener() {
            @Override
            public void onFail(int msgId, String reason) {
                // Id 1 shows the disconnected state and id 2 shows low battery; any other id only
                // resets the flags.
                switch (msgId) {
                    case 1:
                        if(isViewExists()) {
                            getView().showDisconnected();
                        }
                        break;
                    case 2:
                        if(isViewExists()) {
                            getView().showLowBattery();
                        }
                        break;
                }
                mStartClick = false;
                isSuccessed = false;
            }

            @Override
            public void startUpgrade() {
                // A request made while a run is already active is ignored.
                if (mStartClick) {
                    logger.d("正在升级中");
                    return;
                }

                if(isViewExists()) {
                    getView().showUpgradeStart();
                }

                mStartClick = true;
                isSuccessed = false;
                mOtaUpdate = OtaFactory.build();

                // 1. 将升级文件封装为一个OtaBean
                OtaBean bean = new OtaBean();
                bean.setType(type);
                // The whole upgrade file is read into memory here as the OTA payload.
                bean.setValues(OtaUtil.readFileBytes(path));
                // 2. 进行设置回调
                mOtaUpdate.setOtaUpdateCallBack(new OtaUpdateCallBack() {
                    @Override
                    public void onStart() {
                        // A single file is sent, so count and current are both 1.
                        ShareFirmwareUpdatePresenter.this.onStart(1, 1, type);
                    }

                    @Override
                    public void onProgress(int progress) {
                        ShareFirmwareUpdatePresenter.this.onProgress(progress);
                    }

                    @Override
                    public void onSuccess() {
                        ShareFirmwareUpdatePresenter.this.onStop(0);
                    }

                    @Override
                    public void onFail(int error) {
                        // onStop shows success only for code 0 and failure for any other code.
                        ShareFirmwareUpdatePresenter.this.onStop(error);
                    }
                });
                // 3. 开始启动
                mOtaUpdate.startOtaUpgrade(bean);
            }
        });
    }

    /**
     * 停止升级
     */
    public void stopUpgrade() {
        // The run is marked finished before anything else, so back presses are allowed even when
        // no OTA instance exists yet.
        mStartClick = false;
        isSuccessed = true;
        clearTimeoutRunnable();
        // The upgrade runs on the factory-built instance from startUpgrade, not on OTAManager's.
        if (mOtaUpdate != null) {
            mOtaUpdate.stopOtaUpgrade();
        }
    }

    public void unregisterCallBacks() {
        BtManager.getInstance().currentConnection().dispatcher().getListener(ConnectListener.class)
                .removeCallBack(mConnectCallback);
        // Also drops any pending timeout so it cannot fire after the screen has unregistered.
        CommonUtil.removeRunnable(mTimeOutRunnable);
    }
}
