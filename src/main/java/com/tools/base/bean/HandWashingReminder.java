/*
 * Stores a hand-washing reminder as an int status, an on/off flag, an hour and minute, a target
 * and a cycle. Each value is kept as given.
 */
package com.tools.base.bean;

/**
 * 洗手提醒
 */
public class HandWashingReminder {
    /**
     * 状态
     */
    private int status;
    /**
     * 开启情况
     */
    private boolean isOpen;
    /**
     * No range check applies, so an hour of 25 or a minute of 70 is stored as is.
     */
    private int hour, minute, target, cycle;

    public int getCycle() {
        return cycle;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget() {
        return target;
    }

    /**
     * Uses the boolean getter form, so JavaBeans tools see a property named open.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "HandWashingReminder{" +
                "status=" + status +
                ", isOpen=" + isOpen +
                ", hour=" + hour +
                ", minute=" + minute +
                ", target=" + target +
                ", cycle=" + cycle +
                '}';
    }
}
