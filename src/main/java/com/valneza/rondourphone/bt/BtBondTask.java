/*
 * Pairs Bluetooth devices one at a time from a queue held by a single shared instance. addDevice
 * puts an address in the queue and, when idle, makes it the current device, then starts a scan and
 * connect through BtClient and arms a two-minute timeout. Callbacks on the shared
 * ConnectionListener watch for the current address: they connect once it is found and move on when
 * bonding succeeds or finally fails. The timeout runnable and removeDevice also move on. Every
 * path that finds no next device calls stop, which clears the queue and the current device.
 */
package com.valneza.rondourphone.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol.BtNotifyDeviceControl;
import com.valneza.rondourphone.util.BluetoothUtil;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.AppUtil;
import com.tools.sdk.bluetooth.bt.biz.client.BtClient;
import com.tools.sdk.bluetooth.bt.biz.client.ConnectionListener;
import com.tools.sdk.bluetooth.bt.biz.client.IClient;
import com.tools.sdk.bluetooth.connect.util.PairedDeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BtBondTask {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(BtBondTask.class);
    private static final BtBondTask instance = new BtBondTask();
    /**
     * A LinkedHashMap keeps insertion order, so getNextDevice hands out devices in the order they
     * were added; it is static and shared by the one instance.
     */
    private static final HashMap<String /*address*/, BondDevice> mBondDeviceHashMap = new LinkedHashMap<>();
    /**
     * This is a re-entry flag rather than a real thread: startLoopThread returns early while it is
     * true, so every advance clears it before calling startLoopThread again.
     */
    private boolean isThreadRunning = false;
    private BondDevice mBondDevice;
    /**
     * On BOND_NONE, currentCount values 0 and 1 each trigger a fresh 30-second scan; at 2 the
     * device is dropped, which gives three bonding attempts in all.
     */
    private int retryCount = 2;
    private int currentCount = 0;

    private final ConnectionListener mBtConnectionListener = new ConnectionListener() {
        public void openHeadSetProxyFailed(IClient iClient) {

        }

        public void openA2dpFailed(IClient iClient) {

        }

        @Override
        public void onA2dpProxyChanged(BluetoothDevice bluetoothDevice, int profile, int state, IClient iClient) {
            logger.d("a2dp 协议栈 状态改变:oldState " + profile + " newState " + state);
        }

        @Override
        public void onA2dpServiceFind(BluetoothA2dp bluetoothA2dp, IClient iClient) {
            logger.d("a2dp服务已经找到...");
        }

        @Override
        public void onBleAclDisConnected(BluetoothDevice bluetoothDevice) {
            logger.d("BtClient 手动断开ble");
        }

        @Override
        public void onDeviceBondStateChanged(BluetoothDevice bluetoothDevice, int bondState, IClient iClient) {
            // Events for any address other than the current device are ignored, so stray bond
            // changes do not advance the queue.
            if (mBondDevice == null) {
                return;
            }
            String address = mBondDevice.address;
            if (!bluetoothDevice.getAddress().equals(address)) {
                return;
            }
            switch (bondState) {
                case BluetoothDevice.BOND_NONE:
                    logger.d("设备配对结束 绑定失败");
                    if (currentCount < retryCount) {
                        logger.d("重试", currentCount);
                        currentCount++;
                        iClient.startScan(30 * 1000);
                        return;
                    }
                    // A final failure and a success take the same path: drop the address, pick the
                    // next device, cancel the pending timeout, then restart the loop below with
                    // the flag cleared.
                    mBondDeviceHashMap.remove(address);
                    mBondDevice = getNextDevice();
                    removeCancelDeviceRunnable();
                    if (mBondDevice == null) {
                        stop();
                        return;
                    }
                    break;
                case BluetoothDevice.BOND_BONDING:
                    logger.d("设备配对中");
                    // An in-progress bond leaves the retry count and the timeout unchanged.
                    return;
                case BluetoothDevice.BOND_BONDED:
                    logger.d("设备配对结束 绑定成功");
                    mBondDeviceHashMap.remove(address);
                    mBondDevice = getNextDevice();
                    removeCancelDeviceRunnable();
                    if (mBondDevice == null) {
                        stop();
                        return;
                    }
                    break;
                default:
                    return;
            }
            isThreadRunning = false;
            startLoopThread();
        }

        @Override
        public void onHeadSetProxyChanged(BluetoothDevice bluetoothDevice, int oldState, int newState, IClient headSetProxy) {
            logger.d("HeadSe 协议栈 状态改变:oldState " + oldState + " newState " + newState);
        }

        @Override
        public void onHeadSetServiceFind(BluetoothHeadset bluetoothHeadset, IClient client) {
            // Connects the headset profile only when the current device is already paired and no
            // connection is in progress or up.
            if (bluetoothHeadset == null || mBondDevice == null) {
                return;
            }
            String address = mBondDevice.address;
            if (client.isConnecting() || client.isConnected()) {
                return;
            }
            BluetoothDevice bondedDevice = PairedDeviceUtils.findBondedDevice(address);
            if (bondedDevice != null) {
                // 连接
                BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
                BtClient.getInstance().connectDevice(remoteDevice);
            }
        }

        @Override
        public void onPermissionError(String action) {
            logger.d("权限错误:" + action);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onScanDevice(BluetoothDevice bluetoothDevice, IClient iClient) {
            if (mBondDevice == null) {
                return;
            }
            String address = mBondDevice.address;
            logger.d("扫描到设备:" + bluetoothDevice.getAddress(), "类型:", bluetoothDevice.getType(), "需要绑定的设备:", mBondDevice);
            if (!bluetoothDevice.getAddress().equals(address)) {
                return;
            }
            logger.d("找到设备");
            // A classic-only device is connected if the current entry is a headset, or on any
            // handset for which one of the three AppUtil maker checks passes. Dual-mode devices
            // are connected unconditionally. Scanning stops first in both cases.
            if (bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                boolean match1 = mBondDevice.isHeadSet && address.equals(mBondDevice.address);
                boolean match2 = (AppUtil.isVIVO() || AppUtil.isOPPO() || AppUtil.isXiaomi());
                if (match1 || match2) {
                    logger.d("找到设备,开始连接");
                    iClient.stopScan();
                    if (!iClient.isConnecting()) {
                        iClient.connectDevice(bluetoothDevice);
                    }
                }
            } else if (bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                iClient.stopScan();
                logger.d("找到设备,开始连接");
                if (!iClient.isConnecting()) {
                    iClient.connectDevice(bluetoothDevice);
                }
            }
        }

        @Override
        public void onScanFinished(IClient iClient) {
            logger.d("扫描结束..." + iClient.getState());
            // While a device is still pending and unconnected, a finished scan leads to a new
            // 30-second scan 3 s later.
            if (mBondDevice == null || iClient.isConnecting() || iClient.isConnected()) {
                return;
            }
            CommonUtil.postDelayed(() -> {
                // Checked again inside the delayed task, because stop or the timeout may have
                // cleared mBondDevice during the 3 s wait.
                if (mBondDevice != null) {
                    BtClient.getInstance().startScan(30 * 1000);
                }
            }, 3000);
        }

        @Override
        public void onScanStart(IClient iClient) {
            logger.d("扫描开始...");
        }
    };
    /**
     * One shared instance: each post overwrites its address, and removeRunnable cancels whichever
     * post is pending.
     */
    private CancelDeviceBondRunnable cancelDeviceBondRunnable = new CancelDeviceBondRunnable();

    public static BtBondTask getInstance() {
        return instance;
    }


    /**
     * Skips invalid addresses, addresses already queued and devices the system already reports as
     * paired. Only a call made while nothing is being processed starts the loop.
     */
    private void addDevice(BondDevice bondDevice) {
        if (bondDevice == null) {
            return;
        }
        String address = bondDevice.address;
        if (!BluetoothUtil.checkBtAndAddress(address)) {
            return;
        }
        logger.d("add address ", address, " before:", mBondDeviceHashMap.size());
        if (mBondDeviceHashMap.containsKey(bondDevice.address)) {
            logger.d("设备已存在,不处理");
            return;
        }
        BluetoothDevice bondedDevice = PairedDeviceUtils.findBondedDevice(address);
        if (bondedDevice != null) {
            logger.d("已配对,不处理");
            return;
        }
        mBondDeviceHashMap.put(address, bondDevice);
        if (mBondDevice == null) {
            mBondDevice = bondDevice;
            startLoopThread();
        }
        logger.d("add address after", mBondDeviceHashMap.size());
    }

    public void addDevice(String address, boolean isHeadSet, BtDeviceUtils.Company company) {
        if (!BluetoothUtil.checkBtAndAddress(address)) {
            return;
        }
        // A null company is rejected, because startLoopThread compares mBondDevice.company.
        if (company == null) {
            return;
        }
        addDevice(new BondDevice(address, isHeadSet, company));
    }

    /**
     * Reads mBondDevice.address, so callers call it while mBondDevice still names the device being
     * finished. The current device is skipped even if it is still in the map.
     */
    private BondDevice getNextDevice() {
        List<BondDevice> bondDeviceList = new ArrayList<>(mBondDeviceHashMap.values());
        for (int i = 0; i < bondDeviceList.size(); i++) {
            BondDevice bondDevice = bondDeviceList.get(i);
            if (!bondDevice.address.equals(mBondDevice.address)) {
                return bondDevice;
            }
        }
        return null;
    }

    private void postCancelDeviceRunnable(String address) {
        logger.d("开始发送超时设备线程", address);
        cancelDeviceBondRunnable.setAddress(address);
        // The delay is 2 × 60 × 1000 = 120000 ms. If the current device has not bonded by then,
        // CancelDeviceBondRunnable drops it.
        CommonUtil.postDelayed(cancelDeviceBondRunnable, 2 * 60 * 1000);
    }

    private void removeCancelDeviceRunnable() {
        logger.d("移除超时设备线程", cancelDeviceBondRunnable.getAddress());
        CommonUtil.removeRunnable(cancelDeviceBondRunnable);
    }

    public void removeDevice(String address) {
        logger.d("remove address ", address, " before:", mBondDeviceHashMap.size());
        mBondDeviceHashMap.remove(address);
        logger.d("remove address after", mBondDeviceHashMap.size());

        if (mBondDevice == null) {
            mBondDevice = getNextDevice();
            if (mBondDevice == null) {
                stop();
                return;
            }
        }
        // Only removing the device now being processed cancels its timeout and moves on. Removing
        // any other address just shortens the queue.
        if (mBondDevice.address.equals(address)) {
            // 移除的设备跟当前处理的设备地址相同判断是否还有其他设备
            mBondDevice = getNextDevice();
            removeCancelDeviceRunnable();
            if (mBondDevice == null) {
                stop();
            } else {
                isThreadRunning = false;
                startLoopThread();
            }
        }

    }

    private void startLoopThread() {
        if (isThreadRunning) {
            return;
        }
        // For a ZYCX device that is not a headset, a command enabling its Bluetooth broadcast is
        // sent before scanning, presumably so that the scan can find it.
        if (mBondDevice.company == BtDeviceUtils.Company.ZYCX && !mBondDevice.isHeadSet) {
            logger.d("zycx打开BT广播");
            BtManager.sendCmd(ZycxCmdWrapper.deviceControl(new BtNotifyDeviceControl(true)));
        }
        logger.d("开始处理设备", mBondDevice);
        isThreadRunning = true;
        // Each new device starts with a fresh retry budget.
        currentCount = 0;
        BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mBondDevice.address);
        BtClient.getInstance().beginConnect(remoteDevice);
        // 扫描
        BtClient.getInstance().startScan(30 * 1000);
        BtClient.getInstance().setConnectionListener(mBtConnectionListener);
        postCancelDeviceRunnable(mBondDevice.address);
    }

    /**
     * 停止处理，清空待绑定设备
     */
    private void stop() {
        logger.d("停止处理...");
        isThreadRunning = false;
        if (BtClient.getInstance().isProfileInitialized()) {
            BtClient.getInstance().closeProfileProxies();
            // After closing the profile proxies, BtClient is pointed at a remote device built from
            // the local adapter's own address, instead of being left on the last queued device.
            BtClient.getInstance().beginConnect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BluetoothAdapter.getDefaultAdapter().getAddress()));
        }
        mBondDeviceHashMap.clear();
        removeCancelDeviceRunnable();
        mBondDevice = null;
    }


    /**
     * A non-static inner class, so each instance holds a reference to the enclosing BtBondTask.
     */
    public class BondDevice {
        public String address;
        public boolean isHeadSet;
        public BtDeviceUtils.Company company;

        public BondDevice(String address, boolean isHeadSet, BtDeviceUtils.Company company) {
            this.address = address;
            this.isHeadSet = isHeadSet;
            this.company = company;
        }

        @Override
        public String toString() {
            return "BondDevice{" +
                    "address='" + address + '\'' +
                    ", isHeadSet=" + isHeadSet +
                    ", company=" + company +
                    '}';
        }
    }

    /**
     * 绑定超时后放弃当前设备并处理下一个设备
     */
    public class CancelDeviceBondRunnable implements Runnable{
        private String address;

        private CancelDeviceBondRunnable() {
        }

        @Override
        public void run() {
            // Removes the address stored when the timeout was posted, then either continues with
            // the next queued device or stops when none remain.
            mBondDeviceHashMap.remove(address);
            mBondDevice = getNextDevice();
            if (mBondDevice != null){
                isThreadRunning = false;
                startLoopThread();
            } else {
                stop();
            }
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
