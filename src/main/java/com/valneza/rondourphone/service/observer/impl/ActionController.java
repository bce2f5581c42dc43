/*
 * Listens for a fixed set of system broadcasts and turns each one into a call on the ActionHandler
 * singleton. The set is Bluetooth state, date, time and time zone, volume, locale, phone state,
 * incoming SMS, and screen on or off. onBind registers a single AbortReceiver with the filter from
 * getIntentFilter. Each broadcast then goes through notifyData to commonExtracted, which switches
 * on the intent action. The isBind flag pairs onBind with unBind, so the receiver is registered at
 * most once and is unregistered only while it is bound.
 */
package com.valneza.rondourphone.service.observer.impl;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.valneza.rondourphone.bean.SmsBean;
import com.valneza.rondourphone.service.observer.delegate.ActionHandler;
import com.valneza.rondourphone.service.observer.util.SmsUtils;
import com.valneza.rondourphone.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ActionController {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(ActionController.class);

    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";

    /**
     * The same receiver object is passed to registerReceiver and unregisterReceiver, which lets
     * unBind remove exactly what onBind added.
     */
    private BroadcastReceiver mCommonReceiver = new AbortReceiver();
    private static ActionController instance;
    /**
     * This is true from a registering onBind until the next unBind, so repeated binds or unbinds
     * do nothing instead of registering twice or unregistering a receiver that is not registered.
     */
    private boolean isBind = false;


    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ActionController getInstance() {
        if (instance == null) {
            instance = new ActionController();
        }
        return instance;
    }


    /**
     * Lists the actions that onBind registers, one for each case in commonExtracted.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(ACTION_VOLUME_CHANGED);
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        return intentFilter;
    }


    /**
     * Maps the intent's action to one ActionHandler callback, and ignores actions outside the
     * filter through the default branch. The intent must carry an action, because a switch on a
     * null String throws NullPointerException.
     */
    public void commonExtracted(Intent intent) {

        String action = intent.getAction();
        logger.d("接收到的广播 = " + action);
        switch (action) {
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIMEZONE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
                ActionHandler.getInstance().onDateChanged();
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing extra gives 0, which matches neither STATE_OFF nor STATE_ON. Only the
                // final off and on states reach the handler, and the turning-on and turning-off
                // states are dropped.
                int blueToothstate = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueToothstate) {
                    case BluetoothAdapter.STATE_OFF:
                        ActionHandler.getInstance().onBlueToothStateChanged(false);
                        break;
                    case BluetoothAdapter.STATE_ON:
                        ActionHandler.getInstance().onBlueToothStateChanged(true);
                        break;
                }
                break;
            case ACTION_VOLUME_CHANGED:
                ActionHandler.getInstance().onVolumeChanged();
                break;
            case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // getStringExtra returns null when the extra is absent, so the handler may receive
                // a null state or number.
                String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                logger.d("来电状态", state, " 来电号码", number);
                ActionHandler.getInstance().onPhoneStateChanged(state,number);
                break;
            case Telephony.Sms.Intents.SMS_RECEIVED_ACTION:
                // The result is keyed by timestamp text, and the contacts map is used to replace
                // each sender number with a display name.
                Map<String, SmsBean> smsMessages = SmsUtils.parseSms(intent, ActionHandler.getInstance().getContacts());
                logger.d("收到的短信", smsMessages);
                // The cast works because parseSms builds its result as a HashMap.
                ActionHandler.getInstance().onSmsStatusChanged((HashMap) smsMessages);
                break;
            case Intent.ACTION_LOCALE_CHANGED:
                ActionHandler.getInstance().onLanguageChanged();
                break;
            case Intent.ACTION_SCREEN_ON:
                //亮屏
                ActionHandler.getInstance().onScreenLightChanged(true);
                break;
            case Intent.ACTION_SCREEN_OFF:
                ActionHandler.getInstance().onScreenLightChanged(false);
                break;
            default:
                break;
        }
    }

    /**
     * This is the receiver that onBind registers, and it hands every broadcast it gets to
     * notifyData.
     */
    public class AbortReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            notifyData(action, intent);
        }
    }

    /**
     * Dispatch is done by commonExtracted, which reads the action from the intent itself.
     */
    public void notifyData(String action, Intent intent) {
        commonExtracted(intent);
    }


    /**
     * Registers the shared receiver for every action in getIntentFilter, and does nothing while
     * already bound.
     */
    public void onBind(Context mContext) {
        logger.d("绑定广播 = " + mContext);
        if (!isBind) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // RECEIVER_EXPORTED lets broadcasts from privileged system apps, such as
                // Bluetooth and telephony, arrive as well as those from the core system.
                mContext.registerReceiver(mCommonReceiver, ActionController.getIntentFilter(), Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mCommonReceiver, ActionController.getIntentFilter());
            }
            isBind = true;
        }
    }



    /**
     * Unregisters only when bound, and should be given the context that onBind registered with.
     */
    public void unBind(Context mContext) {
        if (isBind) {
            mContext.unregisterReceiver(mCommonReceiver);
            isBind = false;
        }
    }
}
