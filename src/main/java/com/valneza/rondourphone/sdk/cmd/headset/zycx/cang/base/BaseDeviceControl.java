/*
 * Adds a one-byte command id to a typed parameter set, which some subclasses copy into their first
 * byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base;

public class BaseDeviceControl<T> extends BaseParamSet<T> {
    protected byte controlId;

    public BaseDeviceControl(T value, byte controlId) {
        super(value);
        this.controlId = controlId;
    }

}
