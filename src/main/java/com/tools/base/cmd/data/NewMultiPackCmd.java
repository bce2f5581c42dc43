/*
 * Builds a write command framed as class byte, id byte, payload, then two CRC bytes that CrcUtil
 * computes over the class, id and payload. The result is always the payload length plus 4. getData
 * passes cmdId as the class and key as the id, matching the order used by WriteCmd's constructor.
 */
package com.tools.base.cmd.data;

import com.tools.base.cmd.base.BaseCmdWrapper;
import com.tools.util.CrcUtil;

public class NewMultiPackCmd extends WriteCmd {

    public NewMultiPackCmd(byte cmdClass, byte cmdId, byte[] data) {
        super(cmdClass,cmdId,data);
    }

    /**
     * 封装多包命令，出包公式：有效数据+2+2
     *
     * @param clazz 命令大类
     * @param id    命令 id
     * @param data  命令内容
     * @return 完整的命令
     */
    public static byte[] createCmd(byte clazz, byte id, byte[] data) {
        // 命令部分
        byte[] result = BaseCmdWrapper.createNullCmd(data.length+4);//命令头2字节 + CRC 2字节
        //CRC 部分
        byte[] cmd = BaseCmdWrapper.createNullCmd(data.length+2); //最前面为命令头，所以需要 +2
        cmd[INDEX_CMD_CLASS] = clazz;
        cmd[INDEX_CMD_ID] = id;
        for (int i = 0; i < data.length; i++) {
            int index = i + INDEX_CMD_ID + 1;
            cmd[index] = data[i];
        }

        System.arraycopy(cmd,0,result,0,cmd.length);
        //CRC
        byte[] crc = CrcUtil.calculateCrc(cmd);
        // Takes the first two CRC bytes and places them right after the payload. For example, a
        // 3-byte payload gives a 7-byte result with the CRC at indices 5 and 6.
        System.arraycopy(crc,0,result,cmd.length,2);
        return result;
    }

    @Override
    public byte[] getData() {
        // Resolves to this class's static createCmd, which hides the inherited three-argument one,
        // so the CRC is appended.
        return createCmd(cmdId,key,data);
    }
}
