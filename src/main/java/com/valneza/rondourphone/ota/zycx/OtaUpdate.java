/*
 * Runs a firmware upgrade over a Bluetooth link and reacts to device replies published on
 * LiveDataBus. startOtaUpgrade checks the link and the package, registers the event observer once,
 * then queues a status query on the main-thread handler 500 ms later. The observer reads each
 * reply and drives the next step through mDelegate: it starts the upgrade, fills the data, or
 * passes group checks, results and stop replies on to the delegate. Each delegate can send over
 * the BluetoothConnection or over an SPP channel, and it calls back into stopOtaUpgrade or reset.
 * reset removes the observer and clears the flag, so the next start registers it again.
 */
package com.valneza.rondourphone.ota.zycx;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.util.LogUtil;
import com.tools.base.bean.OtaBean;
import com.tools.base.cmd.common.ICmdDesc;
import com.tools.parser.protocol.parser.ota.IOta;
import com.tools.parser.protocol.parser.ota.OtaUpdateCallBack;
import com.tools.parser.protocol.parser.spp.ISppDelegate;
import com.tools.parser.protocol.parser.spp.SppDelegate;
import com.tools.sdk.bluetooth.connect.BluetoothConnection;
import com.tools.util.HandlerUtil;

public class OtaUpdate implements IOta {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(OtaUpdate.class);
    private static final int START_UPGRADE = 0;
    /**
     * Codes sent through mHandler to otaUpgrade, which acts only on WHAT_STOP_UPGRADE and
     * WHAT_UPGRADE_STATUS.
     */
    private static final int WHAT_STOP_UPGRADE = 2;
    private static final int WHAT_UPGRADE_STATUS = 4;

    private BluetoothConnection connection;
    /**
     * Set by startOtaUpgrade and read later by the observer to build the start command and fill
     * the data, so it must be set before device replies arrive.
     */
    private OtaBean otaBean;

    /**
     * 是否已注册升级监听
     */
    private boolean isOtaUpgradeStatus;

    /**
     * Passed to bleOtaDelegate on every startOtaUpgrade, so set it before starting.
     */
    private OtaUpdateCallBack mOtaUpdateCallBack;

    public OtaUpdate(BluetoothConnection connection) {
        this.connection = connection;
        // Field initializers run before this body, so bleOtaDelegate already exists here, and
        // isUpgrading and resume work before any start.
        mDelegate = bleOtaDelegate;
    }

    /**
     * Runs on the main looper through mHandler and sends the stop or status command through
     * whichever delegate is active.
     */
    private void otaUpgrade(int what) {
        switch (what) {
            case WHAT_STOP_UPGRADE: {
                logger.d("停止升级...");
                mDelegate.sendData(OtaCmdWrapper.stopUpgrade());
            }
            break;
            case WHAT_UPGRADE_STATUS: {
                logger.d("查询升级状态...");
                mDelegate.sendData(OtaCmdWrapper.upgradeStatus());
            }
            break;
        }
    }

    /**
     * @return 设备是否已连接
     */
    public boolean isConnected() {
        return connection.connection().isConnected();
    }

    /**
     * @return 是否正在升级
     */
    @Override
    public boolean isUpgrading() {
        // The upgrading state is whatever the active delegate reports as syncing.
        return mDelegate.isSync();
    }

    @Override
    public void resume() {
        mDelegate.resume();
    }

    @Override
    public void setOtaUpdateCallBack(OtaUpdateCallBack callBack) {
        mOtaUpdateCallBack = callBack;
    }

    @Override
    public void startOtaUpgrade(OtaBean otaBean) {
        this.otaBean = otaBean;
        // Every start switches back to the BLE delegate and binds the current callback to it.
        this.mDelegate = bleOtaDelegate;
        bleOtaDelegate.setCallBack(mOtaUpdateCallBack);

        boolean connected = false;
        if (mDelegate == bleOtaDelegate) {
            connected = connection.connection().isConnected();
            // An unconnected link reports error -1 and returns before any listener is registered.
            if (!connected) {
                // 设备未连接
                logger.e("设备未连接，升级失败");
                mDelegate.onError(-1, false);
                return;
            }
        }

        if (mDelegate instanceof SppOtaDelegate) {
            SppOtaDelegate delegate = (SppOtaDelegate) mDelegate;
            // If the SPP channel is not connected, this call only starts connecting and does not
            // begin the upgrade.
            if (!delegate.mDelegate.isConnected()) {
                delegate.mDelegate.connect2();
                return;
            }
        }

        if (otaBean == null) {
            logger.e("无数据");
            mDelegate.onError(-2, false);
        } else {
            // A null bean or an empty value array both report error -2.
            if (otaBean.getValues() == null || otaBean.getValues().length == 0) {
                logger.e("无数据");
                mDelegate.onError(-2, false);
                return;
            }
            // If a transfer is already syncing, it is resumed rather than restarted.
            if (mDelegate.isSync()) {
                logger.e("正在更新中...");
                mDelegate.resume();
                return;
            }
            logger.d("开始升级.....");
            // The flag is set right away, although the observer is attached later by a posted
            // runnable, so repeated starts never post twice.
            if (!isOtaUpgradeStatus) {
                logger.d("注册监听.....");
                registerOtaCallBack();
                isOtaUpgradeStatus = true;
            }
            logger.d("开始查询升级状态");
            // The UPGRADE_STATUS reply to this query decides whether the start command is sent.
            sendMessage(WHAT_UPGRADE_STATUS, 500);
        }
    }

