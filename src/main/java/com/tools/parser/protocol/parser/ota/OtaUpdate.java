/*
 * Drives a firmware upgrade over either the main Bluetooth connection or a separate SPP link. The
 * SPP path is taken only for package type 7, and only when the connection's address belongs to a
 * bonded device. startOtaUpgrade picks the delegate, checks the link and the data, hands the bytes
 * to the delegate, registers statusCallBack with the shared OtaStatusListener once, and schedules
 * a status query. Device replies come back through statusCallBack and go to whichever delegate is
 * current, and that delegate calls back into the send and schedule methods here. Delayed commands
 * pass through a main-looper Handler to handleCommand, and reset unregisters the listener and
 * clears the delegate's upgrade state.
 */
package com.tools.parser.protocol.parser.ota;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tools.base.bean.OtaBean;
import com.tools.base.callback.biz.OtaStatusCallBack;
import com.tools.base.callback.listener.OtaStatusListener;
import com.tools.base.wrapper.OtaCmdWrapper;
import com.tools.parser.protocol.parser.EventParseHandler;
import com.tools.parser.protocol.parser.spp.ISppDelegate;
import com.tools.parser.protocol.parser.spp.SppDelegate;
import com.tools.sdk.bluetooth.connect.BluetoothConnection;
import com.tools.sdk.bluetooth.connect.util.PairedDeviceUtils;
import com.tools.util.LogUtil;

/**
 * @Dec 升级管理类
 */
public class OtaUpdate implements IOta{

    /**
     * Message codes handled by handleCommand; MSG_SEND_DELAY among them is a delay in milliseconds
     * passed alongside these codes, not a code itself.
     */
    private static final int MSG_QUERY_PACKAGE_INFO = 0;  //查询分包信息
    private static final int MSG_STOP_UPGRADE = 2;        //停止升级
    private static final int MSG_SEND_DELAY = 500;        //延时发送的延时时间
    private static final int MSG_QUERY_UPGRADE_STATE = 4; //查询升级状态

    /**
     * Packet length offered in the parameter query while the SPP link is in use; the main
     * connection offers its own value instead.
     */
    private static final int DEFAULT_MAX_LEN = 900;

    public BluetoothConnection connection;
    /**
     * Starts as defaultDelegate and is swapped by startOtaUpgrade, so every device event and every
     * send goes to whichever delegate is set at that moment.
     */
    public OtaDelegate delegate;
    public final LogUtil.Logger logger = LogUtil.Logger.forClass(OtaUpdate.class);

    /**
     * Keeps statusCallBack from being added twice; reset clears it after unregistering.
     */
    public boolean listenerRegistered;

    /**
     * Handed to the delegate on each startOtaUpgrade, so setting it later only affects the next
     * start.
     */
    public OtaUpdateCallBack upgradeCallBack;


    /**
     * Bound to the main looper, so every delayed query or stop runs handleCommand on the main
     * thread, whatever thread scheduled it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            handleCommand(msg.what);
        }
    };

    /**
     * Delegate for the main Bluetooth connection: every command and data packet goes through
     * connection.send.
     */
    public final OtaDelegate defaultDelegate = new OtaDelegate() {
        @Override
        public void sendNextPacket() {
            // The next step is a parameter query after 500 ms rather than a direct packet send.
            sendMessageDelayed(MSG_QUERY_PACKAGE_INFO, MSG_SEND_DELAY);
        }

        @Override
        public void sendPayload(byte[] payload) {
            sendPacket(payload, false);
        }


        @Override
        public void sendFromIndex(int fileType, int bufferLen) {
            // The start command's size follows the connection's current packet limit, not a length
            // reported by the device.
            int maxPacketLen = connection.connection().getConnectionState();
            sendPayload(OtaCmdWrapper.createStartCmd(fileType, bufferLen, maxPacketLen).getData());
        }

        @Override
        public void prepareUpgrade() {
            // Clears the listener and the upgrade state before asking for the version, so the new
            // round starts empty.
            reset();
            sendPayload(OtaCmdWrapper.createVersionCmd().getData());
        }

        @Override
        public void sendGroupStatus() {
            sendPayload(OtaCmdWrapper.createGroupCheckCmd().getData());
        }

        @Override
        public void scheduleStatusQuery() {
            sendMessageDelayed(MSG_QUERY_UPGRADE_STATE, MSG_SEND_DELAY);
        }

        @Override
        public void sendPacket(byte[] payload, boolean forceWait) {
            // With forceWait the payload is raw firmware data and is wrapped in a data command,
            // and the 10 ms sleep blocks the calling thread to space out consecutive packets;
            // without it the payload is already a full command and goes out as is.
            if (forceWait) {
                connection.send(OtaCmdWrapper.createFirmwareDataCmd(payload));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                connection.send(payload);
            }
        }

        @Override
        public void finishUpgrade() {
            stopOtaUpgrade();
        }

        @Override
        public void onCheckExhausted() {
            stopOtaUpgrade();
        }

        @Override
        public boolean isActive() {
            // Reports the main connection state.
            return isConnected();
        }
    };

