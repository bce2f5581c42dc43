/*
 * Set on a connection through setDataReceiver, which hands it to the data handler.
 */
package com.tools.sdk.bluetooth.connect.biz;

public interface DataReceiverCallBack {

    /**
     * 处理收到的数据包
     *
     * @return 是否处理指令
     */
    boolean handle(byte[] data);

}
