/*
 * Serves as the base for the per-type parsers. parse only records the callback manager it is
 * given, and notifyListener and notifyWithoutData later use that manager to reach the
 * CommonListener, so the field must be set through parse before any notification. The two log
 * helpers write through a timestamped logger under fixed tags.
 */
package com.tools.parser.protocol.parser.base;

import com.tools.base.callback.BleCallBackManager;
import com.tools.base.callback.listener.CommonListener;
import com.tools.util.Utils;

/**
 * description ：基础解析器
 */
public class BaseEventParser {
    /**
     * Stays null until parse runs, and notifyListener dereferences it.
     */
    public BleCallBackManager callbackManager;
    public final int successCode = 0x0;
    public final int failedCode = 0x1;
    public final int pendingCode = 0x2;
    public final int retryCode = 0x3;


    // 子类实现对每个命令的解析
    public void parse(byte commandType, byte[] data, BleCallBackManager callbackManager) {
        // Subclasses that override parse must still set this field, or a later notification fails
        // on a null manager.
        this.callbackManager = callbackManager;
    }

    /**
     * 通知监听器
     * @param dataType 数据类型
     * @param commandType 命令类型
     * @param data 数据
     */
    public void notifyListener(int dataType, byte commandType, Object data) {
        // The listener is looked up again on each call, and the dataType and commandType are
        // passed through unchanged.
        callbackManager.getListener(CommonListener.class).onCommonEvent(dataType,commandType,data);
    }

    public void notifyWithoutData(int dataType, byte commandType) {
        notifyListener(dataType, commandType, null);
    }


    public void logDebug(String i) {
        Utils.logWithTimestamp("BaseEventParser", i);
    }


    /**
     * 日志系统包装 带有指定tag
     *
     * @param args 拼接的日志内容
     */
    public void logMessage(Object... args) {
        // Each argument is appended through toString, so a null argument throws
        // NullPointerException.
        StringBuffer sb = new StringBuffer();
        for (Object arg : args) {
            sb.append(arg.toString());
        }
        Utils.logWithTimestamp("SystemEventWrapper", sb.toString());
    }
}
