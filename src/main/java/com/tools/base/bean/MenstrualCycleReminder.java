/*
 * Holds a cycle reminder as seven ints: reminderMode, cycleDay, menstruationDay, lastMonth,
 * lastDay, and a reminder hour and minute. There is no year field, so the last date is held as a
 * month and a day only. Nothing here checks ranges or how the values relate.
 */
package com.tools.base.bean;

/**
 * 生理周期
 */
public class MenstrualCycleReminder {
    /**
     * Every field defaults to zero until its setter runs.
     */
    private int reminderMode, cycleDay, menstruationDay, lastMonth, lastDay, hour, minute;

    public int getCycleDay() {
        return cycleDay;
    }

    public int getHour() {
        return hour;
    }

    public int getLastDay() {
        return lastDay;
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public int getMenstruationDay() {
        return menstruationDay;
    }

    public int getMinute() {
        return minute;
    }

    public int getReminderMode() {
        return reminderMode;
    }

    public void setCycleDay(int cycleDay) {
        this.cycleDay = cycleDay;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public void setLastMonth(int lastMonth) {
        this.lastMonth = lastMonth;
    }

    public void setMenstruationDay(int menstruationDay) {
        this.menstruationDay = menstruationDay;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setReminderMode(int reminderMode) {
        this.reminderMode = reminderMode;
    }

    /**
     * The printed label is MenstrualCycle rather than the class name, so log searches must use
     * that text.
     */
    @Override
    public String toString() {
        return "MenstrualCycle{" +
                "reminderMode=" + reminderMode +
                ", cycleDay=" + cycleDay +
                ", menstruationDay=" + menstruationDay +
                ", lastMonth=" + lastMonth +
                ", lastDay=" + lastDay +
                ", hour=" + hour +
                ", minute=" + minute +
                '}';
    }
}
