package com.tools.base.callback.biz;

/**
 * 固件ota状态变化
 */
public interface FirmWareOtaCallBack {
}
