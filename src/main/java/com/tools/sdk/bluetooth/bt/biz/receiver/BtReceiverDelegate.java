/*
 * Singleton bridge between BtReceiver and BtClient. Each callback logs the event and calls the
 * matching BtClient method on BtClient.getInstance(), which creates the client if none exists yet.
 * onRemoteServiceConnected and onPairingRequest only log. Adapter-level connection changes go to
 * onConnectStateChanged, headset changes to onHeadsetProxyChanged, and A2DP changes to
 * onA2dpProxyStateChanged.
 */
package com.tools.sdk.bluetooth.bt.biz.receiver;

import android.bluetooth.BluetoothDevice;

import com.tools.sdk.bluetooth.bt.biz.client.BtClient;
import com.tools.util.LogUtil;

public class BtReceiverDelegate implements IBtReceiverAction{

    public final LogUtil.Logger logger = LogUtil.Logger.forClass(BtClient.class);

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs class
     * initialization once, so concurrent first calls still share one instance.
     */
    public static final class SingletonHolder{
        public final static BtReceiverDelegate instance = new BtReceiverDelegate();

        public static BtReceiverDelegate getInstance(){
            return instance;
        }
    }

    /**
     * Private so the holder's instance is the only one.
     */
    private BtReceiverDelegate(){}

    public static BtReceiverDelegate getInstance(){
        return SingletonHolder.getInstance();
    }

    public void onDeviceFound(BluetoothDevice device) {
        BtClient.getInstance().handleFoundDevice(device);
    }

    public void onConnectionStateChanged(BluetoothDevice device, int previousState, int newState) {
        logger.debug("蓝牙连接状态改变:" + device + " 状态:" + newState + " oldState" + previousState);
        BtClient.getInstance().onConnectStateChanged(device, previousState, newState);
    }

    public void onBondStateChanged(BluetoothDevice device, int bondState) {
        logger.debug("设备绑定:" + device + " 绑定状态:" + bondState);
        BtClient.getInstance().onBondStateChanged(device, bondState);
    }

    public void onScanStart() {
        logger.debug("搜索服务开启中");
        BtClient.getInstance().handleScanStart();
    }

    public void onScanFinished() {
        logger.debug("搜索服务结束");
        BtClient.getInstance().handleScanFinished();
    }

    public void onA2dpStateChanged(BluetoothDevice device, int previousState, int newState) {
        logger.debug("a2dp连接状态改变:" + device + " 状态:" + newState + " oldState"
                + previousState);
        BtClient.getInstance().onA2dpProxyStateChanged(device, previousState, newState);
    }

    public void onAclDisconnected(BluetoothDevice device) {
        logger.debug("远程服务断开连接" + device);
        BtClient.getInstance().onAclDisconnected(device);
    }


    public void onRemoteServiceConnected(BluetoothDevice device) {
        logger.debug("远程服务已连接" + device);
    }

    public void onHeadsetStateChanged(BluetoothDevice device, int previousState, int newState) {
        logger.debug("headset连接状态改变:" + device + " 状态:" + newState + " oldState"
                + previousState);
        BtClient.getInstance().onHeadsetProxyChanged(device,previousState,newState);
    }

    /**
     * BtClient is notified before the event is logged.
     */
    public void onBluetoothStateChanged(boolean on) {
        BtClient.getInstance().onBluetoothStateChanged(on);
        logger.debug("蓝牙状态改变:" + on);
    }

    public void onPairingRequest(BluetoothDevice device) {
        logger.debug("发起pin码请求:" + device);
    }
}
