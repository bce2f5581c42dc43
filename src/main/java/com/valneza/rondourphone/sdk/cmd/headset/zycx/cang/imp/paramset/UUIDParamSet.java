/*
 * Encodes a UUID as a 19-byte entry: id 0x0E, 0x00, length 0x10, then the 16 UUID bytes starting
 * at arr[3].
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UUIDParamSet extends BaseParamSet<UUID> {
    public UUIDParamSet(UUID uuid) {
        super(uuid);
    }

    @Override
    public byte[] getData() {
        int i = 0;
        byte[] arr = new byte[19];
        arr[i++] = 0x0E;
        arr[i++] = 0x00;
        arr[i++] = 0x10;
        long high = value.getMostSignificantBits();
        long low = value.getLeastSignificantBits();
        // ByteBuffer is big-endian by default, so the most significant UUID byte lands at arr[3]
        // and the least at arr[18].
        ByteBuffer buf = ByteBuffer.wrap(new byte[16]);
        buf.putLong(high);
        buf.putLong(low);
        byte[] uuidBytes = buf.array();
        System.arraycopy(uuidBytes, 0, arr, i, uuidBytes.length);
        return arr;
    }
}
