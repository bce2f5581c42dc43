/*
 * Decodes device-test response frames, such as shutdown, factory reset, motor vibration and
 * restart. Each handled command is reported through notifyWithoutData with its own event code in
 * the 301–304 range and the byte at index 4. Any other command is only logged.
 */
package com.tools.parser.protocol.parser.common;

import com.tools.base.callback.BleCallBackManager;
import com.tools.parser.protocol.parser.base.BaseEventParser;

/**
 * @des 设备测试相关事件的解析事件
 */
public class DeviceTestEventParser extends BaseEventParser {

    @Override
    public void parse(byte command, byte[] value, BleCallBackManager callBackManager) {
        super.parse(command, value, callBackManager);
        switch (command) {
            case (byte) 0x81:
                logDebug("关机");
                notifyWithoutData(301, value[4]);
                return;
            case (byte) 0x83:
                logDebug("恢复出厂设置");
                notifyWithoutData(302, value[4]);
                return;
            case (byte) 0x85:
                logDebug("马达震动");
                notifyWithoutData(303, value[4]);
                return;
            case (byte) 0x87:
                logDebug("重新启动");
                notifyWithoutData(304, value[4]);
                return;
            default:
                // The signed byte prints as negative for commands at or above 0x80, so 0x89 logs
                // as -119.
                logDebug("设备测试未解析的code编码" + command);
                break;
        }
    }
}
