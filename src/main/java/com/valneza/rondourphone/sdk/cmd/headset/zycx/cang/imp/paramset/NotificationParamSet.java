/*
 * Wraps caller-supplied bytes in an 11-byte frame after tag 0x08 and the two-byte length 8.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class NotificationParamSet extends BaseParamSet<byte[]> {
    public NotificationParamSet(byte[] value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        byte[] bytes = new byte[11];
        bytes[0] = 0x08;
        bytes[1] = 0x00;
        bytes[2] = 0x08;
        // The value may hold at most 8 bytes; shorter input leaves zero padding and longer input
        // throws ArrayIndexOutOfBoundsException.
        System.arraycopy(value, 0, bytes, 3, value.length);
        return bytes;
    }
}
