/*
 * Splits a UTF-8 text into numbered packets of at most 20 bytes with header 0x02 0x11, for
 * MultiPackCmd.getData to join. The first packet holds the total byte length, the message type and
 * the last packet's data size, followed by up to 7 content bytes. Each later packet holds a 2-byte
 * sequence number and up to 16 content bytes.
 */
package com.tools.base.cmd.data;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MultiNotificationCmd extends MultiPackCmd {

    /**
     * Only its low byte is sent, in byte 7 of the first packet.
     */
    public int messageType ;
    public String content;

    public MultiNotificationCmd(int messageType, String content) {
        this.messageType = messageType;
        this.content = content;
    }

    @Override
    public List<byte[]> buildPackets() {
        List<byte[]> packets = new ArrayList<>();

        // 计算最大长度128，如果超过，则后面加...
        byte[] contentBytes;
        try {
            // Text longer than 128 characters becomes its first 125 characters plus "...", 128 in
            // all. This overwrites the content field. The limit counts characters, so the UTF-8
            // form can still be longer than 128 bytes.
            if (content.length()>128){
                content = content.substring(0,125);
                content += "...";
            }

            contentBytes = content.getBytes("UTF-8");

        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
            return packets;
        }

        // 计算需要的包数，固定20长度拆包
        int packetCount = (contentBytes.length+8) / 16 + 1;
        // For 40 bytes: packetCount is 48/16+1 = 4, data_len is 33 and last_data_len is 1, giving
        // packets of 20, 20, 20 and 5 bytes. Empty content gives one 13-byte packet that holds
        // only the header.
        int data_len = contentBytes.length - 7;
        int last_data_len = data_len % 16;

        // 处理无数据时的情况
        if (data_len>0){
            // A remainder of 0 means the last packet is full (16 bytes). When data_len is 0 or
            // less, all content fits in the first packet.
            last_data_len = last_data_len==0?16:last_data_len;
        }else {
            last_data_len = contentBytes.length;
        }

        for (int i = 0; i < packetCount; i++) {
            // 确定当前包的大小
            int packetSize;
            if (i == packetCount - 1) {
                // 最后一包，计算剩余的数据大小
                packetSize = last_data_len + (i==0?13:4);
            } else {
                packetSize = 20; // 中间包固定20字节
            }

            byte[] packet = new byte[packetSize];

            // 包头：0x02 0x11
            packet[0] = (byte)0x02;
            packet[1] = (byte)0x11;

            // Bytes 6, 10 and 11 are fixed at 1. Byte 12 is the last packet's data length, and
            // byte 7 takes the message type.
            if (i==0){
                packet[2] = (byte)(contentBytes.length & 0xff); // 内容总长度
                packet[3] = (byte)((contentBytes.length >> 8) & 0xff);
                packet[4] = (byte)((contentBytes.length >> 16) & 0xff);
                packet[5] = (byte)((contentBytes.length >> 24) & 0xff);
                packet[6] = (byte)1;
                packet[7] = (byte)messageType; //消息类型
                packet[8] = (byte)(i & 0xff);
                packet[9] = (byte)((i >> 8) & 0xff); //序号
                packet[10] = (byte)1;
                packet[11] = (byte)1;
                packet[12] = (byte)(last_data_len);
            }else {
                //后续包
                packet[2] = (byte)(i & 0xff);
                packet[3] = (byte)((i >> 8) & 0xff); //序号
            }

            // Packet i > 0 reads 16 bytes (or the remainder, if it is last) starting at 7 +
            // (i-1)*16.
            if (i==packetCount-1){
                if (i==0){
                    //只有一包
                    System.arraycopy(contentBytes, 0, packet, 13, last_data_len);
                }else {
                    //最后一包
                    System.arraycopy(contentBytes, (i - 1) * 16 + 7, packet, 4, last_data_len);
                }
            }else {
                if (i==0){
                    //第一包
                    System.arraycopy(contentBytes, 0, packet, 13, 7);
                }else {
                    //后面的包
                    System.arraycopy(contentBytes, (i - 1) * 16 + 7, packet, 4, packet.length - 4);
                }
            }
            packets.add(packet);
        }

        return packets;
    }
}
