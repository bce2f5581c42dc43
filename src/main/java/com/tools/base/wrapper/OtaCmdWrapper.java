/*
 * Builds OTA command buffers whose index 0 is cmdPrefix and index 1 the command type, both read
 * from the shared static fields at build time. Every buffer carries a value at indices 2 and 3
 * equal to its length plus 2. It is 6 for the four-byte createCmd2 form, 13 for start, 10 for
 * param, and payloadLength plus 2 for firmware data.
 */
package com.tools.base.wrapper;

import com.tools.base.cmd.base.BaseCmdWrapper;
import com.tools.base.cmd.data.OtaCmd;
import com.tools.util.ByteDataConvertUtil;

public class OtaCmdWrapper extends BaseCmdWrapper {

    public static byte cmdTypeVersion = 6;
    public static byte cmdTypeStop = 3;
    public static byte cmdTypeStart = 2;
    public static byte cmdTypeGroupCheck = 5;
    public static byte cmdTypeFirmware = 4;
    public static byte cmdTypeParam = 0;

    public static byte cmdPrefix = 5;
    public static byte cmdTypeStatusQuery = 7;

    /**
     * 查询升级状态 command
     *
     * @return command
     */
    public static OtaCmd createStatusQueryCmd() {
        return createCmd2(cmdTypeStatusQuery);
    }

    /**
     * 开始
     *
     * @return OTA Command
     */
    public static OtaCmd createStartCmd(int fileType,
                                        int fileSize,
                                        int crc16) {
        // The 11 bytes hold fileType at 4, fileSize as four bytes from intToBytesLittleEndian at 5
        // to 8, and crc16 as two at 9 and 10.
        byte[] value = createCmdBuffer(cmdTypeStart, 11);
        value[2] = 13;
        value[3] = 0;
        value[4] = (byte) fileType;
        byte[] data0 = ByteDataConvertUtil.intToBytesLittleEndian(fileSize, 4);
        System.arraycopy(data0, 0, value, 5, 4);
        byte[] data1 = ByteDataConvertUtil.intToBytesLittleEndian(crc16, 2);
        System.arraycopy(data1, 0, value, 9, 2);

        return new OtaCmd(value);
    }

    /**
     * 固件data
     */
    public static OtaCmd createFirmwareDataCmd(byte[] data) {
        // Example: a 100-byte chunk gives payloadLength 104 and a 104-byte buffer. The length 106
        // is written at indices 2 and 3, and the chunk is copied from index 4. A null data throws
        // here.
        int payloadLength = 4 + data.length;
        byte[] value = createCmdBuffer(cmdTypeFirmware, payloadLength);
        byte[] lengthData = ByteDataConvertUtil.intToBytesLittleEndian(payloadLength + 2, 2);
        System.arraycopy(lengthData, 0, value, 2, 2);
        System.arraycopy(data, 0, value, 4, data.length);

        // Firmware and createCmd2 pass the type to OtaCmd separately, while start and param use
        // the value-only constructor.
        return new OtaCmd(cmdTypeFirmware, value);
    }

    /**
     * 停止
     *
     * @return OTA Command
     */
    public static OtaCmd createStopCmd() {
        return createCmd2(cmdTypeStop);
    }

    /**
     * 组校验
     *
     * @return OTA Command
     */
    public static OtaCmd createGroupCheckCmd() {
        return createCmd2(cmdTypeGroupCheck);
    }

    /**
     * 版本
     *
     * @return OTA Command
     */
    public static OtaCmd createVersionCmd() {
        return createCmd2(cmdTypeVersion);
    }

    /**
     * 参数
     *
     * @return OTA Command
     */
    public static OtaCmd createParamCmd(int size, int psn) {
        // Index 3 stays 0 from the new array. size and psn each take two bytes, at 4 to 5 and 6 to
        // 7.
        byte[] value = createCmdBuffer(cmdTypeParam, 8);
        value[2] = 10;

        byte[] data = ByteDataConvertUtil.intToBytesLittleEndian(size, 2);
        System.arraycopy(data, 0, value, 4, 2);
        byte[] data1 = ByteDataConvertUtil.intToBytesLittleEndian(psn, 2);
        System.arraycopy(data1, 0, value, 6, 2);

        return new OtaCmd(value);
    }

    /**
     * 构建通用的最小长度(4位)ota命令
     */
    public static OtaCmd createCmd2(byte command) {
        // Index 3 is left 0, and the status, stop, group-check and version commands all come from
        // here, differing only in the type byte.
        byte[] value = new byte[4];
        value[0] = cmdPrefix;
        value[1] = command;
        value[2] = 6;

        return new OtaCmd(command, value);
    }

    /**
     * 构建带前缀和命令字的ota命令data
     */
    public static byte[] createCmdBuffer(byte command, int length) {
        // Java zeroes a new array, so every byte a caller does not set stays 0.
        byte[] value = new byte[length];
        value[0] = cmdPrefix;
        value[1] = command;

        return value;
    }
}
