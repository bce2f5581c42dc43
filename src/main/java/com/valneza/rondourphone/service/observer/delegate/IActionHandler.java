/*
 * Callbacks through which phone events such as time, language, Bluetooth, notifications, calls,
 * SMS, screen, volume and contacts reach the handler that forwards them to the device, plus read
 * access to its contact map.
 */
package com.valneza.rondourphone.service.observer.delegate;

import com.valneza.rondourphone.bean.SmsBean;
import com.valneza.rondourphone.notification.PushMessage;

import java.util.HashMap;
import java.util.Map;

public interface IActionHandler {

    Map<String, String> getContacts();

    void onLanguageChanged();

    void onTimeChanged();

    void onBlueToothStateChanged(boolean isEnable);

    void onNotificationChanged(PushMessage pushMessage);

    /**
     * state is compared against TelephonyManager's EXTRA_STATE values.
     */
    void onPhoneStateChanged(String state, String number);

    void onScreenLightChanged(boolean isLight);

    void onVolumeChanged();

    void onDateChanged();

    void onSmsStatusChanged(HashMap<String, SmsBean> map);

    void onContactPermissionsChanged();
}
