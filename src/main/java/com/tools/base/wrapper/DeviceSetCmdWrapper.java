/*
 * Builds group-1 settings commands. Reads pass only a group and an id, and most writes place one
 * argument at index 2 of a three-byte buffer. The UUID and custom-dial writes pack wider fields,
 * and bind and unbind send no fields. Every read and write pair here uses ids one apart, with the
 * write above the read: time format 2 and 3, screen brightness 14 and 15, local dial 16 and 17,
 * language 20 and 21, temperature unit 40 and 41, custom dial 44 and 45, display time 50 and 51.
 */
package com.tools.base.wrapper;

import com.tools.base.cmd.base.BaseCmdWrapper;
import com.tools.base.cmd.data.PhoneOffCmd;
import com.tools.base.cmd.data.ReadCmd;
import com.tools.base.cmd.data.SettingCmd;
import com.tools.base.cmd.data.WriteCmd;
import com.tools.util.ByteDataConvertUtil;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * 设置相关的命令
 */

public class DeviceSetCmdWrapper extends BaseCmdWrapper {

    /**
     * 读取时间制式
     */
    public static ReadCmd readTimeSy() {
        return new ReadCmd((byte) 1, (byte) 2);
    }

    public static WriteCmd writeBindDevice() {
        // Bind carries no fields of its own beyond the two leading bytes from createDataCmd.
        byte[] data = createDataCmd(2);
        return new WriteCmd((byte) 1, (byte) 63, data);
    }

    /**
     * 读取本地表盘
     */
    public static ReadCmd readLocalDial() {
        return new ReadCmd((byte) 1, (byte) 16);
    }

    /**
     * 读取设备语言
     */
    public static ReadCmd readDeviceLanguage() {
        return new ReadCmd((byte) 1, (byte) 20);
    }

    public static ReadCmd readDisplayTime() {
        return new ReadCmd((byte) 1, (byte) 50);
    }

    /**
     * 设置 温度单位
     */
    public static WriteCmd writeTempUnit(int unit) {
        byte[] value = createDataCmd(3);
        // The one-byte setters narrow their argument with a cast, so only the low 8 bits are sent;
        // 300 becomes 44.
        value[2] = (byte) unit;
        return new WriteCmd((byte) 1, (byte) 41, value);
    }

    /**
     * 读取屏幕亮度
     */
    public static ReadCmd readScreenBright() {
        return new ReadCmd((byte) 1, (byte) 14);
    }

    /**
     * 寻找设备
     */
    public static SettingCmd buildFindDeviceCmd() {
        // Returned as a SettingCmd with no payload, unlike the ReadCmd and WriteCmd builders.
        return new SettingCmd((byte) 1, (byte) 11);
    }

    public static ReadCmd readCustomDailSize() {
        return new ReadCmd((byte) 1, (byte) 48);
    }

    /**
     * 读取自定义表盘
     */
    public static ReadCmd readCustomDail() {
        return new ReadCmd((byte) 1, (byte) 44);
    }

    public static WriteCmd writeDeviceUuid(UUID uuid) {
        // ByteBuffer writes big-endian by default, so the 16 bytes are the most significant half
        // followed by the least significant half. They fill indices 2 to 17 of the 18-byte buffer.
        byte[] md5 = ByteBuffer.wrap(new byte[16])
                .putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits())
                .array();

        byte[] value = createDataCmd(18);
        System.arraycopy(md5, 0, value, 2, 16);

        return new WriteCmd((byte) 1, (byte) 57, value);
    }

    public static WriteCmd writeUnbindDevice() {
        // Unbind, like bind, sends only the two leading bytes.
        byte[] data = createDataCmd(2);
        return new WriteCmd((byte) 1, (byte) 65, data);
    }

    public static ReadCmd readTempUnit() {
        return new ReadCmd((byte) 1, (byte) 40);
    }

    public static WriteCmd writeCustomDail(int fontColor,
                                           int position,
                                           int timeTop,
                                           int timeBottom) {
        byte[] value = createDataCmd(8);
        // The three bytes returned for fontColor fill indices 2 to 4. position, timeTop and
        // timeBottom follow as one byte each at 5 to 7.
        byte[] data = ByteDataConvertUtil.intToBytesLittleEndian(fontColor, 3);
        System.arraycopy(data, 0, value, 2, 3);
        value[5] = (byte) position;
        value[6] = (byte) timeTop;
        value[7] = (byte) timeBottom;
        return new WriteCmd((byte) 1, (byte) 45, value);
    }

    public static WriteCmd writeCameraMode(boolean enable) {
        byte[] value = createDataCmd(3);
        // SWITCH_ON and SWITCH_OFF come from BaseCmdWrapper, and the boolean selects one of them
        // for index 2.
        value[2] = enable ? SWITCH_ON : SWITCH_OFF;
        return new WriteCmd((byte) 1, (byte) 55, value);
    }


    public static WriteCmd writeDisplayTime(int time) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) time;
        return new WriteCmd((byte) 1, (byte) 51, value);
    }


    public static WriteCmd writeScreenBright(int level, int duration) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) level;
        return new WriteCmd((byte) 1, (byte) 15, value);
    }

    public static WriteCmd writeTimeSy(int timeSy) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) timeSy;

        return new WriteCmd((byte) 1, (byte) 3, value);
    }

    public static WriteCmd writeLocalDial(int index) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) index;

        return new WriteCmd((byte) 1, (byte) 17, value);
    }

    /**
     * 设置设备语言
     */
    public static WriteCmd writeDeviceLanguage(int language) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) language;

        return new WriteCmd((byte) 1, (byte) 21, value);
    }

    /**
     * 设置 手机类型
     */
    public static WriteCmd writePhoneType(int phoneType) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) phoneType;
        return new WriteCmd((byte) 1, (byte) 37, data);
    }

    public static WriteCmd writePhoneState(int state) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) state;
        // PhoneOffCmd is returned through the WriteCmd return type, so it is a WriteCmd subtype.
        // Phone state goes out at id 47, apart from phone type at id 37.
        return new PhoneOffCmd((byte) 1, (byte) 47, data);
    }
}
