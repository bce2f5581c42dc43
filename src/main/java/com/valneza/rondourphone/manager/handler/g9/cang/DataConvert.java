/*
 * Defines mutable holders for device, version, time, weather, contact, upgrade and dial data, and
 * decodes a capability payload into a FunctionList. The public parseFunctionList(byte[]) reads a
 * length-prefixed bitmap of supported Function constants, then a one-byte item count and
 * type-length-value items. parseFunctionExpandSupport walks those items and hands each payload to
 * the private parseFunctionList(int, byte[], FunctionList), which fills the matching expand
 * holder. In each bitmap a set bit at position n selects the enum constant with ordinal n, so
 * constant order is part of the byte format. Results accumulate in one FunctionList, and the
 * static methods keep no state.
 */
package com.valneza.rondourphone.manager.handler.g9.cang;

import com.tools.base.bean.constans.DisplayLocationEnum;
import com.tools.base.bean.constans.DisplayTypeEnum;
import com.tools.base.bean.constans.LanguageEnum;
import com.tools.base.bean.constans.MessageEnum;
import com.tools.base.bean.constans.MusicTypeEnum;
import com.tools.base.bean.constans.PlatformTypeEnum;
import com.tools.base.bean.constans.WatchStyleEnum;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DataConvert {
    /**
     * Bit position n of the support bitmap selects the constant with ordinal n (35 constants,
     * ordinals 0 to 34). Inserting, removing or reordering constants therefore changes how every
     * later bit is read, and new constants keep older payloads readable only when appended at the
     * end. Bits at position 35 or above are ignored by parseFunctionSupport.
     */
    public enum Function {
        NOTIFICATION, LANGUAGE, SMART_CLOCK, LONG_SIT, VIBRATE, DND, ANTI_LOST, WEATHER,
        BACK_LIGHT, ADDRESS_BOOK, ONLINE_DIAL, CUSTOM_DIAL, LOCAL_DAIL, PHYSIOLOGICAL,
        DRINK_WATER, CAMERA, MUSIC,FIND_DEVICE, SHUTDOWN,RESTART,FACTORY,CALL_OFF,
        REJECT_CALL, TIME_SY, WATCH_STYLE, CLASSIC_BLUETOOTH, CLEAR_WHEN_UNBIND, BIND, PLATFORM,
        SOS_CONTACT,LOCAL_MUSIC,CHANGE_BT_NAME,SUPPORT_FORWARD_HEADSET_PROTOCOL,CUSTOM_DAIL_SETTING,SPP_PROTOCOL;
    }

    /**
     * Plain holder with public fields. The three VersionInfo fields are created eagerly, so major
     * and minor can be set on them without a null check. The screen and thumbnail sizes stay 0
     * until assigned.
     */
    public static class DeviceInfo {
        public String deviceName;
        public VersionInfo firmwareInfo = new VersionInfo();
        public VersionInfo srcInfo = new VersionInfo();
        public VersionInfo fontInfo = new VersionInfo();
        public int productId;
        public int projectId;
        public String macAddress;
        public String serial;
        public String hardwareVersion;

        public int screenWidth = 0;
        public int screenHeight = 0;
        public int thumbWidth = 0;
        public int thumbHeight = 0;

        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "deviceName='" + deviceName + '\'' +
                    ", firmwareInfo=" + firmwareInfo +
                    ", srcInfo=" + srcInfo +
                    ", fontInfo=" + fontInfo +
                    ", productId=" + productId +
                    ", projectId=" + projectId +
                    ", macAddress='" + macAddress + '\'' +
                    ", serial='" + serial + '\'' +
                    ", hardwareVersion='" + hardwareVersion + '\'' +
                    ", screenWidth=" + screenWidth +
                    ", screenHeight=" + screenHeight +
                    ", thumbWidth=" + thumbWidth +
                    ", thumbHeight=" + thumbHeight +
                    '}';
        }
    }

    /**
     * Result of parsing a capability payload. Every expand holder is created at construction, so
     * its getter never returns null. When the payload has no item of that type, the holder keeps
     * its own defaults, for example lightInterval 1, watch style RADIUS and platform RK.
     */
    public static class FunctionList {
        private List<Function> functionList = new ArrayList<>();
        private List<MessageEnum> messageEnums = new ArrayList<>();
        private List<LanguageEnum> languageEnums = new ArrayList<>();
        private SmartClockExpand smartClockExpand = new SmartClockExpand();
        private BackLightExpand backLightExpand = new BackLightExpand();
        private AddressBookExpand addressBookExpand = new AddressBookExpand();
        private CustomDailExpand customDailExpand = new CustomDailExpand();
        private CloudDailExpand cloudDailExpand = new CloudDailExpand();
        private WatchStyleExpand watchStyleExpand = new WatchStyleExpand();
        private PlatformExpand platformExpand = new PlatformExpand();
        private LocalMusicExpand localMusicExpand = new LocalMusicExpand() ;

        /**
         * Appends without checking for duplicates. A repeated language item in the payload would
         * add the same constant twice, which isSupport tolerates because it only tests membership.
         */
        public void addLanguageEnum(LanguageEnum languageEnum) {
            this.languageEnums.add(languageEnum);
        }

        public void addMessageEnum(MessageEnum messageEnum) {
            this.messageEnums.add(messageEnum);
        }

        /**
         * Logs at debug level before appending, giving one log line per set bit that
         * parseFunctionSupport recognises.
         */
        public void addSupportFunction(Function function) {
            LogUtil.debug("添加功能", function);
            functionList.add(function);
        }

        public AddressBookExpand getAddressBookExpand() {
            return addressBookExpand;
        }

        public BackLightExpand getBackLightExpand() {
            return backLightExpand;
        }

        public CloudDailExpand getCloudDailExpand() {
            return cloudDailExpand;
        }

        public CustomDailExpand getCustomDailExpand() {
            return customDailExpand;
        }

        /**
         * Returns the internal list itself, so callers that add to or clear it change this
         * FunctionList and what isSupport answers.
         */
        public List<Function> getFunctionList() {
            return functionList;
        }

        public List<LanguageEnum> getLanguageEnums() {
            return languageEnums;
        }

        public List<MessageEnum> getMessageEnums() {
            return messageEnums;
        }

        public PlatformExpand getPlatformExpand() {
            return platformExpand;
        }

        public SmartClockExpand getSmartClockExpand() {
            return smartClockExpand;
        }

        public WatchStyleExpand getWatchStyleExpand() {
            return watchStyleExpand;
        }

        /**
         * True only if parseFunctionSupport found the constant's bit set. It is a linear contains
         * over the list, so an empty bitmap makes every query false.
         */
        public boolean isSupport(Function function) {
            return this.functionList.contains(function);
        }

        public boolean isSupport(LanguageEnum languageEnum) {
            return this.languageEnums.contains(languageEnum);
        }

        public boolean isSupport(MessageEnum messageEnum) {
            return this.messageEnums.contains(messageEnum);
        }

        public LocalMusicExpand getLocalMusicExpand() {
            return localMusicExpand;
        }

        @Override
        public String toString() {
            return "FunctionList{" +
                    "functionList=" + functionList +
                    ", messageEnums=" + messageEnums +
                    ", languageEnums=" + languageEnums +
                    ", smartClockExpand=" + smartClockExpand +
                    ", backLightExpand=" + backLightExpand +
                    ", addressBookExpand=" + addressBookExpand +
                    ", customDailExpand=" + customDailExpand +
                    ", cloudDailExpand=" + cloudDailExpand +
                    ", watchStyleExpand=" + watchStyleExpand +
                    ", platformExpand=" + platformExpand +
                    ", localMusicExpand=" + localMusicExpand +
                    '}';
        }
    }

    /**
     * Filled from expand item type 2: maxCount comes from the first payload byte, and supportEdit
     * is true only when the second byte equals 1.
     */
    public static class SmartClockExpand {
        public int maxCount = 0;
        public boolean supportEdit = false;

        @Override
        public String toString() {
            return "SmartClockExpand{" +
                    "maxCount=" + maxCount +
                    ", supportEdit=" + supportEdit +
                    '}';
        }
    }

    /**
     * Filled from expand item type 3, whose four payload bytes map in order to lightLevel,
     * maxLight, minLight and lightInterval. When no such item arrives, lightInterval stays 1 and
     * the other fields stay 0.
     */
    public static class BackLightExpand {
        public int lightLevel = 0;
        public int maxLight;
        public int minLight;
        public int lightInterval = 1;

        @Override
        public String toString() {
            return "BackLightExpand{" +
                    "lightLevel=" + lightLevel +
                    ", maxLight=" + maxLight +
                    ", minLight=" + minLight +
                    ", lightInterval=" + lightInterval +
                    '}';
        }
    }

    /**
     * Filled from expand item type 4, where maxCount is a two-byte big-endian value; for example,
     * bytes 00 C8 give 200.
     */
    public static class AddressBookExpand {
        public int maxCount = 0;

        @Override
        public String toString() {
            return "AddressBookExpand{" +
                    "maxCount=" + maxCount +
                    '}';
        }
    }

    /**
     * Filled from expand item type 5. Fields beyond the first nine payload bytes are optional, so
     * shorter payloads leave the location list, yOffset and close positions at their empty or zero
     * defaults.
     */
    public static class CustomDailExpand {
        public boolean colorSupport = false;
        public int screenWidth = 0;
        public int screenHeight = 0;
        public int thumbWidth = 0;
        public int thumbHeight = 0;
        public int yOffset = 0;
        private List<DisplayLocationEnum> supportDisplayLocation = new ArrayList<>();
        private List<ClosePosition> closePositions  = new ArrayList<>();

        public void addClosePosition(ClosePosition closePosition) {
            closePositions.add(closePosition);
        }

        public void addSupportDisplayLocation(DisplayLocationEnum displayLocation) {
            supportDisplayLocation.add(displayLocation);
        }

        public List<ClosePosition> getClosePositions() {
            return closePositions;
        }

        public List<DisplayLocationEnum> getSupportDisplayLocation() {
            return supportDisplayLocation;
        }

        @Override
        public String toString() {
            return "CustomDailExpand{" +
                    "colorSupport=" + colorSupport +
                    ", screenWidth=" + screenWidth +
                    ", screenHeight=" + screenHeight +
                    ", thumbWidth=" + thumbWidth +
                    ", thumbHeight=" + thumbHeight +
                    '}';
        }

        /**
         * Decoded by explicit bit-index cases (0, 1, 2) rather than by ordinal, so reordering
         * these constants does not change how the close-position byte is read.
         */
        public enum ClosePosition {
            TTME_STE,
            TIME_TOP_SET,
            TIME_BOTTOM_SET;
        }
    }

    /**
     * Filled from expand item type 6; count is one payload byte.
     */
    public static class CloudDailExpand {
        public int count = 0;

        @Override
        public String toString() {
            return "CloudDailExpand{" +
                    "count=" + count +
                    '}';
        }
    }

    /**
     * Filled from expand item type 7. It keeps RADIUS unless that item arrives; otherwise it holds
     * the constant whose ordinal equals the payload's first byte.
     */
    public static class WatchStyleExpand {
        public WatchStyleEnum watchStyle = WatchStyleEnum.RADIUS;

        @Override
        public String toString() {
            return "WatchStyleExpand{" +
                    "watchStyle=" + watchStyle +
                    '}';
        }
    }

    /**
     * Filled from expand item type 8 by the ordinal in the first payload byte; stays RK when the
     * payload has no such item.
     */
    public static class PlatformExpand {
        public PlatformTypeEnum platformTypeEnum = PlatformTypeEnum.RK;

        @Override
        public String toString() {
            return "PlatformExpand{" +
                    "platformTypeEnum=" + platformTypeEnum +
                    '}';
        }
    }

    /**
     * Filled from expand item type 9, read as a bitmap over MusicTypeEnum ordinals in the same way
     * as the message and language items.
     */
    public static class LocalMusicExpand {
        public List<MusicTypeEnum> musicTypeEnums = new ArrayList<>();

        @Override
        public String toString() {
            return "LocalMusicExpand{" +
                    "musicTypeEnums=" + musicTypeEnums +
                    '}';
        }
    }

    public static class Time {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public int second;

        /**
         * Builds a Time from the current instant in the default time zone, taking every field from
         * the same Calendar so the values describe one moment.
         */
        public static Time defaultTime() {
            Calendar calendar = Calendar.getInstance();
            Time time = new Time();
            time.year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, so adding 1 stores 1 to 12; March gives 2 + 1 = 3.
            time.month = calendar.get(Calendar.MONTH) + 1;
            time.day = calendar.get(Calendar.DAY_OF_MONTH);
            // HOUR_OF_DAY gives the 24-hour value 0 to 23; for example, 3 PM stores 15.
            time.hour = calendar.get(Calendar.HOUR_OF_DAY);
            time.minute = calendar.get(Calendar.MINUTE);
            time.second = calendar.get(Calendar.SECOND);

            return time;
        }

        @Override
        public String toString() {
            return "Time{" +
                    "year=" + year +
                    ", month=" + month +
                    ", day=" + day +
                    ", hour=" + hour +
                    ", minute=" + minute +
                    ", second=" + second +
                    '}';
        }
    }

    public static class Weather {
        /**
         * Starts as a Time with every field 0, not the current moment; Time.defaultTime() is the
         * method that reads the clock.
         */
        public Time time = new Time();
        public List<WeatherInfo> weatherInfoList = new ArrayList<>();

        public static class WeatherInfo {
            public int futureDay;
            public int weatherCode;
            public int avrageTemp;
            public int airQuality;
            public int lowTemp;
            public int highTemp;

            @Override
            public String toString() {
                return "WeatherInfo{" +
                        "futureDay=" + futureDay +
                        ", weatherCode=" + weatherCode +
                        ", avrageTemp=" + avrageTemp +
                        ", airQuality=" + airQuality +
                        ", lowTemp=" + lowTemp +
                        ", highTemp=" + highTemp +
                        '}';
            }
        }
    }

    public static class Contact {
        public String name;
        public String phone;

        @Override
        public String toString() {
            return "Contact{" +
                    "name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }

    /**
     * result defaults to SUCCESS, so a holder whose result is never assigned reports success.
     */
    public static class UpgradeInfo {
        public Result result = Result.SUCCESS;
        public int groupPackageCount;
        public int maxSendLength;
        public int groupCheckTimeOut;

        public enum Result {
            SUCCESS, NOT_SUPPORT, DATA_TOO_LARGE, OTHER;
        }

        @Override
        public String toString() {
            return "UpgradeInfo{" +
                    "result=" + result +
                    ", maxSendLength=" + maxSendLength +
                    ", groupPackageCount=" + groupPackageCount +
                    ", groupCheckTimeOut=" + groupCheckTimeOut +
                    '}';
        }
    }

    public static class StopUpgradeResult {
        public Result result = Result.SUCCESS;

        public enum Result {
            SUCCESS, NO_UPGRADING;
        }

        @Override
        public String toString() {
            return "StopUpgradeResult{" +
                    "result=" + result +
                    '}';
        }
    }

    public static class GroupCheckResult {
        public Result result = Result.SUCCESS;
        public ReTryTransport transport = new ReTryTransport();

        public enum Result {
            SUCCESS, UPGRADE_SUCCESS, FAIL_TOO_MANY, NO_UPGRADING, OTHER, RE_TRY_TRANSPORT
        }

        public static class ReTryTransport {
            public int count;
            public List<Integer> retryIds = new ArrayList<>();

            @Override
            public String toString() {
                // Appends a comma after every id, so ids 3 and 7 print as "3,7," and an empty list
                // prints nothing between the separators.
                StringBuilder stringBuilder = new StringBuilder();
                for (Integer retryId : retryIds) {
                    stringBuilder.append(retryId).append(",");
                }
                return "ReTryTransport{" +
                        "count=" + count +
                        ", retryIds=" + stringBuilder.toString() +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "GroupCheckResult{" +
                    "result=" + result +
                    ", transport=" + transport +
                    '}';
        }
    }

    public static class UpgradeResult {
        public Result result = Result.SUCCESSFUL;
        public int fileType;
        public int fileLength;

        public enum Result {
            SUCCESSFUL,FAILED
        }

        @Override
        public String toString() {
            return "UpgradeResult{" +
                    "result=" + result +
                    ", fileType=" + fileType +
                    ", fileLength=" + fileLength +
                    '}';
        }
    }

    /**
     * displayLocation starts at LEFT_TOP and both display types start at CLOSE. Its
     * support-location list is a separate ArrayList from the one in CustomDailExpand.
     */
    public static class CustomDailParams {
        public int r;
        public int g;
        public int b;
        public DisplayLocationEnum displayLocation = DisplayLocationEnum.LEFT_TOP;
        public DisplayTypeEnum displayTypeTop = DisplayTypeEnum.CLOSE;
        public DisplayTypeEnum displayTypeBottom = DisplayTypeEnum.CLOSE;

        private List<DisplayLocationEnum> supportDisplayLocation = new ArrayList<>();

        public void addSupportDisplayLocation(DisplayLocationEnum displayLocation) {
            supportDisplayLocation.add(displayLocation);
        }

        public List<DisplayLocationEnum> getSupportDisplayLocation() {
            return supportDisplayLocation;
        }

        @Override
        public String toString() {
            return "CustomDailParams{" +
                    "r=" + r +
                    ", g=" + g +
                    ", b=" + b +
                    ", displayType=" + displayLocation +
                    ", displayTimeTop=" + displayTypeTop +
                    ", displayTimeBottom=" + displayTypeBottom +
                    '}';
        }
    }

    /**
     * Starts as NO_UPGRADING with a nested UpgradeInfo whose sizes are all zero. This nested
     * UpgradeInfo is a different class from DataConvert.UpgradeInfo and carries extra file and
     * group fields.
     */
    public static class UpgradeStatus {
        public Status status = Status.NO_UPGRADING;
        public UpgradeInfo upgradeInfo = new UpgradeInfo();
        public enum Status {
            NO_UPGRADING, UPGRADING
        }

        public static class UpgradeInfo {
            public int fileType;
            public int fileLength;
            public int groupCount;
            public int maxSendLength;
            public int groupPackageCount;
            public int groupCheckTimeOut;
        }

        @Override
        public String toString() {
            return "UpgradeStatus{" +
                    "status=" + status +
                    ", upgradeInfo=" + upgradeInfo +
                    '}';
        }
    }

    public static class VersionInfo {
        public int major;
        public int minor;
        /**
         * Joins major and minor with a dot and no padding, so 1 and 5 give "1.5" and 1 and 10 give
         * "1.10".
         */
        public String toFormatValue() {
            return major + "." + minor;
        }

        @Override
        public String toString() {
            return "VersionInfo{" +
                    "major=" + major +
                    ", minor=" + minor +
                    '}';
        }
    }

    /**
     * Layout: byte 0 is the bitmap length L, bytes 1 to L are the support bitmap, byte L+1 is the
     * number of expand items, and the rest are the items. For example, [02, b0, b1, 01, 02, 02,
     * 05, 01] has L = 2 and one item of type 2 and length 2, giving a smart-clock maxCount of 5
     * with editing supported. dataBody must hold at least L + 2 bytes for the copies and the
     * expand array size to work.
     */
    public static FunctionList parseFunctionList(byte[] dataBody) {
        int functionLength = ByteDataConvertUtil.bytesToIntBigEndian(dataBody, 0, 1);
        byte[] functionSupportData = new byte[functionLength];
        System.arraycopy(dataBody, 1, functionSupportData, 0, functionSupportData.length);

        FunctionList functionList = new FunctionList();
        parseFunctionSupport(functionSupportData, functionList);

        // Reads the item count from the byte right after the bitmap; it counts items, not bytes.
        int expandLength = ByteDataConvertUtil.bytesToIntBigEndian(dataBody, 1 + functionLength, 1);

        // Takes every byte after the count byte, that is, the total length minus L minus the
        // length and count bytes. Trailing bytes beyond the counted items are copied but never
        // read.
        byte[] expandData = new byte[dataBody.length - functionLength - 2];
        System.arraycopy(dataBody, 1 + functionLength + 1, expandData, 0, expandData.length);

        parseFunctionExpandSupport(expandLength, expandData, functionList);

        return functionList;
    }

    /**
     * Walks count type-length-value items: one type byte, one length byte, then that many payload
     * bytes. Each payload is copied out and passed on, and offset always advances by 2 + length.
     * An unknown type, or a payload the handler reads only partly, therefore still leaves the next
     * item aligned. An item whose length runs past the end of data makes System.arraycopy throw
     * IndexOutOfBoundsException.
     */
    private static void parseFunctionExpandSupport(int count, byte[] data, FunctionList functionList) {
        int offset = 0;
        for (int i = 0; i < count; i++) {
            int type = ByteDataConvertUtil.bytesToIntBigEndian(data, offset, 1);
            int length = ByteDataConvertUtil.bytesToIntBigEndian(data, offset + 1, 1);
            offset = offset + 2;

            byte[] itemData = new byte[length];
            System.arraycopy(data, offset, itemData, 0, length);
            // Dispatches to the private overload by type; a return inside one of its cases ends
            // only this item.
            parseFunctionList(type, itemData, functionList);

            offset = offset + length;
        }
    }

    /**
     * Type codes 0 to 9 each fill one part of functionList. There is no default case, so any other
     * type is skipped without error.
     */
    private static void parseFunctionList(int type, byte[] data, FunctionList functionList) {
        switch (type) {
            case 0:
                // 消息
                int length = MessageEnum.values().length;
                // Position itemIndex * 8 + bitIndex is the MessageEnum ordinal. Set bits at or
                // past the constant count are ignored, so a longer bitmap from the device does not
                // fail.
                for (int itemIndex = 0; itemIndex < data.length; itemIndex++) {
                    for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                        boolean isSupport = ByteDataConvertUtil.getBit(data[itemIndex], bitIndex) == 1;
                        int all = itemIndex * 8 + bitIndex;
                        if (isSupport && all < length) {
                            functionList.addMessageEnum(MessageEnum.values()[all]);
                        }
                    }
                }
                break;
            case 1:
                // 语言
                length = LanguageEnum.values().length;
                // Same bitmap scheme as the message item, over LanguageEnum ordinals.
                for (int itemIndex = 0; itemIndex < data.length; itemIndex++) {
                    for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                        boolean isSupport = ByteDataConvertUtil.getBit(data[itemIndex], bitIndex) == 1;
                        int all = itemIndex * 8 + bitIndex;
                        if (isSupport && all < length) {
                            functionList.addLanguageEnum(LanguageEnum.values()[all]);
                        }
                    }
                }
                break;
            case 2:
                // 闹钟
                functionList.getSmartClockExpand().maxCount = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                functionList.getSmartClockExpand().supportEdit = ByteDataConvertUtil.bytesToIntBigEndian(data, 1, 1) == 1;
                break;
            case 3:
                // 屏幕亮度
                BackLightExpand backLight = functionList.getBackLightExpand();
                // Reads four single bytes at offsets 0 to 3, so the payload needs at least four
                // bytes.
                backLight.lightLevel = ByteDataConvertUtil.bytesToIntBigEndian(data,0,  1);
                backLight.maxLight = ByteDataConvertUtil.bytesToIntBigEndian(data,1,  1);
                backLight.minLight = ByteDataConvertUtil.bytesToIntBigEndian(data,2,  1);
                backLight.lightInterval = ByteDataConvertUtil.bytesToIntBigEndian(data,3,  1);
                break;
            case 4:
                // 通讯录
                functionList.getAddressBookExpand().maxCount = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 2);
                break;
            case 5:
                // 自定义表盘
                CustomDailExpand customDailExpand = functionList.getCustomDailExpand();
                // Bytes 0 to 8 are read without a length check. Byte 0 sets colorSupport only when
                // it equals 1, and the next eight bytes are four two-byte big-endian sizes; for
                // example, 01 F0 gives a screen width of 496.
                customDailExpand.colorSupport = ByteDataConvertUtil.bytesToIntBigEndian(data,0,1) == 1;
                customDailExpand.screenWidth = ByteDataConvertUtil.bytesToIntBigEndian(data,1,2);
                customDailExpand.screenHeight = ByteDataConvertUtil.bytesToIntBigEndian(data,3,2);
                customDailExpand.thumbWidth = ByteDataConvertUtil.bytesToIntBigEndian(data,5,2);
                customDailExpand.thumbHeight = ByteDataConvertUtil.bytesToIntBigEndian(data,7,2);

                // Bytes 9 and 10 hold the location bitmap. Payloads shorter than 11 bytes stop
                // here, and the return ends only this item, not the whole parse.
                if (data.length < 11) return;

                byte[] displayTypeValue = new byte[2];
                System.arraycopy(data, 9, displayTypeValue, 0, 2);
                Collections.reverse(Arrays.asList(displayTypeValue));
                // Scans 16 bit positions: i / 8 picks the byte of displayTypeValue and i % 8 the
                // bit within it. Positions 0 to 8 map to the nine locations column by column
                // (left, middle, right, each top, center, bottom).
                for (int i = 0; i < 16; i++) {
                    int value = ByteDataConvertUtil.getBit(displayTypeValue[i / 8], i % 8);
                    if (value == 1) {
                        DisplayLocationEnum displayLocationEnum = null;
                        switch (i) {
                            case 0:
                                displayLocationEnum = DisplayLocationEnum.LEFT_TOP;
                                break;
                            case 1:
                                displayLocationEnum = DisplayLocationEnum.LEFT_CENTER;
                                break;
                            case 2:
                                displayLocationEnum = DisplayLocationEnum.LEFT_BOTTOM;
                                break;
                            case 3:
                                displayLocationEnum = DisplayLocationEnum.MIDDLE_TOP;
                                break;
                            case 4:
                                displayLocationEnum = DisplayLocationEnum.MIDDLE_CENTER;
                                break;
                            case 5:
                                displayLocationEnum = DisplayLocationEnum.MIDDLE_BOTTOM;
                                break;
                            case 6:
                                displayLocationEnum = DisplayLocationEnum.RIGHT_TOP;
                                break;
                            case 7:
                                displayLocationEnum = DisplayLocationEnum.RIGHT_CENTER;
                                break;
                            case 8:
                                displayLocationEnum = DisplayLocationEnum.RIGHT_BOTTOM;
                                break;
                        }
                        // Positions 9 to 15 have no case and leave the value null, so those set
                        // bits are skipped.
                        if (displayLocationEnum == null) {
                            continue;
                        }
                        customDailExpand.addSupportDisplayLocation(displayLocationEnum);
                    }
                }

                // Byte 11 is yOffset and byte 12 the close-position bitmap. Each is optional, and
                // a payload that ends before one leaves it and everything after it at the default.
                if (data.length < 12) return;
                customDailExpand.yOffset = ByteDataConvertUtil.bytesToIntBigEndian(data, 11, 1);
                if (data.length < 13) return;
                byte[] closeTypeValue = new byte[1];
                System.arraycopy(data, 12, closeTypeValue, 0, 1);
                // There is only one byte here, so i / 8 is always 0. Set bits 0 to 2 map to the
                // three ClosePosition values, and bits 3 to 7 are skipped.
                for (int i = 0; i < 8; i++) {
                    int value = ByteDataConvertUtil.getBit(closeTypeValue[i / 8], i % 8);
                    if (value == 1) {
                        CustomDailExpand.ClosePosition closePosition = null;
                        switch (i) {
                            case 0:
                                closePosition = CustomDailExpand.ClosePosition.TTME_STE;
                                break;
                            case 1:
                                closePosition = CustomDailExpand.ClosePosition.TIME_TOP_SET;
                                break;
                            case 2:
                                closePosition = CustomDailExpand.ClosePosition.TIME_BOTTOM_SET;
                                break;
                        }
                        if (closePosition == null) {
                            continue;
                        }
                        customDailExpand.addClosePosition(closePosition);
                    }
                }

                break;
            case 6:
                // 云端表盘
                CloudDailExpand cloudDailExpand = functionList.getCloudDailExpand();
                cloudDailExpand.count = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                break;
            case 7:
                // 手表风格
                WatchStyleExpand watchStyleExpand = functionList.getWatchStyleExpand();
                int watchStyleValue = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                // Indexes the enum by ordinal, so a byte value equal to the constant count or more
                // throws ArrayIndexOutOfBoundsException and stops the whole parse.
                watchStyleExpand.watchStyle = WatchStyleEnum.values()[watchStyleValue];
                break;
            case 8:
                // 平台
                PlatformExpand platformExpand = functionList.getPlatformExpand();
                int platformValue = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                // Same ordinal lookup as the watch style: the first byte is the PlatformTypeEnum
                // ordinal.
                platformExpand.platformTypeEnum = PlatformTypeEnum.values()[platformValue];
                break;
            case 9:
                // 本地音乐
                LocalMusicExpand localMusicExpand = functionList.getLocalMusicExpand();
                // 音乐类型
                int musicTypeLength = MusicTypeEnum.values().length;
                for (int itemIndex = 0; itemIndex < data.length; itemIndex++) {
                    for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                        boolean isSupport = ByteDataConvertUtil.getBit(data[itemIndex], bitIndex) == 1;
                        int all = itemIndex * 8 + bitIndex;
                        if (isSupport && all < musicTypeLength) {
                            // Appends straight to the public list. Bits past the MusicTypeEnum
                            // count are ignored, as in the message bitmap.
                            localMusicExpand.musicTypeEnums.add(MusicTypeEnum.values()[all]);
                        }
                    }
                }
                break;
        }
    }

    private static void parseFunctionSupport(byte[] data, FunctionList functionList) {
        // Each byte contributes eight positions: bit bitIndex of byte itemIndex becomes ordinal
        // itemIndex * 8 + bitIndex. For example, a set bit 3 in byte 1 gives 11, which is
        // CUSTOM_DIAL, and a set bit at position 35 or beyond is dropped.
        int length = Function.values().length;
        for (int itemIndex = 0; itemIndex < data.length; itemIndex++) {
            for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                boolean isSupport = ByteDataConvertUtil.getBit(data[itemIndex], bitIndex) == 1;
                int all = itemIndex * 8 + bitIndex;
                if (isSupport && all < length) {
                    functionList.addSupportFunction(Function.values()[all]);
                }
            }
        }
    }
}
