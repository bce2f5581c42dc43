/*
 * Persists SDK settings such as the device UUID, MTU size and the device, function-list and
 * custom-dial JSON in the "SDK_LOCAL_DATA" preferences file, through one lazily created shared
 * instance. getInstance does not call init, so the inherited preferences field must be set through
 * init before any getter or setter here runs.
 */
package com.tools.base.sp;

import android.text.TextUtils;

import java.util.UUID;

public class SDKLocalData extends SharedPreferencesUtil {

    public static SDKLocalData instance;

    public final String lastConnectedDeviceInfoKey = "KEY_LAST_CONNECTED_DEVICE_INFO";

    public final String bindDeviceAddressKey = "BIND_DEVICE_ADDRESS";

    public final String mtuSizeKey = "MTU_SIZE";

    public final String deviceInfoKey = "DEVICE_INFO";

    public final String customDailSizeInfoKey = "CUSTOM_DAIL_SIZE_INFO";

    public final String deviceUuidKey = "DEVICE_UUID";

    public final String functionListKey = "FUNCTION_LIST";

    public static SDKLocalData getInstance() {
        if (instance == null) {
            synchronized (SDKLocalData.class) {
                if (instance == null)
                    instance = new SDKLocalData();
            }
        }
        return instance;
    }

    /**
     * Returns the stored UUID. On first use, when the value is missing or empty, it generates a
     * random one and persists it, so later calls return the same string.
     */
    public String getDeviceUuid() {
        String uuid = getString(deviceUuidKey, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            putValue(deviceUuidKey, uuid);
        }
        return uuid;
    }

    @Override
    public String getPreferenceName() {
        return "SDK_LOCAL_DATA";
    }


    public String getFunctionList() {
        return getString(functionListKey, "");
    }

    public int getMtuSize() {
        // Returns 20 until setMtuSize stores a value.
        return getInt(mtuSizeKey, 20);
    }

    public void setCustomDailSizeInfo(String json) {
        putValue(customDailSizeInfoKey, json);
    }

    public void setFunctionList(String json) {
        putValue(functionListKey, json);
    }

    public void setDeviceInfo(String json) {
        putValue(deviceInfoKey, json);
    }

    public void setMtuSize(int size) {
        putValue(mtuSizeKey, size);
    }
}
