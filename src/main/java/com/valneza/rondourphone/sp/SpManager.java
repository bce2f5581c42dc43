/*
 * Typed read and write helpers over the entries held by SpHelper. Objects and lists are turned
 * into JSON strings with GsonUtils on write and parsed back on read, and an empty stored string
 * means nothing is saved. Each method reads the current string fresh, so every update rewrites the
 * whole stored value. The three function lists share one pattern keyed by device address. Defaults
 * on empty storage differ by getter: null, a new mutable list, an immutable empty list, or a fresh
 * object.
 */
package com.valneza.rondourphone.sp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.bean.AddressBook;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.bean.DeviceSetting;
import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.bean.SmartClock;
import com.valneza.rondourphone.bean.SpHsFunction;
import com.valneza.rondourphone.bean.SpZycxFunction;
import com.valneza.rondourphone.bean.SpZywlFunction;
import com.valneza.rondourphone.pkgpush.PackagePush;
import com.valneza.rondourphone.util.GsonUtils;
import com.valneza.rondourphone.util.LogUtil;
import com.tools.base.bean.CustomDail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpManager {
    /**
     * Empty storage yields a new default PackagePush rather than null; otherwise the stored JSON
     * is parsed as one PackagePush object.
     */
    public static PackagePush getAppPush() {
        String appPushStr = SpHelper.getInstance().appPush.get();
        if (TextUtils.isEmpty(appPushStr)) {
            return new PackagePush();
        }
        return GsonUtils.parserJsonToArrayBean(appPushStr, PackagePush.class);
    }

    public static boolean isFirstRun() {
        // Reads the firstRun flag, whose default in SpHelper is true until setFirstRun stores
        // false.
        return SpHelper.getInstance().firstRun.get();
    }

    public static void setFirstRun(boolean flag) {
        SpHelper.getInstance().firstRun.set(flag);
    }

    public static void setTakeCameraPath(String filePath) {
        SpHelper.getInstance().takeCameraPath.set(filePath);
    }

    public static String getTakeCameraPath() {
        return SpHelper.getInstance().takeCameraPath.get();
    }

    public static void setCustomDailLocalPath(String filePath) {
        SpHelper.getInstance().customDialLocalPath.set(filePath);
    }

    public static String getCustomDailLocalPath() {
        return SpHelper.getInstance().customDialLocalPath.get();
    }

    public static void setCustomDail(CustomDail customDail) {
        String temp = GsonUtils.toJsonString(customDail);
        SpHelper.getInstance().customDail.set(temp);
    }

    /**
     * Returns null only when nothing is stored. After clear has stored a serialized empty
     * CustomDail, this returns a non-null object instead.
     */
    public static CustomDail getCustomDail() {
        String temp = SpHelper.getInstance().customDail.get();
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        return GsonUtils.parserJsonToArrayBean(temp, CustomDail.class);
    }

    public static void setSmsEnable(boolean flag) {
        SpHelper.getInstance().smsEnable.set(flag);
    }

    public static boolean getSmsEnable() {
        return SpHelper.getInstance().smsEnable.get();
    }

    public static void setPhoneEnable(boolean flag) {
        SpHelper.getInstance().phoneEnable.set(flag);
    }

    public static boolean getPhoneEnable() {
        return SpHelper.getInstance().phoneEnable.get();
    }


    /**
     * 添加功能，按address去重
     */
    public static void addFunctionList(@NonNull SpZywlFunction baseBleFunction) {
        // Dedup by address: the stored list is loaded into a HashMap keyed by address, and the new
        // item is put last so it replaces any entry with the same address. Example: stored [A at
        // x, B at y] plus C at x saves C and B. The saved order follows HashMap iteration, not
        // insertion order.
        List<SpZywlFunction> listTemp = getFunctionList();
        if (listTemp == null) {
            listTemp = new ArrayList<>();
        }
        Map<String, SpZywlFunction> map = new HashMap<>();
        for (SpZywlFunction v : listTemp) {
            map.put(v.address, v);
        }
        map.put(baseBleFunction.address, baseBleFunction);
        String listStr = GsonUtils.toJsonString(new ArrayList<>(map.values()));
        SpHelper.getInstance().functionList.set(listStr);
    }

    /**
     * 添加功能，按address去重
     */
    public static void addG9FunctionList(@NonNull SpZycxFunction baseBleFunction) {
        // Same address-keyed replace as addFunctionList, written to the G9 entry.
        List<SpZycxFunction> listTemp = getG9FunctionList();
        if (listTemp == null) {
            listTemp = new ArrayList<>();
        }
        Map<String, SpZycxFunction> map = new HashMap<>();
        for (SpZycxFunction v : listTemp) {
            map.put(v.address, v);
        }
        map.put(baseBleFunction.address, baseBleFunction);
        String listStr = GsonUtils.toJsonString(new ArrayList<>(map.values()));
        SpHelper.getInstance().G9functionList.set(listStr);
    }

    /**
     * 添加功能，按address去重
     */
    public static void addHsFunctionList(@NonNull SpHsFunction baseBleFunction) {
        // Same address-keyed replace, written to the entry stored under "HsFunctionList".
        List<SpHsFunction> listTemp = getHsFunctionList();
        if (listTemp == null) {
            listTemp = new ArrayList<>();
        }
        Map<String, SpHsFunction> map = new HashMap<>();
        for (SpHsFunction v : listTemp) {
            map.put(v.address, v);
        }
        map.put(baseBleFunction.address, baseBleFunction);
        String listStr = GsonUtils.toJsonString(new ArrayList<>(map.values()));
        SpHelper.getInstance().hsFunctionList.set(listStr);
    }

    /**
     * Returns null rather than an empty list when nothing is stored; the add, lookup and remove
     * helpers here turn that null into an empty list.
     */
    public static List<SpZywlFunction> getFunctionList() {
        String str = SpHelper.getInstance().functionList.get();
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return GsonUtils.parserJsonToArrayBeans(str, SpZywlFunction.class);
    }


    public static List<SpZycxFunction> getG9FunctionList() {
        String str = SpHelper.getInstance().G9functionList.get();
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return GsonUtils.parserJsonToArrayBeans(str, SpZycxFunction.class);
    }


    public static List<SpHsFunction> getHsFunctionList() {
        String str = SpHelper.getInstance().hsFunctionList.get();
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return GsonUtils.parserJsonToArrayBeans(str, SpHsFunction.class);
    }

    //根据address匹配功能对象
    public static SpZywlFunction getFunctionList(String address) {
        // When the address has no entry, a new empty SpZywlFunction is returned, so callers never
        // get null here and cannot tell a missing device from a stored default one by nullness. If
        // the stored list held duplicate addresses, the last one wins.
        List<SpZywlFunction> baseBleFunctionsTemp = getFunctionList();
        if (baseBleFunctionsTemp == null) {
            baseBleFunctionsTemp = new ArrayList<>();
        }
        Map<String, SpZywlFunction> map = new HashMap<>();
        for (SpZywlFunction v : baseBleFunctionsTemp) {
            map.put(v.address, v);
        }
        return map.getOrDefault(address, new SpZywlFunction());
    }


    //根据address匹配功能对象
    public static SpZycxFunction getG9FunctionList(String address) {
        List<SpZycxFunction> baseBleFunctionsTemp = getG9FunctionList();
        if (baseBleFunctionsTemp == null) {
            baseBleFunctionsTemp = new ArrayList<>();
        }
        Map<String, SpZycxFunction> map = new HashMap<>();
        for (SpZycxFunction v : baseBleFunctionsTemp) {
            map.put(v.address, v);
        }
        // The default is a fresh SpZycxFunction built on each call, so changes to it are not saved
        // unless it is passed to addG9FunctionList.
        SpZycxFunction function = map.getOrDefault(address, new SpZycxFunction());
        return function;
    }

    //根据address匹配功能对象
    public static SpHsFunction getHsFunctionList(String address) {
        List<SpHsFunction> baseBleFunctionsTemp = getHsFunctionList();
        if (baseBleFunctionsTemp == null) {
            baseBleFunctionsTemp = new ArrayList<>();
        }
        Map<String, SpHsFunction> map = new HashMap<>();
        for (SpHsFunction v : baseBleFunctionsTemp) {
            map.put(v.address, v);
        }
        SpHsFunction function = map.getOrDefault(address, new SpHsFunction());
        return function;
    }

    /**
     * Rewrites the stored list even when the address is absent or nothing was stored. Removing the
     * last entry stores whatever GsonUtils makes of an empty list rather than an empty string.
     */
    public static void removeFunctionList(@NonNull String address) {
        List<SpZywlFunction> listTemp = getFunctionList();
        if (listTemp == null) {
            listTemp = new ArrayList<>();
        }
        Map<String, SpZywlFunction> map = new HashMap<>();
        for (SpZywlFunction v : listTemp) {
            map.put(v.address, v);
        }
        map.remove(address);
        String listStr = GsonUtils.toJsonString(new ArrayList<>(map.values()));
        SpHelper.getInstance().functionList.set(listStr);
    }

    public static void removeG9FunctionList(@NonNull String address) {
        List<SpZycxFunction> listTemp = getG9FunctionList();
        if (listTemp == null) {
            listTemp = new ArrayList<>();
        }
        Map<String, SpZycxFunction> map = new HashMap<>();
        for (SpZycxFunction v : listTemp) {
            map.put(v.address, v);
        }
        map.remove(address);
        String listStr = GsonUtils.toJsonString(new ArrayList<>(map.values()));
        SpHelper.getInstance().G9functionList.set(listStr);
    }

    public static void removeHsFunctionList(@NonNull String address) {
        List<SpHsFunction> listTemp = getHsFunctionList();
        if (listTemp == null) {
            listTemp = new ArrayList<>();
        }
        Map<String, SpHsFunction> map = new HashMap<>();
        for (SpHsFunction v : listTemp) {
            map.put(v.address, v);
        }
        map.remove(address);
        String listStr = GsonUtils.toJsonString(new ArrayList<>(map.values()));
        SpHelper.getInstance().hsFunctionList.set(listStr);
    }


    public static void setAppPush(@NonNull PackagePush appPush) {
        String str = GsonUtils.toJsonString(appPush);
        SpHelper.getInstance().appPush.set(str);
    }

    /**
     * Returns a new mutable list when nothing is stored, so callers may add to it and pass it back
     * to setEqCustomInfo.
     */
    public static List<EqCustomInfo> getEqCustomInfo() {
        String str = SpHelper.getInstance().customEqs.get();
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        return GsonUtils.parserJsonToArrayBeans(str, EqCustomInfo.class);
    }

    public static void setEqCustomInfo(@NonNull List<EqCustomInfo> list) {
        String str = GsonUtils.toJsonString(list);
        SpHelper.getInstance().customEqs.set(str);
    }

    /**
     * Overwrites the whole saved device list; both addConnectDevice and removeDevice finish
     * through here.
     */
    public static void setConnectDevice(@NonNull List<Device> devices) {
        String str = GsonUtils.toJsonString(devices);
        SpHelper.getInstance().connectDevice.set(str);
    }

    public static List<Device> getConnectDevice() {
        String str = SpHelper.getInstance().connectDevice.get();
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        return GsonUtils.parserJsonToArrayBeans(str, Device.class);
    }

    /**
     * The duplicate check uses Device.equals, not the address comparison used by isDeviceBind and
     * removeDevice. A new device goes to index 0, so the saved list runs from the most recently
     * added to the oldest.
     */
    public static void addConnectDevice(Device device) {
        LogUtil.d("添加设备,", GsonUtils.toJsonString(device));
        List<Device> devicesTemp = getConnectDevice();
        boolean isExist = false;
        for (Device device1 : devicesTemp) {
            if (device1.equals(device)) {
                isExist = true;
            }
        }
        if (isExist) {
            return;
        }
        devicesTemp.add(0, device);
        setConnectDevice(devicesTemp);
    }


    /**
     * Parses the stored JSON directly rather than through getConnectDevice; the address match is
     * exact and case-sensitive.
     */
    public static boolean isDeviceBind(String address) {
        String url = SpHelper.getInstance().connectDevice.get();
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            List<Device> list = GsonUtils.parserJsonToArrayBeans(url, Device.class);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAddress().equals(address)) {
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * Removes only the first device whose address matches, and saves only when one was found, so
     * an unknown address leaves storage untouched.
     */
    public static void removeDevice(String address) {
        String url = SpHelper.getInstance().connectDevice.get();
        if (TextUtils.isEmpty(url)) {
            return;
        } else {
            List<Device> list = GsonUtils.parserJsonToArrayBeans(url, Device.class);
            Device temp = null;
            for (int i = 0; i < list.size(); i++) {
                Device device = list.get(i);
                if (device.getAddress().equals(address)) {
                    temp = device;
                    break;
                }
            }
            if (temp != null) {
                list.remove(temp);
                setConnectDevice(list);
            }
        }
    }


    public static void setLocalAddressBook(@NonNull List<AddressBook> localAddressBook) {
        String str = GsonUtils.toJsonString(localAddressBook);
        SpHelper.getInstance().localAddressBook.set(str);
    }

    /**
     * Collections.emptyList is immutable, so callers that add to the result must copy it first,
     * unlike getSosContacts, which returns a new ArrayList.
     */
    public static List<AddressBook> getLocalAddressBook() {
        String str = SpHelper.getInstance().localAddressBook.get();
        if (TextUtils.isEmpty(str)) {
            return Collections.emptyList();
        }
        return GsonUtils.parserJsonToArrayBeans(str, AddressBook.class);
    }

    public static void setSosContacts(@NonNull List<AddressBook> addressBook) {
        SpHelper.getInstance().sosContact.set(GsonUtils.toJsonString(addressBook));
    }

    public static List<AddressBook> getSosContacts() {
        String str = SpHelper.getInstance().sosContact.get();
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        return GsonUtils.parserJsonToArrayBeans(str, AddressBook.class);
    }

    public static void setSmartClock(@NonNull List<SmartClock> smartClock) {
        String str = GsonUtils.toJsonString(smartClock);
        SpHelper.getInstance().smartClock.set(str);
    }

    public static List<SmartClock> getSmartClock() {
        String str = SpHelper.getInstance().smartClock.get();
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        return GsonUtils.parserJsonToArrayBeans(str, SmartClock.class);
    }
    public static void setSmartWatchs(@NonNull List<DeviceSetting> watchs) {
        String str = GsonUtils.toJsonString(watchs);
        SpHelper.getInstance().smartWatchList.set(str);
    }

    /**
     * Also returns an immutable empty list when nothing is saved;
     * DataManager.getLocalDeviceSetting treats that empty result as its cue to read the bundled
     * asset.
     */
    public static List<DeviceSetting> getSmartWatchs() {
        String str = SpHelper.getInstance().smartWatchList.get();
        if (TextUtils.isEmpty(str)) {
            return Collections.emptyList();
        }
        return GsonUtils.parserJsonToArrayBeans(str, DeviceSetting.class);
    }

    /**
     * Resets only the custom dial path, address book, SOS contacts, app push and custom dial.
     * Connected devices, function lists, EQ presets, alarms, the watch list and the flags are
     * kept. App push and custom dial are stored as serialized default objects, not emptied.
     */
    public static void clear() {
        setCustomDailLocalPath("");
        setLocalAddressBook(new ArrayList<>());
        setSosContacts(new ArrayList<>());
        setAppPush(new PackagePush());
        setCustomDail(new CustomDail());
    }
}
