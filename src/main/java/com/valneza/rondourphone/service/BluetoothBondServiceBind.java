/*
 * Drives a connection attempt to one chosen device through the BtClient singleton and uses its
 * scan and headset callbacks to retry. start stores the target in mBondDevice, begins connecting
 * and installs the shared listener, and isRunning makes later starts do nothing until stop clears
 * the flag and the target. The listener retries only while BtManager reports a connection and a
 * target is set: when a scan sees the target address, when a scan ends, or when the headset proxy
 * appears for a device that is still paired.
 */
package com.valneza.rondourphone.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.text.TextUtils;

import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.util.LogUtil;
import com.tools.sdk.bluetooth.bt.biz.client.BtClient;
import com.tools.sdk.bluetooth.bt.biz.client.ConnectionListener;
import com.tools.sdk.bluetooth.bt.biz.client.IClient;
import com.tools.sdk.bluetooth.connect.util.PairedDeviceUtils;

public class BluetoothBondServiceBind {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(BluetoothBondServiceBind.class);

    private static boolean isRunning = false;

    public static void start(BluetoothDevice bluetoothDevice) {
        // A second start while one is active is dropped, even for a different device, so stop must
        // be called first.
        if (isRunning) {
            return;
        }
        isRunning = true;
        mBondDevice = bluetoothDevice;
        BtClient.getInstance().beginConnect(bluetoothDevice);
        BtClient.getInstance().connectDevice(bluetoothDevice);
        BtClient.getInstance().setConnectionListener(mBtConnectionListener);
    }

    /**
     * The static state is cleared right away, but stopping the scan and removing the listener only
     * happen once the client reports its profiles are initialized.
     */
    public static void stop() {
        isRunning = false;
        mBondDevice = null;
        if (BtClient.getInstance().isProfileInitialized()) {
            BtClient.getInstance().stopScan();
            BtClient.getInstance().setConnectionListener(null);
        }
    }

    /**
     * The device being connected; null means no attempt is active, and every callback below that
     * reads it returns early on null.
     */
    private static BluetoothDevice mBondDevice;

    private static final ConnectionListener mBtConnectionListener = new ConnectionListener() {

        @Override
        public void onBleAclDisConnected(BluetoothDevice device) {
            logger.d("BtClient 手动断开ble");
        }

        @Override
        public void onScanStart(IClient client) {
            logger.d("扫描开始...");
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onScanDevice(BluetoothDevice device, IClient client) {
            logger.d("扫描到设备:"+device.getAddress());
            // Scan results are ignored unless BtManager reports a connection.
            if (!BtManager.getInstance().isConnected()){
                return;
            }
            if (mBondDevice == null) {
                return;
            }
            String scanMac = mBondDevice.getAddress();
            if (device.getAddress().equals(scanMac)) {
                int type = device.getType();
                // A matching address that is not a dual-mode device ends the scan without any
                // connect call.
                if (type != BluetoothDevice.DEVICE_TYPE_DUAL) {
                    client.stopScan();
                    return;
                }
                // The scanned instance replaces the stored target, so a later retry in
                // onScanFinished connects to it.
                mBondDevice = device;
                client.stopScan();
                logger.d("找到设备,开始连接");
                // No connect is issued while the client already has an attempt in progress, so two
                // attempts never overlap from this path.
                if (!client.isConnecting()) {
                    client.stopScan();
                    client.connectDevice(device);
                }
            }
        }

        @Override
        public void onScanFinished(IClient client) {
            logger.d("扫描结束..." + client.getState());
            if (mBondDevice == null) {
                return;
            }
            if (!BtManager.getInstance().isConnected()){
                return;
            }
            String scanMac = mBondDevice.getAddress();
            // When a scan ends with a non-empty target address and no attempt running, the stored
            // target is connected again.
            if (!TextUtils.isEmpty(scanMac) && !client.isConnecting()) {
                BluetoothDevice tempDevice = mBondDevice;
                client.stopScan();
                client.connectDevice(tempDevice);
            }
        }

        public void openHeadSetProxyFailed(IClient client) {

        }

        public void openA2dpFailed(IClient client) {

        }

        @Override
        public void onPermissionError(String permission) {
            logger.d("权限错误:" + permission);
        }

        @Override
        public void onHeadSetServiceFind(BluetoothHeadset bluetoothHeadSet, IClient client) {
            if (bluetoothHeadSet == null) {
                return;
            }
            if (mBondDevice == null) {
                return;
            }
            String macAddress = mBondDevice.getAddress();
            // Nothing is done if a connection is already underway or established.
            if (client.isConnecting() || client.isConnected()) {
                return;
            }
            // The address must still be in the paired-device list, so a device that is no longer
            // paired is not reconnected here.
            if (PairedDeviceUtils.findBondedDevice(macAddress) == null) {
                return;
            }
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A fresh device object is built from the stored MAC through the default adapter
            // instead of reusing mBondDevice.
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(macAddress);
            BtClient.getInstance().connectDevice(device);
        }

        @Override
        public void onHeadSetProxyChanged(BluetoothDevice device, int oldStatus, int newStatus, IClient client) {
            logger.d("HeadSe 协议栈 状态改变:oldState " + oldStatus + " newState " + newStatus);
        }

        @Override
        public void onA2dpServiceFind(BluetoothA2dp bluetoothA2Dp, IClient client) {
            logger.d("a2dp服务已经找到...");
        }

        @Override
        public void onA2dpProxyChanged(BluetoothDevice device, int oldStatus, int newStatus, IClient client) {
            logger.d("a2dp 协议栈 状态改变:oldState " + oldStatus + " newState " + newStatus);
        }

        @Override
        public void onDeviceBondStateChanged(BluetoothDevice device, int bondState, IClient client) {

        }

    };

}
