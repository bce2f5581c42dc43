/*
 * Drives upgrades of one or more files onto the connected device. startUpgrade builds an IOta
 * through OtaFactory, registers a connection callback, and then either continues queued work or
 * asks AntFileDownloadUtil to download. The downloaded beans are sorted by type into mDatas, and
 * sendDataToUpgrade takes the head of the queue after a delay and starts its upgrade. After each
 * success with files left, a reconnect is requested, and onConnectSuccess sends the next file or
 * resumes an interrupted one. After the last file, after any failure, or on stopUpgrade, release
 * clears the state and unregisters. Results go to a single FirewareOtaCallBack.ICallBack.
 */
package com.valneza.rondourphone.sdk.ota;

import com.valneza.rondourphone.ota.OtaFactory;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.callback.FirewareOtaCallBack;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.LogUtil;
import com.tools.base.bean.OtaBean;
import com.tools.base.callback.biz.ConnectCallback;
import com.tools.base.callback.listener.ConnectListener;
import com.tools.parser.protocol.parser.ota.IOta;
import com.tools.parser.protocol.parser.ota.OtaUpdateCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OTAManager {

    private static OTAManager instance;

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(OTAManager.class);

    /**
     * Built by startUpgrade and set to null by release; a null value makes pending
     * sendDataToUpgrade tasks do nothing.
     */
    private IOta mOtaUpdate;
    private FirewareOtaCallBack.ICallBack mCallBack;

    /**
     * True while the bean last taken has type 1. startUpgrade then waits 2 s and calls
     * checkFirmwareSuccess instead of sending or downloading.
     */
    private boolean hasFirmware = false;

    /**
     * 1-based position of the file being sent. It is passed with mMaxCount and mFileType to
     * onStart; for example, the second of three files gives onStart(2, 3, type).
     */
    private int mCurrentCount = 0;
    private int mMaxCount = 0;
    private int mFileType = 1;

    private int mCheckPackageCount = 1;
    private int mCheckPackageMaxCount = 3;


    private OtaBean mUpgradeBean;
    /**
     * Set by stopUpgrade and cleared by startUpgrade. It keeps a download that finishes later, or
     * a pending check, from sending anything.
     */
    private boolean isStop = false;


    private final int STAUS_NONE = 0;
    private final int STAUS_END = 2;
    private final int STAUS_UPGRADING = 1;
    /**
     * STAUS_UPGRADING means a bean was taken off the queue and has not finished. sendDataToUpgrade
     * then re-sends that same bean instead of taking the next one.
     */
    private int status = STAUS_NONE;

    /**
     * True from startUpgrade until the last file finishes, a failure occurs or a stop is
     * requested. It blocks a second start and gates onConnectSuccess.
     */
    private boolean isStart = false;

    private boolean isUpdateing = false;
    private final ConnectCallback mConnectCallback ;

    private List<OtaBean> mDatas;

    {
        mDatas = new ArrayList<>();
        mConnectCallback =new ConnectCallback() {
            @Override
            public void onConnectStart() {
            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnectSuccess() {
                // Reconnects outside a run are ignored. An interrupted upgrade is resumed;
                // otherwise the next queued file is sent, which is how the reconnect requested in
                // onSuccess continues the run.
                if (!isStart) {
                    return;
                }

                if (mOtaUpdate.isUpgrading())
                    mOtaUpdate.resume();
                else {
                    if (mDatas.isEmpty()) {
                        isStart = false;
                        return;
                    }
                    sendDataToUpgrade();
                }
            }

            @Override
            public void onConnectFailed() {
            }
        };
    }

    /**
     * Attached to the IOta before each start and detached in release.
     */
    private OtaUpdateCallBack mOtaUpdateCallBack = new OtaUpdateCallBack() {
        @Override
        public void onStart() {
            if (mCallBack != null) {
                mCallBack.onStart(mCurrentCount, mMaxCount, mFileType);
            }
        }

        @Override
        public void onProgress(int value) {
            if (mCallBack != null)
                mCallBack.onProgress(value);
        }

        // With the queue empty, the run ends with onStop(0) and release. Otherwise a reconnect is
        // requested, and onConnectSuccess sends the next file.
        @Override
        public void onSuccess() {
            isUpdateing = false;
            status = STAUS_END;
            if (mDatas.isEmpty()) {
                isStart = false;
                logger.d("升级全部完成了....");
                if (mCallBack != null)
                    mCallBack.onStop(0);
                release();
            } else {
                // the remaining files are sent once the connection is back
                BtManager.getInstance().currentConnection().connection().connect();
            }
        }

        @Override
        public void onFail(int errCode) {
            isUpdateing = false;
            isStart = false;
            status = STAUS_END;
            if (mCallBack != null) {
                switch (errCode) {
                    case -1:
                        mCallBack.onError(-1, "未连接");
                        break;
                    case 3:
                        mCallBack.onError(3, "无升级过程");
                        break;
                    case -2:
                        mCallBack.onError(-2, "数据为空");
                        break;
                    case 2:
                        mCallBack.onError(2, "超过最大次数");
                        break;
                    case 5:
                        mCallBack.onError(5, "存在重传数据");
                        break;
                    case 4:
                        mCallBack.onError(4, "其他");
                        break;
                    default:
                        mCallBack.onError(errCode, "error");
                        break;
                }
            }
            release();
        }
    };

    private AntFileDownloadUtil.OnUpgradeListener mDownloadListener = new AntFileDownloadUtil.OnUpgradeListener() {
        @Override
        public void onDownLoadStart() {

        }

        @Override
        public void onFail(int errCode, String msg) {
            // stopUpgrade runs first, setting isStop and releasing state. Code 217 is reported as
            // -4, and every other code as -3.
            stopUpgrade();
            if (errCode == 217) {
                if (mCallBack == null)
                    return;
                mCallBack.onError(-4, "已经是最新版本");
            } else {
                logger.d("下载文件失败....");
                if (mCallBack == null)
                    return;
                mCallBack.onError(-3, "文件下载失败");
            }
        }

        @Override
        public void onDownLoadFinish(List<OtaBean> otaBeans) {
            if (otaBeans == null || otaBeans.size() == 0) {
                //下载失败了
                if (mCallBack != null)
                    mCallBack.onError(-3, "文件下载失败");
                return;
            }
            // Copies the beans only into an empty queue, before AntFileDownloadUtil clears its
            // list. It sorts by ascending type, e.g. types 3, 1, 2 become 1, 2, 3, so type 1 goes
            // first.
            if (mDatas.isEmpty()) {
                mDatas.addAll(otaBeans);
                mMaxCount = mDatas.size();
                Collections.sort(mDatas, (o1, o2) -> o1.getType() - o2.getType());
                logger.d("获取到固件信息数量:" + otaBeans.size());
            }

            // After a stop, the queue stays filled but unsent. A later startUpgrade finds it
            // non-empty and sends it without downloading again.
            if (isStop)
                return;

            sendDataToUpgrade();
        }
    };

    private AntFileDownloadUtil mDownloadUtil;

    public OTAManager() {
        mDownloadUtil = AntFileDownloadUtil.getInstance();
    }


    /**
     * Does nothing after a stop. An empty queue ends the run with onStop(0); otherwise the next
     * file is sent after 3 s.
     */
    private void checkFirmwareSuccess() {
        if (isStop) {
            return;
        }
        if (mDatas.isEmpty()) {
            isStart = false;
            if (mCallBack != null)
                mCallBack.onStop(0);
        } else {
            hasFirmware = false;
            CommonUtil.postDelayed(() -> {
                sendDataToUpgrade();
            }, 3000);
        }
    }

    public static OTAManager getInstance() {
        return instance == null ? (instance = new OTAManager()) : instance;
    }

    /**
     * Clears the queue, the counters and the current bean, detaches the update callback and
     * unregisters the connection callback. isStart and isStop are left to the callers.
     */
    private void release() {
        logger.d("release");
        mDatas.clear();
        hasFirmware = false;
        mUpgradeBean = null;
        status = STAUS_NONE;
        if (mOtaUpdate != null)
            mOtaUpdate.setOtaUpdateCallBack(null);
        mCurrentCount = 0;
        mMaxCount = 0;
        mFileType = 1;
        mOtaUpdate = null;
        BtManager.getInstance().currentConnection().dispatcher().getListener(ConnectListener.class).removeCallBack(mConnectCallback);
    }

    /**
     * Runs 1500 ms later and rechecks mOtaUpdate, so a release in between cancels it. Unless a
     * bean is already in progress it takes the head of the queue, so callers must make sure the
     * queue is non-empty or that status is STAUS_UPGRADING.
     */
    private void sendDataToUpgrade() {

        CommonUtil.postDelayed(() -> {
            if (mOtaUpdate == null) {
                return;
            }

            if (status != STAUS_UPGRADING) {
                mUpgradeBean = mDatas.get(0);
                hasFirmware = mUpgradeBean.getType() == 1;
                mCurrentCount++;
                mFileType = mUpgradeBean.getType();
                mDatas.remove(0);
                status = STAUS_UPGRADING;
            }

            isUpdateing = true;
            mOtaUpdate.setOtaUpdateCallBack(mOtaUpdateCallBack);
            mOtaUpdate.startOtaUpgrade(mUpgradeBean);
        }, 1500);

    }

    public void setCallBack(FirewareOtaCallBack.ICallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Ignored while an IOta exists or a run is active. Otherwise it registers for connection
     * events, then either checks the last firmware, sends queued or interrupted work, or starts a
     * fresh download.
     */
    public void startUpgrade() {
        if (mOtaUpdate != null) {
            return;
        }
        if (isStart) {
            return;
        }
        mOtaUpdate = OtaFactory.build();

        BtManager.getInstance().currentConnection().dispatcher().getListener(ConnectListener.class).addCallBack(mConnectCallback);

        isStart = true;
        isStop = false;

        if (hasFirmware) {
            logger.d("检查固件是否升级成功");
            CommonUtil.postDelayed(() -> {
                checkFirmwareSuccess();
            }, 2000);
            return;
        } else if (mDatas != null && !mDatas.isEmpty() || status == STAUS_UPGRADING) {
            sendDataToUpgrade();
        } else {
            mDownloadUtil.setCallBack(mDownloadListener);
            mDownloadUtil.getFirmwareUpdateInfo();
        }
        logger.d("开始更新...");
    }

    /**
     * The IOta is stopped only if it reports an upgrade in progress; release then clears the state
     * either way.
     */
    public void stopUpgrade() {
        logger.d("stopUpgrade");
        isStop = true;
        isStart = false;
        if (mOtaUpdate != null && mOtaUpdate.isUpgrading()) {
            mOtaUpdate.stopOtaUpgrade();
        }
        release();
    }

}
