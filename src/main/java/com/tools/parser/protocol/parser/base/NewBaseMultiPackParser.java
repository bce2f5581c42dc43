/*
 * Reads frames that start with 0xAA, checks a CRC over all but the last two bytes, and then takes
 * one of two paths. A single frame is parsed at once. The payloads of a multi-frame transfer are
 * gathered into a shared buffer until the frame whose sequence number equals the announced packet
 * count arrives. Byte 1 selects the data family, which resolveDataType pairs with a sub-type to
 * get a DataParserFactory type and a feature id. The parsed entries go to the CommonListener of
 * EventParseHandler's callback manager with command byte 0x1. buffer, receivedLength and crcError
 * live on the single instance and persist across calls until reset clears them.
 */
package com.tools.parser.protocol.parser.base;

import com.tools.base.bean.FunctionList;
import com.tools.base.callback.listener.CommonListener;
import com.tools.base.sp.SDKLocalData;
import com.tools.parser.protocol.parser.EventParseHandler;
import com.tools.parser.protocol.parser.version.v2.DataParser;
import com.tools.parser.protocol.parser.version.v2.DataParserFactory;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.CrcUtil;
import com.tools.util.GsonUtil;
import com.tools.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * description ：新协议多包解析器
 */
public class NewBaseMultiPackParser {

    public static final LogUtil.Logger logger = LogUtil.Logger.forClass(NewBaseMultiPackParser.class);

    /**
     * The constructor is private, so the only instance is the one reached through getInstance.
     */
    private NewBaseMultiPackParser() {

    }

    public final int maxPayloadLength = 20;


    /**
     * This is the reassembly buffer. It is allocated by the first frame of a multi-frame transfer
     * and set back to null by reset.
     */
    public byte[] buffer;

    /**
     * Set when a multi-frame packet fails its CRC check. It is checked when a transfer completes
     * or a single frame arrives, and only reset clears it.
     */
    public boolean crcError = false;

    /**
     * Serves as both the write offset into buffer and the byte total that is compared with the
     * declared length when the transfer ends.
     */
    public int receivedLength = 0;


    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, and the JVM's class initialization makes
         * that happen once.
         */
        public static final NewBaseMultiPackParser INSTANCE = new NewBaseMultiPackParser();

