/*
 * Decodes a device capability report from a byte array into a FunctionList, saves it as JSON in
 * SDKLocalData and hands it to the CommonListener. parseResult drops short results and passes the
 * payload to parseFunctionList. parseFunctionList reads a one-byte count, then that many flag
 * bytes whose bits become boolean supports, then a run of type-length-value records. Those records
 * carry measurement modes, message, language and exercise lists, dial layout and numeric limits.
 * The three find helpers turn a bit position into an enum constant only when that bit is set.
 * Saving and the event 6 callback happen only when the payload passes the header checks, and they
 * happen in that order.
 */
package com.tools.parser.protocol.parser.common;

import com.tools.base.bean.CustomDailExpand;
import com.tools.base.bean.CustomDailSetting;
import com.tools.base.bean.FunctionList;
import com.tools.base.bean.MeasureMode;
import com.tools.base.bean.constans.DisplayLocationEnum;
import com.tools.base.bean.constans.ExerciseTypeEnum;
import com.tools.base.bean.constans.LanguageEnum;
import com.tools.base.bean.constans.MessageEnum;
import com.tools.base.bean.constans.MusicTypeEnum;
import com.tools.base.bean.constans.PlatformTypeEnum;
import com.tools.base.callback.listener.CommonListener;
import com.tools.base.sp.SDKLocalData;
import com.tools.parser.protocol.parser.EventParseHandler;
import com.tools.parser.protocol.parser.base.BaseMultiPackParser;
import com.tools.parser.protocol.parser.imp.IMultiPackParser;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds no fields, so each call builds a fresh FunctionList from its own payload and nothing
 * carries over between reports.
 */
public class FunctionListParser implements IMultiPackParser {

    @Override
    public void parseResult(BaseMultiPackParser.Result result) {
        if (result.isShortData()) {
            return;
        }
        byte[] data = result.getData();
        parseFunctionList(data);
    }

    /**
     * Returns the MessageEnum whose getValue() equals the bit position, or null when the bit is
     * clear or no constant has that value; callers use null to skip the position.
     */
    public final MessageEnum findMessageEnum(int value, int bit) {
        if (bit == 0) {
            return null;
        }
        MessageEnum[] values = MessageEnum.values();
        for (MessageEnum messageEnum : values) {
            if (messageEnum.getValue() == value) {
                return messageEnum;
            }
        }
        return null;
    }

    /**
     * Same lookup as findMessageEnum for ExerciseTypeEnum: a clear bit or an unmatched position
     * gives null, and the caller then adds nothing to its list.
     */
    public final ExerciseTypeEnum findExerciseTypeEnum(int value, int bit) {
        if (bit == 0) {
            return null;
        }
        ExerciseTypeEnum[] values = ExerciseTypeEnum.values();
        for (ExerciseTypeEnum exerciseTypeEnum : values) {
            if (exerciseTypeEnum.getValue() == value) {
                return exerciseTypeEnum;
            }
        }
        return null;
    }

    /**
     * Same lookup for LanguageEnum, used by the type 15 record. A set bit whose position matches
     * no constant is silently dropped.
     */
    public final LanguageEnum findLanguageEnum(int value, int bit) {
        if (bit == 0) {
            return null;
        }
        LanguageEnum[] values = LanguageEnum.values();
        for (LanguageEnum languageEnum : values) {
            if (languageEnum.getValue() == value) {
                return languageEnum;
            }
        }
        return null;
    }

