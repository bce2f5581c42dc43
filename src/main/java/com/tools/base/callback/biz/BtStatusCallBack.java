package com.tools.base.callback.biz;

/**
 * 蓝牙连接状态
 */
public interface BtStatusCallBack {
}
