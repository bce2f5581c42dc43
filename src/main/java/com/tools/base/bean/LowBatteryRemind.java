/*
 * Holds a low battery reminder as an on/off flag plus three ints: battery, count and cycle. None
 * of them is checked.
 */
package com.tools.base.bean;

public class LowBatteryRemind {
    private boolean isOpen;
    /**
     * All three ints default to zero and isOpen to false, so a new object is a closed reminder
     * with every number at zero.
     */
    private int battery, count, cycle;

    public int getBattery() {
        return battery;
    }

    public int getCount() {
        return count;
    }

    public int getCycle() {
        return cycle;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public String toString() {
        return "LowBatteryRemind{" +
                "isOpen=" + isOpen +
                ", battery=" + battery +
                ", count=" + count +
                ", cycle=" + cycle +
                '}';
    }
}
