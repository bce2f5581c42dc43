/*
 * Holds a cycle setting: an on/off flag, cycleDays, menstruationDay, the last date as year, month
 * and day, a startMenstruationDay value, and a reminder hour and minute. Unlike
 * MenstrualCycleReminder, it keeps the year and an enable flag and has no reminder mode. Every
 * field is a primitive, so a new object is disabled with all numbers at zero. No setter checks
 * ranges or whether the date exists.
 */
package com.tools.base.bean;

/**
 * 生理周期
 */

public class Physiological {
    private boolean enable;
    // 生理周期、经期时长、上次经期年、月、日
    private int cycleDays, menstruationDay, lastYear, lastMonth, lastDay;
    /**
     * startMenstruationDay is set apart from menstruationDay, and no code here ties the two
     * together.
     */
    private int startMenstruationDay, remindHour, remindMinute;

    public int getCycleDays() {
        return cycleDays;
    }

    public int getLastDay() {
        return lastDay;
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public int getLastYear() {
        return lastYear;
    }

    public int getMenstruationDay() {
        return menstruationDay;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    public int getStartMenstruationDay() {
        return startMenstruationDay;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCycleDays(int cycleDays) {
        this.cycleDays = cycleDays;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public void setLastMonth(int lastMonth) {
        this.lastMonth = lastMonth;
    }

    public void setLastYear(int lastYear) {
        this.lastYear = lastYear;
    }

    public void setMenstruationDay(int menstruationDay) {
        this.menstruationDay = menstruationDay;
    }

    public void setRemindHour(int remindHour) {
        this.remindHour = remindHour;
    }

    public void setRemindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
    }

    public void setStartMenstruationDay(int startMenstruationDay) {
        this.startMenstruationDay = startMenstruationDay;
    }

    /**
     * Prints every field in declaration order, including the reminder time.
     */
    @Override
    public String toString() {
        return "Physiological{" +
                "enable=" + enable +
                ", cycleDays=" + cycleDays +
                ", menstruationDay=" + menstruationDay +
                ", lastYear=" + lastYear +
                ", lastMonth=" + lastMonth +
                ", lastDay=" + lastDay +
                ", startMenstruationDay=" + startMenstruationDay +
                ", remindHour=" + remindHour +
                ", remindMinute=" + remindMinute +
                '}';
    }
}
