/*
 * Helpers for SMS handling. They pull a phone number out of free text with regular expressions and
 * resolve numbers to contact names. They also check SMS permission, through AppOps on Xiaomi
 * devices and the permission utility elsewhere, and cache the default SMS package name. parseSms
 * turns an SMS_RECEIVED intent into SmsBean objects keyed by timestamp text, joining PDUs whose
 * timestamps fall in the same second.
 */
package com.valneza.rondourphone.service.observer.util;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.valneza.rondourphone.bean.SmsBean;
import com.valneza.rondourphone.notification.NotifyStringUtil;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.util.AppUtil;
import com.valneza.rondourphone.util.permission.BasePermissions;
import com.valneza.rondourphone.util.permission.XxPermissionsUtil;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsUtils {


    /**
     * Filled by the first successful getSmsPackageName call and returned unchanged afterwards.
     */
    static String smsPackage;

    /**
     * Treats a null or empty array from checkPersimmions as meaning no SMS permission is missing.
     */
    private static boolean autoPermissionCheck(Context application) {
        String[] checkPersimmions = XxPermissionsUtil.checkPersimmions(application, BasePermissions.Group.SMS);
        if (checkPersimmions == null || checkPersimmions.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first mobile-style match of 11 digits, a two- or three-digit prefix such as 138
     * followed by eight digits, or null; for example, "call 13812345678 now" yields "13812345678".
     */
    public static String checkCellphone(String str) {
        Pattern r = Pattern.compile("((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}");
        Matcher m = r.matcher(str);
        while (m.find()) {
            String phone = m.group();
            return phone;
        }
        return null;
    }

    /**
     * Matches a leading 0 with a three-digit area code and eight digits, or a four-digit area code
     * with seven or eight digits, each optionally followed by a hyphen and a one- to four-digit
     * extension. For example, "0571-1234567" fails the first branch and matches the second.
     */
    public static String checkTelephone(String str) {
        Pattern r = Pattern.compile("(0\\d{2}-\\d{8}(-\\d{1,4})?)|(0\\d{3}-\\d{7,8}(-\\d{1,4})?)");
        Matcher m = r.matcher(str);
        while (m.find()) {
            String phone = m.group();
            return phone;
        }
        return null;
    }

    /**
     * Tries the mobile pattern first and falls back to the landline pattern, returning null for
     * empty input or when neither matches.
     */
    public static String findPhone(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        String phone = SmsUtils.checkCellphone(s);
        if (TextUtils.isEmpty(phone)) {
            return SmsUtils.checkTelephone(s);
        }
        return phone;
    }


    /**
     * Uses an exact key match first, then the first key that PhoneNumberUtils.compare treats as
     * the same number, and otherwise returns the phone unchanged, which also happens for a null or
     * empty map.
     */
    public static String getNameByPhone(String phone, Map<String, String> mContacts) {
        if (mContacts == null || mContacts.isEmpty())
            return phone;
        String result = "";
        if (mContacts.containsKey(phone)) {
            result = mContacts.get(phone);
        } else {
            result = phone;
            Set<String> numberSet = mContacts.keySet();
            for (String number : numberSet) {
                if (PhoneNumberUtils.compare(number, phone)) {
                    result = mContacts.get(number);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same lookup as getNameByPhone, but returns "" instead of the phone when nothing matches or
     * the map is null or empty.
     */
    public static String getNameByPhoneOrNull(String phone, Map<String, String> mContacts) {
        if (mContacts == null || mContacts.isEmpty())
            return "";
        String result = "";
        if (mContacts.containsKey(phone)) {
            result = mContacts.get(phone);
        } else {
            Set<String> numberSet = mContacts.keySet();
            for (String number : numberSet) {
                if (PhoneNumberUtils.compare(number, phone)) {
                    result = mContacts.get(number);
                    break;
                }
            }
        }
        return result;
    }


    public static boolean isAllPermissionEnable(Context context) {
        boolean smsPermissionGranted;
        if (AppUtil.isXiaomi()) {
            smsPermissionGranted = xiaoMiPermissionCheck(context);
        } else {
            smsPermissionGranted = autoPermissionCheck(context);
        }
        return smsPermissionGranted;
    }

    /**
     * If getDefaultSmsPackage returns null, the cache stays null and the next call tries again. An
     * exception instead caches the fallback package name for good.
     */
    public static String getSmsPackageName() {
        if (smsPackage != null)
            return smsPackage;
        try {
            Application application = BtManager.getInstance().getApplication();
            if (smsPackage == null) {
                smsPackage = Telephony.Sms.getDefaultSmsPackage(application);
            }
        } catch (Exception e) {
            smsPackage = "com.android.sms";
            e.printStackTrace();
            return smsPackage;
        }
        return smsPackage;
    }


    //小米权限检测
    private static boolean xiaoMiPermissionCheck(Context context) {
        boolean readSmsPermissionGranted = false;
        AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Both the read_sms and receive_sms operations must be MODE_ALLOWED. Any other mode,
            // or an exception, gives false.
            int readSmsModeAllowed = aom.checkOpNoThrow("android:read_sms", context.getApplicationInfo().uid, context.getPackageName());
            final int receiveSmsModeAllowed = aom.checkOpNoThrow("android:receive_sms", context.getApplicationInfo().uid, context.getPackageName());
            if (readSmsModeAllowed == AppOpsManager.MODE_ALLOWED && receiveSmsModeAllowed == AppOpsManager.MODE_ALLOWED) {
                readSmsPermissionGranted = true;
            }
        } catch (Exception e) {
            readSmsPermissionGranted = false;
        }
        return readSmsPermissionGranted;
    }


    public static Map<String, SmsBean> parseSms(Intent intent, Map<String, String> mContacts) {

        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        SmsMessage[] msg = new SmsMessage[pdus.length];
        Map<String, SmsBean> smsDatas = new HashMap<>();
        // The key has one-second precision, so any PDUs whose timestamps format to the same second
        // are merged into one bean in PDU order.
        Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < msg.length; ++i) {
            msg[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            String phone = msg[i].getDisplayOriginatingAddress();
            String content = msg[i].getMessageBody();
            String time = format.format(msg[i].getTimestampMillis());
            SmsBean bean;
            if (smsDatas.containsKey(time)) {
                // 判断分包短信
                bean = smsDatas.get(time);
                // Later segments are appended as raw bodies, while the first segment went through
                // specialStringFormat.
                content = bean.getContent() + content;
                bean.setContent(content);
            } else {
                // The sender and title come from the first PDU with a given timestamp, with the
                // title resolved to a contact name where one matches.
                bean = new SmsBean("com.sms.private.message", phone, NotifyStringUtil.specialStringFormat("com.sms.private.message", content, true));
                bean.setTitle(SmsUtils.getNameByPhone(phone, mContacts));
            }
            smsDatas.put(time, bean);

        }
        return smsDatas;
    }
}