    @Override
    public void stopOtaUpgrade() {

        logger.d("取消OTA升级 stop");
        // On SPP, the stop command goes out first and reset runs 500 ms later, because reset
        // releases the SPP channel. On BLE, reset runs first and a stop is queued 100 ms later,
        // only while the link is connected.
        if (mDelegate instanceof SppOtaDelegate) {
            otaUpgrade(WHAT_STOP_UPGRADE);
            mHandler.postDelayed(this::reset, 500);
        } else {
            reset();
            boolean connected = connection.connection().isConnected();
            if (connected) {
                sendMessage(WHAT_STOP_UPGRADE, 100);
            }
        }
    }

    private int getSppLength() {
        return 900;
    }

    private boolean isSppDelegateConnected() {
        // Returns false whenever the active delegate is the BLE one.
        if (!(mDelegate instanceof SppOtaDelegate)) return false;
        ISppDelegate delegate = ((SppOtaDelegate) mDelegate).mDelegate;
        return delegate.isConnected();
    }

    private void registerOtaCallBack() {
        logger.d("注册eventBus...." + this.toString());
        // The flag is checked again when the delayed runnable runs, so a reset inside the delay
        // keeps the observer from being added.
        Runnable runnable = () -> {
            if (isOtaUpgradeStatus) {
                LiveDataBus.messageEvent().observeForever(liveDataEventObserver);
            }
        };
        HandlerUtil.postWithDefaultDelay(runnable);
    }

