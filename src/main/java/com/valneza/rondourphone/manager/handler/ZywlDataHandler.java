/*
 * Singleton receiver for smartwatch traffic. handle passes raw Bluetooth packets to
 * EventParseHandler, whose callback manager then calls the listeners registered once in the
 * private constructor. Common command results are switched on their command id, cast to the
 * expected bean, logged, and republished as ZywlLiveDataEvent posts keyed by a CMD remark, so UI
 * code observes live data rather than parser callbacks. A few results are also kept in public
 * fields or persisted through SpManager. Device key presses go to KeyEventHandler, and media keys
 * drive the Bluetooth player manager.
 */
package com.valneza.rondourphone.manager.handler;

import com.valneza.rondourphone.bean.livedata.ZywlLiveDataEvent;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.util.LogUtil;
import com.tools.base.bean.CustomDail;
import com.tools.base.bean.CustomDailSizeInfo;
import com.tools.base.bean.DeviceInfo;
import com.tools.base.bean.DndModeReminder;
import com.tools.base.bean.DrinkReminder;
import com.tools.base.bean.FunctionList;
import com.tools.base.bean.SedentaryReminder;
import com.tools.base.bean.constans.LanguageEnum;
import com.tools.base.bean.constans.TimeSyEnum;
import com.tools.base.bean.constans.WeatherEnum;
import com.tools.base.callback.BleCallBackManager;
import com.tools.base.callback.biz.CommonCallBack;
import com.tools.base.callback.biz.MusicEventCallBack;
import com.tools.base.callback.biz.OtaStatusCallBack;
import com.tools.base.callback.listener.CommonListener;
import com.tools.base.callback.listener.KeyEventListener;
import com.tools.base.callback.listener.MusicEventListener;
import com.tools.base.callback.listener.OtaStatusListener;
import com.tools.parser.protocol.parser.EventParseHandler;
import com.tools.sdk.bluetooth.connect.biz.DataReceiverCallBack;

import java.util.List;

/**
 * Implements DataReceiverCallBack so the connection layer can hand it incoming packets through
 * handle.
 */
public class ZywlDataHandler implements DataReceiverCallBack {

    /**
     * Created eagerly during class initialisation, so the listeners are registered the first time
     * the class is used. It is declared before logger, so logger is still null while the
     * constructor runs. This works because the constructor itself never logs, and the lambdas read
     * logger only when events arrive.
     */
    public static final ZywlDataHandler INSTANCE = new ZywlDataHandler();
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(ZywlDataHandler.class);
    /**
     * Starts as an empty DeviceInfo, so it is non-null before the first command-9 reply; that
     * reply replaces it.
     */
    public DeviceInfo deviceInfo;
    /**
     * Null until a command-6 function-list reply arrives; after that it holds the latest list.
     */
    public FunctionList functionList;
    /**
     * Null until a command-140 reply arrives; after that it holds the latest dial size info.
     */
    public CustomDailSizeInfo customDailSizeInfo;

