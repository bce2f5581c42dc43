package com.valneza.rondourphone.util;

import com.valneza.rondourphone.bean.BleDevice;

public class ManufacturerDataUtil {
    private static final int TYPE_MANUFACTURER_DATA = 0xFF;

    /**
     * Walks the advertising structures (length, type, data) of the scan record and reads the
     * first manufacturer-specific one. The result is not valid when there is none.
     */
    public static BleDevice.CustomManufacturerData parseManufactureData(byte[] scanRecord) {
        BleDevice.CustomManufacturerData data = new BleDevice.CustomManufacturerData();
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            // A zero length ends the significant part; the rest is padding.
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            if (type == TYPE_MANUFACTURER_DATA && length >= 3) {
                data.companyId = (scanRecord[index + 2] & 0xFF) | ((scanRecord[index + 3] & 0xFF) << 8);
                if (length >= 4) {
                    data.protocol = scanRecord[index + 4] & 0xFF;
                }
                break;
            }
            index += length + 1;
        }
        return data;
    }
}
