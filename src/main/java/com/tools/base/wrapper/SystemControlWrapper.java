package com.tools.base.wrapper;

import com.tools.base.cmd.base.BaseCmdWrapper;
import com.tools.base.cmd.data.ReadCmd;

public class SystemControlWrapper extends BaseCmdWrapper {
    /**
     * 读取系统版本信息的指令
     */
    public static ReadCmd createVersionReadCommand(){
        return new ReadCmd((byte)0x04,(byte)0x01);
    }



    /**
     * 读取系统状态信息
     */
    public static ReadCmd createStatusReadCommand(){
        return new ReadCmd((byte)0x04,(byte)0x03);
    }


}
