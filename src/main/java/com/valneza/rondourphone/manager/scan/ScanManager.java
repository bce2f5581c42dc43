/*
 * Runs a time-limited BLE scan through either the older LeScanCallback API or BluetoothLeScanner
 * with optional service-UUID filters, as chosen in the Builder. Both callback paths feed
 * handleLeScan. It drops unnamed or address-less devices and any result arriving while no scan is
 * active, and asks an optional IHandDeviceCallBack whether to keep each device. Kept devices are
 * recorded by address and reported to the IScanCallBack along with the list sorted by signal
 * strength. startScan posts a delayed message whose handling calls stopScan, so a scan ends after
 * scanTime ms unless stopped earlier.
 */
package com.valneza.rondourphone.manager.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.bean.BleDevice;
import com.valneza.rondourphone.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Ble扫描工具类
 */
@SuppressLint("MissingPermission")
public class ScanManager {

    private LogUtil.Logger logger = LogUtil.Logger.getLogger(ScanManager.class);
    /**
     * Set by the Builder; startScan and stopScan branch on it the same way, so the stop call
     * reaches the callback that the start call registered.
     */
    private boolean useLowApi;
    /**
     * When true, every result for a device replaces its entry and re-sends the sorted list; when
     * false, each address is reported once per scan.
     */
    private boolean refreshAlways;//重复扫描，是否重复也显示
    private List<UUID> filterUUid;
    /**
     * Scan length in ms before the handler's message calls stopScan.
     */
    private long scanTime;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Blocks a second start while scanning and lets handleLeScan drop results that arrive after
     * stopScan.
     */
    private boolean isScanning = false;
    private IHandDeviceCallBack mHandDeviceCallBack;
    private IScanCallBack mScanCallBack;

    /**
     * Any message on this main-thread handler ends the scan, and startScan posts one after
     * scanTime ms. stopScan removes any pending message, so one posted by an earlier
     * startScan does not fire after it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            stopScan();
        }
    };

    /**
     * Devices found in the current scan, keyed by address; cleared at both start and stop.
     */
    private HashMap<String, BleDevice> mDeviceMap;

    private ScanManager(ScanManager.Builder builder) {
        useLowApi = builder.useLowApi;
        filterUUid = builder.filterUUid;
        scanTime = builder.scanTime;
        refreshAlways = builder.refreshAlways;
        // Taken once here and null on a device without Bluetooth, which startScan and stopScan
        // both check.
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mDeviceMap = new HashMap<>();
    }

