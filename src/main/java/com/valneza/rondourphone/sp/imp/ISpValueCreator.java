/*
 * Storage contract the preference entries read and write through: overloaded getters chosen by the
 * default's type, plus one untyped putValue whose implementation decides the encoding.
 */
package com.valneza.rondourphone.sp.imp;

import java.util.Set;

/**
 * SP创建与实现声明
 */
public interface ISpValueCreator {
    /**
     * 移除
     */
    boolean remove(String key);

    /**
     * 清空
     */
    boolean clear();


    /**
     * 获得浮点数
     */
    float getValue(String key, float defaultValue);

    /**
     * 获得int
     */
    int getValue(String key, int defaultValue);

    /**
     * 获得长整型
     */
    long getValue(String key, long defaultValue);

    /**
     * 获得字符串
     */
    String getValue(String key, String defaultValue);

    Set<String> getValue(String key, Set<String> defaultValue);

    /**
     * 获得布尔
     */
    boolean getValue(String key, boolean defaultValue);

    boolean isInitialized();

    /**
     * Callers must read back with the getter matching the written value's type.
     */
    void putValue(String key, Object value);
}
