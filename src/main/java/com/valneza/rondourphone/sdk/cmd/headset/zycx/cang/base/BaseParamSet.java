/*
 * Holds one typed value and a per-class logger. getData returns null here, so each command
 * subclass overrides it to build its own byte frame.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base;

import com.valneza.rondourphone.util.LogUtil;

public class BaseParamSet<T> {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());

    protected T value;//状态

    public BaseParamSet(T value) {
        this.value = value;
    }

    public byte[] getData() {
        return null;
    }
}
