package com.tools.parser.protocol.parser.spp;

// 接口定义
public interface ISppDelegate {
    // 写入数据
    void write(byte[] bytes);
    // 是否连接
    boolean isConnected();
    // 开启读取
    void startReadThread();

    // 连接
    boolean connect2();
    // 释放
    void release();
}
