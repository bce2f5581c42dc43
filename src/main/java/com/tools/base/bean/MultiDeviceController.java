/*
 * Pairs a controller id enum with an int array of parameters, both stored and returned as given,
 * so the array is shared with the caller. It has no toString of its own, so printing it shows only
 * the default class name and hash.
 */
package com.tools.base.bean;

import com.tools.base.bean.constans.DeviceControllerEnum;

/**
 * 多功能操作闭环返回控制器
 */

public class MultiDeviceController {
    private DeviceControllerEnum controllerId;
    private int[] controllerParam;

    public DeviceControllerEnum getControllerId() {
        return controllerId;
    }

    public int[] getControllerParam() {
        return controllerParam;
    }

    public void setControllerId(DeviceControllerEnum controllerId) {
        this.controllerId = controllerId;
    }

    public void setControllerParam(int[] controllerParam) {
        this.controllerParam = controllerParam;
    }
}
