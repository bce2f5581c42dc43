/*
 * Four-byte read command: class, id, then the default payload 4, 0 from createCmd, with read set
 * to true.
 */
package com.tools.base.cmd.data;

import com.tools.base.cmd.base.BaseCmd;

/**
 * 读取命令
 */
public class ReadCmd extends BaseCmd {

    public ReadCmd(byte cmdClass, byte cmdId){
        super(cmdClass,cmdId);
        read = true;
    }

    @Override
    public byte[] getData() {
        return createCmd(cmdId,key);
    }
}
