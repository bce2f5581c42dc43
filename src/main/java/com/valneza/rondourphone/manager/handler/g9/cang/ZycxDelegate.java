/*
 * Decodes frames sent by a connected watch-style device over Bluetooth and turns them into app
 * events, replies to the device and phone actions. Frames whose first byte is 172 are
 * length-checked, split into a code byte and a body, and dispatched by code: device info and query
 * results arrive as counted lists of entries that feed parseDeviceInfo and parseQueryParams, and
 * code 0xFF bodies go to parseOtaCommand for firmware-upgrade replies. Decoded values are posted
 * as ZycxLiveDataEvent objects tagged with a CMD constant. Some values also update the singleton's
 * public functionList, deviceInfo and isHeadDeviceConnected fields or a saved custom dial. Other
 * packets go to the headset handler, and every raw packet is also fed to a BufferLowSize whose
 * callback routes what it emits back into handle.
 */
package com.valneza.rondourphone.manager.handler.g9.cang;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.DndMode;
import com.valneza.rondourphone.bean.DrinkWaterRemind;
import com.valneza.rondourphone.bean.LongSitRemind;
import com.valneza.rondourphone.bean.SmartClock;
import com.valneza.rondourphone.bean.SpZycxFunction;
import com.valneza.rondourphone.bean.livedata.ZycxLiveDataEvent;
import com.valneza.rondourphone.cmd.base.BaseCmd;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.RingtoneManager;
import com.valneza.rondourphone.manager.handler.g9.buffer.BufferLowSize;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.service.BackgroundManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.activity.PictureControlActivity;
import com.valneza.rondourphone.util.ActivityStack;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.PhoneCallUtil;
import com.hjq.permissions.XXPermissions;
import com.tools.base.bean.CustomDail;
import com.tools.base.bean.Physiological;
import com.tools.base.bean.constans.DisplayLocationEnum;
import com.tools.base.bean.constans.DisplayTypeEnum;
import com.tools.base.bean.constans.LanguageEnum;
import com.tools.base.bean.constans.TimeSyEnum;
import com.tools.base.bean.constans.WeatherEnum;
import com.tools.sdk.bluetooth.connect.biz.DataReceiverCallBack;
import com.tools.util.ByteDataConvertUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One shared instance receives the data callbacks. Its public fields hold the latest function
 * list, device info and headset link state for other code to read, and they change whenever a
 * matching frame is decoded.
 */
public class ZycxDelegate implements DataReceiverCallBack {

    /**
     * Created eagerly when the class loads; the constructor is private, so this is the only
     * instance.
     */
    public static final ZycxDelegate INSTANCE = new ZycxDelegate();

    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(ZycxDelegate.class);

    //功能列表
    public DataConvert.FunctionList functionList;
    //设备信息
    public DataConvert.DeviceInfo deviceInfo;
    //耳机是否连接
    public boolean isHeadDeviceConnected = false;

    /**
     * Receives each raw packet in handle, and the callback set in the constructor passes any
     * buffer it produces back into handle.
     */
    private BufferLowSize bufferLowSize;

    /**
     * Seeds functionList from a fresh SpZycxFunction and deviceInfo with an empty DeviceInfo, so
     * readers see a value before the device answers. The buffer is built with 172, the same
     * first-byte value that handle treats as a device frame.
     */
    private ZycxDelegate() {
        functionList = new SpZycxFunction().functionList;
        deviceInfo = new DataConvert.DeviceInfo();
        bufferLowSize = new BufferLowSize(172);
        bufferLowSize.setCallback(buffer -> handle(buffer));
    }

    /**
     * Maps each flag to 1 for true and 0 for false, keeping length and order. For example, [true,
     * false, true] becomes [1, 0, 1], the form setRepeats takes for alarm weekdays.
     */
    private int[] boolean2IntArray(boolean[] booleans) {
        int[] result = new int[booleans.length];
        for (int i = 0; i < booleans.length; i++) {
            result[i] = booleans[i] ? 1 : 0;
        }
        return result;
    }

    /**
     * 打开照相机
     */
    public static void openPictureControl(Activity activity, List permissions, boolean allGranted) {
        // Launches the picture control screen through its device-controller entry from the given
        // activity. The permission list and grant flag are not read, so the launch does not depend
        // on them.
        PictureControlActivity.openByDeviceController(activity);
    }

