/*
 * Lists why a connection attempt was refused or failed, each with a numeric code and a message;
 * BleEventPusherDelegate logs the message and uses the constant to decide whether to report
 * failure.
 */
package com.tools.sdk.bluetooth.connect.impl.ble;

public enum Reason {
    //连接中
    Connecting(0, "连接中"),
    // 蓝牙不可用
    BLE_NOT_ENABLE(1, "蓝牙不可用"),
    // 在子线程进行连接
    RUN_ON_THREAD(2, "连接在子线程"),
    // 传入的蓝牙设备地址不合法
    ADDRESS_NOT_LEGAL(3, "蓝牙地址不合法"),
    // 找不到设备
    BLE_DEVICE_NOT_FOUND(4, "找不到BLE设备"),

    //连接时无响应
    BLE_CONNECT_NO_RESPONSE(5, "ble连接无响应"),
    //连接缺少权限
    BLE_CONNECT_PERMISSION_DENIED(6, "BLE连接无权限"),
    // 发现服务失败
    BLE_DISCOVERY_SERVICE_FAILED(7, "发现服务失败"),

    BLE_ENABLE_DESCRIPTOR_FAILED(8, "写入特征失败"),

    BLE_DISCONNECT_NO_RESPONSE(9, "ble断连无响应"),

    ;

    /**
     * Codes run 0 to 9 in declaration order.
     */
    public int code;
    public String message;

    private Reason(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
