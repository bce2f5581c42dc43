/*
 * Builds the byte frames of the upgrade protocol. Every frame starts with the header bytes 0xAC
 * 0x7F, then a two-byte length. That length counts the type byte and the payload between it and
 * the CRC. A CRC-16 from CrcUtil, computed over all bytes before it, forms the last two bytes.
 * Each builder fills a body array, copies it into a command array two bytes longer, and writes the
 * CRC after it.
 */
package com.valneza.rondourphone.ota.zycx;

import com.tools.util.ByteDataConvertUtil;
import com.tools.util.CrcUtil;

public class OtaCmdWrapper {


    /**
     * 无数据
     *
     * @param len 长度
     * @return 全零的数组
     */
    public static byte[] createNullCmd(int len) {
        // A zero or negative length throws IllegalArgumentException instead of returning an empty
        // array.
        if (len <= 0) {
            throw new IllegalArgumentException("len必须大于0");
        }
        byte[] cmd = new byte[len];
        for (int i = 0; i < len; i++) {
            cmd[i] = 0x00;
        }
        return cmd;
    }

    /**
     * 升级包校验接口
     *
     * @return null
     */
    public static byte[] upgradeCheck() {
        return null;
    }

    /**
     * 开启升级
     */
    public static byte[] startUpgrade(int fileType, int fileSize, int TotalCRC) {
        byte[] cmd = createNullCmd(14);
        byte[] data = createNullCmd(12);
        data[0] = (byte) 0xAC;
        data[1] = (byte) 0x7f;
        data[2] = 0x00;
        // A length of 8 covers the type byte, file type, four size bytes and two total-CRC bytes
        // that follow.
        data[3] = 0x08;
        data[4] = 0x00;//升级类型：0x00：开始升级
        data[5] = (byte) fileType;//文件类型
        byte[] fileSizeBytes = ByteDataConvertUtil.intToBytesBigEndian(fileSize, 4);
        // The file size fills body bytes 6 to 9, in the order produced by intToBytesBigEndian.
        System.arraycopy(fileSizeBytes, 0, data, 6, 4);//文件大小
        byte[] crc16 = ByteDataConvertUtil.intToBytesBigEndian(TotalCRC, 4);
        // Only the last two of the four converted bytes are kept, so the total CRC field holds 16
        // bits.
        System.arraycopy(crc16, 2, data, 10, 2);//总CRC
        System.arraycopy(data, 0, cmd, 0, data.length);
        byte[] crc = CrcUtil.calculateCrc16(data);
        // The first two CRC bytes follow the 12 body bytes, which gives the 14-byte frame.
        System.arraycopy(crc, 0, cmd, data.length, 2);
        return cmd;
    }


    /**
     * 升级数据
     *
     * @param data 数据
     * @return 命令
     */
    public static byte[] upgradeData(byte[] data) {
        // Frame size is the payload plus seven: header 2, length 2, type 1 and CRC 2. A 100-byte
        // chunk gives a 107-byte command.
        byte[] cmd = createNullCmd(7 + data.length);
        byte[] datas = createNullCmd(5 + data.length);
        datas[0] = (byte) 0xAC;
        datas[1] = (byte) 0x7f;
        // The length field counts the type byte plus the chunk, so 100 bytes give 101. It is taken
        // from the last two of the four converted bytes.
        byte[] size = ByteDataConvertUtil.intToBytesBigEndian(1 + data.length, 4);

        System.arraycopy(size, 2, datas, 2, 2);//数据长度
        datas[4] = 0x02;//升级类型：0x02：升级数据
        System.arraycopy(data, 0, datas, 5, data.length);
        System.arraycopy(datas, 0, cmd, 0, datas.length);
        byte[] crc = CrcUtil.calculateCrc16(datas);
        System.arraycopy(crc, 0, cmd, datas.length, 2);
        return cmd;
    }

    /**
     * 组检验
     *
     * @return 命令
     */
    public static byte[] groupCheck() {
        byte[] cmd = createNullCmd(7);
        byte[] data = createNullCmd(5);
        data[0] = (byte) 0xAC;
        data[1] = (byte) 0x7f;
        data[2] = 0x00;
        // A length of 1 means only the type byte follows the length field in these short frames.
        data[3] = 0x01;
        data[4] = 0x03;//升级类型：0x03：组检验
        System.arraycopy(data, 0, cmd, 0, data.length);
        byte[] crc = CrcUtil.calculateCrc16(data);
        System.arraycopy(crc, 0, cmd, data.length, 2);
        return cmd;
    }


    /**
     * 升级结束通知
     *
     * @return 命令
     */
    public static byte[] upgradeNotification() {
        byte[] cmd = createNullCmd(7);
        byte[] data = createNullCmd(5);
        data[0] = (byte) 0xAC;
        data[1] = (byte) 0x7f;
        data[2] = 0x00;
        data[3] = 0x01;
        data[4] = 0x04;//升级类型：0x04：升级结束通知
        System.arraycopy(data, 0, cmd, 0, data.length);
        byte[] crc = CrcUtil.calculateCrc16(data);
        System.arraycopy(crc, 0, cmd, data.length, 2);
        return cmd;
    }

    /**
     * 查询升级包状态接口
     *
     * @return 命令
     */
    public static byte[] upgradeStatus() {
        byte[] cmd = createNullCmd(7);
        byte[] data = createNullCmd(5);
        data[0] = (byte) 0xAC;
        data[1] = (byte) 0x7f;
        data[2] = 0x00;
        data[3] = 0x01;
        data[4] = 0x05;//升级类型：0x05：查询升级包状态接口
        System.arraycopy(data, 0, cmd, 0, data.length);
        byte[] crc = CrcUtil.calculateCrc16(data);
        System.arraycopy(crc, 0, cmd, data.length, 2);
        return cmd;
    }


    /**
     * 停止升级命令通知
     *
     * @return 命令
     */
    public static byte[] stopUpgrade() {
        byte[] cmd = createNullCmd(7);
        byte[] data = createNullCmd(5);
        data[0] = (byte) 0xAC;
        data[1] = (byte) 0x7f;
        data[2] = 0x00;
        data[3] = 0x01;
        data[4] = 0x01;//升级类型：0x01：停止升级
        System.arraycopy(data, 0, cmd, 0, data.length);
        byte[] crc = CrcUtil.calculateCrc16(data);
        System.arraycopy(crc, 0, cmd, data.length, 2);
        return cmd;
    }
}