    /**
     * Registered with the shared OtaStatusListener while an upgrade runs; each device event is
     * logged and forwarded to the delegate current when it arrives.
     */
    public final OtaStatusCallBack statusCallBack = new OtaStatusCallBack() {
        @Override
        public void onStartUpgrade(int maxLen, int totalPackage, int timeOut) {
            logger.debug("启动升级,maxLen = " + maxLen + ",pkg = " + totalPackage + ",timeOut = " + timeOut);
            delegate.beginUpgrade(maxLen, totalPackage, timeOut);
        }

        @Override
        public void onUpgradeStatus(int status) {
            logger.debug("更新状态:"+status);
            delegate.onUpgradeStatus(status);
        }

        @Override
        public void onUpgradeChanged(int maxLen, int packageCount, int startIndex, int dataLength) {
            logger.debug("当前正在升级,尝试继续升级");
            logger.debug("上一次更新数据为: maxLen "+maxLen +"  packagecount:"+packageCount +"  startIndex:"+startIndex+" dataLength:"+dataLength);
            delegate.resumeFromIndex(maxLen, packageCount, startIndex, dataLength);
        }

        @Override
        public void onSubcontractingInfoExchange(int maxSendLen, int maxReceiveLen){
            logger.debug("分包信息交互,maxSendLen = "+maxSendLen+",maxReceiveLen = "+maxReceiveLen);
            // The device's send limit is stored before handleTimeout so that a later sendFromIndex
            // on the SPP link builds its start command with it; the default delegate has no such
            // field.
            if(delegate instanceof SppOtaDelegate){
                SppOtaDelegate sppDelegate = (SppOtaDelegate) delegate;
                //记录设备返回的最大发送长度
                sppDelegate.maxSendLen = maxSendLen;
            }
            delegate.handleTimeout(maxSendLen,maxReceiveLen);
        }

        @Override
        public void onGroupCheck(int status, int rePkgNum, int[] bytes) {
            delegate.onGroupCheckResult(status, rePkgNum, bytes);
        }

        @Override
        public void onUpgradeNotification(int result, int fileType, int fileLen) {
            logger.debug("升级结果通知,result = "+result+",fileType = "+fileType+",fileLen = "+fileLen);
            delegate.onStartResult(result, fileType, fileLen);
        }

        @Override
        public void onStopUpgrade(int result) {
            logger.debug("停止升级,result = "+result);
            delegate.onDataStatus(result);
        }

    };

    public OtaUpdate(BluetoothConnection connection) {
        this.connection = connection;
        // Starts on the main connection until startOtaUpgrade selects the SPP case.
        delegate = defaultDelegate;
    }

    @Override
    public boolean isUpgrading() {
        return delegate.hasData();
    }

    @Override
    public void resume() {
        delegate.startUpgrade();
    }

    @Override
    public void setOtaUpdateCallBack(OtaUpdateCallBack cb) {
        this.upgradeCallBack = cb;
    }

    public boolean isConnected() {
        return connection.connection().isConnected();
    }


    /**
     * 设备是否连接上SPP
     */
    public final boolean isSppConnected(){
        // False for the default delegate, whatever the state of any SPP link.
        if (delegate instanceof SppOtaDelegate) {
            SppOtaDelegate sppOtaDelegate = (SppOtaDelegate) delegate;
            return sppOtaDelegate.getSppDelegate().isConnected();
        }
        return false;
    }

