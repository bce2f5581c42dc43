/*
 * Reassembles a message split across packets whose first byte is 3, keeping progress in public
 * fields between calls. A first packet shorter than 20 bytes is delivered at once when its length
 * field equals the array length. A longer first packet sets the total length, checksum byte and
 * command, and copies its payload into a new buffer. Each later packet carries a strictly
 * increasing index and is copied at a 16-byte stride. onResult, onFailure and onSequenceError are
 * overridable hooks, and each of them resets the state.
 */
package com.tools.parser.protocol.parser.base;

import com.tools.util.ByteDataConvertUtil;

/**
 * description ：基础多包解析器
 */
public abstract class BaseMultiPackParser {
    public boolean isFirstPacket = true; // 是否初始包
    public byte[] buffer;
    public int totalLength = 1;// 总长度
    public int lastIndex = -1;// 序列
    public int receivedLength;// 已经接受的长度
    public int checksum;
    public byte command; // 命令 第一个数据

    /**
     * 接受数据
     *
     * @param bytes 收到的数据
     */
    public void parsePacket(byte[] bytes) {
        if (bytes == null || bytes.length  == 0) {
            return;
        }

        // A packet of 4 bytes or fewer carries no payload, and a first packet needs at least 6
        // bytes because bytes[5] is read from it.
        if (bytes.length <= 4 || (isFirstPacket && bytes.length <= 5)) {
            return;
        }

        int packetType = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, 0,1);
        // 3是多包数据
        if (packetType != 3) {
            onFailure();
            return;
        }

        // 1 + 1 + 18 = 20, so a first packet under 20 bytes is treated as a complete message on
        // its own.
        if (isFirstPacket && bytes.length < 1 + 1 + 18) { // 第一包 但是总数据不足 可以传输
            // Bytes 2-3 hold the declared length. When it differs from the array length the packet
            // is dropped, and the parser stays in the first-packet state.
            int length = ByteDataConvertUtil.bytesToIntLittleEndian(bytes,2,2);
            byte cmdType = command = bytes[5]; // 指令 如 A4

            // 实际的数据有可能会大于声明的长度
            if (bytes.length == length) {
                onResult(new Result(cmdType, bytes));
            }
        } else if (isFirstPacket) { // 第一包 但是总数据太多
            isFirstPacket = false;
            // The total length is read from bytes 2-5. A value over 500 restores the first-packet
            // flag and drops the packet before any buffer is allocated.
            totalLength = ByteDataConvertUtil.bytesToIntLittleEndian(bytes,2,4);
            if (totalLength > 500) {
                isFirstPacket = true;
                return;
            }
            buffer = new byte[totalLength];
            checksum = ByteDataConvertUtil.bytesToIntLittleEndian(bytes,12,1);

            // 拷贝 像是1C 03 01 A4 00 07 20 00 07 00 00 00 20 4A
            copyToBuffer(bytes, 13, 0, bytes.length - 13, 0);

            // For a 20-byte first packet, 20 - 13 = 7 payload bytes land at buffer[0..6]. This
            // matches receivedLength = 7 and the offset of 7 used for packet index 1.
            lastIndex = 0;
            command = bytes[7];
            receivedLength = 7;

        } else {
            // 包的index 拿到的是01 00
            int curIndex = ByteDataConvertUtil.bytesToIntLittleEndian(bytes,2,2);
            // The index must strictly increase, so a repeated or backward index resets the whole
            // transfer.
            if (curIndex <= lastIndex) {
                onSequenceError();
                return;
            } else {
                this.lastIndex = curIndex;
            }
            // 数据拷贝 数据内容从数组下标4开始拷贝
            copyToBuffer(bytes, 4, (curIndex - 1) * 16 + 7, bytes.length - 4, curIndex);
            // The later packets are counted as ceil((totalLength - 7) / 16). For example,
            // totalLength 40 gives 33 bytes, which is 2 full packets plus 1 byte, so 3 packets.
            int dataCount = totalLength - 7;// 实际字节数
            int countPacket = dataCount / (20 - 4); // 总的数据包个数
            if (dataCount % (20 - 4) != 0) {
                countPacket += 1;
            }
            int realLen = bytes.length - 4; // 当前数据的已经拷贝的实际长度

            receivedLength += realLen; // 累计接受的数据
            // Only the packet whose index equals that count ends the message, and earlier packets
            // only accumulate.
            if (curIndex == countPacket) {
                // 总的长度 \ 数据总长度 \ 校验成功

                // 数据校验 这里有坑 有可能小端合并 \ 大端合并
                if (bytes.length - 4 == checksum && totalLength == receivedLength) {
                    onResult(new Result(command, buffer));
                } else {
                    onSequenceError();
                }
            }
        }
    }

    public final void copyToBuffer(byte[] byte10, int srcPos, int destPos, int length,
                              int curIndex) {
        // An arraycopy failure, such as a payload longer than the space left, is printed and
        // ignored. In that case the buffer keeps its old bytes, but receivedLength still grows.
        try {
            if (buffer != null && buffer.length > 0) {
                System.arraycopy(byte10, srcPos, buffer, destPos, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure() {
        reset();
    }

    public void onResult(Result e) {
        reset();
    }

    public void onSequenceError() {
        reset();
    }

    public void reset() {
        isFirstPacket = true;
        buffer = null;
        lastIndex = -1;
        command = 0;
        receivedLength = 0;
        checksum = -1;
        totalLength = -1;
    }

    public class Result {
        public Result(int type, byte[] data) {
            this.data = data;
            this.type = type;
        }

        public byte[] data;
        public int type;

        public byte[] getData() {
            return data;
        }

        public int getType() {
            return type;
        }

        public boolean isShortData() {
            // Returns true when the data is shorter than the 13-byte first-packet header used
            // above.
            return data.length < 13;
        }
    }
}
