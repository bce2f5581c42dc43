package com.valneza.rondourphone.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A device seen in an LE scan.
 */
public class BleDevice {
    private BluetoothDevice device;
    private String deviceName;
    private String address;
    private int rssi;
    private byte[] scanRecord;

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    /**
     * The manufacturer-specific record (AD type 0xFF) of the scan record:
     * company identifier (2 bytes, little endian), then the protocol byte.
     */
    public static class CustomManufacturerData {
        /**
         * -1 when the scan record has no manufacturer record.
         */
        public int companyId = -1;
        /**
         * 0: ZYWL, 1: ZYCX; -1 when the record is too short to hold it.
         */
        public int protocol = -1;

        public boolean isDataValid() {
            return companyId >= 0 && protocol >= 0;
        }
    }
}
