/*
 * Write command that frames class byte, id byte and the given payload through
 * BaseCmdWrapper.createCmd, with read false.
 */
package com.tools.base.cmd.data;

import com.tools.base.cmd.base.BaseCmd;

/**
 * 写入命令
 */
public class WriteCmd extends BaseCmd {

    /**
     * Must be non-null when getData runs, because createCmd reads its length.
     */
    public byte[] data;
    public WriteCmd(byte cmdClass, byte cmdId,byte[] data){
        super(cmdClass,cmdId);
        read = false;
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return createCmd(cmdId, key, data);
    }
}
