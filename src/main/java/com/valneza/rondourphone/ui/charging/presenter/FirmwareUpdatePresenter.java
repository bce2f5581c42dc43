/*
 * Drives the firmware upgrade screen. startUpgrade asks the model to check preconditions, and on
 * go-ahead registers the OTA callback and starts OTAManager. OTA events then flow to the view.
 * registerCallBacks and unregisterCallBacks bracket a connection listener. A disconnect starts a
 * two-minute timeout that shows a timeout message and stops the upgrade unless a reconnect cancels
 * it first.
 */
package com.valneza.rondourphone.ui.charging.presenter;

import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.callback.FirewareOtaCallBack;
import com.valneza.rondourphone.sdk.ota.OTAManager;
import com.valneza.rondourphone.server.impl.FirmwareUpdateModel;
import com.valneza.rondourphone.server.impl.FirmwareUpdateModelImpl;
import com.valneza.rondourphone.ui.charging.view.IFirmwareUpdateView;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.StringUtil;
import com.tools.base.callback.biz.ConnectCallback;
import com.tools.base.callback.listener.ConnectListener;
import com.tools.base.wrapper.DeviceInfoCmdWrapper;

public class FirmwareUpdatePresenter extends BasePresenter<IFirmwareUpdateView> {
    private static final int STATUS_NONE = 0;
    private static final int STATUS_UPGRADE = 1;
    private static final int STATUS_STOP = 2;
    private static final int STATUS_TIME_OUT = 3;
    private static final int STATUS_SUCCESS = 4;
    private static final int STATUS_STOP_PERSON = 4;

    private static LogUtil.Logger logger = LogUtil.Logger.getLogger(FirmwareUpdatePresenter.class);

    /**
     * Last progress sent to the view. onStart sets it to -1 so that a first report of 0 still
     * differs and reaches the view.
     */
    private int mCurrentProgress = 0;
    /**
     * Guards the timeout so that at most one runnable is pending at a time.
     */
    private boolean isPostTimeOutRunnable = false;
    /**
     * 2 × 60 × 1000 = 120000 ms.
     */
    private long DELAY_TIME_OUT = 2 * 60 * 1000;
    /**
     * Set true whenever an upgrade ends, whether by error, stop or completion. It is false while
     * one is pending or after a precondition failure. onBackPressed reads it together with
     * mStartClick.
     */
    private boolean isSuccessed = false;
    /**
     * True from the go-ahead until the upgrade ends. It blocks a second start and the back action.
     */
    public boolean mStartClick = false;

    /**
     * Fires only if no reconnect arrived within the delay. It shows the timeout to the view and
     * then stops the upgrade.
     */
    private Runnable mTimeOutRunnable = () -> {
        if (isViewExists()) {
            getView().showUpgradeTimeOut();
        }
        stopUpgrade();
    };

    /**
     * A failed connection is handled exactly like a disconnect, so it also arms the timeout.
     */
    private ConnectCallback mConnectCallback = new ConnectCallback() {
        @Override
        public void onConnectFailed() {
            onDisconnected();
        }

        @Override
        public void onConnectStart() {

        }

        @Override
        public void onConnectSuccess() {
            onConnected();
        }

        @Override
        public void onConnecting() {

        }
    };
    /**
     * Each event is logged and then forwarded to the presenter method of the same name.
     */
    private FirewareOtaCallBack.ICallBack mFirewareOtaCallBack = new FirewareOtaCallBack.ICallBack() {
        @Override
        public void onError(int errCode, String errMsg) {
            logger.d("errCode = " + errCode + ",errMsg = " + errMsg);
            FirmwareUpdatePresenter.this.onError(errCode, errMsg);
        }

        @Override
        public void onProgress(int progress) {
            logger.d("升级进度 = " + progress);
            FirmwareUpdatePresenter.this.onProgress(progress);
        }

        @Override
        public void onStart(int useTime, int mtu, int type) {
            logger.d("开始升级");
            FirmwareUpdatePresenter.this.onStart(useTime, mtu, type);
        }

        @Override
        public void onStop(int reason) {
            logger.d("升级结果 = " + reason);
            FirmwareUpdatePresenter.this.onStop(reason);
        }
    };

    private FirmwareUpdateModel mFirmwareUpdateModel;

