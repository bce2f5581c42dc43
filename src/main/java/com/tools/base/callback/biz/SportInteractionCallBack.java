package com.tools.base.callback.biz;

/**
 * 运动交互监听
 */
public interface SportInteractionCallBack {
}