    /**
     * Fills one field of the DeviceInfo being built from a single type-length-value entry: type
     * selects the field, and info holds the value bytes already cut out by handle. Unknown types
     * are ignored. Types with a fixed layout leave their field untouched when the value is too
     * short, rather than reading past it.
     */
    private void parseDeviceInfo(DataConvert.DeviceInfo deviceInfo, byte[] info, int type) {
        switch (type) {
            // Text values (types 0, 7 and 8) are decoded as UTF-8 over the whole value. Java
            // requires every platform to support that charset, so the catch branches are not
            // expected to run.
            case 0x00:
                try {
                    deviceInfo.deviceName = new String(info, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    logger.d("解析设备名称出错");
                }
                break;
            case 0x01:
                if (info.length < 2) {
                    break;
                }
                // A version is two single bytes, major then minor; the value 03 0A gives major 3
                // and minor 10.
                deviceInfo.firmwareInfo.major = ByteDataConvertUtil.bytesToIntBigEndian(info, 0, 1);
                deviceInfo.firmwareInfo.minor = ByteDataConvertUtil.bytesToIntBigEndian(info, 1, 1);
                break;
            case 0x02:
                if (info.length < 2) {
                    break;
                }
                deviceInfo.srcInfo.major = ByteDataConvertUtil.bytesToIntBigEndian(info, 0, 1);
                deviceInfo.srcInfo.minor = ByteDataConvertUtil.bytesToIntBigEndian(info, 1, 1);
                break;
            case 0x03:
                if (info.length < 2) {
                    break;
                }
                deviceInfo.fontInfo.major = ByteDataConvertUtil.bytesToIntBigEndian(info, 0, 1);
                deviceInfo.fontInfo.minor = ByteDataConvertUtil.bytesToIntBigEndian(info, 1, 1);
                break;
            case 0x04:
                if (info.length < 2) {
                    break;
                }
                // A two-byte big-endian identifier: bytes 12 34 give 0x1234, which is 4660.
                deviceInfo.productId = ByteDataConvertUtil.bytesToIntBigEndian(info, 0, 2);
                break;
            case 0x05:
                if (info.length < 2) {
                    break;
                }
                deviceInfo.projectId = ByteDataConvertUtil.bytesToIntBigEndian(info, 0, 2);
                break;
            case 0x06:
                // The whole value is turned into hex text in reversed byte order, with no length
                // check.
                deviceInfo.macAddress = ByteDataConvertUtil.bytesToReversedHex(info);
                break;
            case 0x07:
                try {
                    deviceInfo.serial = new String(info, "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }
                break;
            case 0x08:
                try {
                    deviceInfo.hardwareVersion = new String(info, "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }
                break;
            case 0x09:
                // All four sizes are two-byte big-endian values, in the order screen width, screen
                // height, thumbnail width, thumbnail height, so eight bytes are needed. For
                // example, 00 F0 01 18 at the start gives a 240 by 280 screen.
                if (info.length < 8) {
                    break;
                }
                deviceInfo.screenWidth = ByteDataConvertUtil.bytesToIntBigEndian(info, 0, 2);
                deviceInfo.screenHeight = ByteDataConvertUtil.bytesToIntBigEndian(info, 2, 2);
                deviceInfo.thumbWidth = ByteDataConvertUtil.bytesToIntBigEndian(info, 4, 2);
                deviceInfo.thumbHeight = ByteDataConvertUtil.bytesToIntBigEndian(info, 6, 2);
                break;
        }
    }

    /**
     * Decodes one query-result entry whose mode byte was read by handle, and publishes it, mostly
     * as one event tagged with the matching CMD.PROTOCOL_2 constant. Only some modes check the
     * body length before reading. Unknown modes are dropped without any event.
     */
    private void parseQueryParams(byte[] params, int mode) {
        switch (mode) {
            // Mode 14 carries a 16-byte UUID. ByteBuffer reads big-endian by default, so the first
            // eight bytes become the most significant half. The result is only logged, not posted.
            case 14: {
                if (params.length < 16) {
                    break;
                }
                ByteBuffer bb = ByteBuffer.wrap(params);
                long high = bb.getLong();
                long low = bb.getLong();
                UUID uuid = new UUID(high, low);
                logger.d("解析UUID", uuid.toString());
            }
            break;
            // Mode 21 is the Bluetooth name, decoded from the whole body as UTF-8 text.
            case 21:
                try {
                    String name = new String(params, "UTF-8");
                    logger.d("解析蓝牙名称：", name);
                    new ZycxLiveDataEvent.Builder<String>()
                            .remark(CMD.PROTOCOL_2.BLUETOOTH_NAME)
                            .value(name)
                            .build()
                            .post2LiveData();
                } catch (UnsupportedEncodingException e) {

                }
                break;
            // Mode 0 reads one byte as the time zone and posts it as read, with no range check.
            case 0: {
                int timeZone = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                new ZycxLiveDataEvent.Builder<Integer>()
                        .remark(CMD.PROTOCOL_2.TIME_ZONE)
                        .value(timeZone)
                        .build()
                        .post2LiveData();
                logger.d("解析时区：", timeZone);
            }
            break;
            case 1: {
                // Seven bytes: a two-byte big-endian year, followed by one byte each for month,
                // day, hour, minute and second.
                DataConvert.Time time = new DataConvert.Time();
                time.year = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 2);
                time.month = ByteDataConvertUtil.bytesToIntBigEndian(params, 2, 1);
                time.day = ByteDataConvertUtil.bytesToIntBigEndian(params, 3, 1);
                time.hour = ByteDataConvertUtil.bytesToIntBigEndian(params, 4, 1);
                time.minute = ByteDataConvertUtil.bytesToIntBigEndian(params, 5, 1);
                time.second = ByteDataConvertUtil.bytesToIntBigEndian(params, 6, 1);
                new ZycxLiveDataEvent.Builder<DataConvert.Time>()
                        .remark(CMD.PROTOCOL_2.TIME)
                        .value(time)
                        .build()
                        .post2LiveData();
                logger.d("解析时间：", time);
            }
            break;
            case 2:
                int timeModel = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                // The time system is looked up by value through TimeSyEnum, not by ordinal
                // position as the temperature unit and language modes are.
                TimeSyEnum syEnum = TimeSyEnum.getTimeSyByValue(timeModel);
                new ZycxLiveDataEvent.Builder<TimeSyEnum>()
                        .remark(CMD.PROTOCOL_2.TIME_SY)
                        .value(syEnum)
                        .build()
                        .post2LiveData();
                logger.d("解析时间制式：", syEnum);
                break;
            case 3:
                int weatherIndex = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                // The temperature-unit byte is used as an ordinal into WeatherEnum; a value past
                // its last constant ends the case without an event.
                if (weatherIndex < 0 || weatherIndex >= WeatherEnum.values().length) {
                    break;
                }
                WeatherEnum weatherEnum = WeatherEnum.values()[weatherIndex];
                new ZycxLiveDataEvent.Builder<WeatherEnum>()
                        .remark(CMD.PROTOCOL_2.TEMP_UNIT)
                        .value(weatherEnum)
                        .build()
                        .post2LiveData();
                logger.d("解析天气单位：", weatherEnum);
                break;

            case 4:
                int screenBright = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                new ZycxLiveDataEvent.Builder<Integer>()
                        .remark(CMD.PROTOCOL_2.SCREEN_BRIGHT)
                        .value(screenBright)
                        .build()
                        .post2LiveData();
                logger.d("解析屏幕亮度：", screenBright);
                break;
            case 5:
                int displayTime = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                new ZycxLiveDataEvent.Builder<Integer>()
                        .remark(CMD.PROTOCOL_2.DISPLAY_TIME)
                        .value(displayTime)
                        .build()
                        .post2LiveData();
                logger.d("解析显示时间：", displayTime);
                break;
            case 6:
                int localDail = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                new ZycxLiveDataEvent.Builder<Integer>()
                        .remark(CMD.PROTOCOL_2.LOCAL_DAIL)
                        .value(localDail)
                        .build()
                        .post2LiveData();
                logger.d("解析本地表盘：", localDail);
                break;
            case 7:
                int language = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                // Language is also an ordinal, checked against LanguageEnum in the same way.
                if (language < 0 || language >= LanguageEnum.values().length) {
                    break;
                }
                LanguageEnum languageEnum = LanguageEnum.values()[language];
                new ZycxLiveDataEvent.Builder<LanguageEnum>()
                        .remark(CMD.PROTOCOL_2.LANGUAGE)
                        .value(languageEnum)
                        .build()
                        .post2LiveData();
                logger.d("解析语言：", languageEnum);
                break;
            case 8:
                // Mode 8 message switches are only logged.
                logger.d("解析消息开关", params);
                break;
            case 9:
                List<SmartClock> smartClockList = new ArrayList<>();

                // The body starts with an alarm count, followed by one four-byte record per alarm
                // starting at offset 1.
                int number = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                for (int i = 0; i < number; i++) {
                    // Record i spans offsets 4i+1 through 4i+4, so the body must hold at least
                    // 4i+5 bytes. With a count of 3 and only 9 bytes, records 0 and 1 are read and
                    // the loop stops before record 2.
                    if (i * 4 + 5 > params.length) {
                        break;
                    }
                    byte[] temp = new byte[4];
                    // Copying the record makes the offsets below relative to it; the record's
                    // first byte is not read.
                    System.arraycopy(params, i * 4 + 1, temp, 0, 4);
                    boolean[] repeats = new boolean[7];
                    for (int k = 0; k < 7; k++) {
                        // The record's second byte packs flags: bits 0 to 6 become the seven
                        // repeat entries, and bit 7 becomes the enable flag.
                        repeats[k] = ByteDataConvertUtil.getBit(temp[1], k) == 1;
                    }
                    // Hour and minute are the third and fourth record bytes, so 07 1E reads as
                    // 7:30.
                    int hour = ByteDataConvertUtil.bytesToIntBigEndian(temp, 2, 1);
                    int minute = ByteDataConvertUtil.bytesToIntBigEndian(temp, 3, 1);
                    // The record index becomes the alarm's id. Ids therefore follow the device's
                    // slot order, with gaps where invalid slots are skipped.
                    SmartClock smartClock = new SmartClock(i, true, hour, minute);
                    smartClock.setEnable(ByteDataConvertUtil.getBit(temp[1], 7) == 1);
                    smartClock.setRepeats(boolean2IntArray(repeats));
                    //无效的闹钟（时或分为255）将不被展示
                    if (hour != 255 && minute != 255) {
                        smartClockList.add(smartClock);
                    }
                }

                // The list is posted even when empty, so observers also learn that no alarm is
                // set.
                new ZycxLiveDataEvent.Builder<List<SmartClock>>()
                        .remark(CMD.PROTOCOL_2.SMART_CLOCK)
                        .value(smartClockList)
                        .build()
                        .post2LiveData();
                logger.d("解析闹钟：", smartClockList);
                break;
            case 10:
                // Six bytes in order: red, green, blue, display location, top display type and
                // bottom display type. The three enum fields are looked up by value.
                DataConvert.CustomDailParams customDailParams = new DataConvert.CustomDailParams();
                customDailParams.r = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                customDailParams.g = ByteDataConvertUtil.bytesToIntBigEndian(params, 1, 1);
                customDailParams.b = ByteDataConvertUtil.bytesToIntBigEndian(params, 2, 1);
                customDailParams.displayLocation = DisplayLocationEnum.getDisplayLocationByValue(ByteDataConvertUtil.bytesToIntBigEndian(params, 3, 1));
                customDailParams.displayTypeTop = DisplayTypeEnum.getDisplayTypeByValue(ByteDataConvertUtil.bytesToIntBigEndian(params, 4, 1));
                customDailParams.displayTypeBottom = DisplayTypeEnum.getDisplayTypeByValue(ByteDataConvertUtil.bytesToIntBigEndian(params, 5, 1));
                new ZycxLiveDataEvent.Builder<DataConvert.CustomDailParams>()
                        .remark(CMD.PROTOCOL_2.CUSTOM_DAIL_PARAMS)
                        .value(customDailParams)
                        .build()
                        .post2LiveData();
                // Besides the event, the same settings are turned into a CustomDail and saved
                // through SpManager, so the stored dial follows the device. Colour bytes FF 00 00
                // give Color.rgb opaque red, 0xFFFF0000.
                CustomDail customDail = new CustomDail();
                customDail.setFontColor(Color.rgb(customDailParams.r, customDailParams.g, customDailParams.b));
                customDail.setTimeTop(customDailParams.displayTypeTop);
                customDail.setTimeBottom(customDailParams.displayTypeBottom);
                customDail.setPosition(customDailParams.displayLocation);
                SpManager.setCustomDail(customDail);
                logger.d("解析自定义表盘：", customDailParams);
                break;
            case 11:
                DataConvert.Weather weather = new DataConvert.Weather();
                // The weather body starts with the same seven-byte time layout as mode 1.
                weather.time.year = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 2);
                weather.time.month = ByteDataConvertUtil.bytesToIntBigEndian(params, 2, 1);
                weather.time.day = ByteDataConvertUtil.bytesToIntBigEndian(params, 3, 1);
                weather.time.hour = ByteDataConvertUtil.bytesToIntBigEndian(params, 4, 1);
                weather.time.minute = ByteDataConvertUtil.bytesToIntBigEndian(params, 5, 1);
                weather.time.second = ByteDataConvertUtil.bytesToIntBigEndian(params, 6, 1);
                // Byte 7 is the number of daily forecasts that follow; each is six bytes long,
                // starting at offset 8.
                int day = ByteDataConvertUtil.bytesToIntBigEndian(params, 7, 1);
                for (int i = 0; i < day; i++) {
                    // Record i spans offsets 6i+8 through 6i+13, so 6i+14 bytes are needed. Two
                    // forecasts need a 20-byte body, and a shorter body keeps only the records
                    // that fit.
                    if (i * 6 + 14 > params.length) {
                        break;
                    }
                    byte[] temp = new byte[6];
                    System.arraycopy(params, i * 6 + 8, temp, 0, 6);
                    DataConvert.Weather.WeatherInfo weatherInfo = new DataConvert.Weather.WeatherInfo();
                    // Record bytes in order: future day, weather code, average temperature, air
                    // quality, low temperature and high temperature.
                    weatherInfo.futureDay = ByteDataConvertUtil.bytesToIntBigEndian(temp, 0, 1);
                    weatherInfo.weatherCode = ByteDataConvertUtil.bytesToIntBigEndian(temp, 1, 1);
                    weatherInfo.avrageTemp = ByteDataConvertUtil.bytesToIntBigEndian(temp, 2, 1);
                    weatherInfo.airQuality = ByteDataConvertUtil.bytesToIntBigEndian(temp, 3, 1);
                    weatherInfo.lowTemp = ByteDataConvertUtil.bytesToIntBigEndian(temp, 4, 1);
                    weatherInfo.highTemp = ByteDataConvertUtil.bytesToIntBigEndian(temp, 5, 1);
                    weather.weatherInfoList.add(weatherInfo);
                }
                new ZycxLiveDataEvent.Builder<DataConvert.Weather>()
                        .remark(CMD.PROTOCOL_2.GET_WEATHER)
                        .value(weather)
                        .build()
                        .post2LiveData();
                logger.d("解析天气：", weather);
                break;
            case 15:
                // A flag counts as on only when its byte equals 1; any other value, such as 2,
                // posts false. The anti-lost, reminder and do-not-disturb flags below use the same
                // test.
                boolean vibrate = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1) == 1;
                new ZycxLiveDataEvent.Builder<Boolean>()
                        .remark(CMD.PROTOCOL_2.VIBRATE)
                        .value(vibrate)
                        .build()
                        .post2LiveData();
                logger.d("解析提醒：", vibrate);
                break;
            case 16:
                LongSitRemind longSitRemind = new LongSitRemind();
                longSitRemind.setOpen(ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1) == 1);
                // The long-sit layout puts the period in byte 1 and skips byte 2. The start time
                // is then read from bytes 3 and 4 and the end time from bytes 5 and 6.
                longSitRemind.setPeriod(ByteDataConvertUtil.bytesToIntBigEndian(params, 1, 1));
                longSitRemind.setStartHour(ByteDataConvertUtil.bytesToIntBigEndian(params, 3, 1));
                longSitRemind.setStartMinute(ByteDataConvertUtil.bytesToIntBigEndian(params, 4, 1));
                longSitRemind.setEndHour(ByteDataConvertUtil.bytesToIntBigEndian(params, 5, 1));
                longSitRemind.setEndMinute(ByteDataConvertUtil.bytesToIntBigEndian(params, 6, 1));
                new ZycxLiveDataEvent.Builder<LongSitRemind>()
                        .remark(CMD.PROTOCOL_2.LONG_STI)
                        .value(longSitRemind)
                        .build()
                        .post2LiveData();
                logger.d("解析久坐提醒：", longSitRemind);
                break;
            case 17:
                DrinkWaterRemind drinkWaterRemind = new DrinkWaterRemind();
                drinkWaterRemind.setOpen(ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1) == 1);
                drinkWaterRemind.setStartHour(ByteDataConvertUtil.bytesToIntBigEndian(params, 1, 1));
                drinkWaterRemind.setStartMinute(ByteDataConvertUtil.bytesToIntBigEndian(params, 2, 1));
                drinkWaterRemind.setEndHour(ByteDataConvertUtil.bytesToIntBigEndian(params, 3, 1));
                drinkWaterRemind.setEndMinute(ByteDataConvertUtil.bytesToIntBigEndian(params, 4, 1));
                // Unlike the long-sit layout, the drink-water period comes last, after the start
                // and end times in bytes 1 to 4.
                drinkWaterRemind.setPeriod(ByteDataConvertUtil.bytesToIntBigEndian(params, 5, 1));
                new ZycxLiveDataEvent.Builder<DrinkWaterRemind>()
                        .remark(CMD.PROTOCOL_2.DRINK_WATER)
                        .value(drinkWaterRemind)
                        .build()
                        .post2LiveData();
                logger.d("喝水提醒：", drinkWaterRemind);
                break;
            case 18:
                // Do-not-disturb reads the open flag followed by start hour, start minute, end
                // hour and end minute, with no period.
                DndMode dndMode = new DndMode();
                dndMode.setOpen(ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1) == 1);
                dndMode.setStartHour(ByteDataConvertUtil.bytesToIntBigEndian(params, 1, 1));
                dndMode.setStartMinute(ByteDataConvertUtil.bytesToIntBigEndian(params, 2, 1));
                dndMode.setEndHour(ByteDataConvertUtil.bytesToIntBigEndian(params, 3, 1));
                dndMode.setEndMinute(ByteDataConvertUtil.bytesToIntBigEndian(params, 4, 1));
                new ZycxLiveDataEvent.Builder<DndMode>()
                        .remark(CMD.PROTOCOL_2.DND_MODE)
                        .value(dndMode)
                        .build()
                        .post2LiveData();
                logger.d("解析勿扰提醒：", dndMode);
                break;
            case 19:
                boolean antiLost = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1) == 1;
                new ZycxLiveDataEvent.Builder<Boolean>()
                        .remark(CMD.PROTOCOL_2.ANTI_LOST_REMIND)
                        .value(antiLost)
                        .build()
                        .post2LiveData();
                logger.d("解析防丢提醒：", antiLost);
                break;
            case 20:
                // Ten bytes in order: enable flag, cycle days, menstruation day, a two-byte
                // big-endian last year at bytes 3 and 4, last month, last day, start menstruation
                // day, remind hour and remind minute.
                Physiological physiological = new Physiological();
                physiological.setEnable(ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1) == 1);
                physiological.setCycleDays(ByteDataConvertUtil.bytesToIntBigEndian(params, 1, 1));
                physiological.setMenstruationDay(ByteDataConvertUtil.bytesToIntBigEndian(params, 2, 1));
                physiological.setLastYear(ByteDataConvertUtil.bytesToIntBigEndian(params, 3, 2));
                physiological.setLastMonth(ByteDataConvertUtil.bytesToIntBigEndian(params, 5, 1));
                physiological.setLastDay(ByteDataConvertUtil.bytesToIntBigEndian(params, 6, 1));
                physiological.setStartMenstruationDay(ByteDataConvertUtil.bytesToIntBigEndian(params, 7, 1));
                physiological.setRemindHour(ByteDataConvertUtil.bytesToIntBigEndian(params, 8, 1));
                physiological.setRemindMinute(ByteDataConvertUtil.bytesToIntBigEndian(params, 9, 1));

                new ZycxLiveDataEvent.Builder<Physiological>()
                        .remark(CMD.PROTOCOL_2.PHYSIOLOGICAL)
                        .value(physiological)
                        .build()
                        .post2LiveData();
                logger.d("解析经期提醒：", physiological);
                break;
        }
    }

    /**
     * Checks and decodes one packet. A device frame is laid out as header byte 172, a code byte, a
     * two-byte big-endian body length, the body, then two more bytes that this method does not
     * read, so a valid frame is exactly body length plus 6 bytes long. Device frames always return
     * false, even after a successful decode; other packets return whatever the headset handler
     * returns.
     */
    @Override
    public boolean handle(byte[] dataByte) {
        logger.d("收到数据", ByteDataConvertUtil.bytesToHexWithSpaces(dataByte));
        // The first byte decides the route. It is read before the packet is handed to the buffer.
        int index = ByteDataConvertUtil.bytesToIntBigEndian(dataByte, 0, 1);
        // Every packet reaches the buffer before any check, so a packet rejected below can still
        // be collected there.
        bufferLowSize.handleByte(dataByte);
        // Any other packet may be a headset frame the case forwards (first byte 192) or a later
        // piece of one: the headset handler buffers and checks it the same way.
        if (index != 172) {
            return ZycxHeadSetDataHandler.INSTANCE.handle(dataByte);
        }
        // Six bytes is the empty-body minimum: header, code, two length bytes and the two trailing
        // bytes.
        if (dataByte.length < 6) {
            logger.d("设备长度对不上");
            return false;
        }
        //数据长度
        int dataLength = ByteDataConvertUtil.bytesToIntBigEndian(dataByte, 2, 2);
        // The declared length must match the bytes actually present. A 10-byte frame must declare
        // 4, and its body is bytes 4 to 7; partial or over-long packets are refused here with
        // false.
        if (dataLength != dataByte.length - 6) {
            logger.d("设备长度对不上");
            return false;
        }
        //code码
        byte code = dataByte[1];
        //数据体
        byte[] data;
        // Code 0xFF carries firmware-upgrade replies, which are handled separately before the main
        // switch.
        if (code == (byte) 0xFF) {
            data = new byte[dataLength];
            System.arraycopy(dataByte, 4, data, 0, dataLength);
            parseOtaCommand(data);
            return false;
        }
        switch (code) {
            // The MTU reply body is only logged.
            case (byte) 0x80:
                data = new byte[dataLength];
                System.arraycopy(dataByte, 4, data, 0, dataLength);
                logger.d("设置MTU回调", ByteDataConvertUtil.bytesToHexWithSpaces(data));
                break;
            // Codes 0x86 and 0x81 are accepted without any action.
            case (byte) 0x86:
                break;
            case (byte) 0x81:
                break;
            // The function-list reply replaces the shared functionList as a whole and then posts
            // that same object, so readers of the field and observers of the event see identical
            // data.
            case (byte) 0x82:
                data = new byte[dataLength];
                System.arraycopy(dataByte, 4, data, 0, dataLength);
                DataConvert.FunctionList functionList = DataConvert.parseFunctionList(data);
                logger.d("解析功能列表", functionList);
                this.functionList = functionList;
                new ZycxLiveDataEvent.Builder<DataConvert.FunctionList>()
                        .remark(CMD.PROTOCOL_2.FUNCTION_LIST)
                        .value(this.functionList)
                        .build()
                        .post2LiveData();
                break;
            // Device info is a counted list of entries, each a type byte, a one-byte length and
            // that many value bytes. pointer starts at 1 to skip the count byte.
            case (byte) 0x83:
                data = new byte[dataLength];
                int pointer = 1;
                System.arraycopy(dataByte, 4, data, 0, dataLength);
                int arrayNumber = data.length > 0 ? ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) : 0;
                // A fresh DeviceInfo is filled and then replaces the shared one. Fields absent
                // from this reply therefore fall back to DeviceInfo's defaults rather than keeping
                // older values.
                DataConvert.DeviceInfo dInfo = new DataConvert.DeviceInfo();
                for (int i = 0; i < arrayNumber; i++) {
                    // Stops when fewer than two bytes remain for the type and length.
                    if (pointer + 2 > data.length) {
                        break;
                    }
                    int type = ByteDataConvertUtil.bytesToIntBigEndian(data, pointer, 1);
                    int valueLength = ByteDataConvertUtil.bytesToIntBigEndian(data, pointer + 1, 1);
                    // An entry whose value would run past the body ends the loop; entries already
                    // parsed are kept and still published.
                    if (valueLength < 0 || pointer + 2 + valueLength > data.length) {
                        break;
                    }
                    byte[] info = new byte[valueLength];
                    System.arraycopy(data, pointer + 2, info, 0, valueLength);
                    parseDeviceInfo(dInfo, info, type);
                    // Moves past the two header bytes and the value. For body 02 00 03 x x x 04 02
                    // 12 34, the first entry sets a three-byte name, pointer moves from 1 to 6,
                    // and type 4 then sets productId to 4660.
                    pointer += (valueLength + 2);
                }
                this.deviceInfo = dInfo;
                new ZycxLiveDataEvent.Builder<DataConvert.DeviceInfo>()
                        .remark(CMD.PROTOCOL_2.GET_DEVICE_INFO)
                        .value(dInfo)
                        .build()
                        .post2LiveData();
                logger.d("解析设备信息", dInfo);
                break;
            // Query results use the same counted-entry scheme, but each entry has a two-byte
            // big-endian length after its mode byte, so the entry header is three bytes.
            case (byte) 0x84:
                data = new byte[dataLength];
                pointer = 1;
                System.arraycopy(dataByte, 4, data, 0, dataLength);
                int queryNumber = data.length > 0 ? ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) : 0;
                for (int i = 0; i < queryNumber; i++) {
                    if (pointer + 3 > data.length) {
                        break;
                    }
                    int mode = ByteDataConvertUtil.bytesToIntBigEndian(data, pointer, 1);
                    int paramsLength = ByteDataConvertUtil.bytesToIntBigEndian(data, pointer + 1, 2);
                    // An entry that would overrun the body stops the loop. Body 01 00 00 01 08
                    // holds one mode 0 entry with params 08; it posts time zone 8 and leaves
                    // pointer at 5.
                    if (paramsLength < 0 || pointer + 3 + paramsLength > data.length) {
                        break;
                    }
                    byte[] params = new byte[paramsLength];
                    System.arraycopy(data, pointer + 3, params, 0, paramsLength);
                    parseQueryParams(params, mode);
                    pointer += (paramsLength + 3);
                }
                break;
            // Set-parameter acknowledgements are a count followed by two-byte entries of mode and
            // status, where status 0 means success.
            case (byte) 0x85:
                data = new byte[dataLength];
                pointer = 1;
                System.arraycopy(dataByte, 4, data, 0, dataLength);
                int arrayLen = data.length > 0 ? ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) : 0;
                for (int i = 0; i < arrayLen; i++) {
                    if (pointer + 2 > data.length) {
                        break;
                    }
                    int mode = ByteDataConvertUtil.bytesToIntBigEndian(data, pointer, 1);
                    boolean isSuccess = ByteDataConvertUtil.bytesToIntBigEndian(data, pointer + 1, 1) == 0;
                    // The pointer moves before the mode check, so an unknown mode skips only its
                    // own entry and later entries are still read.
                    pointer += 2;
                    if (mode < 0 || mode >= ZycxCmdWrapper.QueryParam.values().length) {
                        continue;
                    }
                    // Each valid entry posts its own event; the mode is an ordinal into
                    // ZycxCmdWrapper.QueryParam.
                    Result result = new Result();
                    result.queryParam = ZycxCmdWrapper.QueryParam.values()[mode];
                    result.success = isSuccess;
                    new ZycxLiveDataEvent.Builder<Result>()
                            .remark(CMD.PROTOCOL_2.SET_PARAMS_RESULT)
                            .value(result)
                            .build()
                            .post2LiveData();
                    logger.d("设置参数回调", result);
                }
                break;
            // Code 0x87 bodies start with a type byte and a value-length byte, and the value
            // begins at offset 2.
            case (byte) 0x87: {
                data = new byte[dataLength];
                System.arraycopy(dataByte, 4, data, 0, dataLength);
                int type = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                int valueLength = ByteDataConvertUtil.bytesToIntBigEndian(data, 1, 1);
                switch (type) {
                    // Type 0 posts the battery level from the first value byte. With a value
                    // length of at least 3, bytes 3 and 4 are also posted as the left and right
                    // headset battery.
                    case 0x00: {
                        int value = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, 1);
                        new ZycxLiveDataEvent.Builder<Integer>()
                                .remark(CMD.Common.BATTERY)
                                .value(value)
                                .build()
                                .post2LiveData();
                        logger.d("获取电量", value);
                        if (valueLength >= 3) {
                            com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.Battery battery =
                                    new com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.Battery();
                            battery.leftBattery = ByteDataConvertUtil.bytesToIntBigEndian(data, 3, 1);
                            battery.rightBattery = ByteDataConvertUtil.bytesToIntBigEndian(data, 4, 1);
                            new ZycxLiveDataEvent.Builder<>()
                                    .remark(CMD.HeadSet.HEADSET_BATTERY_COUPLE)
                                    .value(battery)
                                    .build()
                                    .post2LiveData();
                        }
                    }
                    break;
                    case 0x01: {
                        // The flag reads valueLength bytes as one big-endian number, so it is true
                        // only when that whole number equals 1. Over two bytes, 00 01 counts as
                        // connected.
                        boolean connected = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, valueLength) == 1;
                        if (connected) {
                            // On connect, a headset function-list request is queued to be sent 1.5
                            // seconds later; a disconnect sends nothing.
                            CommonUtil.postDelayed(() -> BtManager.sendCmd(ZYCXHeadsetCmdWrapper.getFunctionList()), 1500);
                        }
                        // The shared flag is updated before the event is posted, so an observer
                        // that reads isHeadDeviceConnected sees the new state.
                        isHeadDeviceConnected = connected;
                        new ZycxLiveDataEvent.Builder<Boolean>()
                                .remark(CMD.PROTOCOL_2.HEADSET_CONNECT_STATUS)
                                .value(connected)
                                .build()
                                .post2LiveData();
                        logger.d("耳机连接状态：", connected);
                    }
                    break;
                }
            }
            break;
            // Code 0x88 uses the same type, length and value layout, carrying settings changed on
            // the device and the camera shutter.
            case (byte) 0x88: {
                data = new byte[dataLength];
                System.arraycopy(dataByte, 4, data, 0, dataLength);
                int type = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                int valueLength = ByteDataConvertUtil.bytesToIntBigEndian(data, 1, 1);
                switch (type) {
                    case 0x00: {
                        int value = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, 1);
                        new ZycxLiveDataEvent.Builder<Integer>()
                                .remark(CMD.Common.BATTERY)
                                .value(value)
                                .build()
                                .post2LiveData();
                        logger.d("获取电量", value);
                        // Here the left and right battery check uses the body length: five bytes
                        // cover the type, the length and the three battery bytes.
                        if (dataLength >= 5) {
                            com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.Battery battery =
                                    new com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.Battery();
                            battery.leftBattery = ByteDataConvertUtil.bytesToIntBigEndian(data, 3, 1);
                            battery.rightBattery = ByteDataConvertUtil.bytesToIntBigEndian(data, 4, 1);
                            new ZycxLiveDataEvent.Builder<>()
                                    .remark(CMD.HeadSet.HEADSET_BATTERY_COUPLE)
                                    .value(battery)
                                    .build()
                                    .post2LiveData();
                        }
                    }
                    break;
                    // Type 7 repeats the connection handling of code 0x87 type 1, including the
                    // delayed function-list request.
                    case 0x07: {
                        boolean connected = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, valueLength) == 1;
                        if (connected) {
                            CommonUtil.postDelayed(() -> BtManager.sendCmd(ZYCXHeadsetCmdWrapper.getFunctionList()), 1500);
                        }
                        isHeadDeviceConnected = connected;
                        new ZycxLiveDataEvent.Builder<Boolean>()
                                .remark(CMD.PROTOCOL_2.HEADSET_CONNECT_STATUS)
                                .value(connected)
                                .build()
                                .post2LiveData();
                        logger.d("耳机连接状态：", connected);
                    }
                    break;
                    // Language is an ordinal into LanguageEnum; an out-of-range value posts
                    // nothing.
                    case 0x05: {
                        int language = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, 1);
                        if (language < 0 || language >= LanguageEnum.values().length) {
                            break;
                        }
                        LanguageEnum languageEnum = LanguageEnum.values()[language];
                        new ZycxLiveDataEvent.Builder<LanguageEnum>()
                                .remark(CMD.PROTOCOL_2.LANGUAGE)
                                .value(languageEnum)
                                .build()
                                .post2LiveData();
                        logger.d("解析语言：", languageEnum);
                    }
                    break;
                    // Types 3, 4 and 2 repost display time, local dial and screen brightness with
                    // the same tags the query path uses, so observers handle both sources the same
                    // way.
                    case 0x03: {
                        int displayTime = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, 1);
                        new ZycxLiveDataEvent.Builder<Integer>()
                                .remark(CMD.PROTOCOL_2.DISPLAY_TIME)
                                .value(displayTime)
                                .build()
                                .post2LiveData();
                        logger.d("解析显示时间：", displayTime);
                    }
                    break;
                    case 0x04: {
                        int localDail = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, 1);
                        new ZycxLiveDataEvent.Builder<Integer>()
                                .remark(CMD.PROTOCOL_2.LOCAL_DAIL)
                                .value(localDail)
                                .build()
                                .post2LiveData();
                        logger.d("解析本地表盘：", localDail);
                    }
                    break;
                    case 0x02: {
                        int screenBright = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, 1);
                        new ZycxLiveDataEvent.Builder<Integer>()
                                .remark(CMD.PROTOCOL_2.SCREEN_BRIGHT)
                                .value(screenBright)
                                .build()
                                .post2LiveData();
                        logger.d("解析屏幕亮度：", screenBright);
                    }
                    break;
                    // Type 9 with value 1 asks to enter photo mode; any other value asks to leave
                    // it.
                    case 0x09: {
                        //状态-数据长度-数据内容
                        int takePhotos = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, valueLength);
                        //设备拍照
                        boolean takePhoto = takePhotos == 1;
                        // While the app is in the background nothing is opened, and the method
                        // returns false at once.
                        if (BackgroundManager.isBackground()) {
                            return false;
                        }
                        // The top activity on the stack hosts the permission request; if there is
                        // none, nothing happens.
                        Activity currentActivity = ActivityStack.getInstance().lastElement();
                        if (currentActivity == null) {
                            return false;
                        }
                        if (takePhoto) {
                            // Camera permission is requested first, and ActivityPermissionCallback
                            // receives the outcome for the current activity.
                            XXPermissions.with(currentActivity)
                                    .unchecked()
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new ActivityPermissionCallback(currentActivity));
                            LogUtil.d("进入拍照模式");
                        } else if (currentActivity instanceof PictureControlActivity) {
                            // Leaving photo mode closes the camera screen only when it is the top
                            // activity.
                            currentActivity.finish();
                        }
                    }
                    break;
                }
            }
            break;
            // Code 0x89 carries phone-side controls sent from the device, again as type, length
            // and value.
            case (byte) 0x89:
                data = new byte[dataLength];
                System.arraycopy(dataByte, 4, data, 0, dataLength);
                int type = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                int length = ByteDataConvertUtil.bytesToIntBigEndian(data, 1, 1);
                switch (type) {
                    case 0: {
                        // Call action 0 rejects and 1 accepts the call; any other value does
                        // nothing.
                        int callAction = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, length);
                        if (callAction == 0) {
                            PhoneCallUtil.rejectCall(MyApp.getInstance());
                        } else if (callAction == 1) {
                            PhoneCallUtil.acceptCall(MyApp.getInstance(), "");
                        }
                    }
                    break;
                    case 1: {
                        // Media control reads one byte: 0 and 1 both toggle play and pause, 2
                        // skips to the next track, 3 to the previous one, 4 sets the volume, and 5
                        // and 6 step the volume up and down.
                        int control = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, 1);
                        if (control == 0 || control == 1) {
                            BtManager.getPlayerManager().playOrPause();
                        } else if (control == 2) {
                            BtManager.getPlayerManager().next();
                        } else if (control == 3) {
                            BtManager.getPlayerManager().previous();
                        } else if (control == 4) {
                            // The volume for control 4 is the next byte, passed on without
                            // scaling.
                            int volume = ByteDataConvertUtil.bytesToIntBigEndian(data, 3, 1);
                            BtManager.getPlayerManager().setMusicVolume(volume);
                        } else if (control == 5) {
                            BtManager.getPlayerManager().volumeUp();
                        } else if (control == 6) {
                            BtManager.getPlayerManager().volumeDown();
                        }
                    }
                    break;
                    case 2: {
                        // Ringtone 0 stops and 1 starts the phone ringtone; the value is read
                        // across length bytes.
                        int ringtone = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, length);
                        if (ringtone == 0) {
                            RingtoneManager.getInstance().stopRingtone();
                        } else if (ringtone == 1) {
                            RingtoneManager.getInstance().playRingtone();
                        }
                    }
                    break;
                    // Type 3 only signals camera control to observers, with no payload.
                    case 3: {
                        new ZycxLiveDataEvent.Builder<Boolean>()
                                .remark(CMD.PROTOCOL_2.CAMERA_CONTROL)
                                .value(true)
                                .build()
                                .post2LiveData();
                    }
                    break;
                }
                break;
            // Code 0x8A is a request from the device that the app answers by sending a command
            // back.
            case (byte) 0x8A:
                data = new byte[dataLength];
                System.arraycopy(dataByte, 4, data, 0, dataLength);
                int mode = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                // The second byte is read and its value discarded.
                ByteDataConvertUtil.bytesToIntBigEndian(data, 1, 1);
                BaseCmd baseCmd;
                switch (mode) {
                    // Mode 0 answers with the current play state and music volume.
                    case 0:
                        baseCmd = ZycxCmdWrapper.pushMusicInfo(
                                BtManager.getPlayerManager().isPlaying(),
                                BtManager.getPlayerManager().getCurrentMusicVolume(),
                                true);
                        break;
                    case 1:
                        baseCmd = ZycxCmdWrapper.setPhoneType(true);
                        break;
                    // Unknown request modes return without sending anything.
                    default:
                        return false;
                }
                // Only mode 0 or mode 1 reaches this point, so baseCmd is always assigned.
                BtManager.sendCmd(baseCmd);
                break;
            default:
                logger.d("未解析的code码", code);
                break;
        }
        // Every decoded device frame ends here with false.
        return false;
    }

    /**
     * Decodes a firmware-upgrade reply whose first byte is the reply type and whose remaining
     * bytes are its parameters. Bodies under two bytes are ignored, so every type has at least its
     * status byte. Each handled type posts one event tagged with its CMD.PROTOCOL_2 constant, and
     * a status index outside its enum posts nothing.
     */
    private void parseOtaCommand(byte[] data) {
        if (data.length < 2) {
            return;
        }
        // params drops the type byte, so every offset below is relative to the first byte after
        // it.
        byte[] params = new byte[data.length - 1];
        System.arraycopy(data, 1, params, 0, params.length);
        byte type = data[0];
        switch (type) {
            //启动升级回调
            case (byte) 0x80: {
                // Start-upgrade reply: a result index, then, for SUCCESS only, three two-byte
                // big-endian values at offsets 1, 3 and 5. Other results are posted with those
                // fields left at their defaults.
                DataConvert.UpgradeInfo upgradeInfo = new DataConvert.UpgradeInfo();
                int resultIndex = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                if (resultIndex < 0 || resultIndex >= DataConvert.UpgradeInfo.Result.values().length) {
                    break;
                }
                DataConvert.UpgradeInfo.Result result = DataConvert.UpgradeInfo.Result.values()[resultIndex];
                upgradeInfo.result = result;
                if (upgradeInfo.result == DataConvert.UpgradeInfo.Result.SUCCESS) {
                    upgradeInfo.maxSendLength = ByteDataConvertUtil.bytesToIntBigEndian(params, 1, 2);
                    upgradeInfo.groupPackageCount = ByteDataConvertUtil.bytesToIntBigEndian(params, 3, 2);
                    upgradeInfo.groupCheckTimeOut = ByteDataConvertUtil.bytesToIntBigEndian(params, 5, 2);
                }
                new ZycxLiveDataEvent.Builder<DataConvert.UpgradeInfo>()
                        .remark(CMD.PROTOCOL_2.UPGRADE_INFO)
                        .value(upgradeInfo)
                        .build()
                        .post2LiveData();
                logger.d("启动升级", upgradeInfo);
            }
            break;
            //停止升级回调
            case (byte) 0x81: {
                // The stop-upgrade reply carries only a result index.
                int stopIndex = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                if (stopIndex < 0 || stopIndex >= DataConvert.StopUpgradeResult.Result.values().length) {
                    break;
                }
                DataConvert.StopUpgradeResult stopUpgradeResult = new DataConvert.StopUpgradeResult();
                stopUpgradeResult.result = DataConvert.StopUpgradeResult.Result.values()[stopIndex];
                new ZycxLiveDataEvent.Builder<DataConvert.StopUpgradeResult>()
                        .remark(CMD.PROTOCOL_2.STOP_RESULT)
                        .value(stopUpgradeResult)
                        .build()
                        .post2LiveData();
                logger.d("停止升级", stopUpgradeResult);
            }
            break;
            //分组校验结果回调
            case (byte) 0x83: {
                // Group check: a result index, and for RE_TRY_TRANSPORT a four-byte count followed
                // by four-byte ids of packages to resend.
                int number = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                if (number < 0 || number >= DataConvert.GroupCheckResult.Result.values().length) {
                    break;
                }
                DataConvert.GroupCheckResult groupCheckResult = new DataConvert.GroupCheckResult();
                groupCheckResult.result = DataConvert.GroupCheckResult.Result.values()[number];
                if (groupCheckResult.result == DataConvert.GroupCheckResult.Result.RE_TRY_TRANSPORT) {
                    // count keeps the declared number even when fewer ids follow, so retryIds can
                    // be shorter than count.
                    groupCheckResult.transport.count = ByteDataConvertUtil.bytesToIntBigEndian(params, 1, 4);
                    for (int i = 0; i < groupCheckResult.transport.count; i++) {
                        // Id i sits at offsets 4i+5 to 4i+8, so reading stops once the body runs
                        // out. With a count of 2 and a 13-byte body, the ids at offsets 5 and 9
                        // are both read; a 12-byte body keeps only the first.
                        if (1 + 4 + 4 * i + 4 > params.length) {
                            break;
                        }
                        int packageId = ByteDataConvertUtil.bytesToIntBigEndian(params, 1 + 4 + 4 * i, 4);
                        groupCheckResult.transport.retryIds.add(packageId);
                    }
                }
                new ZycxLiveDataEvent.Builder<DataConvert.GroupCheckResult>()
                        .remark(CMD.PROTOCOL_2.GROUP_CHECK)
                        .value(groupCheckResult)
                        .build()
                        .post2LiveData();
                logger.d("组校验", groupCheckResult);
            }
            break;
            case (byte) 0x84: {
                // Upgrade result: a result index, a file type, then a four-byte big-endian file
                // length at offsets 2 to 5. These are read before the index is checked but used
                // only when it is valid.
                int result = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                int fileType = ByteDataConvertUtil.bytesToIntBigEndian(params, 1, 1);
                int fileLength = ByteDataConvertUtil.bytesToIntBigEndian(params, 2, 4);
                if (result < 0 || result >= DataConvert.UpgradeResult.Result.values().length) {
                    break;
                }
                DataConvert.UpgradeResult upgradeResult = new DataConvert.UpgradeResult();
                upgradeResult.result = DataConvert.UpgradeResult.Result.values()[result];
                upgradeResult.fileType = fileType;
                upgradeResult.fileLength = fileLength;
                new ZycxLiveDataEvent.Builder<DataConvert.UpgradeResult>()
                        .remark(CMD.PROTOCOL_2.UPGRADE_RESULT)
                        .value(upgradeResult)
                        .build()
                        .post2LiveData();
                logger.d("升级结果通知", upgradeResult);
            }
            break;
            //升级状态查询
            case (byte) 0x85: {
                // Status query: a status index, followed for UPGRADING by fifteen more bytes
                // describing the transfer in progress.
                int statusIndex = ByteDataConvertUtil.bytesToIntBigEndian(params, 0, 1);
                if (statusIndex < 0 || statusIndex >= DataConvert.UpgradeStatus.Status.values().length) {
                    break;
                }
                DataConvert.UpgradeStatus upgradeStatus = new DataConvert.UpgradeStatus();
                upgradeStatus.status = DataConvert.UpgradeStatus.Status.values()[statusIndex];
                if (upgradeStatus.status == DataConvert.UpgradeStatus.Status.UPGRADING) {
                    // The layout after the status is file type (1 byte), file length (4), max send
                    // length (2), group package count (2), group check timeout (2) and group count
                    // (4), ending at offset 15.
                    upgradeStatus.upgradeInfo.fileType = ByteDataConvertUtil.bytesToIntBigEndian(params, 1, 1);
                    upgradeStatus.upgradeInfo.fileLength = ByteDataConvertUtil.bytesToIntBigEndian(params, 2, 4);
                    upgradeStatus.upgradeInfo.maxSendLength = ByteDataConvertUtil.bytesToIntBigEndian(params, 6, 2);
                    upgradeStatus.upgradeInfo.groupPackageCount = ByteDataConvertUtil.bytesToIntBigEndian(params, 8, 2);
                    upgradeStatus.upgradeInfo.groupCheckTimeOut = ByteDataConvertUtil.bytesToIntBigEndian(params, 10, 2);
                    upgradeStatus.upgradeInfo.groupCount = ByteDataConvertUtil.bytesToIntBigEndian(params, 12, 4);
                }
                new ZycxLiveDataEvent.Builder<DataConvert.UpgradeStatus>()
                        .remark(CMD.PROTOCOL_2.UPGRADE_STATUS)
                        .value(upgradeStatus)
                        .build()
                        .post2LiveData();
                logger.d("升级状态", upgradeStatus);
            }
            break;
        }
    }

    /**
     * Acknowledgement for one set-parameter entry, posted by handle for code 0x85, which
     * overwrites both defaults before posting. Being an inner class, each instance holds a
     * reference to the delegate.
     */
    public class Result {
        public ZycxCmdWrapper.QueryParam queryParam = ZycxCmdWrapper.QueryParam.UUID;
        public boolean success = false;

        /**
         * Provides the text written by the log call after each acknowledgement is posted.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "queryParam=" + queryParam +
                    ", success=" + success +
                    '}';
        }
    }
}
