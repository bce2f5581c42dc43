package com.tools.sdk.bluetooth.connect.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.tools.sdk.bluetooth.connect.config.UUIDConfig;
import com.tools.util.LogUtil;

@SuppressLint("MissingPermission")
public class BLEGattAttributes {


  /**
   * Returns false for null arguments or when the characteristic does not support notify or has
   * no client configuration descriptor; otherwise returns whether the descriptor write was started.
   */
  public static boolean setNotification(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic gattCharacteristic,
                                        boolean enable) {

    if (gatt == null || gattCharacteristic == null) {

      LogUtil.error("gatt == null || gattCharacteristic == null");

      return false;

    }

    // 开启或关闭通知，并写入描述符
    if ((BluetoothGattCharacteristic.PROPERTY_NOTIFY & gattCharacteristic.getProperties()) > 0) {

      gatt.setCharacteristicNotification(gattCharacteristic, enable);

      // Enabling locally is not enough: the remote device only sends notifications once this
      // descriptor is written.
      BluetoothGattDescriptor gattDescriptor = gattCharacteristic.getDescriptor(UUIDConfig.descriptorUuid);

      if (gattDescriptor != null) {

        gattDescriptor.setValue(enable ?

            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

        // The write completes asynchronously; its result arrives through the GATT callback.
        return gatt.writeDescriptor(gattDescriptor);

      }

    }

    return false;

  }

}