        public static NewBaseMultiPackParser getInstance() {
            return INSTANCE;
        }
    }

    public static NewBaseMultiPackParser getInstance() {
        return SingletonHolder.getInstance();
    }



    /**
     * Parses a reassembled payload in which byte 0 is the sub-type and byte 1 the entry count,
     * followed by entries made of an interval byte, a length field and data. Only dataType 5 is
     * unpacked. For any other type the list stays empty, and resolveDataType decides whether that
     * empty list is still reported.
     */
    public final void parseMultiPack(byte[] bytes, int dataType) {
        // 协议类型
        int protocolType = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, 0, 1);
        int count = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, 1, 1);
        List entries = new ArrayList<>();
        Result result = resolveDataType(dataType, protocolType);
        int offset = 2;
        switch (dataType) {
            case 5: // 健康数据
                for (int i = 0; i < count; i++) {
                    int lenSub2 = 1; // 数据长度取自偏移1个字节
                    // Sub-types 2 and 3 use a 2-byte length field, and all other sub-types use 1
                    // byte.
                    if (protocolType == 2 || protocolType == 3) {
                        lenSub2 = 2; // 数据长度取自偏移2个字节
                    }

                    int timeInterval = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, offset, 1);
                    offset += 1;

                    int realDataLen = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, offset, lenSub2);
                    // 0xFF 表示后面4个字节才是真实长度
                    if (realDataLen == 0xFF) {
                        // With a 1-byte field, FF 10 00 00 00 reads as 16, and the header advance
                        // becomes 5 bytes.
                        realDataLen = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, offset  + 1, 4);
                        lenSub2 = 5;
                    }
                    offset += lenSub2;

                    // 数据有效负载长度为0 跳过
                    if (realDataLen == 0) {
                        // A zero-length entry is skipped, but only after the offset has moved past
                        // its interval and length bytes.
                        continue;
                    }

                    // A length that runs past the end of the array resets the parser, and nothing
                    // is reported for the whole payload.
                    if (realDataLen < 0 || realDataLen > bytes.length - offset) {
                        logger.error("解析新协议多包出错,数据长度不对");
                        onFailure();
                        return;
                    }

                    int entryEndIndex = offset + realDataLen;
                    byte[] entryData = new byte[realDataLen];
                    System.arraycopy(bytes, offset, entryData, 0, realDataLen);
                    result = resolveDataType(dataType, protocolType);
                    if (realDataLen != 0) {
                        // A new parser is created for each entry and carries that entry's own
                        // interval byte.
                        DataParser dataParser = DataParserFactory.createWithInterval(result.type, false, timeInterval);
                        Object entry = dataParser.parse(entryData);
                        entries.add(entry);
                    }
                    offset = entryEndIndex;

                }
                break;
            default:
                break;
        }
        // A data type and sub-type pair with no mapping resets the parser instead of reporting.
        if (result.type == null) {
            onProtocolError();
            return;
        }
        // The feature id from resolveDataType identifies the data, and entries holds one parsed
        // object per non-empty entry.
        EventParseHandler.getInstance().getCallbackManager().getListener(CommonListener.class).onCommonEvent(result.featureId,
                (byte) 0x1, entries);

    }


    /**
     * 处理数据包
     *
     * @param bytes 收到的数据
     */
    public void processPacket(byte[] bytes) {
        // The header is read as follows: byte 0 is 0xAA, byte 1 the data type, byte 2 the low byte
        // of the total length, byte 3 the control byte, bytes 4-5 the packet count and bytes 6-7
        // the sequence number. After these come the payload and a 2-byte CRC.
        if (bytes == null || bytes.length == 0) {
            return;
        }

        //  多包第一个字节必须是AA
        int type = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, 0, 1);
        if (type != 0xAA) {
            onProtocolError();
            return;
        }

        // 控制
        int ctrl = bytes[3] & 0xFF;
        int dataType = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, 1, 1);
        // 长度
        int dataLength = ByteDataConvertUtil.bytesToIntLittleEndian(bytes,4,2);
        // A zero packet count is dropped before the CRC check, and no state changes.
        if (dataLength == 0) {
            return;
        }

        int sequenceNumber = ByteDataConvertUtil.bytesToIntLittleEndian(bytes,6,2);
        // 数组截取 不包含最后两个字节作为CRC
        byte[] dataWithoutCrc = new byte[bytes.length - 2];
        // The header stays in this copy, so the CRC covers it and the single-frame parsers read
        // their offsets from it.
        System.arraycopy(bytes, 0, dataWithoutCrc, 0, bytes.length - 2);
        // 取最后两个字节
        byte[] crc = new byte[bytes.length - (bytes.length - 2)];
        System.arraycopy(bytes, bytes.length - 2, crc, 0, crc.length);

        // CRC比较 (帧内只带校验的前2字节)
        boolean isCrcSuccess = Arrays.equals(Arrays.copyOf(CrcUtil.calculateCrc(dataWithoutCrc), crc.length), crc);

        // Only the first two bytes of the computed CRC are compared with the frame's two. On a
        // mismatch, a multi-frame packet marks the transfer as failed while later packets keep
        // arriving, and a single frame is just dropped.
        if (!isCrcSuccess) {
            logger.error("解析新协议多包出错,crc校验失败");
            if (ctrl > 0) {
                crcError = true;
            }
            return;
        }

        try {
            // A nonzero control byte marks a multi-frame packet, and its value also supplies the
            // high bits of the total length.
            if (ctrl > 0) {
                logger.debug("开始接收数据...");

                // 准备接受的数据 dataLength是需要接受的包数量
                if (buffer == null) {
                    // The buffer is sized once per transfer as the max payload length times the
                    // packet count, for example 20 * 3 = 60 bytes.
                    buffer = new byte[this.getMaxPayloadLength() * dataLength];
                }

                int originDataLength = dataWithoutCrc.length;
                // Each frame contributes everything after its 8-byte header, so a 22-byte frame
                // (20 bytes without the CRC) adds 12 bytes.
                int copyLength = originDataLength - 8;
                System.arraycopy(dataWithoutCrc, 8, buffer, receivedLength, copyLength);

                logger.debug("原始数据长度," + originDataLength + " 复制数据长度 " + copyLength);

                receivedLength += copyLength;

                // 包的索引和包数量相同, 则数据接受完成
                if (sequenceNumber == dataLength) {
                    logger.debug("接收数据完成,开始处理");
                    // A CRC failure in any earlier frame fails the whole transfer here, even when
                    // this last frame passed.
                    if (crcError) {
                        logger.error("解析新协议多包出错,crc校验失败");
                        onFailure();
                        return;
                    }

                    // 获取总长度
                    int length = (dataWithoutCrc[2] & 0xFF) | ((ctrl - 128) << 8);

                    // 比较接受数据长度是否正确
                    if (receivedLength != length) {
                        // The bytes collected did not match the expected total, which is built
                        // from byte 2 as the low 8 bits and ctrl - 128 as the high bits. For
                        // example, ctrl 0x81 with byte 2 set to 0x2C expects 256 | 44 = 300 bytes.
                        onFailure();
                        logger.debug("数据总长度:" + length + "  dataLength:" + receivedLength);
                        logger.error("解析新协议多包出错,文件长度不对");
                        return;
                    }

                    // 截取已接收的数据
                    byte[] result = new byte[receivedLength];
                    // Only the filled part of the oversized buffer is passed on.
                    System.arraycopy(buffer, 0, result, 0, receivedLength);
                    parseMultiPack(result, dataType);
                    // Reset runs after parsing so the next transfer starts with an empty buffer
                    // and a zero offset.
                    reset();
                    logger.debug("接收多包数据完成,开始回调");
                }
            } else {
                // 单包数据 直接处理
                if (crcError) {
                    // A crcError left over from an unfinished multi-frame transfer also fails a
                    // single frame and clears that transfer.
                    logger.error("解析新协议多包出错,crc校验失败");
                    onFailure();
                    return;
                }
                logger.debug("接收单包数据完成,开始处理");
                // The single frame is parsed with its header still in place, and the CRC has
                // already been removed.
                dispatchSingleFrame(dataWithoutCrc, dataType);
                logger.debug("接收单包数据完成,开始回调");

            }
        } catch (Exception exception) {
            // Any exception, such as a frame that overruns the buffer, discards the transfer in
            // progress.
            logger.debug("解析出错,error");
            reset();
        }
    }

    public void onProtocolError() {
        reset();
    }

    public void onFailure() {
        reset();
    }


    /**
     * Pairs a parser type with the feature id that is reported to the listener, and a null type
     * means the pair is not supported.
     */
    public class Result {

        public Result(DataParserFactory.Type type, int featureId) {
            this.type = type;
            this.featureId = featureId;
        }

        public DataParserFactory.Type type;

        public int featureId;
    }


    /**
     * The layout is read as follows: bytes 2-3 hold the length (the array must be that plus 4),
     * byte 4 a counter, bytes 5-6 the sub-type, bytes 7-8 the data length and byte 9 the entry
     * count. The entries follow, each of the size given in byte 10 and each preceded by one byte.
     */
    public final void parseSmartClockFrame(byte[] bytes, int dataType) {
        // 长度
        int length = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, 2, 2);
        // 计数
        int counter = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, 4  ,1);
        // 偏移到 2c 01
        int offset = 5;

        // 类型
        int subDataType = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, offset, 2);
        offset += 2;
        if (bytes.length != length + 4) {
            LogUtil.debug("解析数据长度不对");
            onFailure();
        } else {
            Result result = resolveDataType(dataType, subDataType);
            DataParserFactory.Type type = result.type;
            int featureId = result.featureId;
            if (type == null) {
                onProtocolError();
                return;
            }
            List entries = new ArrayList<>();

            // 后续数据长度
            int dataLength = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, offset, 2);
            offset += 2;
            if (dataLength == 0) {
                // 没有数据了
                EventParseHandler.getInstance().getCallbackManager().getListener(CommonListener.class)
                        .onCommonEvent(featureId,
                                (byte) 0x1, entries);
                return;
            }

            // The data length must cover exactly the bytes after the 9-byte header, or the frame
            // counts as incomplete.
            if (dataLength != bytes.length - 9) {
                // 表示数据没有接受完整
                LogUtil.debug("解析数据长度不对");
                onFailure();
                return;
            }

            int entrySize = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, offset, 1);
            offset += 1;
            // A zero entry count still reports an empty list, so the listener hears that there is
            // no data.
            if (entrySize == 0) {
                EventParseHandler.getInstance().getCallbackManager().getListener(CommonListener.class)
                        .onCommonEvent(featureId,
                                (byte) 0x1, Collections.emptyList());

                return;
            }

            int itemSize = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, offset, 1);
            int realDataLen = dataLength - 1; // 减去字节长度
            byte[] realData = new byte[realDataLen];
            System.arraycopy(bytes, 10, realData, 0, realData.length);

            DataParser dataParser = DataParserFactory.create(type, false);
            for (int i = 0; i < entrySize; i++) {
                byte[] entryData = new byte[itemSize];
                // 每条数据前有1个字节
                System.arraycopy(realData, i * itemSize + i + 1, entryData, 0, entryData.length);
                Object entry = dataParser.parse(entryData);
                entries.add(entry);
            }
            LogUtil.debug("解析单包数据完成,数据长度：" + entries.size());

            // 回调到上层
            EventParseHandler.getInstance().getCallbackManager().getListener(CommonListener.class)
                    .onCommonEvent(featureId,
                            (byte) 0x1, entries);
        }
    }

    /**
     * 处理健康数据
     * @param bytes 数据
     * @param dataType 数据类型
     */
    public final void parseHealthFrame(byte[] bytes, int dataType) {
        // The single-frame health layout is read as follows: bytes 2-3 hold the length (the array
        // must be that plus 4), byte 4 the sub-type and byte 5 the entry count. The entries then
        // use the same interval, length and data format as parseMultiPack, read from a copy of
        // everything after byte 5.
        LogUtil.debug("解析数据:" + ByteDataConvertUtil.bytesToHexWithSpaces(bytes));

        // 长度
        int length = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, 2, 2);
        // 类型
        int subDataType = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, 4, 1);
        int offset = 5;
        if (bytes.length != length + 4) {
            // 表示数据没有接受完整
            LogUtil.debug("解析数据长度不对");
            onFailure();
        } else {
            Result result = resolveDataType(dataType, subDataType);
            DataParserFactory.Type type = result.type;
            int featureId = result.featureId;
            if (type == null) {
                onProtocolError();
                return;
            }
            int entrySize = ByteDataConvertUtil.bytesToIntLittleEndian(bytes, offset, 1);
            offset += 1;
            // A zero entry count reports an empty list instead of failing.
            if (entrySize == 0) {
                EventParseHandler.getInstance().getCallbackManager().getListener(CommonListener.class)
                        .onCommonEvent(featureId,
                                (byte) 0x1, Collections.emptyList());
                return;
            }

            int realDataLen = bytes.length - offset; // 减去字节长度
            byte[] realData = new byte[realDataLen];
            System.arraycopy(bytes, offset, realData, 0, realData.length);

            List entries = new ArrayList<>();
            // realData 内的偏移
            offset = 0;
            for (int i = 0; i < entrySize; i++) {
                int lenSub2 = 1; // 数据长度取自偏移1个字节
                // The same rule as in parseMultiPack applies: sub-types 2 and 3 have a 2-byte
                // length field.
                if (subDataType == 2 || subDataType == 3) {
                    lenSub2 = 2; // 数据长度取自偏移2个字节
                }

                int timeInterval = ByteDataConvertUtil.bytesToIntLittleEndian(realData, offset, 1);
                offset += 1;

                int realDataLen2 = ByteDataConvertUtil.bytesToIntLittleEndian(realData, offset, lenSub2);
                // 0xFF 表示后面4个字节才是真实长度
                if (realDataLen2 == 0xFF) {
                    realDataLen2 = ByteDataConvertUtil.bytesToIntLittleEndian(realData, offset + 1, 4);
                    lenSub2 = 5;
                }
                offset += lenSub2;
                if (realDataLen2 == 0) {
                    continue;
                }

                // An entry that runs past the copied data resets the parser and drops the whole
                // frame.
                if (realDataLen2 < 0 || realDataLen2 > realData.length - offset) {
                    LogUtil.debug("解析数据长度不对");
                    onFailure();
                    return;
                }

                byte[] entryData = new byte[realDataLen2];
                System.arraycopy(realData, offset, entryData, 0, entryData.length);
                DataParser dataParser = DataParserFactory.createWithInterval(type, false, timeInterval);
                Object entry = dataParser.parse(entryData);
                entries.add(entry);

                offset += realDataLen2;
            }
            LogUtil.debug("解析单包数据完成,数据长度：" + entries.size());

            // 回调到上层
            EventParseHandler.getInstance().getCallbackManager().getListener(CommonListener.class).onCommonEvent(
                    featureId,
                    (byte) 0x1, entries);
        }
    }

    /**
     * Any pair not listed here leaves type null and featureId -1, and every caller treats a null
     * type as a protocol error.
     */
    public final Result resolveDataType(int dataType, int subDataType) {
        DataParserFactory.Type type = null;
        int featureId = -1;

        switch (dataType) {
            case 5: // 步数、心率、睡眠、运动
                switch (subDataType) {
                    case 1:
                        type = DataParserFactory.Type.TYPE_STEP;
                        featureId = 1006;
                        break;
                    case 2:
                        type = DataParserFactory.Type.TYPE_HR;
                        featureId = 1004;
                        break;
                    case 3:
                        type = DataParserFactory.Type.TYPE_SLEEP;
                        featureId = 1005;
                        break;
                    case 4:
                        type = DataParserFactory.Type.TYPE_EXERCISE;
                        featureId = 1007;
                        break;
                    default:
                        break;
                }
                break;
            case 4: // 闹钟
                switch (subDataType) {
                    case 5:
                        type = DataParserFactory.Type.TYPE_SMART_CLOCK;
                        featureId = 1002;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return new Result(type, featureId);
    }

    /**
     * The saved function list is read on each call. The result is never below 20, and it is 20
     * when the stored JSON parses to null.
     */
    public final int getMaxPayloadLength() {
        // 读取本地保存的功能列表
        String json = SDKLocalData.getInstance().getFunctionList();
        FunctionList functionList = GsonUtil.fromJson2(json, FunctionList.class);
        if (functionList != null) {
            return Math.max(20, functionList.getMaxSendLength());
        }
        // 默认 20
        return 20;
    }

    /**
     * 负责调度单个数据包数据
     * @param bytes 字节数组
     * @param dataType 数据类型
     */
    public final void dispatchSingleFrame(byte[] bytes,
                                     int dataType) {
        // Only data types 5 and 4 are parsed, and any other type is ignored without reset.
        switch (dataType) {
            case 5: // 表示健康数据
                parseHealthFrame(bytes, dataType);
                break;
            case 4: // 表示闹钟
                parseSmartClockFrame(bytes, dataType);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the transfer state. It runs after a completed transfer, on failures and on
     * exceptions, and it is the only place crcError is cleared.
     */
    public void reset() {
        receivedLength = 0;
        buffer = null;
        crcError = false;
    }
}
