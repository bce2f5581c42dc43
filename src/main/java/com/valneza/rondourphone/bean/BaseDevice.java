/*
 * Holds the fields shared by device types: company, connection type and device type, with checks
 * that read the two type codes; it is Serializable so subclasses such as Device can be passed
 * whole.
 */
package com.valneza.rondourphone.bean;

import java.io.Serializable;

public class BaseDevice implements Serializable {

    public static final int TYPE_HEADSET = 0;
    /**
     * These codes cover deviceType only; connectionType has no named constants and is compared to
     * the literals 1 and 2 below.
     */
    public static final int TYPE_BOX = 1;

    protected String company;
    //连接类型 1:ble 2:spp
    protected int connectionType;

    //设备类型 0:耳机 1:充电盒
    protected int deviceType;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 是否是耳机
     */
    public boolean isHeadSet() {
        // Since deviceType defaults to 0, a freshly created device counts as a headset until its
        // type is set.
        return deviceType == TYPE_HEADSET;
    }

    /**
     * 是否是低功耗类型
     */
    public boolean isBle() {
        // A new object has connectionType 0, so both isBle and isSpp are false until a type is
        // set.
        return connectionType == 1;
    }

    /**
     * 是否是SPP类型
     */
    public boolean isSpp() {
        return connectionType == 2;
    }
}
