package com.tools.base.callback.biz;

/**
 * 实时测量数据
 *
 */
public interface RealDataCallBack {
}
