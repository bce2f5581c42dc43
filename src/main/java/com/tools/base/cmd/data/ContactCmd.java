/*
 * Turns a contact list into one little-endian blob and splits it into numbered packets of at most
 * 20 bytes, which MultiPackCmd.getData then joins. encodeContact writes each contact as two index
 * bytes, a name length, a phone length, then the UTF-8 name and phone. The blob starts with its
 * own total length and the contact count. The splitting follows the same layout as
 * MultiNotificationCmd, but with header byte 0x13 and a type byte of 0.
 */
package com.tools.base.cmd.data;

import com.tools.base.bean.Contact;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class ContactCmd extends MultiPackCmd {

    /**
     * Read on every buildPackets call. The list and each contact's name and phone must be
     * non-null, or encoding throws NullPointerException.
     */
    public List<Contact> contacts;

    public ContactCmd(List<Contact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public List<byte[]> buildPackets() {
        List<byte[]> packets = new ArrayList<>();

        // 编码每个联系人并计算总长度
        List<byte[]> encodedContacts = new ArrayList<>();
        int totalLength = 4; // 前4字节：总长度(2字节) + 联系人数量(2字节)

        for (int i = 0; i < contacts.size(); i++) {
            byte[] contactBytes = encodeContact(i, contacts.get(i));
            // encodeContact returns null only when UTF-8 is unavailable. Such contacts are left
            // out of the bytes but still counted, because the count below uses contacts.size().
            if (contactBytes != null) {
                encodedContacts.add(contactBytes);
                totalLength += contactBytes.length;
            }
        }

        // 构建完整的联系人数据包
        byte[] totalData = new byte[totalLength];

        // 填充总长度（2字节，低字节在前）
        totalData[0] = (byte) (totalLength & 0xFF);
        totalData[1] = (byte) ((totalLength >> 8) & 0xFF);

        // 填充联系人数量（2字节，低字节在前）
        int contactCount = contacts.size();
        totalData[2] = (byte) (contactCount & 0xFF);
        totalData[3] = (byte) ((contactCount >> 8) & 0xFF);

        // 添加每个联系人的数据
        int offset = 4;
        for (byte[] contactBytes : encodedContacts) {
            System.arraycopy(contactBytes, 0, totalData, offset, contactBytes.length);
            offset += contactBytes.length;
        }

        // 计算需要的包数，固定20长度拆包
        int packetCount = (totalLength + 8) / 16 + 1;
        // The first packet carries 7 data bytes after a 13-byte header, and each later packet
        // carries 16 after a 4-byte header. For totalLength 30: packetCount is 38/16+1 = 3,
        // data_len is 23 and last_data_len is 7, giving packets of 20, 20 and 11 bytes that carry
        // 7, 16 and 7 data bytes.
        int data_len = totalLength - 7;
        int last_data_len = data_len % 16;

        // 处理无数据时的情况
        if (data_len > 0) {
            // When the data is an exact multiple of 16, the last packet is full rather than empty.
            // An empty list (totalLength 4) fits in the first packet, so its last length is 4 and
            // a single 17-byte packet results.
            last_data_len = last_data_len == 0 ? 16 : last_data_len;
        } else {
            last_data_len = totalLength;
        }

        for (int i = 0; i < packetCount; i++) {
            // 确定当前包的大小
            int packetSize;
            // Only the last packet can be shorter than 20. Its size is its data plus the 13-byte
            // first header when it is also the first packet, or the 4-byte later header otherwise.
            if (i == packetCount - 1) {
                // 最后一包，计算剩余的数据大小
                packetSize = last_data_len + (i == 0 ? 13 : 4);
            } else {
                packetSize = 20; // 中间包固定20字节
            }

            byte[] packet = new byte[packetSize];

            // 包头：0x02 0x13
            packet[0] = (byte) 0x02;
            packet[1] = (byte) 0x13;

            // First-packet header: bytes 2-5 hold the total length, little-endian; byte 6 is 1;
            // byte 7 is the type (0 here); bytes 8-9 are sequence 0; bytes 10-11 are 1; byte 12 is
            // the last packet's data length, at most 16.
            if (i == 0) {
                packet[2] = (byte) (totalLength & 0xff); // 联系人数据总长度
                packet[3] = (byte) ((totalLength >> 8) & 0xff);
                packet[4] = (byte) ((totalLength >> 16) & 0xff);
                packet[5] = (byte) ((totalLength >> 24) & 0xff);
                packet[6] = (byte) 1;
                packet[7] = (byte) 0;
                packet[8] = (byte) (i & 0xff);
                packet[9] = (byte) ((i >> 8) & 0xff); //序号
                packet[10] = (byte) 1;
                packet[11] = (byte) 1;
                packet[12] = (byte) (last_data_len);
            } else {
                //后续包
                packet[2] = (byte) (i & 0xff);
                packet[3] = (byte) ((i >> 8) & 0xff); //序号
            }

            // Packet i > 0 reads from offset 7 + (i-1)*16, just past what the first packet and the
            // earlier full packets took. For example, i = 2 starts at 23.
            if (i == packetCount - 1) {
                if (i == 0) {
                    //只有一包
                    System.arraycopy(totalData, 0, packet, 13, last_data_len);
                } else {
                    //最后一包
                    System.arraycopy(totalData, (i - 1) * 16 + 7, packet, 4, last_data_len);
                }
            } else {
                if (i == 0) {
                    //第一包
                    System.arraycopy(totalData, 0, packet, 13, 7);
                } else {
                    //后面的包
                    System.arraycopy(totalData, (i - 1) * 16 + 7, packet, 4, packet.length - 4);
                }
            }
            packets.add(packet);
        }

        return packets;
    }

    /**
     * Returns 4 header bytes followed by the UTF-8 name (at most 64 bytes) and phone (at most 32
     * bytes), or null if UTF-8 is unsupported.
     */
    public final byte[] encodeContact(int index, Contact contact) {
        try {
            byte[] contactData = new byte[2];
            // Both index bytes hold only the index's low byte, so indexes wrap past 255. For
            // example, 300 is encoded as 0x2C 0x2C.
            contactData[0] = (byte) (index & 0xFF); // 序号低字节
            contactData[1] = (byte) (index & 0xFF); // 同样取序号低字节

            // 姓名（最长64字节）
            String name = contact.getName();
            // Cutting to 64 characters first bounds the loop below. Multi-byte characters can
            // still push the UTF-8 form past 64 bytes.
            if (name.length() > 64) {
                name = name.substring(0, 64);
            }

            // 确保UTF-8编码不超过64字节
            byte[] nameBytes;
            while (true) {
                nameBytes = name.getBytes("UTF-8");
                if (nameBytes.length <= 64) {
                    break;
                }
                // Drops two characters per pass until the bytes fit. For example, 30 three-byte
                // characters (90 bytes) shrink through 28, 26, 24 and 22 to 20 characters at 60
                // bytes.
                name = name.substring(0, name.length() - 2);
            }

            // 姓名长度
            byte nameLength = (byte) nameBytes.length;

            // 手机号（最长32字节）
            String phone = contact.getPhoneNumber();
            if (phone.length() > 32) {
                phone = phone.substring(0, 32);
            }

            // 确保UTF-8编码不超过32字节
            byte[] phoneBytes;
            while (true) {
                phoneBytes = phone.getBytes("UTF-8");
                if (phoneBytes.length <= 32) {
                    break;
                }
                // Same trimming as for the name, against the 32-byte limit.
                phone = phone.substring(0, phone.length() - 2);
            }

            // 手机号长度
            byte phoneLength = (byte) phoneBytes.length;

            // 创建完整的联系人数据
            // 序号(2) + 名字长度(1) + 手机号长度(1) + 名字(最长64) + 手机号(最长32)
            byte[] fullContactData = new byte[2 + 1 + 1 + nameBytes.length + phoneBytes.length];

            // 复制序号
            System.arraycopy(contactData, 0, fullContactData, 0, 2);

            // 添加名字长度
            fullContactData[2] = nameLength;

            // 添加手机号长度
            fullContactData[3] = phoneLength;

            // 添加名字
            System.arraycopy(nameBytes, 0, fullContactData, 4, nameBytes.length);

            // 添加手机号
            System.arraycopy(phoneBytes, 0, fullContactData, 4 + nameBytes.length, phoneBytes.length);

            return fullContactData;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
