/*
 * A parameter set whose value is a single boxed Byte. It adds no encoding of its own.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base;

public class BaseStatus extends BaseParamSet<Byte> {

    public BaseStatus(Byte value) {
        super(value);
    }

}
