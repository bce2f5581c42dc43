/*
 * Holds the fixed UUID sets for the device families the connection code recognises. Each Config
 * names the service to look for, the characteristic to write and the characteristic to subscribe
 * to. BleConnectUtils.findValidCharacteristic probes them in the order vendorA, vendorB, ts26,
 * nordic, realtek. The standalone UUID constants repeat the nordic and realtek values outside any
 * Config, and descriptorUuid belongs to no Config.
 */
package com.tools.sdk.bluetooth.connect.config;

import java.util.UUID;

/**
 * Only static members. The Config fields are built once at class load and read again each time
 * findValidCharacteristic runs after service discovery.
 */
public final class UUIDConfig {
    //厂商A
    public static Config vendorAConfig = new Config.Builder()
            .setServiceUuid(UUID.fromString("53527AA4-29F7-AE11-4E74-997334782568"))
            .setWriteUuid(UUID.fromString("EE684B1A-1E9B-ED3E-EE55-F894667E92AC"))
            .setNotifyUuid(UUID.fromString("654B749C-E37F-AE1F-EBAB-40CA133E3690"))
            .build();
    //nordic
    public static Config nordicConfig = new Config.Builder()
            .setServiceUuid(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"))
            .setWriteUuid(UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"))
            .setNotifyUuid(UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"))
            .build();
    //ts26
    public static Config ts26Config = new Config.Builder()
            .setServiceUuid(UUID.fromString("00000600-3C17-D293-8E48-14FE2E4DA212"))
            .setWriteUuid(UUID.fromString("00000601-3C17-D293-8E48-14FE2E4DA212"))
            .setNotifyUuid(UUID.fromString("00000602-3C17-D293-8E48-14FE2E4DA212"))
            .build();
    //realtek
    public static Config realtekConfig = new Config.Builder()
            .setServiceUuid(UUID.fromString("000001ff-3c17-d293-8e48-14fe2e4da212"))
            .setWriteUuid(UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"))
            .setNotifyUuid(UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb"))
            .build();

    //厂商B
    public static Config vendorBConfig = new Config.Builder()
            .setServiceUuid(UUID.fromString("00000800-3C17-D293-8E48-14FE2E4DA212"))
            .setWriteUuid(UUID.fromString("00000801-3C17-D293-8E48-14FE2E4DA212"))
            .setNotifyUuid(UUID.fromString("00000802-3C17-D293-8E48-14FE2E4DA212"))
            .build();

    //nordic
    public static final UUID nordicServiceUuid = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * These repeat nordicConfig's three values character for character, so a change to one set has
     * to be made to the other to keep them in step.
     */
    public static final UUID nordicWriteUuid = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID nordicNotifyUuid = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    //descriptor
    public static final UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // realtek
    public static final UUID realtekServiceUuid = UUID.fromString("000001ff-3c17-d293-8e48-14fe2e4da212");
    /**
     * Same values as realtekConfig, kept in step the same way as the nordic constants.
     */
    public static final UUID realtekWriteUuid = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID realtekNotifyUuid = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");
}
