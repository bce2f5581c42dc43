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
     * 读取提醒 支持标志位
     */
    public static ReadCmd readReminderSupport() {
        return new ReadCmd((byte) 2, (byte) 6);
    }

    /**
     * The stored function list picks the payload form. The eight-byte form is used only when the
     * list parses to non-null and reports message expansion; otherwise the four-byte form is used.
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
     * 读取提醒
     */
    public static ReadCmd readReminderList() {
        return new ReadCmd((byte) 2, (byte) 14);
    }

    /**
     * 设置唯一的提醒
     */
    public static WriteCmd writeReminderOne(boolean enable, int p0, int p1,
                                            int remindType,
                                            int remindId) {
        // Fields go at indices 2 to 6 of a 7-byte buffer.
        byte[] value = createDataCmd(7);
        value[2] = (byte) (enable ? 1 : 0);
        value[3] = (byte) p0;
        value[4] = (byte) p1;
        value[5] = (byte) remindType;
        value[6] = (byte) remindId;

        return new WriteCmd((byte) 2, (byte) 7, value);
    }

    /**
     * 设置单个提醒
     */
    public static WriteCmd writeReminderSingle(boolean enable, int p0, int p1,
                                               int remindWeeklyType, int duration,
                                               int remindWeekly, int remindTimeType,
                                               int p3, int p4, int p5, int p6) {
        // remindTimeType 1 gives a 9-byte buffer and any other value gives 13 bytes. Indices 9 to
        // 12 are written only when the type is 2.
        int length;
        if (remindTimeType == 1)
            length = 9;
        else
            length = 13;

        byte[] value = createDataCmd(length);
        value[2] = (byte) (enable ? 1 : 0);
        // The wire order differs from the parameter order: remindWeekly and remindTimeType come
        // before p0 and p1.
        value[3] = (byte) remindWeekly;
        value[4] = (byte) remindTimeType;
        value[5] = (byte) p0;
        value[6] = (byte) p1;
        value[7] = (byte) remindWeeklyType;
        value[8] = (byte) duration;
        if (remindTimeType == 2) {
            value[9] = (byte) p3;
            value[10] = (byte) p4;
            value[11] = (byte) p5;
            value[12] = (byte) p6;
        }

        return new WriteCmd((byte) 2, (byte) 3, value);
    }

    /**
     * 设置部分 提醒提示
     */
    public static WriteCmd writeReminderPartSetting(boolean enable, int p0, int p1, int p2, int p3, int p4) {
        byte[] value = createDataCmd(8);
        byte isEnable = (byte) (enable ? 1 : 0);

        value[2] = isEnable;
        value[3] = (byte) p0;
        value[4] = (byte) p1;
        value[5] = (byte) p2;
        value[6] = (byte) p3;
        value[7] = (byte) p4;

        // 0X0F is command 15.
        return new WriteCmd((byte) 2, (byte) 0X0F, value);
    }

    /**
     * 设置是否开启提醒
     */
    public static WriteCmd writeReminderEnable(boolean enable) {
        byte[] value;
        FunctionList functionList = GsonUtil.fromJson2(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        // Same form choice as writeReminderSupport. Enabling and disabling change only the third
        // byte, while the other bytes stay equal.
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
     * 读取提醒设置
     */
    public static ReadCmd readReminderSetting() {
        return new ReadCmd((byte) 2, (byte) 2);
    }

}