    /**
     * 低配扫描回调
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(android.bluetooth.BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
            handleLeScan(bluetoothDevice, rssi, bytes);
        }
    };

    /**
     * 高配扫描回调
     */
    private final ScanCallback mLargeLeScanCallBack = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            //当批处理扫描结果需要传递到回调，onBatchScanResults(List)时，此功能被调用。
            //批处理扫描可以通过使用ScanSettings.Builder＃setReportDelay(long)来打开。
            for (ScanResult result : results) {
                BluetoothDevice device = result.getDevice();
                // Batch results take the same path as single results, one device at a time.
                handleLeScan(device, result.getRssi(), result.getScanRecord().getBytes());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();

            handleLeScan(device, result.getRssi(), result.getScanRecord().getBytes());
        }
    };

    private void handleLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String deviceName = device.getName();//有的蓝牙没有名称
        // Devices with an empty name, or with the literal name NULL in any case, are skipped.
        if (TextUtils.isEmpty(deviceName) || "NULL".equalsIgnoreCase(deviceName)) {
            return;
        }
        String address = device.getAddress();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        //如果不扫描直接返回
        if (!isScanning) {
            return;
        }

        // A fresh BleDevice is built for each result, carrying that result's RSSI and raw
        // advertisement bytes.
        BleDevice bleDevice = new BleDevice();
        bleDevice.setRssi(rssi);
        bleDevice.setDevice(device);
        bleDevice.setAddress(device.getAddress());
        bleDevice.setDeviceName(deviceName);
        bleDevice.setScanRecord(scanRecord);

        logger.d("设备扫描到的地址:", address, " 设备名称:", device.getName());

        if (refreshAlways) {
            // The validity hook runs before storing, so a rejected device never enters the map or
            // the sorted list.
            if (mHandDeviceCallBack != null && !mHandDeviceCallBack.isDeviceValid(bleDevice)) {
                return;
            }
            // Overwrites any earlier entry for this address, so the sorted list reflects the
            // latest RSSI. The device is stored even with no scan callback, so a callback set
            // mid-scan sees earlier devices in the next list.
            mDeviceMap.put(address, bleDevice);
            if (mScanCallBack == null) {
                return;
            }
            mScanCallBack.onDeviceFind(sort());
        } else {
            if (mHandDeviceCallBack != null && !mHandDeviceCallBack.isDeviceValid(bleDevice)) {
                return;
            }
            // In this branch the callback check comes before storing, so devices seen while no
            // callback is set are not recorded and may be reported later as new.
            if (mScanCallBack == null) {
                return;
            }
            if (mDeviceMap.containsKey(address)) {
                return;
            }
            // A new address is reported on its own first, then stored and reported again within
            // the full sorted list.
            mScanCallBack.onDeviceFind(bleDevice);

            mDeviceMap.put(address, bleDevice);
            mScanCallBack.onDeviceFind(sort());
        }

    }


    /**
     * 按照rssi强度排序
     *
     * @return
     */

    private List<BleDevice> sort() {
        List<BleDevice> list = new ArrayList<>(mDeviceMap.values());
        // The lambda names its arguments in reverse, so the order is descending RSSI: -40 sorts
        // before -70 because -70 - (-40) is negative.
        Collections.sort(list, (b, a) -> a.getRssi() - b.getRssi());
        return list;
    }


    public void setHandDeviceCallBack(IHandDeviceCallBack handDeviceCallBack) {
        this.mHandDeviceCallBack = handDeviceCallBack;
    }

    public void setScanCallBack(IScanCallBack scanCallBack) {
        this.mScanCallBack = scanCallBack;
    }


    /**
     * 开启扫描
     */
    public void startScan() {
        //蓝牙不可用情况
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            logger.e("蓝牙适配器不可用");
            return;
        }
        if (isScanning) {
            return;
        }
        // Results from the previous scan are forgotten before the new scan begins.
        mDeviceMap.clear();
        isScanning = true;
        if (useLowApi) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED)  //扫描模式 默认均衡状态
                    .build();
            List<ScanFilter> filters = new ArrayList<>();
            // Adds one service-UUID filter per configured entry; with the default empty list no
            // filter is added and all advertisements are delivered.
            for (UUID item : filterUUid) {
                ScanFilter scanFilter = new ScanFilter.Builder()
                        .setServiceUuid(new ParcelUuid(item))
                        .build();          //设置服务ID
                filters.add(scanFilter);
            }
            bluetoothLeScanner.startScan(filters, settings, mLargeLeScanCallBack);
        }
        // Schedules the automatic end; the handler calls stopScan after scanTime ms.
        handler.sendMessageDelayed(Message.obtain(), scanTime);
    }

    /**
     * 停止扫描
     */

    public void stopScan() {
        // Cleared first, so results arriving during shutdown are dropped by handleLeScan.
        isScanning = false;
        handler.removeCallbacksAndMessages(null);
        if (mBluetoothAdapter == null) {
            return;
        }
        if (useLowApi) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        } else {
            // getBluetoothLeScanner can return null, for example when Bluetooth is off, so the
            // scanner is checked before stopping.
            BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(mLargeLeScanCallBack);
            }
        }

        // Reported on every call, including when no scan was running.
        if (mScanCallBack != null) {
            mScanCallBack.onScanStop();
        }
        // Cleared after onScanStop, so no devices from this scan remain.
        mDeviceMap.clear();

    }

    /**
     * build类
     */
    public static final class Builder {
        /**
         * Defaults are the BluetoothLeScanner API, no UUID filters, 15 000 ms scans and repeated
         * results shown.
         */
        private boolean useLowApi = false;
        private List<UUID> filterUUid = new ArrayList<>();
        private long scanTime = 15 * 1000;
        private boolean refreshAlways = true;

        public ScanManager build() {
            return new ScanManager(this);
        }

        /**
         * The given list is stored as is; startScan iterates over it, so it must not be null.
         */
        public ScanManager.Builder filterUUid(List<UUID> filterUUid) {
            this.filterUUid = filterUUid;
            return this;
        }

        public ScanManager.Builder refreshAlways(boolean val) {
            this.refreshAlways = val;
            return this;
        }


        public ScanManager.Builder scanTime(long val) {
            this.scanTime = val;
            return this;
        }

        public ScanManager.Builder useLowApi(boolean val) {
            this.useLowApi = val;
            return this;
        }
    }
}
