/*
 * Classifies the current or a given device by the company string it reports and by its name. The
 * maker is set by a case-insensitive prefix of the company string, and the product kind by a
 * suffix such as "headphone", "box" or "voicebox". Name checks compare fixed prefixes regardless
 * of case. isL1Device needs both the ZYCX company and device info already held by ZycxDelegate.
 */
package com.valneza.rondourphone.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.BaseDevice;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;

import java.util.ArrayList;
import java.util.List;

public class BtDeviceUtils {
    public static final String COMPANY_ZYWL = "ZYWL";
    public static final String COMPANY_ZYCX = "ZYCX";
    public static final String TYPE_HEADPHONE = "headphone";
    public static final String TYPE_BOX = "box";
    public static final String TYPE_VOICE_BOX = "voicebox";

    /**
     * The order of ZYWL and ZYCX must match the order of the prefix lists below, because a
     * matching list index is used as an index into values().
     */
    public enum Company {
        ZYWL,
        ZYCX,
        None
    }

    public static Company getCompanyByDevice(Device device) {
        if (device == null) {
            return Company.None;
        }
        String company = device.getCompany();
        if (TextUtils.isEmpty(company)) {
            return Company.None;
        }

        // Matching ignores case. For example, "zycx_headphone" becomes "ZYCX_HEADPHONE", matches
        // the prefix at index 1, and returns ZYCX. A string with neither prefix returns None.
        company = company.toUpperCase();
        List<String> list = new ArrayList<>();
        list.add(COMPANY_ZYWL);
        list.add(COMPANY_ZYCX);

        for (int i = 0; i < list.size(); i++) {
            String c = list.get(i);
            if (company.startsWith(c.toUpperCase())) {
                return Company.values()[i];
            }
        }
        return Company.None;
    }

    /**
     * Same prefix matching as getCompanyByDevice, applied to the device MyApp currently holds.
     */
    public static Company getCurrentCompany() {
        BaseDevice device = MyApp.getInstance().getCurrentDevice();
        if (device == null) {
            return Company.None;
        }
        String company = device.getCompany();
        if (TextUtils.isEmpty(company)) {
            return Company.None;
        }

        company = company.toUpperCase();
        List<String> list = new ArrayList<>();
        list.add(COMPANY_ZYWL);
        list.add(COMPANY_ZYCX);

        for (int i = 0; i < list.size(); i++) {
            String c = list.get(i);
            if (company.startsWith(c.toUpperCase())) {
                return Company.values()[i];
            }
        }
        return Company.None;
    }

    public static boolean isCompany(Company company) {
        return getCurrentCompany() == company;
    }

    public static boolean isHeadPhone() {
        BaseDevice device = MyApp.getInstance().getCurrentDevice();
        if (device == null) {
            return false;
        }
        String company = device.getCompany();
        if (TextUtils.isEmpty(company)) {
            return false;
        }
        return company.toLowerCase().endsWith(TYPE_HEADPHONE);
    }

    public static boolean isBox() {
        BaseDevice device = MyApp.getInstance().getCurrentDevice();
        if (device == null) {
            return false;
        }
        String company = device.getCompany();
        if (TextUtils.isEmpty(company)) {
            return false;
        }
        // "voicebox" also ends with "box", so a voice box device makes both isBox and isVoiceBox
        // true.
        return company.toLowerCase().endsWith(TYPE_BOX);
    }

    public static boolean isVoiceBox() {
        BaseDevice device = MyApp.getInstance().getCurrentDevice();
        if (device == null) {
            return false;
        }
        String company = device.getCompany();
        if (TextUtils.isEmpty(company)) {
            return false;
        }
        return company.toLowerCase().endsWith(TYPE_VOICE_BOX);
    }

    public static boolean isTp100Special() {
        Device device = MyApp.getInstance().getCurrentDevice();
        if (device == null) {
            return false;
        }
        // Spaces are removed before comparing. For example, "Awei TP100 Pro" becomes
        // "AweiTP100Pro", whose upper case starts with "AWEITP100", so it matches; "TP 100"
        // becomes "TP100" and matches exactly.
        String deviceName = device.getDeviceName().replaceAll(" ", "");
        if ("TP100".equalsIgnoreCase(deviceName) || deviceName.toUpperCase().startsWith("AWEITP100")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isG9(@NonNull String deviceName) {
        return deviceName.toUpperCase().startsWith("G9".toUpperCase());
    }

    public static boolean isK2(@NonNull String deviceName) {
        return deviceName.toUpperCase().startsWith("K2".toUpperCase());
    }

    public static boolean isK1c(@NonNull String deviceName) {
        // Any name beginning with "K1" matches here, whatever follows the prefix.
        return deviceName.toUpperCase().startsWith("K1".toUpperCase());
    }


    public static boolean isL1Device() {
        if (!isCompany(Company.ZYCX)) return false;

        // deviceInfo stays null until ZycxDelegate has it, so before then this returns false.
        DataConvert.DeviceInfo info = ZycxDelegate.INSTANCE.deviceInfo;
        if (info == null) return false;

        return info.projectId == 0x45 && info.productId == 0x06;
    }
}
