/*
 * Holds one firmware image and splits it into numbered packets, one group at a time. The fields
 * come in through setters: groupLen is the packet payload size, packageCount is the number of
 * packets per group, totalGroup and totalPkg are the totals, and lastLen is the size of the final
 * packet. getNext builds the packets for the group chosen by setIndex. Each packet is a 4-byte
 * big-endian packet number followed by a slice of data. reset sets mIndex to 0, and that yields no
 * packets until a new index is set.
 */
package com.valneza.rondourphone.ota.zycx;

import com.valneza.rondourphone.util.LogUtil;
import com.tools.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class PackageInfo {
    /**
     * 升级包的数据
     */
    private byte[] data;
    /**
     * 升级文件类型
     */
    private int fileType;
    /**
     * maxSendLen, maxReceiveLen and dataLength are only stored and returned here and take no part
     * in splitting.
     */
    private int maxSendLen;
    private int maxReceiveLen;
    private int dataLength;
    private int totalPkg;
    private int packageCount;
    private int totalGroup;

    //最后一包的长度
    private int lastLen;

    /**
     * A 1-based group number. Values outside 1 to totalGroup yield an empty list.
     */
    private int mIndex = 0;

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    /**
     * Does not advance mIndex, so the caller moves to the next group with setIndex.
     */
    public List<byte[]> getNext() {
        return createValues(mIndex);
    }

    private byte[] createBytes(int index, byte[] values) {
        // The 4-byte big-endian number goes first and the payload follows it, so a packet is
        // always values.length + 4 bytes long.
        byte[] indexBytes = ByteDataConvertUtil.intToBytesBigEndian(index, 4);
        byte[] bytes = new byte[indexBytes.length + values.length];
        System.arraycopy(indexBytes, 0, bytes, 0, 4);
        System.arraycopy(values, 0, bytes, 4, values.length);
        return bytes;
    }

    /**
     * The payload size of every packet except the final one, which uses lastLen.
     */
    private int groupLen = 0;

    private List<byte[]> createValues(int index) {
        // With groupLen 100, packageCount 4, totalPkg 10, lastLen 30 and totalGroup 3, index 3 is
        // the last group. It gives packets 8 and 9, taken from data offsets 800 (100 bytes) and
        // 900 (30 bytes), over a 930-byte image.
        int index2 = index - 1;
        List<byte[]> values = new ArrayList<>();
        if (index2 < totalGroup && index2 >= 0) {//3.分组
            boolean lastGroup = index2 == (totalGroup - 1);//4.是否最后一组
            if (lastGroup) {
                //6.如果是最后一组且刚好分配到每一包
                int pkgNum = totalPkg % packageCount == 0 ? packageCount : totalPkg % packageCount;
                //prefix:分组偏移量
                int prefix2 = packageCount * index2 * groupLen;
                for (int i = 0; i < pkgNum; i++) {
                    byte[] bytes;

                    int len;

                    //8.最后一包
                    if (i == (pkgNum - 1)) {
                        LogUtil.d("PackageInfo 构造数据最后一包:最后一包的长度");
                        len = lastLen;
                    } else {
                        len = groupLen;
                    }
                    bytes = new byte[len];
                    LogUtil.d("PackageInfo 构造数据最后一包:长度:" + bytes.length);
                    //6.1 offset,偏移量为:prefix+每包长度乘以包分配位置
                    int offset = groupLen * i + prefix2;
                    // data must reach offset + len, or arraycopy throws.
                    System.arraycopy(data, offset, bytes, 0, bytes.length);

                    // The packet number counts across all groups, so group 2 (index2 1) with 4
                    // packets per group starts at 4.
                    byte[] values2 = createBytes(packageCount * index2 + i, bytes);

                    values.add(values2);
                }
            } else {
                int prefix = packageCount * index2 * groupLen;
                for (int i = 0; i < packageCount; i++) {
                    // 单包长度
                    byte[] value = new byte[groupLen];
                    int offset = groupLen * i + prefix;
                    System.arraycopy(data, offset, value, 0, value.length);

                    byte[] values2 = createBytes(packageCount * index2 + i, value);
                    values.add(values2);
                }
            }
        }
        return values;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getMaxSendLen() {
        return maxSendLen;
    }

    public void setMaxSendLen(int maxSendLen) {
        this.maxSendLen = maxSendLen;
    }

    public int getMaxReceiveLen() {
        return maxReceiveLen;
    }

    public void setMaxReceiveLen(int maxReceiveLen) {
        this.maxReceiveLen = maxReceiveLen;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getTotalPkg() {
        return totalPkg;
    }

    public void setTotalPkg(int totalPkg) {
        this.totalPkg = totalPkg;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public int getTotalGroup() {
        return totalGroup;
    }

    public void setTotalGroup(int totalGroup) {
        this.totalGroup = totalGroup;
    }

    public int getLastLen() {
        return lastLen;
    }

    public void setLastLen(int lastLen) {
        this.lastLen = lastLen;
    }

    public int getGroupLen() {
        return groupLen;
    }

    public void setGroupLen(int groupLen) {
        this.groupLen = groupLen;
    }

    /**
     * 重置
     */
    public void reset() {
        LogUtil.d("Ota PackageInfo reset");
        // An empty array rather than null keeps toString's data.length valid after a reset.
        data = new byte[0];
        fileType = -1;
        maxSendLen = 0;
        maxReceiveLen = 0;
        dataLength = 0;
        totalPkg = 0;
        packageCount = 0;
        totalGroup = 0;
        mIndex = 0;
        groupLen = 0;
    }

    @Override
    public String toString() {
        return "PackageInfo{" +
                "data=" + data.length +
                ", fileType=" + fileType +
                ", maxSendLen=" + maxSendLen +
                ", maxReceiveLen=" + maxReceiveLen +
                ", dataLength=" + dataLength +
                ", totalPkg=" + totalPkg +
                ", packageCount=" + packageCount +
                ", totalGroup=" + totalGroup +
                ", lastLen=" + lastLen +
                ", mIndex=" + mIndex +
                ", groupLen=" + groupLen +
                '}';
    }
}
