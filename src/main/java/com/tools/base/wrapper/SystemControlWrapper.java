/*
 * Creates payload-free ReadCmd objects for shutdown and factory reset; both use first byte 0x04
 * and differ only in the second, 0x01 versus 0x03.
 */
package com.tools.base.wrapper;

import com.tools.base.cmd.base.BaseCmdWrapper;
import com.tools.base.cmd.data.ReadCmd;

public class SystemControlWrapper extends BaseCmdWrapper {
    /**
     * 关机的指令
     */
    public static ReadCmd createShutDownCommand(){
        return new ReadCmd((byte)0x04,(byte)0x01);
    }



    /**
     * 恢复出厂设置
     */
    public static ReadCmd createFactoryResetCommand(){
        return new ReadCmd((byte)0x04,(byte)0x03);
    }


}