    /**
     * Replies are matched by identity against CMD.PROTOCOL_2 descriptors. Events of any other kind
     * are ignored.
     */
    final Observer<BaseLiveDataEvent> liveDataEventObserver = new Observer<BaseLiveDataEvent>() {
        @Override
        public void onChanged(BaseLiveDataEvent baseLiveDataEvent) {
            ICmdDesc cmdDesc = baseLiveDataEvent.getDesc();
            if (cmdDesc == CMD.PROTOCOL_2.UPGRADE_INFO) {
                DataConvert.UpgradeInfo upgradeInfo = (DataConvert.UpgradeInfo) baseLiveDataEvent.getValue();
                if (upgradeInfo.result == DataConvert.UpgradeInfo.Result.SUCCESS) {
                    // On success with maxSendLength under 20 (for example 16), it waits 500 ms,
                    // sends the start command again and skips onGroupInfoReceived. With 244, it
                    // fills the data from otaBean first. A failed result is forwarded without
                    // filling.
                    if (upgradeInfo.maxSendLength < 20) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                        mDelegate.sendData(OtaCmdWrapper.startUpgrade(otaBean.getType(), otaBean.getValues().length, connection.connection().getConnectionState()));
                        return;
                    } else {
                        mDelegate.fillOtaData(otaBean);
                    }
                }
                mDelegate.onGroupInfoReceived(upgradeInfo);
            } else if (cmdDesc == CMD.PROTOCOL_2.STOP_RESULT) {
                // 停止升级
                DataConvert.StopUpgradeResult stopUpgradeResult = (DataConvert.StopUpgradeResult) baseLiveDataEvent.getValue();
                // A SUCCESS stop result maps to 0 and any other result maps to 1.
                mDelegate.onStopUpgrade(stopUpgradeResult.result == DataConvert.StopUpgradeResult.Result.SUCCESS ? 0 : 1);
            } else if (cmdDesc == CMD.PROTOCOL_2.GROUP_CHECK) {
                DataConvert.GroupCheckResult groupCheckResult = (DataConvert.GroupCheckResult) baseLiveDataEvent.getValue();
                mDelegate.onGroupCheck(groupCheckResult);
            } else if (cmdDesc == CMD.PROTOCOL_2.UPGRADE_RESULT) {
                /*固件升级结果*/

                DataConvert.UpgradeResult upgradeResult = (DataConvert.UpgradeResult) baseLiveDataEvent.getValue();
                mDelegate.onUpgradeResult(upgradeResult);
            } else if (cmdDesc == CMD.PROTOCOL_2.UPGRADE_STATUS) {
                DataConvert.UpgradeStatus upgradeStatus = (DataConvert.UpgradeStatus) baseLiveDataEvent.getValue();
                // NO_UPGRADING starts the upgrade with the file type, the total value length and
                // the current connection state. Any other status goes to the delegate.
                if (upgradeStatus.status == DataConvert.UpgradeStatus.Status.NO_UPGRADING) {
                    mDelegate.sendData(OtaCmdWrapper.startUpgrade(otaBean.getType(), otaBean.getValues().length, connection.connection().getConnectionState()));
                } else {
                    mDelegate.onUpgradeStatus(upgradeStatus);
                }
            }
        }
    };

    private void unregisterOtaCallBack() {
        logger.d("eventBus解除注册...." + this.toString());
        // Removal needs the same observer instance that was passed to observeForever.
        LiveDataBus.messageEvent().removeObserver(liveDataEventObserver);
    }

    /**
     * 停止升级
     */
    private void reset() {
        // Only the first of repeated reset calls unregisters; later calls just reset the delegate.
        if (isOtaUpgradeStatus) {
            unregisterOtaCallBack();
            logger.d("解除注册监听.....");
            isOtaUpgradeStatus = false;
        }
        mDelegate.reset();
        logger.d("reset...");
    }

    private void sendMessage(int what, long delay) {
        mHandler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * Bound to the main looper, so the queued stop and status sends run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            otaUpgrade(msg.what);
        }
    };


    /**
     * Sends every command and data packet through the BluetoothConnection.
     */
    private final OtaDelegate bleOtaDelegate = new OtaDelegate() {

        @Override
        public void CMD_GROUP_CHECK() {
            sendData(OtaCmdWrapper.groupCheck());
        }

        @Override
        public void CMD_UPGRADE_NOTIFICATION() {
            // Removes the observer before sending the notification, so later replies are no longer
            // routed here.
            OtaUpdate.this.reset();
            sendData(OtaCmdWrapper.upgradeNotification());
        }

        @Override
        public boolean isConnected() {
            return OtaUpdate.this.isConnected();
        }

        @Override
        public void onFailSendMax() {
            stopOtaUpgrade();
        }

        @Override
        public void sendData(byte[] data) {
            sendData(data, false);
        }

        @Override
        public void sendData(byte[] data, boolean maxSize) {
            // When maxSize is true, the data is wrapped as an upgrade-data packet and a 10 ms
            // pause follows each send, which spaces out consecutive packets. When false, the bytes
            // are sent as they are.
            if (maxSize) {
                connection.send(OtaCmdWrapper.upgradeData(data));
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else
                connection.send(data);
        }

        @Override
        public void stopUpgrade() {
            stopOtaUpgrade();
        }

        @Override
        public void CMD_UPGRADE_STATUS() {
            // Queues a status query 500 ms later through the same path that startOtaUpgrade uses.
            sendMessage(WHAT_UPGRADE_STATUS, 500);
        }
    };


    /**
     * The active delegate. Every outgoing command and every routed reply goes through it.
     */
    private OtaDelegate mDelegate;


    /**
     * Runs the same command flow over an SPP channel built from the device. Its inner mDelegate
     * hides the outer field of the same name.
     */
    public final class SppOtaDelegate extends OtaDelegate {
        private ISppDelegate mDelegate;

        public int maxLen;

        public SppOtaDelegate(BluetoothDevice device, SppDelegate.CallBack callBack) {
            super(true);
            mDelegate = new SppDelegate(device, callBack);
        }

        @Override
        public void CMD_GROUP_CHECK() {
            mDelegate.write(OtaCmdWrapper.groupCheck());
        }

        @Override
        public void CMD_UPGRADE_NOTIFICATION() {
            OtaUpdate.this.reset();
            mDelegate.write(OtaCmdWrapper.upgradeNotification());
        }

        @Override
        public void CMD_UPGRADE_STATUS() {
            sendMessage(WHAT_UPGRADE_STATUS, 500);
        }

        @Override
        public boolean isConnected() {
            return OtaUpdate.this.isConnected();
        }

        @Override
        public void onFailSendMax() {
            stopOtaUpgrade();
        }

        @Override
        public void reset() {
            // The base state is reset first, then the SPP channel is released.
            super.reset();
            mDelegate.release();
        }

        @Override
        public void sendData(byte[] data) {
            sendData(data, false);
        }

        @Override
        public void sendData(byte[] data, boolean maxSize) {
            if (maxSize) {
                // Uses the same wrapping and 10 ms pacing as the BLE delegate, but writes to the
                // SPP channel.
                mDelegate.write(OtaCmdWrapper.upgradeData(data));
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else
                mDelegate.write(data);
        }

        @Override
        public void stopUpgrade() {
            stopOtaUpgrade();
        }
    }
}
