/*
 * Produces the same four-byte frame as ReadCmd (class, id, 4, 0) but leaves read false.
 */
package com.tools.base.cmd.data;

import com.tools.base.cmd.base.BaseCmd;

/**
 * 基础设置命令
 */
public class SettingCmd extends BaseCmd {

    public SettingCmd(byte cmdClass, byte cmdId){
        super(cmdClass,cmdId);
        read = false;
    }

    @Override
    public byte[] getData() {
        return createCmd(cmdId, key);
    }
}