    public FirmwareUpdatePresenter() {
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

    /**
     * %% escapes the percent sign, so 42 becomes "42%".
     */
    public String formatProgress(int progress) {
        return StringUtil.format("%d%%", progress);
    }

    /**
     * Returns true to consume the back action while an upgrade is running, and tells the user why.
     */
    public boolean onBackPressed() {
        if (mStartClick && !isSuccessed) {
            if (isViewExists()) {
                getView().showToastUpgrading();
            }
            return true;
        }
        return false;
    }

    /**
     * A reconnect within the two minutes cancels the pending timeout.
     */
    public void onConnected() {
        logger.d("OtaUpdate connected");
        clearTimeoutRunnable();
        getView().showReconnected();
    }

    public void onDisconnected() {
        logger.d("OtaUpdate disconnected");
        startTimeoutRunnable();
        getView().showDisconnected();
    }

    /**
     * Code -4 shows the already-latest-version view, and any other code shows failure. Either way
     * the session is treated as ended.
     */
    public void onError(int errCode, String errMsg) {
        if (errCode == -4) {
            if (isViewExists()) {
                getView().showIsNewVersion();
            }
        } else {
            if (isViewExists()) {
                getView().showUpgradeFailedUI();
            }
        }
        logger.d("onerror");
        mStartClick = false;
        isSuccessed = true;
    }

    public void onProgress(int progress) {
        // Repeated reports of the same value do not redraw the view.
        if (mCurrentProgress == progress) return;
        mCurrentProgress = progress;
        if (isViewExists()) {
            getView().updateProgress(progress);
        }
    }

    public void onStart(int useTime, int mtu, int type) {
        if (isViewExists()) {
            getView().showUpgradeStart();
            getView().showUpgradeInfo(useTime, mtu, type);
        }
        mCurrentProgress = -1;
    }

    public void onStop(int action) {
        // When the view is gone, the flags are left unchanged.
        if (!isViewExists()) return;
        getView().showUpgradeFinished();
        mStartClick = false;
        isSuccessed = true;
        // Reason 0 means success and is followed by a fresh firmware version read. Any other reason
        // shows failure.
        if (action == 0) {
            getView().showUpgradeSuccessUI();
            BtManager.sendCmd(DeviceInfoCmdWrapper.readFirmwareVersion());
            logger.d("successed");
        } else {
            getView().showUpgradeFailedUI();
            logger.d("停止升级");
        }
    }

    public void registerCallBacks() {
        BtManager.getInstance().currentConnection().dispatcher().getListener(ConnectListener.class).addCallBack(mConnectCallback);
    }

    /**
     * The model checks preconditions first. Code 1 shows the disconnected state and code 2 shows
     * low battery. Any other failure code only resets the flags.
     */
    public void startUpgrade() {
        mFirmwareUpdateModel.startUpgrade(new FirmwareUpdateModelImpl.OnStartUpgradeListener() {
            @Override
            public void onFail(int code, String errorMessage) {
                if (code == 1) {
                    if (isViewExists()) {
                        getView().showDisconnected();
                    }
                } else if (code == 2) {
                    if (isViewExists()) {
                        getView().showLowBattery();
                    }
                }
                mStartClick = false;
                isSuccessed = false;
            }

            @Override
            public void startUpgrade() {
                // A second go-ahead while an upgrade runs is ignored.
                if (mStartClick) {
                    logger.d("正在升级中");
                    return;
                }
                getView().showUpgradeStart();
                mStartClick = true;
                isSuccessed = false;
                // The callback is attached before the start call, so early events reach this
                // presenter.
                OTAManager.getInstance().setCallBack(mFirewareOtaCallBack);
                OTAManager.getInstance().startUpgrade();
            }
        });
    }

    /**
     * Marks the session ended and cancels any pending timeout before telling OTAManager to stop.
     */
    public void stopUpgrade() {
        mStartClick = false;
        isSuccessed = true;
        clearTimeoutRunnable();
        OTAManager.getInstance().stopUpgrade();
    }

    /**
     * Besides removing both callbacks, this stops any running upgrade and drops the pending
     * timeout.
     */
    public void unregisterCallBacks() {
        BtManager.getInstance().currentConnection().dispatcher().getListener(ConnectListener.class).removeCallBack(mConnectCallback);
        OTAManager.getInstance().setCallBack(null);
        OTAManager.getInstance().stopUpgrade();
        CommonUtil.removeRunnable(mTimeOutRunnable);
    }
}