    @Override
    public void startOtaUpgrade(OtaBean otaBean) {
        BluetoothDevice bluetoothDevice;
        // The assignment inside the condition runs only when the type is 7; any other type, or a
        // missing bond, falls back to the main connection.
        if(otaBean.getType() == 7 && (bluetoothDevice = PairedDeviceUtils.findBondedDevice(connection.connection().getAddress()))!=null){
            // A new SPP delegate is made only when the current one is not connected, so the
            // re-entry from onConnected keeps the delegate that just connected.
            if(!isSppConnected()){
                delegate = new SppOtaDelegate(bluetoothDevice, new SppDelegate.CallBack() {
                    @Override
                    public void onConnected() {
                        // Re-enters startOtaUpgrade now that the link is up, so it passes the
                        // connection check and starts or resumes; the read thread is then started
                        // on the delegate current at that point.
                        startOtaUpgrade(otaBean);
                        if(delegate instanceof SppOtaDelegate){
                            SppOtaDelegate sppOtaDelegate = (SppOtaDelegate) delegate;
                            sppOtaDelegate.getSppDelegate().startReadThread();
                        }
                    }

                    @Override
                    public void onConnectFailed() {
                        logger.error("设备未连接，升级失败");
                        // Reports -1 to the delegate and also tells every OtaStatusListener
                        // callback that the upgrade stopped with -1.
                        delegate.failUpgrade(-1,true);
                        EventParseHandler.getInstance().getCallbackManager().getListener(OtaStatusListener.class).onStopUpgrade(-1);
                    }
                });
            }
        }else {
            delegate = defaultDelegate;
        }
        // Attached to whichever delegate was chosen above, before any failure is reported through
        // it.
        this.delegate.setCallBack(upgradeCallBack);
        // Only the main-connection path fails here; the SPP path connects on demand below.
        if(delegate==defaultDelegate&&!connection.connection().isConnected()) {
            this.logger.error("设备未连接，升级失败");
            this.delegate.failUpgrade(-1,false);
            return;
        }
        if(delegate instanceof SppOtaDelegate){
            SppOtaDelegate sppOtaDelegate = (SppOtaDelegate) delegate;
            if(!sppOtaDelegate.getSppDelegate().isConnected()){
                // Starts connecting and returns; the callback above either calls startOtaUpgrade
                // again or reports the failure.
                sppOtaDelegate.getSppDelegate().connect2();
                return;
            }
        }
        // Missing or empty data fails with -2 before any package state changes.
        if(otaBean.getValues()==null||otaBean.getValues().length==0){
            logger.error("无数据");
            this.delegate.failUpgrade(-2,false);
            return;
        }
        // If the delegate still holds package data, the earlier upgrade continues and the new
        // OtaBean values are not loaded.
        if(delegate.hasData()){
            logger.error("正在更新中...");
            delegate.startUpgrade();
        }else{
            logger.debug("开始升级.....");
            delegate.initPackage(otaBean.getValues(), otaBean.getType());
            if (!listenerRegistered) {
                logger.debug("注册监听.....");
                registerListener();
                listenerRegistered = true;
            }
            logger.debug("开始查询升级状态");
            // The first device exchange is a status query 500 ms later; its reply drives the rest
            // through statusCallBack.
            sendMessageDelayed(MSG_QUERY_UPGRADE_STATE,MSG_SEND_DELAY);
        }

    }

    @Override
    public void stopOtaUpgrade() {
        logger.debug("取消OTA升级 stop");
        // On SPP the stop command is written at once, while the link is still open; reset waits
        // 500 ms because resetUpgrade releases the SPP delegate.
        if(delegate instanceof SppOtaDelegate){
            handleCommand(MSG_STOP_UPGRADE);
            handler.postDelayed(this::resetAfterStop, 500);
            return;
        }
        // On the main connection reset runs first, unregistering statusCallBack, and stop is sent
        // 100 ms later only if still connected.
        reset();
        if (connection.connection().isConnected()) {
            sendMessageDelayed(MSG_STOP_UPGRADE, 100);
        }
    }

    private void resetAfterStop(){
        reset();
    }

