/*
 * Sends a raw data block with a CRC appended by CrcUtil.addCrc. cmdId is set only by the
 * two-argument constructor and is not part of the bytes.
 */
package com.tools.base.cmd.data;

import com.tools.base.cmd.base.BaseCmd;
import com.tools.util.CrcUtil;

/**
 * OTA数据包
 */
public class OtaCmd extends BaseCmd {

    public byte[] data;
    public OtaCmd(byte cmdId, byte[] data) {
        this.cmdId = cmdId;
        this.data = data;
    }

    public OtaCmd(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return CrcUtil.addCrc(data);
    }
}
