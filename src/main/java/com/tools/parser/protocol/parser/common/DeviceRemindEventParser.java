/*
 * Decodes reminder-settings replies from the device. Each get reply fills a bean from fixed fields
 * starting at offset 5 and passes it to notifyListener with its own event id and data[4]. Each set
 * acknowledgement only calls notifyWithoutData with a different id. The get and set ids do not
 * follow one offset: heart-rate get is 154 and set is 153, while sedentary get is 141 and set is
 * 142. Every on/off flag is a byte compared with 1, so any other value, 2 included, reads as off.
 */
package com.tools.parser.protocol.parser.common;

import com.tools.base.bean.DndModeReminder;
import com.tools.base.bean.DrinkReminder;
import com.tools.base.bean.HandWashingReminder;
import com.tools.base.bean.HeartRateReminder;
import com.tools.base.bean.LowBatteryRemind;
import com.tools.base.bean.Physiological;
import com.tools.base.bean.SedentaryReminder;
import com.tools.base.callback.BleCallBackManager;
import com.tools.parser.protocol.parser.base.BaseEventParser;
import com.tools.util.ByteDataConvertUtil;

public class DeviceRemindEventParser extends BaseEventParser {
    @Override
    public void parse(byte command, byte[] data, final BleCallBackManager manager) {
        super.parse(command, data, manager);
        switch (command) {
            case (byte) 0x81://设置消息提醒
                notifyWithoutData(163, data[4]);
                logDebug("设置消息开关");
                break;
            case (byte) 0x82://获取久坐提醒
                SedentaryReminder sedentaryReminder = new SedentaryReminder();
                // Byte 5 is the on flag and byte 6 the reminder time. Neither depends on the
                // period or length checks below, so both are always read.
                sedentaryReminder.setOpen(ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1) == 1);
                sedentaryReminder.setTime(ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 1));
                // The period byte at offset 7 and the length byte at index 2 only decide which
                // optional fields are read. Neither value is stored in the reminder.
                int sedentaryPeriod = ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 1);
                int sedentaryLength = ByteDataConvertUtil.bytesToIntLittleEndian(data, 2, 1);
                // A period greater than 1 is the same test as a period of at least 2 below, so
                // both blocks need a period of 2 or more and differ only in length. With period 2
                // and length 12, the active window is filled from bytes 8 to 11 but the
                // do-not-disturb window stays unset; length 16 fills both. Period 0 or 1 leaves
                // both unset.
                if (sedentaryPeriod > 1 && sedentaryLength >= 12) {
                    sedentaryReminder.setStartHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 8, 1));
                    sedentaryReminder.setStartMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 9, 1));
                    sedentaryReminder.setEndHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 10, 1));
                    sedentaryReminder.setEndMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 11, 1));
                }
                if (sedentaryPeriod >= 2 && sedentaryLength >= 16) {
                    sedentaryReminder.setStartDndHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 12, 1));
                    sedentaryReminder.setStartDndMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 13, 1));
                    sedentaryReminder.setEndDndHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 14, 1));
                    sedentaryReminder.setEndDndMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 15, 1));
                }
                // The reminder is sent to listeners before it is logged, so the log line comes
                // after any callback work.
                notifyListener(141, data[4], sedentaryReminder);
                logDebug("获取久坐提醒 = " + sedentaryReminder.toString());
                break;
            case (byte) 0x83:
                logDebug("设置久坐提醒");
                notifyWithoutData(142, data[4]);
                break;
            case (byte) 0x84:
                logDebug("获取防丢提醒");
                // Anti-lost is reported as a plain boolean rather than a bean, true only when byte
                // 5 is 1.
                int antilost = ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1);
                notifyListener(143, data[4], antilost == 1);
                break;
            case (byte) 0x85:
                logDebug("设置防丢提醒");
                notifyWithoutData(144, data[4]);
                break;
            case (byte) 0x86:
                // Do-not-disturb layout: on flag at offset 5, then start hour, start minute, end
                // hour and end minute at offsets 6 to 9.
                DndModeReminder dndMode = new DndModeReminder();
                dndMode.setOpen(ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1) == 1);
                dndMode.setStartHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 1));
                dndMode.setStartMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 1));
                dndMode.setEndHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 8, 1));
                dndMode.setEndMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 9, 1));
                logDebug("获取勿扰模式 = " + dndMode.toString());
                notifyListener(145, data[4], dndMode);
                break;
            case (byte) 0x87:
                logDebug("设置勿扰模式");
                notifyWithoutData(146, data[4]);
                break;
            case (byte) 0x88:
                HeartRateReminder heartRate = new HeartRateReminder();
                heartRate.setOpen(ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1) == 1);
                // The maximum rate is at offset 6 and the minimum at offset 7; the bean does not
                // check that max is above min.
                heartRate.setMax(ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 1));
                heartRate.setMin(ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 1));
                logDebug("获取心率预警" + heartRate.toString());
                notifyListener(154, data[4], heartRate);
                break;
            case (byte) 0x89:
                logDebug("设置心率预警");
                notifyWithoutData(153, data[4]);
                break;
            case (byte) 0x8a:
                logDebug("获取生理周期");
                // Year is the only two-byte field here and is read low byte first, so 0x34
                // followed by 0x12 gives 0x1234. Every other field is one byte, at offsets 5 to 7
                // and 10 to 14.
                Physiological physiological = new Physiological();
                physiological.setEnable(ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1) == 1);
                physiological.setCycleDays(ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 1));
                physiological.setMenstruationDay(ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 1));
                physiological.setLastYear(ByteDataConvertUtil.bytesToIntLittleEndian(data, 8, 2));
                physiological.setLastMonth(ByteDataConvertUtil.bytesToIntLittleEndian(data, 10, 1));
                physiological.setLastDay(ByteDataConvertUtil.bytesToIntLittleEndian(data, 11, 1));
                physiological.setStartMenstruationDay(ByteDataConvertUtil.bytesToIntLittleEndian(data, 12, 1));
                physiological.setRemindHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 13, 1));
                physiological.setRemindMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 14, 1));
                notifyListener(168, data[4], physiological);
                break;
            case (byte) 0x8b:
                logDebug("设置生理周期");
                notifyWithoutData(167, data[4]);
                break;
            case (byte) 0x8c:
                // Hand-washing layout: on flag, hour, minute, target and cycle, one byte each at
                // offsets 5 to 9.
                HandWashingReminder handWashing = new HandWashingReminder();
                handWashing.setOpen(ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1) == 1);
                handWashing.setHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 1));
                handWashing.setMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 1));
                handWashing.setTarget(ByteDataConvertUtil.bytesToIntLittleEndian(data, 8, 1));
                handWashing.setCycle(ByteDataConvertUtil.bytesToIntLittleEndian(data, 9, 1));
                logDebug("获取洗手提醒" + handWashing.toString());
                notifyListener(165, data[4], handWashing);
                break;
            case (byte) 0x8d:
                logDebug("设置洗手提醒");
                notifyWithoutData(166, data[4]);
                break;
            case (byte) 0x8e:
                // Drink layout: on flag at offset 5, start and end hour and minute at offsets 6 to
                // 9, and cycle at offset 10.
                DrinkReminder drink = new DrinkReminder();
                drink.setOpen(ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1) == 1);
                drink.setStartHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 1));
                drink.setStartMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 1));
                drink.setEndHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 8, 1));
                drink.setEndMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 9, 1));
                drink.setCycle(ByteDataConvertUtil.bytesToIntLittleEndian(data, 10, 1));
                logDebug("获取喝水提醒 = " + drink.toString());
                notifyListener(157, data[4], drink);
                break;
            case (byte) 0x8f:
                logDebug("设置喝水提醒");
                notifyWithoutData(156, data[4]);
                break;
            case (byte) 0x94:
                // Low-battery layout: on flag at offset 5, battery threshold at 6, count at 7 and
                // cycle at 8.
                LowBatteryRemind lowPower = new LowBatteryRemind();
                lowPower.setOpen(ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1) == 1);
                lowPower.setBattery(ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 1));
                lowPower.setCount(ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 1));
                lowPower.setCycle(ByteDataConvertUtil.bytesToIntLittleEndian(data, 8, 1));
                logDebug("获取低电量提醒 = " + lowPower.toString());
                notifyListener(169, data[4], lowPower);
                break;
            case (byte) 0x95:
                logDebug("设置低电量提醒");
                notifyWithoutData(158, data[4]);
                break;
            // Commands 0x90 to 0x92 have no case here and fall through to default.
            case (byte) 0x93:
                logDebug("设置通讯录");
                notifyWithoutData(152, data[4]);
                break;
            default:
                // Unknown commands are only logged, as a signed decimal; no listener is notified.
                logDebug("设备提醒未解析的code编码" + command);
                break;
        }
    }
}
