/*
 * Describes health data that can be queried: its kind, an int count and an int array of past days.
 * count and days are set separately, so nothing keeps count equal to days.length.
 */
package com.tools.base.bean;

import com.tools.base.bean.constans.HealthEnum;

/**
 * 健康数据改版
 */
public class MultiHealthData {
    /**
     * 可查询的数据的类型
     */
    private HealthEnum type;
    /**
     * 可查询的天数
     */
    private int count;
    /**
     * 过去天日期
     */
    private int[] days;

    public int getCount() {
        return count;
    }

    public int[] getDays() {
        return days;
    }

    public HealthEnum getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    public void setType(HealthEnum type) {
        this.type = type;
    }
}
