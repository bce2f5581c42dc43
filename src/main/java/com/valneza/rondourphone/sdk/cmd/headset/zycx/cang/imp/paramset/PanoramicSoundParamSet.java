/*
 * Encodes the panoramic sound setting as three bytes: tag 0x04, 0x01, then the enum key cut to one
 * byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.enums.PanoramicSound;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class PanoramicSoundParamSet extends BaseParamSet<PanoramicSound> {
    public PanoramicSoundParamSet(PanoramicSound value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        return new byte[]{0x04, 0x01, (byte) value.getKey()};
    }
}
