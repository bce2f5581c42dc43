/*
 * Static helpers that lay out command byte arrays: a class byte at index 0, an id byte at index 1,
 * then the payload, in a zero-filled array.
 */
package com.tools.base.cmd.base;

public class BaseCmdWrapper {

    public static final int INDEX_CMD_CLASS = 0;
    public static final int INDEX_CMD_ID = 1;

    /**
     * 总数据包长度
     */
    public static final int BYTE_LEN_TOTAL = 20;
    /**
     * 最少的命令长度
     */
    public static final int BYTE_LEN_MIN = 4;
    public static final byte SWITCH_ON = 1;
    public static final byte SWITCH_OFF = 0;

    /**
     * 封装命令
     *
     * @param clazz 命令大类
     * @param id    命令 id
     * @return 完整的命令
     */
    public static byte[] createCmd(byte clazz, byte id) {
        // The default payload is two bytes, the value of BYTE_LEN_MIN followed by zero, so the
        // result is always four bytes: class, id, 4, 0.
        return createCmd(clazz, id, new byte[]{BYTE_LEN_MIN, 0});

    }

    /**
     * 封装命令
     *
     * @param clazz 命令大类
     * @param id    命令 id
     * @param data  命令内容
     * @return 完整的命令
     */
    public static byte[] createCmd(byte clazz, byte id, byte[] data) {
        // The array is sized from the payload, not from BYTE_LEN_TOTAL. For example, a 3-byte
        // payload gives a 5-byte command with the payload at indices 2 to 4.
        byte[] cmd = createNullCmd(data.length + 2); //最前面为命令头，所以需要 +2
        cmd[INDEX_CMD_CLASS] = clazz;
        cmd[INDEX_CMD_ID] = id;
        for (int i = 0; i < data.length; i++) {
            int index = i + INDEX_CMD_ID + 1;
            if (index > BYTE_LEN_TOTAL) break;
            cmd[index] = data[i];
        }
        return cmd;
    }

    /**
     * 生成一个数据
     * @param len
     * @return
     */
    public static byte[] createDataCmd(int len){
        byte[] data = new byte[len];
        // The first byte stores the array length plus two, so len 6 stores 8. A len of 0 throws
        // ArrayIndexOutOfBoundsException on this write.
        data[0] = (byte) (data.length+2);
        return data;
    }

    /**
     * 封装一个空命令
     *
     * @return 对应长度的空命令
     */
    public static byte[] createNullCmd() {
        return createNullCmd(BYTE_LEN_TOTAL);
    }

    /**
     * 封装一个空命令
     *
     * @return 对应长度的空命令
     */
    public static byte[] createNullCmd(int len) {
        // Zero or negative lengths throw IllegalArgumentException before anything is allocated.
        if (len <= 0) {
            throw new IllegalArgumentException("len必须大于0");
        }
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = 0x00;
        }
        return data;
    }

    /**
     * Because it extends IllegalArgumentException, handlers that catch that type also catch this
     * one.
     */
    public static class NotImplementedException extends IllegalArgumentException {

        public NotImplementedException() {
            super("该方法无实现");
        }
    }
}
