/*
 * Data-side contract that connections forward to: sending commands or raw bytes, clearing
 * commands, setting the receiver, releasing.
 */
package com.tools.sdk.bluetooth.connect.biz;

import com.tools.base.cmd.base.BaseCmd;

public interface BaseDataHandlerCallBck extends ReleaseCallBack {
    void clearCmd();

    void send(BaseCmd cmd);

    void send(byte[] bytes);

    void setDataReceiver(DataReceiverCallBack receiver);
}
