/*
 * Routes each incoming business packet to a parser chosen by its first byte, using a static table
 * that is filled once when the class loads. Both dispatch methods reject null or arrays shorter
 * than 4 bytes, look up data[0] in the table, and pass the second byte, the whole array and the
 * shared callback manager to that parser's parse method. The single instance owns the callback
 * manager, and NewBaseMultiPackParser also reaches its listeners through
 * getInstance().getCallbackManager().
 */
package com.tools.parser.protocol.parser;

import com.tools.base.callback.BleCallBackManager;
import com.tools.parser.protocol.parser.base.BaseEventParser;
import com.tools.parser.protocol.parser.common.DeviceInfoEventParser;
import com.tools.parser.protocol.parser.common.DeviceOtaEventParser;
import com.tools.parser.protocol.parser.common.DeviceRemindEventParser;
import com.tools.parser.protocol.parser.common.DeviceReportEventParser;
import com.tools.parser.protocol.parser.common.DeviceSetEventParser;
import com.tools.parser.protocol.parser.common.DeviceTestEventParser;
import com.tools.parser.protocol.parser.common.MultiPackEventParser;
import com.tools.parser.protocol.parser.common.SyncDataV1EventParser;
import com.tools.util.LogUtil;

import java.util.HashMap;

/**
 * description ：解析事件处理器
 */
public class EventParseHandler {
    /**
     * Assigned at the end of the static block, after every parser is in the table, so getInstance
     * never returns an instance whose table is still being filled.
     */
    public static final EventParseHandler instance;
    /**
     * Keys are signed bytes, so 0x80 and 0xAA are stored as -128 and -86; lookups also read
     * data[0] as a signed byte, so the keys match.
     */
    public static HashMap<Byte, BaseEventParser> parsers = new HashMap<>();
    static {
        parsers.put((byte) 0x0, new DeviceInfoEventParser()); // 设备信息
        parsers.put((byte) 0x1, new DeviceSetEventParser()); // 设备设置
        parsers.put((byte) 0x2, new DeviceRemindEventParser()); // 设备提醒
        parsers.put((byte) 0x3, new SyncDataV1EventParser()); // 同步数据
        parsers.put((byte) 0x4, new DeviceTestEventParser()); // 设备测试
        parsers.put((byte) 0x5, new DeviceOtaEventParser()); // 设备OTA
        parsers.put((byte) 0x80, new DeviceReportEventParser()); // 设备主动上报
        parsers.put((byte) 0xAA, new MultiPackEventParser()); // 多包数据
        instance = new EventParseHandler();
    }
    public static EventParseHandler getInstance() {
        return instance;
    }

    /**
     * One manager is shared by every parser call, and each parse stores it on the parser it
     * reaches.
     */
    public BleCallBackManager callbackManager = new BleCallBackManager();

    public BleCallBackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Runs the same checks as dispatchPacket, but only type 0x5 reaches a parser. Any other
     * registered type passes the containsKey check and then does nothing.
     */
    public void dispatchOtaPacket(byte[] data) {
        // 数据长度最小应该有4个字节 命令type是1个字节 命令ID是1个字节
        // 后跟0或多个参数
        if (data == null || data.length < 4) {
            throw new IllegalArgumentException("最小长度为4个字节");
        }

        byte type = data[0]; //类型
        byte status = data[1]; //状态
        // An unknown type is logged and dropped, while short or null input throws.
        if (!parsers.containsKey(type)) {
            LogUtil.debug("不支持的解析数据类型..");
            return;
        }

        switch (type) {
            case 0x5: // OTA
                BaseEventParser parser = parsers.get(type);
                parser.parse(status, data, callbackManager);
                break;
        }
    }


    /**
     * 调度数据包
     *
     * @param data 业务数据
     */
    public void dispatchPacket(byte[] data) {
        // 数据长度最小应该有4个字节 命令type是1个字节 命令ID是1个字节
        // 后跟0或多个参数
        if (data == null || data.length < 4) {
            throw new IllegalArgumentException("最小长度为4个字节");
        }

        byte type = data[0]; //类型
        byte commandType = data[1]; //命令ID
        if (!parsers.containsKey(type)) {
            LogUtil.debug("不支持的解析数据类型..");
            return;
        }
        BaseEventParser parser = parsers.get(type);
        // The second byte is passed as the command ID, and the parser gets the full array
        // including the header bytes.
        parser.parse(commandType, data, callbackManager);
    }

}