    /**
     * Expected layout: byte 0 holds a count N, bytes 1..N are flag bytes, and every byte after
     * them is a sequence of records of the form type, length, value. For example, data of length 6
     * with count 2 gives two flag bytes and a 3-byte record area. With a type 15 record of length
     * 1 in that area, the set positions of its single value byte pick the supported languages.
     */
    public final void parseFunctionList(byte[] data) {
        // The object is built before the input checks. On either early return it is discarded, and
        // no storage or callback takes place.
        FunctionList functionList = new FunctionList();

        if (data == null || data.length < 1) {
            return;
        }
        // The one-byte count at offset 0 says how many flag bytes follow.
        int funcLength = ByteDataConvertUtil.bytesToIntLittleEndian(data, 0, 1);
        // Rejects a count that claims more flag bytes than the array holds. For example, length 4
        // with count 5 gives 5 > 3, so the method returns. Because of this check the record area
        // computed later can never have a negative size.
        if (funcLength > data.length - 1) {
            return;
        }
        // Each flag byte is read only when the count reaches it. A report with count 3 fills the
        // first three groups and leaves the supports held in bytes 4 to 7 unset.
        if (funcLength >= 1) {
            int bit1 = ByteDataConvertUtil.getBit(data[1], 0);
            int bit2 = ByteDataConvertUtil.getBit(data[1], 1);
            int bit3 = ByteDataConvertUtil.getBit(data[1], 2);
            int bit4 = ByteDataConvertUtil.getBit(data[1], 3);
            int bit5 = ByteDataConvertUtil.getBit(data[1], 4);
            int bit6 = ByteDataConvertUtil.getBit(data[1], 5);
            int bit7 = ByteDataConvertUtil.getBit(data[1], 6);
            int bit8 = ByteDataConvertUtil.getBit(data[1], 7);
            functionList.setSupportExercise(bit1 == 1);
            functionList.setSupportStep(bit2 == 1);
            functionList.setSupportSleep(bit3 == 1);
            functionList.setSupportHr(bit4 == 1);
            functionList.setSupportBp(bit5 == 1);
            functionList.setSupportBo(bit6 == 1);
            functionList.setSupportMsg(bit7 == 1);
            functionList.setSupportMetric(bit8 == 1);
        }
        if (funcLength >= 2) {
            int bit1 = ByteDataConvertUtil.getBit(data[2], 0);
            int bit2 = ByteDataConvertUtil.getBit(data[2], 1);
            int bit3 = ByteDataConvertUtil.getBit(data[2], 2);
            int bit4 = ByteDataConvertUtil.getBit(data[2], 3);
            int bit5 = ByteDataConvertUtil.getBit(data[2], 4);
            int bit6 = ByteDataConvertUtil.getBit(data[2], 5);
            int bit7 = ByteDataConvertUtil.getBit(data[2], 6);
            int bit8 = ByteDataConvertUtil.getBit(data[2], 7);
            functionList.setSupportClock(bit1 == 1);
            functionList.setSupportLongSit(bit2 == 1);
            functionList.setSupportTarget(bit3 == 1);
            functionList.setSupportVibration(bit4 == 1);
            functionList.setSupportDndMode(bit5 == 1);
            functionList.setSupportAnti(bit6 == 1);
            functionList.setSupportWeather(bit7 == 1);
            functionList.setSupportMultiLanguage(bit8 == 1);
        }
        if (funcLength >= 3) {
            int bit1 = ByteDataConvertUtil.getBit(data[3], 0);
            int bit2 = ByteDataConvertUtil.getBit(data[3], 1);
            int bit3 = ByteDataConvertUtil.getBit(data[3], 2);
            int bit4 = ByteDataConvertUtil.getBit(data[3], 3);
            int bit5 = ByteDataConvertUtil.getBit(data[3], 4);
            int bit6 = ByteDataConvertUtil.getBit(data[3], 5);
            int bit7 = ByteDataConvertUtil.getBit(data[3], 6);
            int bit8 = ByteDataConvertUtil.getBit(data[3], 7);
            functionList.setSupportBacklightControl(bit1 == 1);
            functionList.setSupportAddressBook(bit2 == 1);
            functionList.setSupportOnlineWatch(bit3 == 1);
            functionList.setSupportCustomWatch(bit4 == 1);
            functionList.setSupportLocalWatch(bit5 == 1);
            functionList.setSupportHrWarning(bit6 == 1);
            functionList.setSupportMenstrualCycle(bit7 == 1);
            functionList.setSupportDrinkWater(bit8 == 1);
        }
        if (funcLength >= 4) {
            int bit1 = ByteDataConvertUtil.getBit(data[4], 0);
            int bit2 = ByteDataConvertUtil.getBit(data[4], 1);
            int bit3 = ByteDataConvertUtil.getBit(data[4], 2);
            int bit4 = ByteDataConvertUtil.getBit(data[4], 3);
            int bit5 = ByteDataConvertUtil.getBit(data[4], 4);
            int bit6 = ByteDataConvertUtil.getBit(data[4], 5);
            int bit7 = ByteDataConvertUtil.getBit(data[4], 6);
            int bit8 = ByteDataConvertUtil.getBit(data[4], 7);
            functionList.setSupportRaise(bit1 == 1);
            functionList.setSupportHrAllDay(bit2 == 1);
            functionList.setSupportCameraControl(bit3 == 1);
            functionList.setSupportMusicControl(bit4 == 1);
            functionList.setSupportFindBracelet(bit5 == 1);
            functionList.setSupportShutdown(bit6 == 1);
            functionList.setSupportRestart(bit7 == 1);
            functionList.setSupportFactory(bit8 == 1);
        }
        // Positions 3 and 5 of byte 5 are not read, so no setter depends on them.
        if (funcLength >= 5) {
            int bit1 = ByteDataConvertUtil.getBit(data[5], 0);
            int bit2 = ByteDataConvertUtil.getBit(data[5], 1);
            int bit3 = ByteDataConvertUtil.getBit(data[5], 2);
            int bit5 = ByteDataConvertUtil.getBit(data[5], 4);
            int bit7 = ByteDataConvertUtil.getBit(data[5], 6);
            int bit8 = ByteDataConvertUtil.getBit(data[5], 7);
            functionList.setSupportHangupPhone(bit1 == 1);
            functionList.setSupportAnswerPhone(bit2 == 1);
            functionList.setSupportTimeFormat(bit3 == 1);
            functionList.setSupportBt(bit5 == 1);
            functionList.setSupportLowBatteryRemind(bit7 == 1);
            functionList.setSupportSportInteraction(bit8 == 1);
        }
        // Positions 4 and 5 of byte 6 are not read.
        if (funcLength >= 6) {
            int bit1 = ByteDataConvertUtil.getBit(data[6], 0);
            int bit2 = ByteDataConvertUtil.getBit(data[6], 1);
            int bit3 = ByteDataConvertUtil.getBit(data[6], 2);
            int bit4 = ByteDataConvertUtil.getBit(data[6], 3);
            int bit7 = ByteDataConvertUtil.getBit(data[6], 6);
            int bit8 = ByteDataConvertUtil.getBit(data[6], 7);
            functionList.setClearDataWhenBind(bit1 == 1);
            functionList.setSupportBindOrUnbind(bit2 == 1);
            functionList.setSupportSetWeatherUpdateTime(bit3 == 1);
            functionList.setSupportNewProtocol(bit4 == 1);
            functionList.setSupportBsDetect(bit7 == 1);
            functionList.setSupportPressureDetect(bit8 == 1);
        }

        // The setter calls here are not in bit order: position 1 goes to BtDetect and position 0
        // to EcgDetect. A count above 7 skips the extra flag bytes, but they still move the start
        // of the record area.
        if (funcLength >= 7) {
            int bit_0 = ByteDataConvertUtil.getBit(data[7], 0);
            int bit_1 = ByteDataConvertUtil.getBit(data[7], 1);
            int bit_2 = ByteDataConvertUtil.getBit(data[7], 2);
            int bit_3 = ByteDataConvertUtil.getBit(data[7], 3);
            int bit_4 = ByteDataConvertUtil.getBit(data[7], 4);
            int bit_5 = ByteDataConvertUtil.getBit(data[7], 5);
            int bit_6 = ByteDataConvertUtil.getBit(data[7], 6);
            int bit_7 = ByteDataConvertUtil.getBit(data[7], 7);
            functionList.setSupportBtDetect(bit_1 == 1);
            functionList.setSupportEcgDetect(bit_0 == 1);
            functionList.setSupportSosContact(bit_2 == 1);
            functionList.setSupportPrayClock(bit_3 == 1);
            functionList.setSupportLocalMusic(bit_4 == 1);
            functionList.setSupportLocation(bit_5 == 1);
            functionList.setSupportCustomSport(bit_6 == 1);
            functionList.setSupportSetTimeZone(bit_7 == 1);
        }

        // The record area begins right after the flag bytes. For example, data of length 10 with
        // count 7 leaves 10 - 1 - 7 = 2 bytes, which is just enough for one record header with an
        // empty value.
        int complexDataLength = data.length - 1 - funcLength;
        byte[] complexData = new byte[complexDataLength];
        System.arraycopy(data, 1 + funcLength, complexData, 0, complexDataLength);

        // index always points at the type byte of the current record. Each pass moves it past the
        // 2 header bytes plus the value bytes.
        int index = 0;
        while (index < complexDataLength) {
            // Fewer than two bytes left cannot hold a type and length, so a lone trailing byte
            // ends the loop unread.
            if (index + 2 > complexDataLength) {
                break;
            }
            int type = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index, 1);
            int length = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 1, 1);
            // Stops at the first record whose value would run past the area. Records decoded
            // before it stay applied, and any after it are ignored, but storage and the callback
            // still run.
            if (length < 0 || index + 2 + length > complexDataLength) {
                break;
            }
            // Unknown types match no case and are skipped by the index step below. A repeated type
            // overwrites values set through setters, but types 19 and 59 add to objects fetched
            // from the FunctionList, so those values build up across repeats.
            switch (type) {
                case 3:
                    MeasureMode heartRateMeasureMode = new MeasureMode();
                    // The first value byte picks the mode: 1 gives SINGLE, 2 ALL_DAY and 3 ALL.
                    // Any other value leaves the type unset on the new MeasureMode.
                    int measureMode = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    switch (measureMode) {
                        case 1:
                            heartRateMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            heartRateMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            heartRateMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    heartRateMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 2));
                    heartRateMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 3));
                    functionList.setHeartRateMeasureMode(heartRateMeasureMode);
                    break;
                case 4: //血压相关
                    MeasureMode bloodPressureMeasureMode = new MeasureMode();
                    // Decoded the same way as the type 3 heart rate record, then stored as the
                    // blood pressure mode.
                    int bloodPressureMeasureModeType = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    switch (bloodPressureMeasureModeType) {
                        case 1:
                            bloodPressureMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            bloodPressureMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            bloodPressureMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    bloodPressureMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 2));
                    bloodPressureMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 3));
                    functionList.setBloodPressureMeasureMode(bloodPressureMeasureMode);
                    break;
                case 5: //血氧相关
                    MeasureMode boMeasureMode = new MeasureMode();
                    // Same mode decoding, stored as the blood oxygen mode.
                    int boMeasureModeType = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    switch (boMeasureModeType) {
                        case 1:
                            boMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            boMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            boMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    boMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 2));
                    boMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 3));
                    functionList.setBloodOxygenMeasureMode(boMeasureMode);
                    break;
                case 6: // message_config
                    // Message support is a bitmap in which position i sits in value byte i/8 at
                    // bit i%8. For example, position 9 is bit 1 of the second value byte.
                    List<MessageEnum> messageEnumList = new ArrayList<>();
                    // Positions 0 to 12 map to MessageEnum values 0 to 12. The loop stops early if
                    // the record area ends before the byte a position needs.
                    for (int i = 0; i < 13 && index + 2 + i / 8 < complexDataLength; i++) {
                        int messageBit = ByteDataConvertUtil.getBit(complexData[index + 2 + i / 8], i % 8);
                        MessageEnum messageEnum = findMessageEnum(i, messageBit);
                        if (messageEnum != null) {
                            messageEnumList.add(messageEnum);
                        }
                    }
                    // Position 13 (bit 5 of the second value byte) turns on the extended message
                    // list. When that byte is past the area end it counts as 0, and the extension
                    // is off.
                    int messageExtendBit = index + 3 < complexDataLength ? ByteDataConvertUtil.getBit(complexData[index + 3], 5) : 0;
                    functionList.setSupportMessageExpand(messageExtendBit == 1);
                    if (functionList.isSupportMessageExpand()) {
                        // Extended positions start at 16 and map to values 13 and up, so position
                        // 16 gives value 13 and position 17 gives value 14. The number read is the
                        // MessageEnum count minus 13. Positions 14 and 15 are never read.
                        for (int i = 16; i < 16 + (MessageEnum.values().length - 13) && index + 2 + i / 8 < complexDataLength; i++) {
                            int messageBit = ByteDataConvertUtil.getBit(complexData[index + 2 + i / 8], i % 8);
                            MessageEnum messageEnum = findMessageEnum(i - 16 + 13, messageBit);
                            if (messageEnum != null) {
                                messageEnumList.add(messageEnum);
                            }
                        }
                    }
                    // The list is set even when empty, so an all-zero bitmap still replaces any
                    // earlier list with an empty one.
                    functionList.setMessageEnumList(messageEnumList);
                    break;
                case 10:
                    // The first value byte carries five goal flags at positions 0 to 4, in the
                    // order step, sleep, calories, duration and distance.
                    int clockBit1 = ByteDataConvertUtil.getBit(complexData[index + 2], 0);
                    int clockBit2 = ByteDataConvertUtil.getBit(complexData[index + 2], 1);
                    int clockBit3 = ByteDataConvertUtil.getBit(complexData[index + 2], 2);
                    int clockBit4 = ByteDataConvertUtil.getBit(complexData[index + 2], 3);
                    int clockBit5 = ByteDataConvertUtil.getBit(complexData[index + 2], 4);
                    functionList.setSupportTargetStep(clockBit1 == 1);
                    functionList.setSupportTargetSleep(clockBit2 == 1);
                    functionList.setSupportTargetCalories(clockBit3 == 1);
                    functionList.setSupportTargetDuration(clockBit4 == 1);
                    functionList.setSupportTargetDistance(clockBit5 == 1);
                    break;
                case 35:
                    // One byte, stored as read.
                    int watchStyle = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    functionList.setWatchStyle(watchStyle);
                    break;
                case 37:
                    // One-byte countdown length, stored as read.
                    functionList.setSportCountDownSeconds(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1));
                    break;
                case 43:
                    // Two little-endian value bytes. For example, the bytes 0xF4 then 0x01 give
                    // 500.
                    functionList.setMaxSendLength(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 2));
                    break;
                case 44:
                    // Maps the first value byte to a platform through PlatformTypeEnum; the result
                    // is stored unchanged, whatever that lookup returns.
                    PlatformTypeEnum platformTypeEnum = PlatformTypeEnum.getExerciseTypeByValue(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1));
                    functionList.setPlatform(platformTypeEnum);
                    break;
                case 46:
                    MeasureMode bloodSugarMeasureMode = new MeasureMode();
                    // Same mode decoding as type 3, stored as the blood sugar mode.
                    int bloodSugarMeasureModeType = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    switch (bloodSugarMeasureModeType) {
                        case 1:
                            bloodSugarMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            bloodSugarMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            bloodSugarMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    bloodSugarMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 2));
                    bloodSugarMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 3));
                    functionList.setBloodSugarMeasureMode(bloodSugarMeasureMode);
                    break;
                case 47:
                    MeasureMode pressureMeasureMode = new MeasureMode();
                    // Same mode decoding, stored as the pressure mode.
                    int pressureMeasureModeType = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    switch (pressureMeasureModeType) {
                        case 1:
                            pressureMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            pressureMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            pressureMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    pressureMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 2));
                    pressureMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 3));
                    functionList.setPressureMeasureMode(pressureMeasureMode);
                    break;
                case 48:
                    MeasureMode ecgMeasureMode = new MeasureMode();
                    // Same mode decoding, stored as the ECG mode.
                    int ecgMeasureModeType = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    switch (ecgMeasureModeType) {
                        case 1:
                            ecgMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            ecgMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            ecgMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    ecgMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 2));
                    ecgMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 3));
                    functionList.setEcgMeasureMode(ecgMeasureMode);
                    break;
                case 49:
                    MeasureMode bodyTemperatureMeasureMode = new MeasureMode();
                    // Same mode decoding, stored as the body temperature mode.
                    int bodyTemperatureMeasureModeType = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    switch (bodyTemperatureMeasureModeType) {
                        case 1:
                            bodyTemperatureMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            bodyTemperatureMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            bodyTemperatureMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    bodyTemperatureMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 2));
                    bodyTemperatureMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 3));
                    functionList.setBodyTemperatureMeasureMode(bodyTemperatureMeasureMode);
                    break;
                case 52:
                    // Positions 0 and 1 of the first value byte mark MP3 and WAV. The list keeps
                    // that order and is set even when neither bit is set.
                    int mp3Bit = ByteDataConvertUtil.getBit(complexData[index + 2], 0);
                    int wavBit = ByteDataConvertUtil.getBit(complexData[index + 2], 1);
                    List<MusicTypeEnum> musicTypeEnums = new ArrayList<>();
                    if (mp3Bit == 1) {
                        musicTypeEnums.add(MusicTypeEnum.MP3);
                    }
                    if (wavBit == 1) {
                        musicTypeEnums.add(MusicTypeEnum.WAV);
                    }
                    functionList.setMusicTypeEnums(musicTypeEnums);
                    break;
                case 15:
                    List<LanguageEnum> languageEnumList = new ArrayList<>();
                    // Reads exactly length*8 positions, so it stays inside this record's value.
                    // For example, length 2 gives 16 positions, and position 10 is bit 2 of the
                    // second value byte.
                    int languageBitCount = length * 8;
                    for (int i = 0; i < languageBitCount; i++) {
                        int langBit = ByteDataConvertUtil.getBit(complexData[index + 2 + i / 8], i % 8);
                        LanguageEnum languageEnum = findLanguageEnum(i, langBit);
                        if (languageEnum != null) {
                            languageEnumList.add(languageEnum);
                        }
                    }
                    functionList.setLanguageEnumList(languageEnumList);
                    break;
                case 8:
                    // Value byte 0 is the clock count. Value byte 1 turns clock editing on only
                    // when it equals 1 exactly.
                    functionList.setClockNumber(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1));
                    functionList.setSupportClockEdit(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 3, 1) == 1);
                    break;
                case 0:
                    List<ExerciseTypeEnum> exerciseTypeEnums = new ArrayList<>();
                    // Position i maps to the ExerciseTypeEnum whose getValue() is i. The loop ends
                    // at the enum's constant count or at the end of the record area, whichever
                    // comes first.
                    for (int i = 0; i < ExerciseTypeEnum.values().length && index + 2 + i / 8 < complexDataLength; i++) {
                        int exerciseBit = ByteDataConvertUtil.getBit(complexData[index + 2 + i / 8], i % 8);
                        ExerciseTypeEnum exerciseTypeEnum = findExerciseTypeEnum(i, exerciseBit);
                        if (exerciseTypeEnum != null) {
                            exerciseTypeEnums.add(exerciseTypeEnum);
                        }
                    }
                    functionList.setExerciseTypeEnums(exerciseTypeEnums);
                    break;
                case 16:
                    // Value bytes in order are level, maximum duration, minimum duration and an
                    // optional current duration.
                    int brightLevel = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    int brightDurationMax = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 3, 1);
                    int brightDurationMin = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 4, 1);
                    // A 3-byte value has no current duration byte, so the duration falls back to
                    // 1. Any other length reads the fourth value byte.
                    if (length == 3) {
                        functionList.setBrightnessDuration(1);
                    } else {
                        functionList.setBrightnessDuration(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 5, 1));
                    }
                    functionList.setBrightnessLevel(brightLevel);
                    functionList.setBrightnessDurationMin(brightDurationMin);
                    functionList.setBrightnessDurationMax(brightDurationMax);
                    break;
                case 17:
                    // Two little-endian value bytes give the contact count.
                    functionList.setContactNumber(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 2));
                    break;
                case 19:
                    // The color flag is true only when the first value byte equals 1. It is set
                    // for every length, including the short form.
                    functionList.setSupportCustomColor(ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1) == 1);
                    // The CustomDailExpand is taken from the FunctionList and changed in place, so
                    // no setter call is needed afterwards.
                    CustomDailExpand customDailExpand = functionList.getCustomDailExpand();
                    // The full layout needs 11 value bytes: [0] color flag, [1-2] screen width,
                    // [3-4] screen height, [5-6] thumb width, [7-8] thumb height and [9-10] a
                    // location bitmap. Each pair is read little-endian.
                    if (length >= 11) {
                        boolean colorSupport = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1) == 1;
                        int screenWidth = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 3, 2);
                        int screenHeight = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 5, 2);
                        int thumbWidth = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 7, 2);
                        int thumbHeight = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 9, 2);
                        customDailExpand.colorSupport = colorSupport;
                        customDailExpand.screenWidth = (screenWidth);
                        customDailExpand.screenHeight = (screenHeight);
                        customDailExpand.thumbWidth = (thumbWidth);
                        customDailExpand.thumbHeight = (thumbHeight);
                        byte[] thumbLocation = new byte[2];
                        System.arraycopy(complexData, index + 2 + 9, thumbLocation, 0, 2);
                        Collections.reverse(Arrays.asList(thumbLocation));
                        // Positions 0 to 8 of the location bitmap map onto a 3x3 grid, going left,
                        // middle and right, each from top through center to bottom. Positions 9 to
                        // 15 map to nothing and are skipped.
                        for (int i = 0; i < 16; i++) {
                            if (ByteDataConvertUtil.getBit(thumbLocation[i / 8], i % 8) == 1) {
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
                                    default:
                                        break;
                                }
                                if (displayLocationEnum != null) {
                                    // Locations are added to the existing expand object, so a
                                    // repeated type 19 record adds to the set rather than
                                    // replacing it.
                                    customDailExpand.addSupportDisplayLocation(displayLocationEnum);
                                }
                            }

                        }
                    }
                    // A 12th value byte, when present, gives the vertical offset. Shorter records
                    // leave the offset as it was.
                    if (length >= 12) {
                        int yOffset = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2 + 11, 1);
                        customDailExpand.yOffset = yOffset;
                    }
                    break;
                case 21:
                    // The first value byte is the upper heart rate warning bound and the second is
                    // the lower one.
                    int max = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    int min = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 3, 1);
                    functionList.setHrWarningMax(max);
                    functionList.setHrWarningMin(min);
                    break;
                case 59:
                    // Bit i of the first value byte selects the i-th DisplayData constant in
                    // declaration order. Each match is added to the CustomDailSetting already held
                    // by the FunctionList.
                    CustomDailSetting.DisplayData[] values = CustomDailSetting.DisplayData.values();
                    for (int i = 0; i < values.length; i++) {
                        if (ByteDataConvertUtil.getBit(complexData[index + 2], i) == 1) {
                            functionList.getCustomDailSetting().addDisplayData(values[i]);
                        }
                    }
                    break;
                case 20:
                    // One byte giving the number of local watch faces.
                    int localWatchNumber = ByteDataConvertUtil.bytesToIntLittleEndian(complexData, index + 2, 1);
                    functionList.setLocalWatchNumber(localWatchNumber);
                    break;
            }
            // Moves past the 2 header bytes and the value. For example, a record at index 0 with
            // length 3 puts the next type byte at index 5.
            index = index + length + 2;
        }

        // The JSON is saved before the listener runs, so code that reads SDKLocalData during the
        // callback already sees this list.
        SDKLocalData.getInstance().setFunctionList(GsonUtil.toJson2(functionList));
        // Announces the parsed list as event 6 with status byte 1, passing the same object that
        // was just serialized.
        EventParseHandler.getInstance().getCallbackManager().getListener(CommonListener.class).onCommonEvent(6, (byte) 1, functionList);
    }
}
