/*
 * Holds a firmware image and its split into numbered packets arranged in groups, and builds the
 * packets of one group on request. The sizing fields are set from outside through the setters, and
 * getGroupPackages reads them to slice data. reset returns every field except lastLen to an empty
 * value.
 */
package com.tools.parser.protocol.parser.ota;

import com.tools.util.ByteDataConvertUtil;
import com.tools.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Dec 分包信息类
 */
public class PackageInfo {

    public byte[] data; //升级文件的所有数据

    public int fileType;

    public int maxSendLen;

    public int maxReceiveLen;

    public int dataLength;

    public int totalPkg;        //总共的包数

    public int packageCount;   //每组数包数

    public int totalGroup;     //总组数

    public int lastLen;        //最后一包的长度（可能不足一包）

    public int index = 0;      //当前组:从1开始

    /**
     * Despite the name, getGroupPackages uses it as the byte length of each packet except the
     * image's final one.
     */
    public int groupLen = 0;      //分组长度

    public int getTotalGroup() {
        return totalGroup;
    }

    /**
     * Prefixes the data with the packet number as 4 little-endian bytes, e.g. number 12 with 100
     * bytes gives 104 bytes starting 0C 00 00 00.
     */
    public final byte[] buildPackageWithHeader(int packageIndex, byte[] packageData) {
        byte[] packageIndexBytes = ByteDataConvertUtil.intToBytesLittleEndian(packageIndex, 4);
        byte[] pkgArray = new byte[packageIndexBytes.length + packageData.length];
        System.arraycopy(packageIndexBytes, 0, pkgArray, 0, 4);
        System.arraycopy(packageData, 0, pkgArray, 4, packageData.length);
        return pkgArray;
    }


    public int getIndex() {
        return index;
    }

    public int getFileType() {
        return fileType;
    }

    public int getPackageCount() {
        return packageCount;
    }


    public List<byte[]> getCurrentPackages() {
        return getGroupPackages(index);
    }


    /**
     * The group number is 1-based; 0, a negative number or one past totalGroup gives an empty
     * list, which is what getCurrentPackages returns after reset.
     */
    public final List<byte[]> getGroupPackages(int mIndex) {
        //从1开始转为从0开始

        mIndex -= 1;

        List<byte[]> packages = new ArrayList<>();
        if (mIndex >= totalGroup || mIndex < 0) {
            return packages;
        }

        boolean isLastGroup;
        int packageCountLast = packageCount;

        isLastGroup = mIndex == (totalGroup - 1);

        if (isLastGroup) {
            // The last group holds the remainder of totalPkg, or a full group when the split is
            // even: 13 packets in groups of 5 leave 3, while 10 leave 5.
            packageCountLast = totalPkg % packageCount != 0 ? totalPkg % packageCount : packageCount;
        }

        // Byte offset of the group, e.g. group 3 with 5 packets of 200 bytes starts at 2*5*200 =
        // 2000.
        int startIndex = mIndex * packageCount * groupLen;
        if (isLastGroup) {
            for (int i = 0; i < packageCountLast; i++) {
                byte[] tempByte;
                // Only the image's final packet takes lastLen: with 2500 bytes, that packet covers
                // 2400 to 2499, i.e. 100 bytes.
                if (i == packageCountLast - 1) {

                    LogUtil.debug("PackageInfo 构造数据最后一包:最后一包的长度");
                    tempByte = new byte[lastLen ];
                } else {
                    tempByte = new byte[groupLen];
                }
                LogUtil.debug("PackageInfo 构造数据最后一包:长度:"+tempByte.length);
                System.arraycopy(data, i * groupLen + startIndex, tempByte, 0, tempByte.length);

                // Packet numbers run on across groups, so group 3 of 5-packet groups numbers its
                // packets 10, 11 and 12.
                packages.add(buildPackageWithHeader(mIndex * packageCount + i, tempByte));
            }
        } else {
            for (int i = 0; i < packageCount; i++) {
                byte[] tempByte;
                tempByte = new byte[groupLen];
                System.arraycopy(data, i * groupLen + startIndex, tempByte, 0, tempByte.length);

                packages.add(buildPackageWithHeader(mIndex * packageCount + i, tempByte));
            }
        }
        return packages;
    }

    public int getDataLength() {
        return dataLength;
    }

    public byte[] getData() {
        return data;
    }

    public void setTotalPkg(int totalPkg) {
        this.totalPkg = totalPkg;
    }

    public void setTotalGroup(int totalGroup) {
        this.totalGroup = totalGroup;
    }

    public void reset() {
        LogUtil.debug("Ota PackageInfo reset");
        // data becomes an empty array rather than null, and fileType becomes -1.
        data = new byte[0];
        fileType = -1;
        maxSendLen = 0;
        maxReceiveLen = 0;
        dataLength = 0;
        totalPkg = 0;
        packageCount = 0;
        totalGroup = 0;
        index = 0;
        groupLen = 0;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setMaxSendLen(int maxSendLen) {
        this.maxSendLen = maxSendLen;
    }

    public void setMaxReceiveLen(int maxReceiveLen) {
        this.maxReceiveLen = maxReceiveLen;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public void setGroupLen(int groupLen) {
        this.groupLen = groupLen;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setLastLen(int lastLen) {
        this.lastLen = lastLen;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Logs the data length instead of its bytes.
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
                ", mIndex=" + index +
                ", groupLen=" + groupLen +
                '}';
    }
}
