/*
 * Answers device questions for the rest of the app from two sources: live identifiers read from
 * whichever handler singleton matches the current company check, and saved lists kept by
 * SpManager. Each id getter tests ZYWL first, then ZYCX, and falls back to -1 or an empty string
 * when neither matches. Device-setting lookup first normalizes the advertised name with
 * getNewDeviceName. It then searches the saved smart-watch list and reads the bundled JSON asset
 * only when that list is empty.
 */
package com.valneza.rondourphone.sp;

import android.text.TextUtils;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.bean.DeviceSetting;
import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.FileUtil;
import com.valneza.rondourphone.util.GsonUtils;
import com.valneza.rondourphone.util.StringUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class DataManager {
    /**
     * Returns -1 when neither company check passes. The id getters below follow the same
     * ZYWL-then-ZYCX order, with a default of -1 or an empty string.
     */
    public static int getProjectId() {
        int projectId = -1;
        if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYWL)) {
            projectId = ZywlDataHandler.INSTANCE.deviceInfo.getProjectId();
        } else if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
            projectId = ZycxDelegate.INSTANCE.deviceInfo.projectId;
        }
        return projectId;
    }

    public static int getProductId() {
        int productId = -1;
        if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYWL)) {
            productId = ZywlDataHandler.INSTANCE.deviceInfo.getProductId();
        } else if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
            productId = ZycxDelegate.INSTANCE.deviceInfo.productId;
        }
        return productId;
    }

    public static String getFontId() {
        String fontId = "";
        if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYWL)) {
            fontId = ZywlDataHandler.INSTANCE.deviceInfo.getFontId();
        } else if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
            // For ZYCX the font, firmware and image ids come from toFormatValue on a nested info
            // object rather than from a getter, so that object must be non-null before these
            // getters run.
            fontId = ZycxDelegate.INSTANCE.deviceInfo.fontInfo.toFormatValue();
        }
        return fontId;
    }

    public static String getFirmwareId() {
        String firmwareId = "";
        if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYWL)) {
            firmwareId = ZywlDataHandler.INSTANCE.deviceInfo.getFirmwareId();
        } else if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
            firmwareId = ZycxDelegate.INSTANCE.deviceInfo.firmwareInfo.toFormatValue();
        }
        return firmwareId;
    }

    public static String getImageId() {
        String imageId = "";
        if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYWL)) {
            imageId = ZywlDataHandler.INSTANCE.deviceInfo.getImageId();
        } else if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
            imageId = ZycxDelegate.INSTANCE.deviceInfo.srcInfo.toFormatValue();
        }
        return imageId;
    }

    /**
     * Compares addresses exactly and case-sensitively against the saved connected-device list; an
     * empty store gives an empty list and so false.
     */
    public static boolean isDeviceBonded(String address) {
        List<Device> deviceList = SpManager.getConnectDevice();
        for (Device device : deviceList) {
            if (device.getAddress().equals(address)) {
                return true;
            }
        }
        return false;
    }


    //设备名称处理：设备名以MAC地址末四位结尾时，去掉该后缀，并转为大写
    public static String getNewDeviceName(String name, String mac) {
        String newName;
        // A missing MAC, or one shorter than four characters, skips suffix stripping and only
        // upper-cases the name.
        if (TextUtils.isEmpty(mac) || mac.length() < 4) {
            newName = name;
            newName = newName.toUpperCase();
            return newName;
        } else {
            mac = mac.replace(":", "");
            // Example: name "Watch_A1B2" with mac "11:22:33:44:A1:B2" gives "11223344A1B2", whose
            // last four are "A1B2". The name ends with that (ignoring case) and contains "_", so
            // it is cut at the last "_" to "Watch" and returned as "WATCH".
            String newMac = mac.substring(mac.length() - 4, mac.length());
            String subWord = "";
            if (name.toUpperCase().endsWith(newMac.toUpperCase())) {
                // Separator priority: a name holding both parentheses is cut at its last "(" even
                // if it also has "_" or "-". With no separator, the name is kept whole and only
                // upper-cased.
                if (name.contains("(") && name.contains(")")) {
                    subWord = "(";
                } else if (name.contains("_")) {
                    subWord = "_";
                } else if (name.contains("-")) {
                    subWord = "-";
                }
                if (!TextUtils.isEmpty(subWord)) {
                    name = name.substring(0, name.lastIndexOf(subWord));
                }
            }
            name = name.toUpperCase();
            return name;
        }
    }

    public static DeviceSetting getLocalDeviceSetting(String name, String mac) {
        name = getNewDeviceName(name, mac);
        List<DeviceSetting> list = SpManager.getSmartWatchs();
        // Falls back to the bundled asset only when nothing is saved; a saved list with no match
        // returns null without checking the asset. The match below ignores case, so the
        // upper-cased name fits cache names in any case.
        if (list.isEmpty()) {
            list = getLocalDeviceSettings();
        }
        for (DeviceSetting cache :
                list) {
            if (name.equalsIgnoreCase(cache.getDeviceName())) {
                return cache;
            }
        }
        return null;
    }
    public static List<DeviceSetting> getLocalDeviceSettings() {
        String path = StringUtil.format("%s%s", "asset://", "device_cache.json");
        try {
            // An IOException while reading the asset yields an immutable empty list, so callers
            // must not add to the result.
            String json = FileUtil.getString(MyApp.getInstance(), path);
            return GsonUtils.parserJsonToArrayBeans(json, DeviceSetting.class);
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }
}