    private ZywlDataHandler() {

        deviceInfo = new DeviceInfo();

        // All listeners come from the same parser singleton that handle dispatches into, so
        // packets passed to handle reach these callbacks.
        BleCallBackManager callBackManager = EventParseHandler.getInstance().getCallbackManager();
        // Device data callbacks, dispatched by command id and republished as live data events
        callBackManager.getListener(CommonListener.class).addCallBack((CommonCallBack) (cmdId, subId, object) -> {
            switch (cmdId) {
                case 1:
                    // firmware version
                    logger.d("\u83b7\u53d6\u8bbe\u5907\u56fa\u4ef6\u7248\u672c", object);
                    // The firmware version arrives as a String and is only posted, not stored.
                    String version = (String) object;
                    new ZywlLiveDataEvent.Builder<String>().remark(CMD.PROTOCOL_1.FIRM_WARE_VERSION).value(version).build().post2LiveData();
                    break;
                case 9:
                    // device info
                    logger.d("\u83b7\u53d6\u8bbe\u5907\u4fe1\u606f", object);
                    // Kept in the field as well as posted, so other code can read the last device
                    // info without observing live data.
                    deviceInfo = (DeviceInfo) object;
                    new ZywlLiveDataEvent.Builder<DeviceInfo>().remark(CMD.PROTOCOL_1.GET_DEVICE_INFO).value(deviceInfo).build().post2LiveData();
                    break;
                case 6:
                    // function list
                    functionList = (FunctionList) object;
                    logger.d("\u83b7\u53d6\u529f\u80fd\u5217\u8868", object);
                    new ZywlLiveDataEvent.Builder<FunctionList>().remark(CMD.PROTOCOL_1.FUNCTION).value(functionList).build().post2LiveData();
                    break;
                case 4:
                    // battery level
                    logger.d("\u83b7\u53d6\u7535\u91cf", object);
                    Integer battery = (Integer) object;
                    new ZywlLiveDataEvent.Builder<Integer>().remark(CMD.Common.BATTERY).value(battery).build().post2LiveData();
                    break;

                case 152:
                    // address book setting result
                    boolean enable = subId == 1;
                    logger.d("\u8bbe\u7f6e\u901a\u8baf\u5f55", enable);
                    new ZywlLiveDataEvent.Builder<Boolean>().remark(CMD.PROTOCOL_1.SET_LOCAL_ADDRESS_BOOK).value(enable).build().post2LiveData();
                    break;
                case 137:
                    // custom dial info
                    CustomDail customDail = (CustomDail) object;
                    logger.d("\u83b7\u53d6\u81ea\u5b9a\u4e49\u8868\u76d8\u4fe1\u606f", object);
                    // Persisted through SpManager before the event is posted.
                    SpManager.setCustomDail(customDail);
                    new ZywlLiveDataEvent.Builder<CustomDail>().remark(CMD.PROTOCOL_1.GET_CUSTOM_DIAL).value(customDail).build().post2LiveData();
                    break;
                case 111:
                    // screen brightness
                    logger.d("\u83b7\u53d6\u5c4f\u5e55", object);
                    Integer screen = (Integer) object;
                    new ZywlLiveDataEvent.Builder<Integer>().remark(CMD.PROTOCOL_1.GET_SCREEN_BRIGHT).value(screen).build().post2LiveData();
                    break;
                case 157:
                    // drink water reminder
                    DrinkReminder drinkReminder = (DrinkReminder) object;
                    logger.d("\u83b7\u53d6\u559d\u6c34\u63d0\u9192", object);
                    new ZywlLiveDataEvent.Builder<DrinkReminder>().remark(CMD.PROTOCOL_1.GET_DRINK_WATER).value(drinkReminder).build().post2LiveData();
                    break;
                case 134:
                    // temperature unit
                    logger.d("\u83b7\u53d6\u5929\u6c14\u5236\u5f0f", object);
                    WeatherEnum weatherEnum = (WeatherEnum) object;
                    new ZywlLiveDataEvent.Builder<WeatherEnum>().remark(CMD.PROTOCOL_1.GET_TEMP_UNIT).value(weatherEnum).build().post2LiveData();
                    break;
                case 102:
                    // time format
                    TimeSyEnum timeSyEnum = (TimeSyEnum) object;
                    logger.d("\u83b7\u53d6\u65f6\u95f4\u5236\u5f0f", object);
                    new ZywlLiveDataEvent.Builder<TimeSyEnum>().remark(CMD.PROTOCOL_1.GET_TIME_SY).value(timeSyEnum).build().post2LiveData();
                    break;

                case 147:
                    // screen-on time
                    logger.d("\u83b7\u53d6\u4eae\u5c4f\u65f6\u95f4", object);
                    Integer displayTime = (Integer) object;
                    new ZywlLiveDataEvent.Builder<Integer>().remark(CMD.PROTOCOL_1.GET_DISPLAY_TIME).value(displayTime).build().post2LiveData();
                    break;

                case 141:
                    // sedentary reminder
                    SedentaryReminder sedentaryReminder = (SedentaryReminder) object;
                    logger.d("\u83b7\u53d6\u4e45\u5750\u63d0\u9192", object);
                    new ZywlLiveDataEvent.Builder<SedentaryReminder>().remark(CMD.PROTOCOL_1.GET_LONG_SIT).value(sedentaryReminder).build().post2LiveData();
                    break;
                case 1002:
                    // alarm clocks
                    logger.d("\u83b7\u53d6\u95f9\u949f", object);
                    // A raw List whose element type the parser decides; it is posted without its
                    // contents being checked.
                    List smartClocks = (List) object;
                    new ZywlLiveDataEvent.Builder<List>().remark(CMD.PROTOCOL_1.GET_SMART_CLOCK).value(smartClocks).build().post2LiveData();
                    break;
                case 145:
                    // do-not-disturb reminder
                    DndModeReminder dndModeReminder = (DndModeReminder) object;
                    logger.d("\u83b7\u53d6\u52ff\u6270\u63d0\u9192", object);
                    new ZywlLiveDataEvent.Builder<DndModeReminder>().remark(CMD.PROTOCOL_1.GET_DND).value(dndModeReminder).build().post2LiveData();
                    break;
                case 143:
                    // anti-lost reminder
                    logger.d("\u83b7\u53d6\u9632\u4e22\u63d0\u9192", object);
                    // This is an unboxing cast, so a null payload throws NullPointerException
                    // here; unlike case 118, this case has no null guard.
                    boolean anti = (boolean) object;
                    new ZywlLiveDataEvent.Builder<Boolean>().remark(CMD.PROTOCOL_1.GET_ANTI).value(anti).build().post2LiveData();
                    break;
                case 118:
                    // A null language payload ends the callback without logging or posting; the
                    // return exits only this lambda.
                    if(object == null) {
                        return;
                    }
                    // device language
                    logger.d("\u83b7\u53d6\u8bbe\u5907\u8bed\u8a00", object);
                    LanguageEnum languageEnum = (LanguageEnum) object;
                    new ZywlLiveDataEvent.Builder<LanguageEnum>().remark(CMD.PROTOCOL_1.GET_DEVICE_LANGUAGE).value(languageEnum).build().post2LiveData();
                    break;

                case 113:
                    // local dial position
                    int dialPosition = (int) object;
                    logger.d("\u83b7\u53d6\u672c\u5730\u8868\u76d8\u4f4d\u7f6e", object);
                    new ZywlLiveDataEvent.Builder<Integer>().remark(CMD.PROTOCOL_1.GET_LOCAL_DIAL).value(dialPosition).build().post2LiveData();
                    break;
                case 140:
                    // custom dial size
                    logger.d("\u83b7\u53d6\u8bbe\u5907\u5c3a\u5bf8", object);
                    // Stored in the field, like deviceInfo and functionList, as well as being
                    // posted.
                    customDailSizeInfo = (CustomDailSizeInfo) object;
                    new ZywlLiveDataEvent.Builder<CustomDailSizeInfo>().remark(CMD.PROTOCOL_1.GET_CUSTOM_DIAL_SIZE).value(customDailSizeInfo).build().post2LiveData();

                    break;


                default:
                    break;
            }
        });

        // Device key events are handled by KeyEventHandler, which receives this instance at
        // construction.
        callBackManager.getListener(KeyEventListener.class).addCallBack(new KeyEventHandler(this));
        callBackManager.getListener(MusicEventListener.class).addCallBack(new MusicEventCallBack() {
            @Override
            public void onKeyEvent(byte byKey) {
                // Bytes other than 8, 6, 7, 17 and 18 are ignored. Each handled byte makes one
                // call on the player manager; for example, byte 17 raises the volume one step.
                if (byKey == 8) {
                    BtManager.getPlayerManager().playOrPause();
                } else if (byKey == 6) {
                    BtManager.getPlayerManager().previous();
                } else if (byKey == 7) {
                    BtManager.getPlayerManager().next();
                } else if (byKey == 17) {
                    BtManager.getPlayerManager().volumeUp();

                } else if (byKey == 18) {
                    BtManager.getPlayerManager().volumeDown();
                }
            }

        });

        callBackManager.getListener(OtaStatusListener.class).addCallBack(new OtaStatusCallBack() {
            @Override
            public void onGroupCheck(int checkType, int checkStatus, int[] crcValues) {

            }

            @Override
            public void onUpgradeStatus(int upgradeStatus) {

            }

            @Override
            public void onUpgradeNotification(int deviceType, int status, int length) {

            }

            @Override
            public void onStartUpgrade(int type, int value, int index) {

            }

            @Override
            public void onUpgradeChanged(int checkStatus, int status, int upgradeStatus, int recoverStatus) {

            }

            @Override
            public void onStopUpgrade(int status) {

            }

            @Override
            public void onSubcontractingInfoExchange(int maxIndex, int maxSubMCULen) {

            }
        });
    }

    @Override
    public boolean handle(byte[] bytes) {
        // Parsed results reach the listeners registered in the constructor rather than coming back
        // through this return value.
        EventParseHandler.getInstance().dispatchPacket(bytes);
        // Reports true for every packet, whatever the parser made of it.
        return true;
    }

}
