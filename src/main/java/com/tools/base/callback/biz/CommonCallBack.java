/*
 * A single callback reporting a command code, a byte error code and any payload.
 */
package com.tools.base.callback.biz;

/**
 * 回调统一成功与失败
 */
public interface CommonCallBack {
    void onCommonEvent(int cmd, byte errCode, Object data);
}
