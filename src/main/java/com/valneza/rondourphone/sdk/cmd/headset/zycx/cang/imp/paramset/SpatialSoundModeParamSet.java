/*
 * Encodes the spatial sound mode as three bytes: type 15, 0x01, then the enum key cut to one byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.enums.SpatialSoundMode;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

/**
 * 空间音效参数设置
 */
public class SpatialSoundModeParamSet extends BaseParamSet<SpatialSoundMode> {
    public SpatialSoundModeParamSet(SpatialSoundMode value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        byte type=(byte) 15;
        byte fromIndex=0x01;
        return new byte[]{type, fromIndex, (byte) value.getKey()};
    }
}
