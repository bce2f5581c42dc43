package com.tools.base.callback.biz;

/**
 * 实时心率测量数据
 */
public interface RealHeartRateCallBack {
}
