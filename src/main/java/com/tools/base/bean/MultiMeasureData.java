/*
 * Describes measurement data that can be queried: a type enum, a data enum, an int count and an
 * array of past days. Each field is set on its own and stored as given, so count need not match
 * the array length. The days array is shared with the caller.
 */
package com.tools.base.bean;

import com.tools.base.bean.constans.MeasureDataEnum;
import com.tools.base.bean.constans.MeasureDataTypeEnum;

/**
 * 测量数据改版
 */

public class MultiMeasureData {
    /**
     * 可查询的数据的类型
     */
    private MeasureDataTypeEnum type;
    /**
     * 可查询的数据
     */
    private MeasureDataEnum data;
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

    public MeasureDataEnum getData() {
        return data;
    }

    public int[] getDays() {
        return days;
    }

    public MeasureDataTypeEnum getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(MeasureDataEnum data) {
        this.data = data;
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    public void setType(MeasureDataTypeEnum type) {
        this.type = type;
    }

}