    public final void handleCommand(int cmd) {
        switch (cmd) {
            case MSG_STOP_UPGRADE:
                logger.debug("停止升级...");
                delegate.sendPayload(OtaCmdWrapper.createStopCmd().getData());
                break;
            case MSG_QUERY_PACKAGE_INFO:
                logger.debug("开始查询分包信息");
                int maxLen;
                // Both limits in the query get the same value, e.g. 900 and 900 on SPP, or the
                // getConnectionState value on the main connection.
                if(delegate instanceof SppOtaDelegate){
                    maxLen = getDefaultMaxLen();
                } else {
                    maxLen = connection.connection().getConnectionState();
                }
                delegate.sendPayload(OtaCmdWrapper.createParamCmd(maxLen, maxLen).getData());
                break;
            case MSG_QUERY_UPGRADE_STATE:
                logger.debug("查询升级状态...");
                delegate.sendPayload(OtaCmdWrapper.createStatusQueryCmd().getData());
                break;
        }
    }

    /**
     * SPP 默认最大分包长度为900
     */
    public final int getDefaultMaxLen(){
        return DEFAULT_MAX_LEN;
    }

    public final void reset() {
        // Unregisters only when registered, so repeated calls never remove twice; the delegate's
        // state is cleared on every call.
        if (listenerRegistered) {
            unregisterListener();
            logger.debug("解除注册监听.....");
            listenerRegistered = false;
        }
        delegate.resetUpgrade();
        logger.debug("reset...");

    }

    public final void registerListener() {
        EventParseHandler.getInstance()
                .getCallbackManager()
                .getListener(OtaStatusListener.class)
                .addCallBack(statusCallBack);
    }

    public final void unregisterListener() {
        EventParseHandler.getInstance()
                .getCallbackManager().getListener(OtaStatusListener.class)
                .removeCallBack(statusCallBack);
    }

    public final void sendMessageDelayed(int msgWhat,long delayMillis) {
        // All delayed sends share the one handler; each call queues a new message rather than
        // replacing a pending one.
        handler.sendEmptyMessageDelayed(msgWhat, delayMillis);
    }


    /**
     * Delegate for the SPP link: writes every command and data packet through its own ISppDelegate
     * instead of the main connection.
     */
    public final class SppOtaDelegate extends OtaDelegate{

        public ISppDelegate sppDelegate;

        /**
         * Send limit reported by the device in the parameter exchange; 0 until that reply arrives.
         */
        public int maxSendLen;

        public SppOtaDelegate(BluetoothDevice device,SppDelegate.CallBack callback) {
            super(true);
            sppDelegate = new SppDelegate(device,callback);
        }

        public ISppDelegate getSppDelegate() {
            return sppDelegate;
        }

        @Override
        public void sendNextPacket() {
            sendMessageDelayed(MSG_QUERY_PACKAGE_INFO, MSG_SEND_DELAY);
        }

        @Override
        public void sendPayload(byte[] payload) {
            sendPacket(payload, false);
        }


        @Override
        public void sendFromIndex(int fileType, int bufferLen) {
            // Uses the device-reported send limit, unlike the main-connection delegate.
            sppDelegate.write(OtaCmdWrapper.createStartCmd(fileType, bufferLen, maxSendLen).getData());
        }

        @Override
        public void prepareUpgrade() {
            reset();
            sppDelegate.write(OtaCmdWrapper.createVersionCmd().getData());
        }

        @Override
        public void sendGroupStatus() {
            sppDelegate.write(OtaCmdWrapper.createGroupCheckCmd().getData());
        }

        @Override
        public void scheduleStatusQuery() {
            sendMessageDelayed(MSG_QUERY_UPGRADE_STATE, MSG_SEND_DELAY);
        }

        @Override
        public void sendPacket(byte[] payload, boolean forceWait) {
            if (forceWait) {
                sppDelegate.write(OtaCmdWrapper.createFirmwareDataCmd(payload).getData());
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                sppDelegate.write(payload);
            }
        }

        @Override
        public void resetUpgrade(){
            // Also releases the SPP delegate, so any outer reset closes it.
            super.resetUpgrade();
            sppDelegate.release();
        }

        @Override
        public void finishUpgrade() {
            stopOtaUpgrade();
        }

        @Override
        public void onCheckExhausted() {
            stopOtaUpgrade();
        }


        @Override
        public boolean isActive() {
            // Reports the main connection state, not the SPP link.
            return isConnected();
        }
    }

}
