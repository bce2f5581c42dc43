/*
 * Supplies the checks and gatt operations BleConnectDelegate needs at each step of a connection.
 * Before connecting it vets the thread, the address, the adapter and the permission. After
 * discovery it picks the write characteristic and enables notifications, then it judges the
 * descriptor write, asks for a larger MTU and refreshes the gatt cache on teardown. Every method
 * is static, and the class holds no state besides its logger.
 */
package com.tools.sdk.bluetooth.connect.impl.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.tools.sdk.bluetooth.connect.config.Config;
import com.tools.sdk.bluetooth.connect.config.UUIDConfig;
import com.tools.sdk.bluetooth.connect.util.BLEGattAttributes;
import com.tools.sdk.config.BLEProtocolUtil;
import com.tools.util.LogUtil;

import java.lang.reflect.Method;

@SuppressLint("MissingPermission")
public class BleConnectUtils {

    public static final LogUtil.Logger logger = LogUtil.Logger.forClass(BleConnectUtils.class);


    /**
     * Checks run in a fixed order and the first failure is returned; null means all of them
     * passed. The thread check comes first, so a call from a worker thread reports RUN_ON_THREAD
     * even when the address is also invalid.
     */
    public static Reason checkConnectable(String bluetoothAddress) {
        if (!isMainThread()) {
            return Reason.RUN_ON_THREAD;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(bluetoothAddress)) {
            return Reason.ADDRESS_NOT_LEGAL;
        }

        //检测蓝牙是否开启
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            return Reason.BLE_NOT_ENABLE;
        }

        //检测权限
        Application application = BLEProtocolUtil.getInstance().getApplication();

        if (!hasBluetoothConnectPermission(application)) {
            return Reason.BLE_CONNECT_PERMISSION_DENIED;
        }
        return null;
    }

    public static void refreshGattCache(BluetoothGatt gatt) {
        try {
            // refresh is not part of the public SDK, so it is looked up by reflection. getMethod
            // throws when the method is absent, and every exception is swallowed, which makes the
            // call a no-op in that case.
            Method localMethod = gatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                localMethod.invoke(gatt);
            }
        } catch (Exception localException) {

        }
    }

    public static boolean hasBluetoothConnectPermission(Context application) {
        //检测权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ContextCompat.checkSelfPermission(application, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }


    public static boolean isMainThread() {
        // A thread without a looper gets null here, which never equals the main looper, so it
        // counts as not main.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean requestMtu(BluetoothGatt gatt, int mtu) {
        // A null gatt is treated as a refused request.
        if (gatt != null) {
            return gatt.requestMtu(mtu);
        }
        return false;
    }

    public static boolean isDescriptorEnabled(BluetoothGattDescriptor descriptor, int status) {
        // Status is checked before the value is read.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return false;
        }
        byte[] value = descriptor.getValue();
        // Only the first byte is compared. Enabling notifications writes 0x01 there, so a
        // descriptor set for indications (0x02) or disabled (0x00) fails the check.
        return value[0] == (byte) BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0];
    }

    /**
     * Probes the discovered services in the order vendorA, vendorB, ts26, nordic, realtek and
     * stops at the first family whose service UUID is present, so a device exposing two of them is
     * handled as the earlier one. For that family it enables notification on the notify
     * characteristic and returns the write characteristic. A refused notification returns null,
     * and so does a device that matches no family.
     */
    public static BluetoothGattCharacteristic findValidCharacteristic(BluetoothGatt gatt) {
        //厂商A
        BluetoothGattCharacteristic characteristic = null;
        {
            final Config vendorAConfig = UUIDConfig.vendorAConfig;
            BluetoothGattService service = gatt.getService(vendorAConfig.getServiceUuid());
            if (service != null) {
                service = gatt.getService(vendorAConfig.getServiceUuid());
                // getCharacteristic gives null when the service lacks this UUID, and that null is
                // returned as is.
                characteristic = service.getCharacteristic(vendorAConfig.getWriteUuid());
                BluetoothGattCharacteristic t1 = service.getCharacteristic(vendorAConfig.getNotifyUuid());
                // Notification must be enabled before the write characteristic is returned.
                // BleConnectDelegate reports a null result as BLE_ENABLE_DESCRIPTOR_FAILED.
                boolean forceNotifyEnable = BLEGattAttributes.setNotification(gatt, t1, true);
                if (!forceNotifyEnable) {
                    return null;
                }
                return characteristic;
            }
        }


        //厂商B
        {
            final Config vendorBConfig = UUIDConfig.vendorBConfig;
            BluetoothGattService service = gatt.getService(vendorBConfig.getServiceUuid());
            if (service != null) {
                service = gatt.getService(vendorBConfig.getServiceUuid());
                characteristic = service.getCharacteristic(vendorBConfig.getWriteUuid());
                BluetoothGattCharacteristic t1 = service.getCharacteristic(vendorBConfig.getNotifyUuid());
                boolean forceNotifyEnable = BLEGattAttributes.setNotification(gatt, t1, true);
                if (!forceNotifyEnable) {
                    return null;
                }
                return characteristic;
            }
        }


        //TS26
        {
            final Config ts26Config = UUIDConfig.ts26Config;
            BluetoothGattService service = gatt.getService(ts26Config.getServiceUuid());
            if (service != null) {
                logger.debug("连接的是TS26 平台");
                service = gatt.getService(ts26Config.getServiceUuid());
                characteristic = service.getCharacteristic(ts26Config.getWriteUuid());
                BluetoothGattCharacteristic t1 = service.getCharacteristic(ts26Config.getNotifyUuid());
                boolean forceNotifyEnable = BLEGattAttributes.setNotification(gatt, t1, true);
                if (!forceNotifyEnable) {
                    return null;
                }
                return characteristic;
            }
        }


        //nordic
        {
            final Config nordicConfig = UUIDConfig.nordicConfig;
            BluetoothGattService service = gatt.getService(nordicConfig.getServiceUuid());
            if (service != null) {
                logger.debug("连接的是NORDIC 平台");
                service = gatt.getService(nordicConfig.getServiceUuid());
                characteristic = service.getCharacteristic(nordicConfig.getWriteUuid());
                BluetoothGattCharacteristic t1 = service.getCharacteristic(nordicConfig.getNotifyUuid());
                boolean forceNotifyEnable = BLEGattAttributes.setNotification(gatt, t1, true);
                if (!forceNotifyEnable) {
                    return null;
                }
                return characteristic;
            }
        }
        //realtek
        {
            final Config realtekConfig = UUIDConfig.realtekConfig;
            BluetoothGattService service = gatt.getService(realtekConfig.getServiceUuid());
            if (service != null) {
                logger.debug("连接的是REALTEK 平台");
                service = gatt.getService(realtekConfig.getServiceUuid());
                characteristic = service.getCharacteristic(realtekConfig.getWriteUuid());
                BluetoothGattCharacteristic t1 = service.getCharacteristic(realtekConfig.getNotifyUuid());
                boolean forceNotifyEnable = BLEGattAttributes.setNotification(gatt, t1, true);
                if (!forceNotifyEnable) {
                    return null;
                }
                return characteristic;
            }
        }

        // Reached only when no family's service was found, so this is always null.
        return characteristic;
    }

}
