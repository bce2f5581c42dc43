/*
 * Holds the integer failure codes passed to SingleRespCallBack.onFail; every code is negative,
 * with network failure at -100.
 */
package com.valneza.rondourphone.server;

public class ErrorCode {

    /**
     * 服务器处理请求出错.数据出错.
     */
    public static final int DATA_ERROR = -2;
    /**
     * 服务器授权出错.
     */
    public static final int TOKEN_ERROR = -1;

    /**
     * 网络出错.
     */
    public static final int NET_WORK_ERROR = -100;

}
