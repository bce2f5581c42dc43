/*
 * Runs a classic Bluetooth discovery and passes each newly found device to an IBtScanCallBack.
 * startScan starts discovery, registers a broadcast receiver on the application context and
 * schedules stopScan for 30 seconds later; stopScan and release undo the registration and the
 * timer. The receiver keeps only named devices of classic or dual-mode type and reports each
 * address once per scan. It also forwards bond-state changes and logs adapter state changes. With
 * no callback set, every broadcast is ignored.
 */
package com.valneza.rondourphone.manager.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 经典蓝牙扫描，过滤掉仅BLE和未知类型的设备
 */
@SuppressLint("MissingPermission")
public class BtScanManager {
    /**
     * Addresses already reported in the current scan, cleared by startScan; since this is a list,
     * each lookup is a linear search.
     */
    private List<String> devicesMap = new ArrayList<>();
    private IBtScanCallBack callBack;
    /**
     * Non-null exactly while a receiver is registered; startScan treats that as part of its "scan
     * running" check.
     */
    private BluetoothBroadcastReceiver mBluetoothBroadcastReceiver;
    private static final LogUtil.Logger logger = new LogUtil.Logger(BtScanManager.class);
    /**
     * Auto-stop task that startScan schedules for 30 s later. It is removed again in startScan,
     * stopScan and release, so an old timer can't end a newer scan.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    public class BluetoothBroadcastReceiver extends BroadcastReceiver {
        private BluetoothBroadcastReceiver() {
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Without a callback nothing can be reported, so every broadcast is dropped,
            // adapter-state logging included.
            if (callBack == null) {
                return;
            }
            logger.d("Action received is " + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Devices with no name are skipped.
                if (device == null || device.getName() == null) {
                    return;

                }
                // Skips BLE-only and unknown-type devices; classic and dual-mode devices pass.
                if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE || device.getType() == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                    return;
                }

                logger.d("bt name=" + device.getName() + " address=" + device.getAddress());
                // Discovery can report the same device more than once; the address check forwards
                // only the first report.
                if (devicesMap.contains(device.getAddress())) {
                    return;
                }
                devicesMap.add(device.getAddress());
                callBack.onDeviceFind(device);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // -1 is used when the extra is absent, and it matches no case below.
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                // Only BOND_NONE and BOND_BONDED reach the callback; intermediate states such as
                // bonding are not forwarded.
                switch (state) {
                    case BluetoothDevice.BOND_NONE:     //10  设备配对取消
                        callBack.onDeviceBindSucceed(device);
                        logger.d("已取消与设备" + device.getName() + "的配对");
                        break;
                    case BluetoothDevice.BOND_BONDED:      //12 设备配对成功
                        callBack.onDeviceBindSucceed(device);
                        logger.d("与设备" + device.getName() + "配对成功");
                        break;
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                //通过开始和其他参数 判断蓝牙的打开状态
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Adapter state changes are only logged, never passed to the callback.
                switch (blueState) {
                    case BluetoothAdapter.STATE_OFF:
                        logger.d("STATE_OFF 手机蓝牙关闭");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        logger.d("STATE_ON 手机蓝牙开启");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        logger.d("STATE_TURNING_OFF 手机蓝牙正在关闭");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        logger.d("STATE_TURNING_ON 手机蓝牙正在开启");
                        break;
                }
            }
        }
    }

    private void registerReceiver() {
        mBluetoothBroadcastReceiver = new BluetoothBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Register for broadcasts when a device is discovered
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        //Register for broadcasts when a device been paired
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        //Register for broadcasts when bluetooth state changed
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //bt扫描广播
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered on the application context, so the receiver stays active until
        // unregisterReceiver runs.
        MyApp.getInstance().registerReceiver(mBluetoothBroadcastReceiver, filter);
    }

    private void unregisterReceiver() {
        // The null check makes a second call do nothing; clearing the field records that no
        // receiver is registered.
        if (mBluetoothBroadcastReceiver != null) {
            MyApp.getInstance().unregisterReceiver(mBluetoothBroadcastReceiver);
            mBluetoothBroadcastReceiver = null;
        }
    }

    /**
     * Call this when done with the manager; it removes the receiver, the callback and any pending
     * auto-stop.
     */
    public void release() {
        unregisterReceiver();
        callBack = null;
        CommonUtil.removeRunnable(runnable);
    }

    public void setCallBack(IBtScanCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 开启Bt扫描，搜索结果请在广播{@link BluetoothBroadcastReceiver}中接受
     */
    public void startScan() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return;
        }
        // A scan counts as running only if this receiver is registered and the adapter is
        // discovering. If discovery was started elsewhere with no receiver, the scan is restarted
        // here.
        if (mBluetoothBroadcastReceiver != null && mBluetoothAdapter.isDiscovering()) {
            return;
        }
        mBluetoothAdapter.startDiscovery();
        // The steps after startDiscovery reset state for the new scan. They forget old addresses,
        // replace any registered receiver and cancel the old timer before registering and
        // scheduling anew, so only one receiver and one timer exist at a time.
        devicesMap.clear();
        unregisterReceiver();
        CommonUtil.removeRunnable(runnable);
        registerReceiver();
        CommonUtil.postDelayed(runnable, 30 * 1000L);
    }

    /**
     * 停止Bt扫描
     */
    public void stopScan() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return;
        }
        // Ends discovery, then drops the receiver so late results are not reported and cancels the
        // timer. The callback is told even if no scan was running.
        mBluetoothAdapter.cancelDiscovery();
        unregisterReceiver();
        CommonUtil.removeRunnable(runnable);
        if (callBack != null) {
            callBack.onScanStop();
        }
    }
}
