/*
 * Decodes single-packet device replies by command id and passes the decoded values to listeners
 * from BleCallBackManager or to the BaseEventParser notify helpers. Packets with a nonzero byte at
 * index 3, and commands 0x4 and 0x5, go to the shared NewBaseMultiPackParser instance instead. The
 * other commands read little-endian fields at fixed offsets: parameter-set acknowledgements, a
 * camera-mode key event, and query replies for alarms, language and do-not-disturb.
 */
package com.tools.parser.protocol.parser.common;

import com.tools.base.bean.DndModeReminder;
import com.tools.base.bean.SmartClock;
import com.tools.base.bean.constans.LanguageEnum;
import com.tools.base.callback.BleCallBackManager;
import com.tools.base.callback.listener.CommonListener;
import com.tools.base.callback.listener.KeyEventListener;
import com.tools.parser.protocol.parser.base.BaseEventParser;
import com.tools.parser.protocol.parser.base.NewBaseMultiPackParser;
import com.tools.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiPackEventParser extends BaseEventParser {
    @Override
    public void parse(byte cmdId, byte[] value, BleCallBackManager bleCallBackManager) {
        super.parse(cmdId, value, bleCallBackManager);
        int pid = value[3] & 0xFF;
        // Byte 3 is also the high byte of the two-byte length that cases 0x3, 0x8 and 0x9 read
        // from index 2, so those cases only run when that length is below 256.
        if (pid > 0) {
            NewBaseMultiPackParser.getInstance().processPacket(value);
            return;
        }
        switch (cmdId) {
            // Parameter-write acknowledgement: count at 4, parameter id at 5–6, device result at
            // 7.
            case (byte) 0x3:
                int dataLength = ByteDataConvertUtil.bytesToIntLittleEndian(value, 2, 2);
                int count = ByteDataConvertUtil.bytesToIntLittleEndian(value, 4, 1);
                int target = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 2);
                int setResult = ByteDataConvertUtil.bytesToIntLittleEndian(value, 7, 1);
                logMessage("设置参数后 设备回复 datalength:", dataLength,
                        " count:", count, " paramId:", target, " ret:", setResult);
                int type;
                // Only ids 0x04, 0x05 and 0x1A map to a notification type; any other id returns
                // without notifying.
                switch (target) {
                    case 0x04:
                        type = 1003;
                        break;
                    case 0x05:
                        type = 1001;
                        break;
                    case 0x1A:
                        type = 1008;
                        break;
                    default:
                        return;
                }
                // A device result of 0 is reported as 1 and any other result as 0; e.g. id bytes
                // 05 00 with result 00 notify type 1001 with 1.
                notifyWithoutData(type, (byte) (setResult == 0 ? 1 : 0));
                break;
            case (byte) 0x4:
            // These go to the multi-pack parser even when byte 3 is zero.
            case (byte) 0x5:
                NewBaseMultiPackParser.getInstance().processPacket(value);
                break;
            case (byte) 0x8:
                int mLength = ByteDataConvertUtil.bytesToIntLittleEndian(value, 2, 2);
                // The payload starts at index 4, so a length above value.length - 4 would overrun
                // the copy, and under 2 leaves no room for the ui and state bytes.
                if (mLength < 2 || mLength > value.length - 4) return;
                byte[] mData = new byte[mLength];
                System.arraycopy(value, 4, mData, 0, mLength);
                byte ui = mData[0];
                byte mStateJL = mData[1];
                // Only ui 5 is handled; state 0 becomes key code 0x18, state 1 becomes 0x19, and
                // anything else is dropped.
                if (ui == 0x5) {
                    if (mStateJL == 0x0) {//进入拍照模式
                        logDebug("进入拍照模式");
                        bleCallBackManager
                                .getListener(KeyEventListener.class)
                                .onKeyEvent((byte) 0x18);
                    } else if (mStateJL == 0x1) {//退出拍照
                        logDebug("退出拍照模式");
                        bleCallBackManager
                                .getListener(KeyEventListener.class)
                                .onKeyEvent((byte) 0x19);
                    }
                }
                break;
            case (byte) 0x9:
                dataLength = ByteDataConvertUtil.bytesToIntLittleEndian(value, 2, 2);
                if (dataLength < 2) return;
                count = ByteDataConvertUtil.bytesToIntLittleEndian(value, 4, 1);
                // Only single-item replies are decoded: data type at 5–6, subtype at 7–8, item
                // body from index 9.
                if (count == 1) {
                    int dataType = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 2);
                    int subDataType = ByteDataConvertUtil.bytesToIntLittleEndian(value, 7, 2);
                    switch (dataType) {
                        case 5:// 获取到闹钟数量
                            int alarmCount = ByteDataConvertUtil.bytesToIntLittleEndian(value, 9, 1);
                            List<SmartClock> alarmClockList = new ArrayList<>();
                            int index = 0;
                            int indexOffSet = 0;
                            // Each record starts with a length byte counting only the bytes after
                            // it, and the +index term skips those length bytes. E.g. first record:
                            // length at 10, id 11, week 12, hour 13, minute 14; with length 4 the
                            // next length byte is at 9 + 2 + 4 = 15. A count of 0 still reports an
                            // empty list.
                            while (++index <= alarmCount) {
                                int alarmPackLength = ByteDataConvertUtil.bytesToIntLittleEndian(value, 9 + index + indexOffSet, 1);
                                int alarmId = ByteDataConvertUtil.bytesToIntLittleEndian(value, 9 + index + 1 + indexOffSet, 1);
                                int weekStatus = ByteDataConvertUtil.bytesToIntLittleEndian(value, 9 + index + 2 + indexOffSet, 1);
                                int hour = ByteDataConvertUtil.bytesToIntLittleEndian(value, 9 + index + 3 + indexOffSet, 1);
                                int minute = ByteDataConvertUtil.bytesToIntLittleEndian(value, 9 + index + 4 + indexOffSet, 1);
                                indexOffSet += alarmPackLength;
                                SmartClock alarmClock = new SmartClock();
                                alarmClock.setId(alarmId);
                                alarmClock.setHour(hour);
                                alarmClock.setMinute(minute);
                                boolean[] repeats = new boolean[7];
                                // Bit 7 maps to repeats[0] down to bit 1 for repeats[6], and bit 0
                                // is the on/off flag; e.g. 0x81 gives repeats[0] true and an open
                                // alarm.
                                for (int i = 0; i < 7; i++) {
                                    repeats[i] = ByteDataConvertUtil.getBits((byte) weekStatus, 7 - i, 7 - i) == 1;
                                }
                                alarmClock.setRepeats(repeats);
                                alarmClock.setOpen(ByteDataConvertUtil.getBits((byte) weekStatus, 0, 0) == 1);
                                alarmClockList.add(alarmClock);
                            }
                            bleCallBackManager.getListener(CommonListener.class).onCommonEvent(1002, (byte)1, alarmClockList);
                            break;
                        case 9:
                            int lang = ByteDataConvertUtil.bytesToIntLittleEndian(value, 9, 1);
                            logDebug("上报语言 = " + lang);
                            // value[4] is the count byte, always 1 on this path, so it serves as
                            // the status.
                            notifyListener(118, value[4], LanguageEnum.getLanguageByValue(lang));
                            break;
                        case 0x18:// 获取勿扰模式
                            // Other subtypes, like unknown data types, fall through without a
                            // callback.
                            switch (subDataType) {
                                case 5://请求勿扰模式
                                    DndModeReminder dndModeReminder = new DndModeReminder();
                                    // Body: on/off at 9 (only 1 means on), then start hour, start
                                    // minute, end hour, end minute at 10–13.
                                    dndModeReminder.setOpen(ByteDataConvertUtil.bytesToIntLittleEndian(value, 9, 1) == 1);
                                    dndModeReminder.setStartHour(ByteDataConvertUtil.bytesToIntLittleEndian(value, 10, 1));
                                    dndModeReminder.setStartMinute(ByteDataConvertUtil.bytesToIntLittleEndian(value, 11, 1));
                                    dndModeReminder.setEndHour(ByteDataConvertUtil.bytesToIntLittleEndian(value, 12, 1));
                                    dndModeReminder.setEndMinute(ByteDataConvertUtil.bytesToIntLittleEndian(value, 13, 1));
                                    logDebug("获取勿扰模式 = " + dndModeReminder.toString());
                                    notifyListener(145, (byte) 0x01, dndModeReminder);
                                    break;
                            }
                            break;
                    }
                }
                break;
            default:
                logDebug("多包未解析的code编码" + cmdId);
                break;
        }
    }
}
