package com.tools.sdk.config;

/**
 * 连接配置
 */
public class ConnectConfig {


    /**
     * --- 自动连接的模式
     */
    public static int connectModeAuto = 1;

    /**
     * --- 手动连接的模式
     */
    public static int connectModeManual = 2;


    /**
     * 默认的模式 ---自动连接
     */
    public static int connectModeDefault = 1;

}
