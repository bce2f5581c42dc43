/*
 * Builds group-2 reminder commands. Read commands carry only a group and an id, and write commands
 * carry a byte payload. The dnd, long-sit and drink-water writes place their fields from index 2
 * onward. The reminder-switch writes use fixed arrays chosen by the FunctionList parsed from the
 * JSON in SDKLocalData. In each read and write pair here the write id is one above the read id: 6
 * and 7, 2 and 3, 14 and 15.
 */
package com.tools.base.wrapper;

import com.tools.base.bean.FunctionList;
import com.tools.base.cmd.base.BaseCmdWrapper;
import com.tools.base.cmd.data.ReadCmd;
import com.tools.base.cmd.data.WriteCmd;
import com.tools.base.sp.SDKLocalData;
import com.tools.util.GsonUtil;

/**
 * 提醒相关的命令
 */

public class DeviceReminderCmdWrapper extends BaseCmdWrapper {

    /*************************** 手环 提醒功能 开始****************************************************/

    /**
     * 读取勿扰模式
     */
    public static ReadCmd readDndMode() {
        return new ReadCmd((byte) 2, (byte) 6);
    }

    /**
     * Sends the same bytes as writeReminderEnable(true). It uses the eight-byte form when the
     * stored function list parses and reports message expansion. Otherwise, including when parsing
     * yields null, it uses the four-byte form.
     */
    public static WriteCmd writeReminderSupport() {
        byte[] cmd;
        FunctionList functionList = GsonUtil.fromJson2(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        if (functionList != null && functionList.isSupportMessageExpand()) {
            cmd = new byte[]{6, 0, -2, -1, 0, 7, -1, -1};
        } else {
            cmd = new byte[]{6, 0, -2, -65};
        }
        return new WriteCmd((byte) 2, (byte) 1, cmd);
    }

    /**
     * 读取喝水提醒
     */
    public static ReadCmd readDrinkWater() {
        return new ReadCmd((byte) 2, (byte) 14);
    }

    /**
     * 设置勿扰模式
     */
    public static WriteCmd writeDndMode(boolean enable, int startHour, int startMinute,
                                        int endHour,
                                        int endMinute) {
        // Example: enabled from 22:30 to 7:00 gives 22, 30, 7 and 0 at indices 3 to 6.
        byte[] value = createDataCmd(7);
        value[2] = enable ? SWITCH_ON : SWITCH_OFF;
        value[3] = (byte) startHour;
        value[4] = (byte) startMinute;
        value[5] = (byte) endHour;
        value[6] = (byte) endMinute;

        return new WriteCmd((byte) 2, (byte) 7, value);
    }

    /**
     * 设置久坐提醒
     */
    public static WriteCmd writeLongSit(boolean enable, int startHour, int startMinute,
                                        int endHour, int endMinute,
                                        int interval, int periodType,
                                        int dndStartHour, int dndStartMinute,
                                        int dndEndHour, int dndEndMinute) {
        // periodType 1 gives a 9-byte buffer and any other value gives 13 bytes. Indices 9 to
        // 12 are written only when the type is 2.
        int length;
        if (periodType == 1)
            length = 9;
        else
            length = 13;

        byte[] value = createDataCmd(length);
        value[2] = enable ? SWITCH_ON : SWITCH_OFF;
        // The wire order differs from the parameter order: interval and periodType come
        // before startHour and startMinute.
        value[3] = (byte) interval;
        // Example: interval 60 with periodType 2 puts 60 at index 3 and 2 at index 4, and the four
        // dnd fields then fill indices 9 to 12. With periodType 1 the dnd arguments are ignored.
        value[4] = (byte) periodType;
        value[5] = (byte) startHour;
        value[6] = (byte) startMinute;
        value[7] = (byte) endHour;
        value[8] = (byte) endMinute;
        if (periodType == 2) {
            value[9] = (byte) dndStartHour;
            value[10] = (byte) dndStartMinute;
            value[11] = (byte) dndEndHour;
            value[12] = (byte) dndEndMinute;
        }

        return new WriteCmd((byte) 2, (byte) 3, value);
    }

    /**
     * 设置喝水提醒
     */
    public static WriteCmd writeDrinkWater(boolean enable, int startHour, int startMinute,
                                           int endHour, int endMinute, int period) {
        byte[] value = createDataCmd(8);
        value[2] = enable ? SWITCH_ON : SWITCH_OFF;
        value[3] = (byte) startHour;
        value[4] = (byte) startMinute;
        value[5] = (byte) endHour;
        value[6] = (byte) endMinute;
        // period takes the last byte, after the start and end times.
        value[7] = (byte) period;

        return new WriteCmd((byte) 2, (byte) 0X0F, value);
    }

    /**
     * 设置是否开启提醒
     */
    public static WriteCmd writeReminderEnable(boolean enable) {
        byte[] value;
        FunctionList functionList = GsonUtil.fromJson2(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        // The on and off arrays in each branch differ only in the third byte, -2 for on and -4 for
        // off. The function-list check decides between the eight-byte and four-byte layouts.
        if (functionList != null && functionList.isSupportMessageExpand()) {
            if (enable) {
                value = new byte[]{6, 0, -2, -1, 0, 7, -1, -1};
            } else {
                value = new byte[]{6, 0, -4, -1, 0, 7, -1, -1};
            }
        } else {
            if (enable) {
                value = new byte[]{6, 0, -2, -65};
            } else {
                value = new byte[]{6, 0, -4, -65};
            }
        }
        return new WriteCmd((byte) 2, (byte) 1, value);
    }

    /**
     * 读取久坐提醒
     */
    public static ReadCmd readLongSit() {
        return new ReadCmd((byte) 2, (byte) 2);
    }

}
