/*
 * Handles sync-data commands: 0x84, the device's supported-function list, is fed packet by packet
 * into the MultiPackParseUtil singleton, whose type-6 result goes to FunctionListParser; other
 * commands are only logged.
 */
package com.tools.parser.protocol.parser.common;

import com.tools.base.callback.BleCallBackManager;
import com.tools.parser.protocol.parser.base.BaseEventParser;

/**
 * 同步数据-V1
 */
public class SyncDataV1EventParser extends BaseEventParser {

    @Override
    public void parse(byte cmdId, byte[] value, BleCallBackManager bleCallBackManager) {
        super.parse(cmdId, value, bleCallBackManager);
        switch (cmdId) {
            case (byte) 0x84:
                //获取设备支持的功能列表
                logDebug("获取设备支持的功能列表");
                MultiPackParseUtil.getInstance().parsePacket(value);
                break;
            default:
                logDebug("同步数据未解析的code编码" + cmdId);
                break;
        }
    }
}
