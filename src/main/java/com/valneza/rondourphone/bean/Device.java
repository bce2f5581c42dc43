/*
 * Describes a scanned or connected Bluetooth device: name, address, signal strength, a type and
 * two preview URLs, on top of the BaseDevice fields; the two from factories build one from a
 * system BluetoothDevice or from a BleDevice, and equals treats devices as the same by name and
 * address.
 */
package com.valneza.rondourphone.bean;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import java.util.Objects;

public class Device extends BaseDevice {
    private String deviceName;
    private String address;
    private int rssi;
    private int type;
    private String previewUrl;
    private String previewUrlLarge;


    @SuppressLint("MissingPermission")
    public static Device from(BluetoothDevice bleDevice) {
        Device device = new Device();
        String name = bleDevice.getName();
        device.setAddress(bleDevice.getAddress());
        device.setDeviceName(name);
        device.setConnectionType(1);
        return device;
    }

    @SuppressLint("MissingPermission")
    public static Device from(BleDevice bleDevice) {
        Device device = new Device();
        device.setDeviceName(bleDevice.getDeviceName());
        device.setAddress(bleDevice.getAddress());
        device.setConnectionType(1);
        device.setConnectionType(1);
        return device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Device device = (Device) o;
        if (!Objects.equals(deviceName, device.deviceName)) return false;
        return Objects.equals(address, device.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceName, address);
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getPreviewUrlLarge() {
        return previewUrlLarge;
    }

    public void setPreviewUrlLarge(String previewUrlLarge) {
        this.previewUrlLarge = previewUrlLarge;
    }
}
