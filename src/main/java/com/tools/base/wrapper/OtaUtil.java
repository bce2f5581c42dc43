/*
 * Assembles byte images for an over-the-air transfer by reading file contents, prefixing a small
 * length or metadata block, and putting a 64-byte header of lengths and CRCs in front.
 * buildPackage and buildMusicPacket read input through readFileBytes, join block and contents into
 * one array, pass it to a header builder, then write header, block and contents in that order.
 * Integers go through ByteDataConvertUtil little-endian and checksums come from CrcUtil. All
 * methods are static and share no state.
 */
package com.tools.base.wrapper;

import com.tools.base.bean.LocalMusicInfo;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.CrcUtil;
import com.tools.util.FileUtil;
import com.tools.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class OtaUtil {

    public static final String TAG = OtaUtil.class.getSimpleName()+"--->>>";

    /**
     * 生成一个填充指定字节的byte数组
     * @param length 长度
     * @param fillValue 填充字节
     * @return byte数组
     */
    public static byte[] filledBytes(int length ,byte fillValue){
        // A negative length throws NegativeArraySizeException; zero yields an empty array.
        byte[] bytes = new byte[length];
        for (int i = 0;i<length;i++){
            bytes[i] = fillValue;
        }
        return bytes;
    }


    /**
     * 读取文件为字节数组
     * @param filePath 文件路径
     * @return 文件内容，读取出错时返回null
     */
    public static byte[] readFileBytes(String filePath){
        byte[] bytes = null;
        InputStream inputStream = null;
        File file = new File(filePath);
        // A missing or unreadable file raises an IOException, which is printed and makes the
        // result null; an empty read is only logged and returned, so callers check both null and
        // zero length.
        try {
            inputStream = new FileInputStream(file);
            bytes = FileUtil.readStreamToBytes(inputStream);
            if (bytes == null ||bytes.length == 0){
                LogUtil.info(TAG+"文件读取失败");
            }else{
                LogUtil.info(TAG+"文件读取成功");
            }
        } catch (IOException e) {
            e.printStackTrace();
            bytes = null;
        }finally {
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }



    /**
     * 生成64字节的头部
     * @param bytesForCrc 写入长度和CRC的第一段数据
     * @param bytesForCrc2 写入长度和CRC的第二段数据
     * @return 64字节的头部
     */
    public static byte[] buildHeader(byte[] bytesForCrc,byte[] bytesForCrc2){

        // Layout: bytes 0-10 stay zero, 11-14 hold the first array's length, 15-18 its CRC, 19-22
        // the second array's length, 23-26 its CRC, 27-59 are 0xFF and 60-63 a CRC of bytes 0-59.
        // A 1000-byte first array puts E8 03 00 00 at 11-14.
        byte[] bytes = new byte[64];
        //cpu header
        System.arraycopy(new byte[4],0,bytes,0,4);
        //boot header
        System.arraycopy(new byte[6],0,bytes,4,6);
        //boot header：固件类型id
        System.arraycopy(new byte[1],0,bytes,10,1);
        //boot header：固件bin文件长度
        byte[] test = ByteDataConvertUtil.intToBytesLittleEndian(bytesForCrc.length,4);
        System.arraycopy(test,0,bytes,11,test.length);
        //boot header：对商品包bin文件校验和IP检验CRC
        byte[] test2 = CrcUtil.calculateCrc(bytesForCrc);
        System.arraycopy(test2,0,bytes,15,4);
        //EXD BIN文件长度
        byte[] test3 = ByteDataConvertUtil.intToBytesLittleEndian(bytesForCrc2.length,4);
        System.arraycopy(test3,0,bytes,19,4);
        //EXD BIN文件校验和IP检验
        byte[] test4 = CrcUtil.calculateCrc(bytesForCrc2);
        System.arraycopy(test4,0,bytes,23,4);
        //保留字段
        System.arraycopy(filledBytes(33,(byte)0xFF),0,bytes,27,33);
        //前面60个字节校验和
        byte[] test5 = new byte[60];
        // This checksum has to come last because it covers every field up to offset 59; a field
        // written after this point would leave the stored CRC stale.
        System.arraycopy(bytes,0,test5,0,60);
        byte[] test6 = CrcUtil.calculateCrc(test5);
        System.arraycopy(test6,0,bytes,60,4);
        return bytes;
    }


    /**
     * 生成组装包
     * @param packagePath resource_package的路径
     * @param packageVersion resource_package的版本
     * @param packageSize resource_package的大小
     * @param binPath 商品资源的包路径
     * @param binVersion 商品资源的包版本
     * @param binSize 商品资源的包大小
     * @return 组装后的数据，任一文件读取失败时返回null
     */
    public static byte[] buildPackage(String packagePath,int packageVersion,int packageSize,String binPath,int binVersion,int binSize){
        byte[] bytes = new byte[0];
        // The bin file is read before the package file; a null or empty result from either ends
        // assembly with null.
        byte[] binBytesData = readFileBytes(binPath);
        if (binBytesData == null || binBytesData.length==0){
            return null;
        }
        byte[] packageBytesData = readFileBytes(packagePath);
        if (packageBytesData == null || packageBytesData.length==0){
            return null;
        }
        // Eight-byte block: package length at 0-3, bin length at 4-7, both little-endian.
        byte[] head = new byte[8];
        // Checksummed data is block, package bytes, then bin bytes; a 100-byte package and 50-byte
        // bin give 8 + 100 + 50 = 158 bytes.
        byte[] bytesForCrc = new byte[bytes.length+packageBytesData.length+binBytesData.length+head.length];
        byte[] temp = ByteDataConvertUtil.intToBytesLittleEndian(packageBytesData.length,4);
        System.arraycopy(temp,0,head,0,4);
        byte[] temp2 = ByteDataConvertUtil.intToBytesLittleEndian(binBytesData.length,4);
        System.arraycopy(temp2,0,head,4,4);
        System.arraycopy(bytes,0,bytesForCrc,0,bytes.length);
        System.arraycopy(head,0,bytesForCrc,bytes.length,head.length);
        System.arraycopy(packageBytesData,0,bytesForCrc,bytes.length+head.length,packageBytesData.length);
        System.arraycopy(binBytesData,0,bytesForCrc,bytes.length+head.length+packageBytesData.length,binBytesData.length);
        // The same array fills both arguments, so the header's two length fields and two CRC
        // fields hold identical values.
        byte[] header = buildHeaderAlt(bytesForCrc,bytesForCrc);

        //拼接header packageLength packageBytes binBytes
        byte[] returnBytes = new byte[bytes.length+head.length+binBytesData.length+packageBytesData.length+header.length];
        // Result is header, block, package, bin; in the 100/50 example that is 64 + 158 = 222
        // bytes, package data at offset 72 and bin data at 172.
        System.arraycopy(header,0,returnBytes,0,header.length);
        System.arraycopy(head,0,returnBytes,header.length,head.length);
        System.arraycopy(packageBytesData,0,returnBytes,header.length+head.length,packageBytesData.length);
        System.arraycopy(binBytesData,0,returnBytes,header.length+head.length+packageBytesData.length,binBytesData.length);
        return returnBytes;
    }


    /**
     * 生成64字节的头部
     * @param bytesForCrc 写入长度和CRC的第一段数据
     * @param bytesForCrc2 写入长度和CRC的第二段数据
     * @return 64字节的头部
     */
    public static byte[] buildHeaderAlt(byte[] bytesForCrc,byte[] bytesForCrc2){

        // Writes the same layout as buildHeader: zeros through offset 10, lengths and CRCs at
        // 11-26, 0xFF filler at 27-59 and a CRC of bytes 0-59 at 60-63.
        byte[] bytes = new byte[64];
        //cpu header
        System.arraycopy(new byte[4],0,bytes,0,4);
        //boot header
        System.arraycopy(new byte[6],0,bytes,4,6);
        //boot header：固件类型id
        System.arraycopy(new byte[1],0,bytes,10,1);
        //boot header：固件bin文件长度
        byte[] test = ByteDataConvertUtil.intToBytesLittleEndian(bytesForCrc.length,4);
        System.arraycopy(test,0,bytes,11,test.length);
        //boot header：对商品包bin文件校验和IP检验CRC
        byte[] test2 = CrcUtil.calculateCrc(bytesForCrc);
        System.arraycopy(test2,0,bytes,15,4);
        //EXD BIN文件长度
        byte[] test3 = ByteDataConvertUtil.intToBytesLittleEndian(bytesForCrc2.length,4);
        System.arraycopy(test3,0,bytes,19,4);
        //EXD BIN文件校验和IP检验
        byte[] test4 = CrcUtil.calculateCrc(bytesForCrc2);
        System.arraycopy(test4,0,bytes,23,4);
        //保留字段
        System.arraycopy(filledBytes(33,(byte)0xFF),0,bytes,27,33);
        //前面60个字节校验和
        byte[] test5 = new byte[60];
        System.arraycopy(bytes,0,test5,0,60);
        byte[] test6 = CrcUtil.calculateCrc(test5);
        System.arraycopy(test6,0,bytes,60,4);
        return bytes;
    }


    /**
     * 生成音乐文件内容包
     */
    public static byte[] buildMusicPacket(LocalMusicInfo localMusicInfo){
        byte[] resultBytes;
        // Only a null read stops here; an empty file continues and is packed with length zero.
        byte[] musicBytes = readFileBytes(localMusicInfo.getFile());
        if (musicBytes == null) {
            return null;
        }
        String fileName = localMusicInfo.getFileName();
        byte[] fileNameBytes;
        try {
            fileNameBytes = fileName.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // Block size is 16 bytes plus the encoded name: two zero bytes, version, name length,
        // name, music length, music CRC and a CRC of the block itself. A 5-byte name gives 21
        // bytes.
        byte[] head = new byte[2 + 1 + 1 + fileNameBytes.length + 4 + 4 + 4];
        byte[] bytes1 = new byte[2];
        System.arraycopy(bytes1, 0, head, 0, 2);
        // Negative versions become zero; the cast then keeps only the value's low eight bits.
        head[2] =(byte) Math.max(0, localMusicInfo.getVersion());
        head[3] =(byte)  fileNameBytes.length;
        System.arraycopy(fileNameBytes, 0, head, 4, fileNameBytes.length);
        int musicLength = musicBytes.length;
        byte[] bytes2 = ByteDataConvertUtil.intToBytesLittleEndian(musicLength, 4);
        System.arraycopy(bytes2, 0, head, 4 + fileNameBytes.length, bytes2.length);
        byte[] bytes3 = CrcUtil.calculateCrc(musicBytes);
        System.arraycopy(bytes3, 0, head, 4 + fileNameBytes.length + 4, 4);
        // The block CRC covers all block bytes but its own last four; with a 5-byte name it covers
        // offsets 0-16 and lands at 17-20, after the music length at 9-12 and music CRC at 13-16.
        byte[] tempBytesForCrc = new byte[head.length - 4];
        System.arraycopy(head, 0, tempBytesForCrc, 0, tempBytesForCrc.length);
        byte[] bytes4 = CrcUtil.calculateCrc(tempBytesForCrc);
        System.arraycopy(bytes4, 0, head, 4 + fileNameBytes.length + 4 + 4, 4);
        byte[] bytesForCrc = new byte[head.length + musicBytes.length];
        System.arraycopy(head, 0, bytesForCrc, 0, head.length);
        System.arraycopy(musicBytes, 0, bytesForCrc, head.length, musicBytes.length);

        // Block plus music fills both arguments, so both length and CRC pairs in the header match.
        byte[] header = buildHeader(bytesForCrc, bytesForCrc);

        resultBytes = new byte[header.length + musicBytes.length + head.length];
        System.arraycopy(header, 0, resultBytes, 0, header.length);
        System.arraycopy(head, 0, resultBytes, 0 + header.length, head.length);
        System.arraycopy(musicBytes, 0, resultBytes, head.length + header.length, musicBytes.length);
        return resultBytes;
    }

}
