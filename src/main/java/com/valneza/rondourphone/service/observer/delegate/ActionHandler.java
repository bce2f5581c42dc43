/*
 * Forwards phone-side events to the connected Bluetooth device as commands through BtManager.
 * These events are time and date changes, Bluetooth on/off, app notifications, call state, SMS and
 * contact changes. For most commands it picks a ZYCX-format command or the other protocol's
 * command according to the current device's company. A contact map, reloaded whenever the contacts
 * provider reports a change, supplies caller names for call commands. A shared MessageHandler flag
 * marks a call in progress: incoming ringing or a Xiaomi call notification sets it, idle/off-hook
 * or its 30-second timer clears it, and while it is set ordinary notifications are dropped.
 */
package com.valneza.rondourphone.service.observer.delegate;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.BaseDevice;
import com.valneza.rondourphone.bean.SmsBean;
import com.valneza.rondourphone.cmd.base.BaseCmd;
import com.valneza.rondourphone.manager.RingtoneManager;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.monitor.LogMonitor;
import com.valneza.rondourphone.notification.NotificationType;
import com.valneza.rondourphone.notification.PushMessage;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.TimeParamSet;
import com.valneza.rondourphone.service.BackgroundManager;
import com.valneza.rondourphone.service.observer.util.SmsUtils;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.AppUtil;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.RxUtil;
import com.valneza.rondourphone.util.permission.AppPermissionsManager;
import com.valneza.rondourphone.util.permission.BasePermissions;
import com.valneza.rondourphone.util.pinyin.ContactUtils;
import com.tools.base.bean.constans.MessageEnum;
import com.tools.base.bean.constans.PhoneStateEnum;
import com.tools.base.cmd.data.MessageCmd;
import com.tools.base.cmd.data.PhoneCmd;
import com.tools.base.wrapper.DeviceInfoCmdWrapper;
import com.tools.base.wrapper.DeviceSetCmdWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionHandler implements IActionHandler {

    /**
     * Eager singleton built when the class loads; the constructor reads the application from
     * BtManager, so BtManager must already hold it before the first getInstance call.
     */
    private static final IActionHandler mDelegate = new ActionHandler();

    public static IActionHandler getInstance() {
        return mDelegate;
    }

    private Application mContext;
    /**
     * Replaced wholesale by onContactPermissionsChanged with clear then putAll, so for a moment it
     * is empty and a ringing call in that gap is sent without a name lookup.
     */
    private Map<String, String> mContactMap = new ConcurrentHashMap<>();
    /**
     * Guards against registering the contacts observer more than once, since
     * onContactPermissionsChanged calls addContactObserver on every invocation.
     */
    private boolean isRegister = false;

    private ActionHandler() {
        mContext = BtManager.getInstance().getApplication();
        mMessageHandler = new MessageHandler();

        // Without contacts permission the map stays empty and no observer is registered until
        // onContactPermissionsChanged is called.
        if (!BasePermissions.lacksPermission(mContext, BasePermissions.Group.CONTACTS)) {
            onContactPermissionsChanged();
            addContactObserver(mContext);
        }
    }

    @Override
    public Map<String, String> getContacts() {
        return mContactMap;
    }

    /**
     * Time in milliseconds of the last notification send attempt, immediate or deferred; used to
     * keep sends at least DIFF_TIME apart.
     */
    private long lastSendTime = 0;

    private final long DIFF_TIME = 100L;

    /**
     * Content of the last notification sent; a new one with identical content is dropped, in both
     * the immediate and the deferred path.
     */
    private String lastMessage;


    /**
     * Number of deferred notification sends still waiting; each new burst message waits delayCount
     * * DIFF_TIME so they go out one step apart.
     */
    private int delayCount = 0;


    private void addContactObserver(Context context) {
        if (isRegister) {
            return;
        }
        isRegister = true;
        // Watches the whole Contacts URI tree, descendants included, and reloads the map on each
        // change; new Handler() binds to the calling thread's Looper, so the first caller must run
        // on a Looper thread.
        context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, new ContentObserver(new Handler()) {
            @Override
            public boolean deliverSelfNotifications() {
                return true;
            }

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                onContactPermissionsChanged();
            }
        });
    }

    /**
     * Nothing is sent to the device when the language changes.
     */
    @Override
    public void onLanguageChanged() {
    }

    @Override
    public void onTimeChanged() {
        // The same time command as ConnectDelegate sends on connect
        DataConvert.Time time = DataConvert.Time.defaultTime();
        // A device that is neither ZYWL nor ZYCX receives no time command.
        if (BtManager.getInstance().isZywl()) {
            BtManager.sendCmd(DeviceInfoCmdWrapper.writeDeviceTime(time.year, time.month, time.day, time.hour, time.minute, time.second));
        } else if (BtManager.getInstance().isZycx()) {
            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new TimeParamSet(time)));
        }
    }

    @Override
    public void onBlueToothStateChanged(boolean isEnable) {
        if (isEnable) {
            BtManager.getInstance().openBle();
            // Reconnects only when the permission check returns an empty result; the BLE stack is
            // opened in either case.
            if (AppPermissionsManager.isBluetoothConnectPermissionValid(mContext).isEmpty()) {
                BtManager.getInstance().reconnectDevice();
            }
        } else {
            BtManager.getInstance().closeBle();
        }
    }

    @Override
    public void onContactPermissionsChanged() {
        addContactObserver(mContext);

        // Reloads the full contact map after a 100 ms delay; the first callback is empty, and the
        // reload runs in the completion callback.
        RxUtil.delayStart(100L, t -> {
        }, () -> {
            Map<String, String> contactMap = ContactUtils.getMapContacts(mContext);
            mContactMap.clear();
            mContactMap.putAll(contactMap);
        });
    }

    @Override
    public void onDateChanged() {
        // Time is resynced only while connected; the background branch only logs and sends nothing
        // more.
        if (canSendCmd()) {
            LogMonitor.logPrint("日期改变了,开始同步时间");
            onTimeChanged();
            if (BackgroundManager.isBackground()) {
                LogMonitor.logPrint("app在后台,现在开始同步天气");
            }
        }
    }

    private MessageHandler mMessageHandler;

    @Override
    public void onNotificationChanged(PushMessage pushMessage) {
        if (pushMessage == null) {
            return;
        }
        if (!canSendCmd()) {
            //设备未连接的时候，不发送消息
            return;
        }

        BaseDevice device = MyApp.getInstance().getCurrentDevice();
        // Only device type 1 receives notifications; a null device or any other type is ignored.
        if (device == null || device.getDeviceType() != 1) {
            return;
        }
        // A Xiaomi push is treated as an incoming call: its content is the caller number, and
        // posting the call flag first makes later ordinary notifications drop for up to 30
        // seconds.
        if (pushMessage.isXiaoMi()) {

            mMessageHandler.postPhoneHandling();

            if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
                final String content = pushMessage.getContent();
                String nameByPhoneOrNull = SmsUtils.getNameByPhoneOrNull(content, mContactMap);
                BaseCmd baseCmd = ZycxCmdWrapper.phoneCall(content, nameByPhoneOrNull);
                BtManager.sendCmd(baseCmd);
            } else {
                com.tools.base.cmd.base.BaseCmd baseCmd = new PhoneCmd(pushMessage.getContent());
                BtManager.sendCmd(baseCmd);
            }
        } else {
            // Ordinary notifications are dropped while a call is being handled.
            if (mMessageHandler.isPhoneHandling()) {
                return;
            }
            // The message type is resolved from the package name now, so a deferred send uses the
            // type of the original notification.
            MessageEnum messageEnum = NotificationType.getNotificationType(pushMessage.getPackageName());
            long differ = System.currentTimeMillis() - lastSendTime;
            // Messages arriving too close together are sent later, each one a step further delayed
            if (differ < DIFF_TIME) {
                delayCount++;
                CommonUtil.postDelayed(() -> {
                    lastSendTime = System.currentTimeMillis();
                    --delayCount;
                    LogUtil.d("延迟发送消息:delayCount:" + delayCount + " 消息内容:" + pushMessage.getContent());
                    if (pushMessage.getContent().equals(lastMessage)) {
                        return;
                    }
                    lastMessage = pushMessage.getContent();

                    if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
                        BaseCmd baseCmd = ZycxCmdWrapper.notificationPush(ZycxDelegate.INSTANCE.functionList, messageEnum, pushMessage.getContent());
                        BtManager.sendCmd(baseCmd);
                    } else {
                        com.tools.base.cmd.base.BaseCmd baseCmd = new MessageCmd(pushMessage.getContent(), messageEnum);
                        BtManager.sendCmd(baseCmd);
                    }

                }, delayCount > 0 ? delayCount * DIFF_TIME : DIFF_TIME);
                return;
            }

            lastSendTime = System.currentTimeMillis();

            if (pushMessage.getContent().equals(lastMessage)) {
                return;
            }
            lastMessage = pushMessage.getContent();

            if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
                BaseCmd baseCmd = ZycxCmdWrapper.notificationPush(ZycxDelegate.INSTANCE.functionList, messageEnum, pushMessage.getContent());
                BtManager.sendCmd(baseCmd);
            } else {
                com.tools.base.cmd.base.BaseCmd baseCmd = new MessageCmd(pushMessage.getContent(), messageEnum);
                BtManager.sendCmd(baseCmd);
            }
        }
    }


    private boolean canSendCmd() {
        return BtManager.getInstance().isConnected();
    }

    /**
     * Call state drives the device's call screen: ringing sends a call command, and idle or
     * off-hook ends it.
     */
    @Override
    public void onPhoneStateChanged(String state, String number) {
        if (!canSendCmd()) {
            //设备未连接的时候，不发送消息
            return;
        }
        BaseDevice device = MyApp.getInstance().getCurrentDevice();
        if (device == null || device.getDeviceType() != 1) {
            return;
        }

        BaseCmd baseCmd;

        if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE) || state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            AppUtil.isXiaomi();

            // Clearing the flag lets ordinary notifications through again and cancels the
            // 30-second timer.
            mMessageHandler.removePhoneHandling();

            if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
                baseCmd = ZycxCmdWrapper.phoneHangOut();
                BtManager.sendCmd(baseCmd);
            } else {
                BtManager.sendCmd(DeviceSetCmdWrapper.writePhoneState(PhoneStateEnum.FINISHED.getValue()));
            }

        } else {
            if (!state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                return;
            }

            // Ringing is forwarded only with a known number and with phone forwarding enabled in
            // SpManager.
            if (TextUtils.isEmpty(number) || !SpManager.getPhoneEnable()) {
                return;
            }

            if (TextUtils.isEmpty(number) && AppUtil.isXiaomi()) {
                return;
            }

            // When contacts are loaded, number is replaced with the result of getNameByPhone
            // before it is sent; the ZYCX command carries the number and the name apart.
            String callNumber = number;
            if (mContactMap != null && !mContactMap.isEmpty()) {
                number = SmsUtils.getNameByPhone(number, mContactMap);
            }

            // If a Xiaomi call notification has already posted the flag, this ringing event sends
            // nothing more.
            if (mMessageHandler.isPhoneHandling()) {
                return;
            }

            mMessageHandler.postPhoneHandling();
            if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
                final String content = callNumber;
                String nameByPhoneOrNull = SmsUtils.getNameByPhoneOrNull(content, mContactMap);
                baseCmd = ZycxCmdWrapper.phoneCall(content, nameByPhoneOrNull);
                BtManager.sendCmd(baseCmd);
            } else {
                com.tools.base.cmd.base.BaseCmd phoneCmd = new PhoneCmd(number);
                BtManager.sendCmd(phoneCmd);
            }
        }
    }


    /**
     * Lighting the screen or changing the volume silences any ringtone RingtoneManager is playing.
     */
    @Override
    public void onScreenLightChanged(boolean isLight) {
        RingtoneManager.getInstance().stopRingtone();
    }

    @Override
    public void onVolumeChanged() {
        RingtoneManager.getInstance().stopRingtone();
    }

    @Override
    public void onSmsStatusChanged(HashMap<String, SmsBean> map) {
        if (map == null || map.isEmpty()) {
            return;
        }

        if (!SpManager.getSmsEnable()) {
            return;
        }
        // Each SMS entry is sent as TYPE_MESSAGE with its content as text, with no 100 ms spacing
        // or duplicate check; companies other than ZYWL and ZYCX get nothing.
        for (SmsBean bean : map.values()) {
            String number = bean.getContent();
            MessageEnum type = MessageEnum.TYPE_MESSAGE;

            if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYWL)) {
                String content = number;
                com.tools.base.cmd.base.BaseCmd cmd = new MessageCmd(content, type);
                BtManager.sendCmd(cmd);
            } else if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
                String content = number;
                BaseCmd cmd = ZycxCmdWrapper.notificationPush(ZycxDelegate.INSTANCE.functionList, type, content);
                BtManager.sendCmd(cmd);
            }
        }
    }
}
