/*
 * Joins the packets a subclass builds into one byte array, in build order. buildPackets runs again
 * on every getData call, so equals and hashCode rebuild all packets as well.
 */
package com.tools.base.cmd.data;

import com.tools.base.cmd.base.BaseCmd;

import java.util.List;

/**
 * 多包命令
 */
public abstract class MultiPackCmd extends BaseCmd {

    @Override
    public byte[] getData() {
        List<byte[]> packets = buildPackets();

        // 计算总长度
        int totalLength = 0;
        for (byte[] packet : packets) {
            totalLength += packet.length;
        }

        // 创建最终字节数组
        byte[] result = new byte[totalLength];

        // 复制所有数据包
        int offset = 0;
        for (byte[] packet : packets) {
            System.arraycopy(packet, 0, result, offset, packet.length);
            offset += packet.length;
        }

        return result;
    }

    public abstract List<byte[]> buildPackets();
}
