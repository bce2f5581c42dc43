/*
 * Builds a WriteCmd with bytes 0x03 and 0x04 and a three-byte payload 05 00 06, whose middle byte
 * keeps its default zero.
 */
package com.tools.base.wrapper;

import com.tools.base.cmd.base.BaseCmdWrapper;
import com.tools.base.cmd.data.WriteCmd;

public class SyncCmdWrapper extends BaseCmdWrapper {

    /**
     * 创建获取功能列表的指令
     */
    public static WriteCmd createFunctionListCommand(){

        byte[] dataBytes = new byte[3];
        dataBytes[0] = 0x05;
        dataBytes[2] = 0x06;
        return new WriteCmd((byte)0x03,(byte)0x04,dataBytes);
    }
}
