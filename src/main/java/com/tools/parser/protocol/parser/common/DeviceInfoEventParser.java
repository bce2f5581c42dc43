/*
 * Decodes device-information replies. The command byte selects how the bytes after index 4 are
 * read. Each case then passes a fixed event index from 0 to 9, together with data[4], to the
 * inherited notifyListener or notifyWithoutData. The base parse runs first on every packet. Only
 * the version reply (0x8e) does more than notify: it builds a DeviceInfo, may reorder its version
 * strings through reverseVersion, and stores it as JSON in SDKLocalData before any listener is
 * told.
 */
package com.tools.parser.protocol.parser.common;

import com.tools.base.bean.DeviceInfo;
import com.tools.base.callback.BleCallBackManager;
import com.tools.base.sp.SDKLocalData;
import com.tools.parser.protocol.parser.base.BaseEventParser;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.GsonUtil;
import com.tools.util.StringUtil;

public class DeviceInfoEventParser extends BaseEventParser {

    @Override
    public void parse(byte command, byte[] data, final BleCallBackManager manager) {
        super.parse(command, data, manager);
        switch (command) {
            // The name, firmware and serial replies pass the whole data array to
            // bytesToAsciiString, not a slice starting at offset 5.
            case (byte) 0x80://获取设备名称
                String name = StringUtil.bytesToAsciiString(data);
                logDebug("获取设备名称 = " + name);
                notifyListener(0, data[4], name);
                break;
            case (byte) 0x82:
                String firmwareVersion = StringUtil.bytesToAsciiString(data);
                logDebug("获取固件版本 = " + firmwareVersion);
                notifyListener(1, data[4], firmwareVersion);
                break;
            case (byte) 0x84:
                String serialVersion = StringUtil.bytesToAsciiString(data);
                logDebug("获取序列号 = " + serialVersion);
                notifyListener(2, data[4], serialVersion);
                break;
            case (byte) 0x86:
                byte[] mac = new byte[6];
                // The MAC reply must be at least 11 bytes long, because six bytes are copied from
                // offset 5 and hex-encoded as one string.
                System.arraycopy(data, 5, mac, 0, 6);
                String macVersion = ByteDataConvertUtil.bytesToHex(mac);
                logDebug("获取 mac = " + macVersion);
                notifyListener(3, data[4], macVersion);
                break;
            case (byte) 0x88:
                // Battery is a single byte at offset 5, so it ranges from 0 to 255.
                int battery = ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1);
                logDebug("获取电量 = " + battery);
                notifyListener(4, data[4], battery);
                break;
            case (byte) 0x89:
                logDebug("设置设备时间");
                notifyWithoutData(5, data[4]);
                break;
            case (byte) 0x8a:
                logDebug("获取设备支持的功能列表");
                notifyWithoutData(6, data[4]);
                break;
            case (byte) 0x8c:
                logDebug("获取所有设置 = ");
                notifyWithoutData(7, data[4]);
                break;
            case (byte) 0x8d:
                logDebug("设置所有设置 = ");
                notifyWithoutData(8, data[4]);
                break;
            // From offset 5 every field is two bytes, little-endian: vid, then pid at 7, then the
            // product, resource, system and hardware versions at 9, 11, 13 and 15.
            case (byte) 0x8e:
                int vid = ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 2);
                int pid = ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 2);
                String productVersion = StringUtil.bytesToDottedDecimal(data, 9, 2);
                String resourceVersion = StringUtil.bytesToDottedDecimal(data, 11, 2);
                String systemVersion = StringUtil.bytesToDottedDecimal(data, 13, 2);
                String hardwareVersion = StringUtil.bytesToDottedDecimal(data, 15, 2);
                // When vid is 1, pid is 1 and the product version starts with "0.", all four
                // version strings are swapped, not only the product one.
                if (vid == 1 && pid == 1 && productVersion.startsWith("0.")) {
                    productVersion = reverseVersion(productVersion);
                    resourceVersion = reverseVersion(resourceVersion);
                    systemVersion = reverseVersion(systemVersion);
                    hardwareVersion = reverseVersion(hardwareVersion);
                }

                DeviceInfo deviceInfo = new DeviceInfo(vid, pid, productVersion, resourceVersion, systemVersion, hardwareVersion);
                logDebug("获取产品、固件、资源等版本信息 = " + deviceInfo.toString());
                // The data is saved before notifyListener is called, so a listener that reads
                // SDKLocalData already sees this DeviceInfo.
                SDKLocalData.getInstance().setDeviceInfo(GsonUtil.toJson2(deviceInfo));
                notifyListener(9, data[4], deviceInfo);
                break;
            default:
                // The command is a signed byte in this concatenation, so 0x81 is logged as -127.
                logDebug("设备信息未解析的code编码" + command);
                break;
        }
    }

    /**
     * Keeps only the first two dot-separated parts and swaps them: "0.3" becomes "3.0" and "1.2.3"
     * becomes "2.1". The input must contain a dot, or reading part 1 throws.
     */
    public final String reverseVersion(String version) {
        return String.format("%s.%s", version.split("\\.")[1], version.split("\\.")[0]);
    }

}
