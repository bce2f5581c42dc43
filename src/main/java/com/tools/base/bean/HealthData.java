/*
 * Pairs a health data kind, held as an enum, with an int day; both stay unset (null and zero)
 * until the setters run.
 */
package com.tools.base.bean;

import com.tools.base.bean.constans.HealthEnum;

public class HealthData {

    private HealthEnum type;
    private int day;

    public int getDay() {
        return day;
    }

    public HealthEnum getType() {
        return type;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setType(HealthEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HealthData{" +
                "type=" + type +
                ", day=" + day +
                '}';
    }
}
