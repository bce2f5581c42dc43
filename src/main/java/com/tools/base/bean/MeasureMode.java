/*
 * Describes how the device measures: a mode from the nested enum, singleStoreCount and
 * allDayInterval. The no-argument constructor starts in DISABLE with both ints at zero, so a new
 * object starts with a non-null type.
 */
package com.tools.base.bean;

/**
 * 测量模式
 */

public class MeasureMode {
    /**
     * 测量方式
     */
    private MeasureModeType type;
    /**
     * 单次保存个数
     */
    private int singleStoreCount;
    /**
     * 全天测量间隔
     */
    private int allDayInterval;

    public MeasureMode() {
        // Sets the defaults explicitly; for the two ints they match Java's zero default, and for
        // type they avoid null.
        type = MeasureModeType.DISABLE;
        singleStoreCount = 0;
        allDayInterval = 0;
    }

    public int getAllDayInterval() {
        return allDayInterval;
    }

    public int getSingleStoreCount() {
        return singleStoreCount;
    }

    public MeasureModeType getType() {
        return type;
    }

    public void setAllDayInterval(int allDayInterval) {
        this.allDayInterval = allDayInterval;
    }

    public void setSingleStoreCount(int singleStoreCount) {
        this.singleStoreCount = singleStoreCount;
    }

    public void setType(MeasureModeType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MeasureMode{" +
                "type=" + type +
                ", singleStoreCount=" + singleStoreCount +
                ", allDayInterval=" + allDayInterval +
                '}';
    }

    /**
     * Four modes: off, single measurement only, all-day measurement only, and ALL for every mode.
     */
    public enum MeasureModeType {
        /**
         * 关闭模式
         */
        DISABLE,
        /**
         * 单次测量模式
         */
        SINGLE,
        /**
         * 全天测量模式
         */
        ALL_DAY,
        /**
         * 全部模式
         */
        ALL
    }
}
