/*
 * Holds a sedentary reminder: an on/off flag, an active window from a start time to an end time, a
 * time value, a mode in num, and a do-not-disturb window. Three shorter constructors chain to the
 * eleven-argument one, and each chooses the mode value itself. The no-argument form gives a closed
 * reminder from 10:00 to 22:00 with time 30. Setters change fields one at a time, so setNum can
 * leave num out of step with the do-not-disturb fields.
 */
package com.tools.base.bean;

/**
 * 久坐提醒sedentaryReminder;
 */
public class SedentaryReminder {

    private boolean isOpen;
    /**
     * The shorter constructors only ever store 0x01 or 0x02 in num, but setNum and the full
     * constructor accept any int.
     */
    private int startHour, startMinute, endHour, endMinute, time, num, startDndHour, startDndMinute, endDndHour, endDndMinute;//num: 0x01:重复提醒模式,0x02:免打扰模式

    public SedentaryReminder() {
        // Chains to the repeat constructor, so the result is closed, runs 10:00 to 22:00 with time
        // 30 and num 0x01, and has all do-not-disturb fields at zero.
        this(false, 10, 0, 22, 0, 30);
    }

    /**
     * 重复模式
     */
    public SedentaryReminder(boolean isOpen, int startHour, int startMinute, int endHour, int endMinute, int time) {
        // Fixes num at 0x01 and zeroes the four do-not-disturb fields, so this form holds no
        // do-not-disturb window.
        this(isOpen, startHour, startMinute, endHour, endMinute, time, 0x01, 0, 0, 0, 0);
    }

    /**
     * 免打扰模式
     */
    public SedentaryReminder(boolean isOpen, int startHour, int startMinute, int endHour, int endMinute, int time,
                             int startDndHour, int startDndMinute, int endDndHour, int endDndMinute) {
        // Fixes num at 0x02 and passes the do-not-disturb hours and minutes through unchanged.
        this(isOpen, startHour, startMinute, endHour, endMinute, time, 0x02, startDndHour, startDndMinute, endDndHour, endDndMinute);
    }

    /**
     * Every other constructor ends here. No field is checked, so an hour past 23 or a start after
     * the end is stored as given.
     */
    public SedentaryReminder(boolean isOpen, int startHour, int startMinute, int endHour, int endMinute, int time, int num,
                             int startDndHour, int startDndMinute, int endDndHour, int endDndMinute) {
        this.isOpen = isOpen;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.time = time;
        this.num = num;
        this.startDndHour = startDndHour;
        this.startDndMinute = startDndMinute;
        this.endDndHour = endDndHour;
        this.endDndMinute = endDndMinute;
    }

    public int getEndDndHour() {
        return endDndHour;
    }

    public int getEndDndMinute() {
        return endDndMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getNum() {
        return num;
    }

    public int getStartDndHour() {
        return startDndHour;
    }

    public int getStartDndMinute() {
        return startDndMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getTime() {
        return time;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setEndDndHour(int endDndHour) {
        this.endDndHour = endDndHour;
    }

    public void setEndDndMinute(int endDndMinute) {
        this.endDndMinute = endDndMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setStartDndHour(int startDndHour) {
        this.startDndHour = startDndHour;
    }

    public void setStartDndMinute(int startDndMinute) {
        this.startDndMinute = startDndMinute;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SedentaryReminder{" +
                "isOpen=" + isOpen +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", time=" + time +
                ", num=" + num +
                ", startDndHour=" + startDndHour +
                ", startDndMinute=" + startDndMinute +
                ", endDndHour=" + endDndHour +
                ", endDndMinute=" + endDndMinute +
                '}';
    }
}
