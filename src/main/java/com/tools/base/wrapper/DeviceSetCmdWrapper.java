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
     * 读取 UUID
     */
    public static ReadCmd readDeviceUUID() {
        return new ReadCmd((byte) 1, (byte) 2);
    }

    public static WriteCmd writeDeviceReset() {
        // Reset carries no fields of its own beyond the two leading bytes from createDataCmd.
        byte[] data = createDataCmd(2);
        return new WriteCmd((byte) 1, (byte) 63, data);
    }

    /**
     * 读取原有通知模式
     */
    public static ReadCmd readDeviceMode() {
        return new ReadCmd((byte) 1, (byte) 16);
    }

    /**
     * 读取原有 声音
     */
    public static ReadCmd readDeviceVolume() {
        return new ReadCmd((byte) 1, (byte) 20);
    }

    public static ReadCmd readDeviceFlags() {
        return new ReadCmd((byte) 1, (byte) 50);
    }

    /**
     * 设置 声音
     */
    public static WriteCmd writeDeviceVolume(int volume) {
        // Single-byte setters in this class keep only the low 8 bits of their argument.
        byte[] value = createDataCmd(3);
        value[2] = (byte) volume;
        return new WriteCmd((byte) 1, (byte) 41, value);
    }

    /**
     * 读取语言
     */
    public static ReadCmd readDeviceLanguage() {
        return new ReadCmd((byte) 1, (byte) 14);
    }

    /**
     * 读取 单位
     */
    public static SettingCmd buildUnitSettingCmd() {
        // Builds a SettingCmd for group 1, command 11, not a ReadCmd.
        return new SettingCmd((byte) 1, (byte) 11);
    }

    public static ReadCmd readDeviceLocation() {
        return new ReadCmd((byte) 1, (byte) 48);
    }

    /**
     * 读取绑定的手机信息 MAC地址
     */
    public static ReadCmd readDeviceAddress() {
        return new ReadCmd((byte) 1, (byte) 44);
    }

    public static WriteCmd writeDeviceUuid(UUID uuid) {
        // The UUID becomes 16 bytes, with the most significant half first, in ByteBuffer's default
        // big-endian order.
        byte[] md5 = ByteBuffer.wrap(new byte[16])
                .putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits())
                .array();

        byte[] value = createDataCmd(18);
        // The 16 bytes fill indices 2 to 17, which is exactly the rest of the 18-byte buffer.
        System.arraycopy(md5, 0, value, 2, 16);

        return new WriteCmd((byte) 1, (byte) 57, value);
    }

    public static WriteCmd writeDeviceSync() {
        // Sync, like reset, sends only the two leading bytes.
        byte[] data = createDataCmd(2);
        return new WriteCmd((byte) 1, (byte) 65, data);
    }

    public static ReadCmd readDeviceConfig() {
        return new ReadCmd((byte) 1, (byte) 40);
    }

    public static WriteCmd writeDeviceInterval(int interval,
                                               int connInterval,
                                               int mock,
                                               int timeout) {
        byte[] value = createDataCmd(8);
        // The three bytes returned for interval fill indices 2 to 4. connInterval, mock and
        // timeout follow as one byte each at 5 to 7.
        byte[] data = ByteDataConvertUtil.intToBytesLittleEndian(interval, 3);
        System.arraycopy(data, 0, value, 2, 3);
        value[5] = (byte) connInterval;
        value[6] = (byte) mock;
        value[7] = (byte) timeout;
        return new WriteCmd((byte) 1, (byte) 45, value);
    }

    public static WriteCmd writeDeviceEnable(boolean enable) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) (enable ? 1 : 0);
        return new WriteCmd((byte) 1, (byte) 55, value);
    }


    public static WriteCmd writeDeviceBrightness(int brightness) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) brightness;
        return new WriteCmd((byte) 1, (byte) 51, value);
    }


    public static WriteCmd writeDeviceAlert(int alert, int duration) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) alert;
        return new WriteCmd((byte) 1, (byte) 15, value);
    }

    public static WriteCmd writeDeviceMute(int muteProg) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) muteProg;

        return new WriteCmd((byte) 1, (byte) 3, value);
    }

    public static WriteCmd writeDeviceVibration(int vibration) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) vibration;

        return new WriteCmd((byte) 1, (byte) 17, value);
    }

    /**
     * 设置 灯光
     */
    public static WriteCmd writeDeviceLight(int light) {
        byte[] value = createDataCmd(3);
        value[2] = (byte) light;

        return new WriteCmd((byte) 1, (byte) 21, value);
    }

    /**
     * 设置 单位
     */
    public static WriteCmd writeDeviceUnit(int unit) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) unit;
        return new WriteCmd((byte) 1, (byte) 37, data);
    }

    public static WriteCmd writePowerOff(int powerOffMode) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) powerOffMode;
        // Returns a PhoneOffCmd, which callers receive through the WriteCmd type.
        return new PhoneOffCmd((byte) 1, (byte) 47, data);
    }
}
