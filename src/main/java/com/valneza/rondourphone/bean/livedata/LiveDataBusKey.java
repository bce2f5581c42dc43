package com.valneza.rondourphone.bean.livedata;

/**
 * LiveDataBus的常量定义
 */
public class LiveDataBusKey {
    /**
     * 引导页结束
     */
    public static final String SPLASH_FINISH = "SPLASH_FINISH";
}
