/*
 * Decodes OTA upgrade replies and turns each one into a call on the OtaStatusListener that the
 * manager returns, after the inherited parse has run. Every multi-byte field is read little-endian
 * from a fixed offset, most of them starting at offset 5. The group-check reply (0x85) carries a
 * variable-length list of 4-byte values. The status reply (0x87) branches again on data[5].
 */
package com.tools.parser.protocol.parser.common;

import com.tools.base.callback.BleCallBackManager;
import com.tools.base.callback.listener.OtaStatusListener;
import com.tools.parser.protocol.parser.base.BaseEventParser;
import com.tools.util.ByteDataConvertUtil;

public class DeviceOtaEventParser extends BaseEventParser {

    /**
     * OTA 升级命令
     */
    @Override
    public void parse(byte command, byte[] data, final BleCallBackManager manager) {
        super.parse(command, data, manager);
        switch (command) {
            case (byte) 0x80:
                // The listener receives the total count first and the per-packet size second,
                // which is the reverse of the order on the wire.
                int subCodeEachSize = ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 2);
                int subCodeAll = ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 2);
                manager.getListener(OtaStatusListener.class).onSubcontractingInfoExchange(subCodeAll, subCodeEachSize);
                break;
            case (byte) 0x82:
                // Byte 5 is skipped here, and three 2-byte sizes follow at offsets 6, 8 and 10.
                int oneSize = ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 2);
                int twoSize = ByteDataConvertUtil.bytesToIntLittleEndian(data, 8, 2);
                int thereSize = ByteDataConvertUtil.bytesToIntLittleEndian(data, 10, 2);
                manager.getListener(OtaStatusListener.class).onStartUpgrade(oneSize, twoSize, thereSize);
                break;
            case (byte) 0x83:
                // The stop reply forwards the raw byte at offset 5 without converting it.
                manager.getListener(OtaStatusListener.class).onStopUpgrade(data[5]);
                break;
            case (byte) 0x85:
                int groupNumber = ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1);
                // Only a data[5] of 5 carries a list. It holds a 4-byte count at offset 6, then
                // that many 4-byte values from offset 10, so a count of 2 reads offsets 10 and 14.
                // Counts above 1000 are not read; instead group 4 is reported with count 0 and a
                // null list.
                if (data[5] == 0x05) {
                    int count = ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 4);
                    if (count > 1000) {
                        manager.getListener(OtaStatusListener.class).onGroupCheck(4, 0, null);
                    } else {
                        int[] result = new int[count];
                        for (int i = 0; i < count; i++) {
                            result[i] = ByteDataConvertUtil.bytesToIntLittleEndian(data, 10 + i * 4, 4);
                        }
                        manager.getListener(OtaStatusListener.class).onGroupCheck(groupNumber, count, result);
                    }
                } else {
                    // Any other data[5] is reported as the group number, with count -1 and a null
                    // list.
                    manager.getListener(OtaStatusListener.class).onGroupCheck(groupNumber, -1, null);
                }
                break;
            case (byte) 0x86:
                int type = ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1);
                int state = ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 1);
                // type and state are one byte each at offsets 5 and 6, and value is four bytes at
                // offset 7.
                int value = ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 4);
                manager.getListener(OtaStatusListener.class).onUpgradeNotification(type, state, value);
                break;
            case (byte) 0x87:
                // Only values 0 and 1 of data[5] produce a callback; any other value is silently
                // ignored.
                switch (data[5]) {
                    case 0x00:
                        manager.getListener(OtaStatusListener.class).onUpgradeStatus(data[5]);
                        logDebug("OtaUpdate 无升级过程");
                        break;
                    case 0x01:
                        logDebug("OtaUpdate 升级中");
                        // The resume layout is: file length, 3 bytes at offset 7; maximum packet
                        // size, 2 bytes at 10; packets per group, 1 byte at 12; packet number, 4
                        // bytes at 14.
                        int singleSize = ByteDataConvertUtil.bytesToIntLittleEndian(data, 10, 2);
                        int eachGroupPackages = ByteDataConvertUtil.bytesToIntLittleEndian(data, 12, 1);
                        int packetNumber = ByteDataConvertUtil.bytesToIntLittleEndian(data, 14, 4);
                        int groupNumberl = packetNumber / eachGroupPackages;
                        int allPackageSize = ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 3);
                        logDebug("继续升级信息:" + "单包最大字节数" + singleSize + "每组包数:" + eachGroupPackages
                                + "包号:" + packetNumber + "文件长度:" + allPackageSize);
                        manager.getListener(OtaStatusListener.class).onUpgradeChanged(singleSize, eachGroupPackages,
                                packetNumber, allPackageSize);
                        break;
                }
                break;
            default:
                logDebug("OTA未解析的code编码" + command);
                break;
        }
    }
}
