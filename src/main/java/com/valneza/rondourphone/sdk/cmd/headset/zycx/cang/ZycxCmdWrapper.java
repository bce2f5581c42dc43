/*
 * Builds the byte frames the phone sends to a headset. Each factory method returns an anonymous
 * ReadCmd tagged with a CMD.PROTOCOL_2 identifier, and its getBytes assembles the frame only when
 * called, reading the captured arguments at that moment. Every frame is a body followed by a CRC16
 * of that body from CrcUtil. The body holds a 0xAC header byte, a command byte, two length bytes
 * and the payload. The static helpers createNullCmd, createCmd and getCrc supply the zeroed
 * buffers, the empty-payload frame and the checksum step. The two enums turn query items into the
 * index bytes written into the payload.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang;

import com.valneza.rondourphone.cmd.base.BaseCmd;
import com.valneza.rondourphone.cmd.base.ReadCmd;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.tools.base.bean.constans.MessageEnum;
import com.tools.base.bean.constans.PhoneTypeEnum;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.CrcUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ZycxCmdWrapper {

    /**
     * The order of the constants is the wire format, because getIndex sends each constant's
     * position: BATTERY goes out as 0 and CHARGING_STATUS as 2, so inserting or reordering
     * constants changes what the device receives.
     */
    public enum QueryStatus {
        BATTERY,//电量
        HEADSET_CONNECT_STATE,//耳机连接状态
        CHARGING_STATUS,//充电状态

        ;

        /**
         * Scans values() and returns the position of the match, which equals the constant's
         * ordinal; only a null argument falls through to -1, which becomes 0xFF once a caller
         * casts it to byte.
         */
        public static int getIndex(QueryStatus status) {
            for (int i = 0; i < QueryStatus.values().length; i++) {
                if (QueryStatus.values()[i] == status) return i;
            }
            return -1;
        }
    }

    /**
     * As with QueryStatus, each constant is sent as its position, so TIME_ZONE is 0, TIME is 1 and
     * LANGUAGE is 7; the list order must not change.
     */
    public enum QueryParam {
        TIME_ZONE,
        TIME,
        TIME_SY,
        TEMP_UNIT,
        SCREEN_BRIGHT,
        DISPLAY_TIME,
        LOCAL_DAIL,
        LANGUAGE,
        NOTIFICATION_ENABLE,
        SMART_CLOCK,
        CUSTOM_DAIL,
        WEATHER_INFO,
        SOS_CONTACT,
        ADDRESS_BOOK,
        UUID,
        VIBRATE,
        LONG_SIT_REMIND,
        DRINK_REMIND,
        DND_MODE,
        ANTI_LOST,
        PHYSIOLOGICAL,
        BLUETOOTH_NAME,
        ;
        public static int getIndex(QueryParam param) {
            for (int i = 0; i < QueryParam.values().length; i++) {
                if (QueryParam.values()[i] == param) return i;
            }
            return -1;
        }


    }

    /**
     * Produces a 9-byte frame: a 7-byte body with command 0x0B and payload length 3, then 2 CRC
     * bytes; the enter flag is read when getBytes runs.
     */
    public static BaseCmd enterCamera(boolean enter) {
        return new ReadCmd(CMD.PROTOCOL_2.CAMERA_CONTROL) {
            @Override
            public byte[] getBytes() {
                byte[] cmd = createNullCmd(9);
                byte[] body = createNullCmd(7);
                body[0] = (byte) 0xAC;
                body[1] = (byte) 0b00001011;
                body[2] = 0;
                body[3] = 3;
                byte[] bodys = new byte[]{9, 1, (byte) (enter ? 1 : 0)};// type (camera, as the 0x88 report), length, enter 1 / leave 0
                System.arraycopy(bodys, 0, body, 4, 3);
                System.arraycopy(body, 0, cmd, 0, body.length);
                // The CRC is computed over the whole body (header, command, length, payload) and
                // placed directly after it, which is why cmd is always body length plus 2.
                System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                return cmd;
            }

        };
    }




    /**
     * Sets the top bit of a 16-bit value and keeps the low 15 bits of length, so 20 becomes
     * 0x8014; lengths above 0x7FFF lose their upper bits.
     */
    public static byte[] formatLength(int length){
        return ByteDataConvertUtil.intToBytesLittleEndian((0x8000 | (0x7fff & length)), 2);
    }

    public static BaseCmd getDeviceInfo() {
        return new ReadCmd(CMD.PROTOCOL_2.GET_DEVICE_INFO) {
            @Override
            public byte[] getBytes() {
                // An empty-payload request: createCmd yields AC 03 00 00 plus CRC, six bytes in
                // total.
                return createCmd((byte) 0b00000011);
            }
        };
    }

    public static BaseCmd getFunctionList() {
        return new ReadCmd(CMD.PROTOCOL_2.FUNCTION_LIST) {
            @Override
            public byte[] getBytes() {
                return createCmd((byte) 0b00000010);
            }
        };
    }

    /**
     * Sends a single type byte with command 0x0A and length 1; only the low 8 bits of type survive
     * the cast.
     */
    public static BaseCmd queryStatusCharge(int type) {
        return new ReadCmd(CMD.PROTOCOL_2.STATUS_QUERY_CHARGE) {
            @Override
            public byte[] getBytes() {
                byte[] cmd = createNullCmd(7);
                byte[] body = createNullCmd(5);
                body[0] = (byte) 0xAC;
                body[1] = (byte) 0b0000_1010;
                body[2] = 0;
                body[3] = 1;
                body[4] = (byte) type;
                System.arraycopy(body,0,cmd,0,body.length);
                System.arraycopy(CrcUtil.calculateCrc16(body),0,cmd,body.length,2);
                return cmd;
            }
        };
    }

    /**
     * The list is read inside getBytes, so changes a caller makes to it after this call but before
     * sending appear in the frame.
     */
    public static BaseCmd  queryStatus(List<QueryStatus> queryStatusList) {
        return new ReadCmd(CMD.PROTOCOL_2.STATUS_QUERY) {
            @Override
            public byte[] getBytes() {
                // One payload byte per item and the count goes only into body[3]. For example,
                // BATTERY and CHARGING_STATUS give AC 07 00 02 00 02 plus CRC, and an empty list
                // gives a 4-byte body with length 0.
                int len = queryStatusList.size();
                byte[] cmd = createNullCmd(6 + len);
                byte[] body = createNullCmd(4 + len);
                body[0] = (byte) 0xAC;
                body[1] = (byte) 0b00000111;
                body[2] = 0;
                body[3] = (byte) len;
                for (int i = 0; i < queryStatusList.size(); i++) {
                    body[i + 4] = (byte) QueryStatus.getIndex(queryStatusList.get(i));
                }
                System.arraycopy(body, 0, cmd, 0, body.length);
                System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                return cmd;
            }
        };
    }

    /**
     * Copies the varargs into a fresh list, so the frame does not depend on any caller-held
     * collection.
     */
    public static BaseCmd queryStatus(QueryStatus... queryStatuss) {
        List<QueryStatus> queryStatusList = new ArrayList<>();
        for (QueryStatus queryStatus : queryStatuss) queryStatusList.add(queryStatus);
        return queryStatus(queryStatusList);
    }


    public static BaseCmd paramSet(BaseParamSet... paramSets) {
        List<BaseParamSet> paramSetList = new ArrayList<>();
        for (BaseParamSet paramSet : paramSets) paramSetList.add(paramSet);
        return paramSet(paramSetList);
    }

    public static BaseCmd paramSet(List<BaseParamSet> paramSetList) {
        return new ReadCmd(CMD.PROTOCOL_2.PARAM_SET) {
            @Override
            public byte[] getBytes() {
                // Starts at 1 for the count byte at body[4]. Two parameters with 3 and 2 data
                // bytes give len 6, a 10-byte body and a 12-byte frame; an empty list gives len 1
                // and a count of 0.
                int len = 1;
                // getData is called here to size the buffers and again in the copy loop, so each
                // BaseParamSet must return data of the same length both times or the arraycopy
                // goes out of range or leaves a zero gap.
                for (BaseParamSet paramSet : paramSetList) len += paramSet.getData().length;
                byte[] cmd = createNullCmd(6 + len);
                byte[] body = createNullCmd(4 + len);
                body[0] = (byte) 0xAC;
                body[1] = (byte) 0b00000101;
                // The two length bytes are taken in the reverse of the helper's output order,
                // index 1 then index 0, the same arrangement phoneCall and notificationPush use.
                body[2] = ByteDataConvertUtil.intToBytesLittleEndian(len, 2)[1];
                body[3] = ByteDataConvertUtil.intToBytesLittleEndian(len, 2)[0];
                body[4] = (byte) paramSetList.size();
                int pos = 5;
                for (BaseParamSet paramSet : paramSetList) {
                    byte[] data = paramSet.getData();
                    System.arraycopy(data, 0, body, pos, data.length);
                    pos += data.length;
                }
                System.arraycopy(body, 0, cmd, 0, body.length);
                System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                return cmd;


            }
        };
    }

    /**
     * 数据：名称长度 + 名称 + 号码长度 + 号码
     *
     * @param callNumbers 号码
     * @param callName    名称
     */
    public static BaseCmd phoneCall(String callNumbers, String callName) {
        // The payload is name length, name, number length, number, each length being one byte. For
        // number "10086" and name "Bob", len is 1+5+1+3 = 10, the body 14 bytes and the frame 16;
        // a null argument fails only when getBytes runs.
        return new ReadCmd(CMD.PROTOCOL_2.PHONE_CALL) {
            @Override
            public byte[] getBytes() {
                try {
                    byte[] numbers = callNumbers.getBytes("UTF-8");
                    byte[] name = callName.getBytes("UTF-8");
                    int len = 1 + numbers.length + 1 + name.length;
                    byte[] cmd = createNullCmd(6 + len);
                    byte[] body = createNullCmd(4 + len);
                    body[0] = (byte) 0xAC;
                    body[1] = (byte) 0b00001100;//0x0C
                    byte[] lenByte = ByteDataConvertUtil.intToBytesLittleEndian(len, 2);
                    body[2] = lenByte[1];
                    body[3] = lenByte[0];
                    body[4] = ByteDataConvertUtil.intToBytesLittleEndian(name.length, 1)[0];
                    System.arraycopy(name, 0, body, 5, name.length);
                    body[5 + name.length] = ByteDataConvertUtil.intToBytesLittleEndian(numbers.length, 1)[0];
                    System.arraycopy(numbers, 0, body, 5 + name.length + 1, numbers.length);
                    System.arraycopy(body, 0, cmd, 0, body.length);
                    System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                    return cmd;
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this wrapping path
                    // is not reached in practice.
                    throw new RuntimeException(e);
                }
            }
        };
    }

    /**
     * Shares command byte 0x0B and the 3-byte payload shape with enterCamera, but sends a fixed
     * payload.
     */
    public static BaseCmd phoneHangOut() {
        return new ReadCmd(CMD.PROTOCOL_2.PHONE_CALL) {
            @Override
            public byte[] getBytes() {
                byte[] cmd = createNullCmd(9);
                byte[] body = createNullCmd(7);
                body[0] = (byte) 0xAC;
                body[1] = (byte) 0b0000_1011;
                body[2] = 0;
                body[3] = 3;
                byte[] bodys = new byte[]{0, 1, 0};// type (call, as the 0x89 report), length, hang up 0
                System.arraycopy(bodys, 0, body, 4, 3);
                System.arraycopy(body, 0, cmd, 0, body.length);
                System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                return cmd;
            }

        };
    }

    /**
     * 设置MTU
     */
    public static BaseCmd setMtu(int mtu) {
        // Command byte 0 with a 2-byte payload holding mtu. body[3] is the helper's array length,
        // 2, and the mtu bytes are written in reverse of the helper's order.
        return new ReadCmd(CMD.PROTOCOL_2.SET_MTU) {
            @Override
            public byte[] getBytes() {
                byte[] cmd = createNullCmd(8);
                byte[] body = createNullCmd(6);
                body[0] = (byte) 0xAC;
                body[1] = 0;
                byte[] len = ByteDataConvertUtil.intToBytesLittleEndian(mtu, 2);
                body[2] = 0;
                body[3] = (byte) len.length;
                body[4] = len[1];
                body[5] = len[0];
                System.arraycopy(body, 0, cmd, 0, body.length);
                System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                return cmd;
            }

        };
    }
/**
 * @param type true 请求手机类型
 *             false 并非请求
 * */
    public static BaseCmd setPhoneType(boolean type) {
        return new ReadCmd(CMD.PROTOCOL_2.PHONE_TYPE) {
            @Override
            public byte[] getBytes() {
                byte[] cmd = createNullCmd(9);
                byte[] body = createNullCmd(7);
                body[0] = (byte) 0xAC;
                // true selects command 0x0A and false 0x0B; the payload is identical in both cases
                // and always reports Android.
                body[1] = (byte) (type?0b0000_1010:0b0000_1011);
                body[2] = 0;
                body[3] = 3;
                byte[] bodys = new byte[]{1, 1, (byte) PhoneTypeEnum.ANDROID.getValue()};// type (phone type, as the 0x8A request), length, Android
                System.arraycopy(bodys, 0, body, 4, 3);
                System.arraycopy(body, 0, cmd, 0, body.length);
                System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                return cmd;
            }

        };
    }


    /**
     * @param playOn       是否播放
     * @param curr         当前音量
     * @param canReadWrite true 请求
     */
    public static BaseCmd pushMusicInfo(boolean playOn,int curr ,boolean canReadWrite) {
        // Tagged with the STATUS_QUERY_CHARGE identifier although the body carries music state.
        // canReadWrite picks 0x0A or 0x0B exactly as setPhoneType does, and curr is truncated to
        // its low byte.
        return new ReadCmd(CMD.PROTOCOL_2.STATUS_QUERY_CHARGE) {
            @Override
            public byte[] getBytes() {
                byte[] cmd = createNullCmd(9);
                byte[] body = createNullCmd(7);
                body[0] = (byte) 0xAC;
                body[1] = (byte)(canReadWrite?0b00001010:0b00001011);//读写命令
                body[2] = 0;
                body[3] = 3;
                byte[] bodys = new byte[]{//第一个字节 占位 第二个字节 播放状态(播放为0) 第三个字节 当前音量
                0,
                        (byte)(!playOn?0b0000_0001:0b0000_0000),
                        (byte)curr
                };
                System.arraycopy(bodys, 0, body, 4, 3);
                System.arraycopy(body, 0, cmd, 0, body.length);
                System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                return cmd;
            }

        };
    }

    public static BaseCmd queryParam(QueryParam... queryParams) {
        List<QueryParam> queryParamList = new ArrayList<>();
        for (QueryParam queryParam : queryParams) queryParamList.add(queryParam);
        return queryParam(queryParamList);
    }

    public static BaseCmd queryParam(List<QueryParam> queryParamList) {
        return new ReadCmd(CMD.PROTOCOL_2.QUERY_PARAM) {
            @Override
            public byte[] getBytes() {
                // One byte for the count plus one per item. For TIME and LANGUAGE this gives len 3
                // and a body of AC 04 00 03 02 01 07.
                int len = 1 + queryParamList.size();
                byte[] cmd = createNullCmd(6 + len);
                byte[] body = createNullCmd(4 + len);
                body[0] = (byte) 0xAC;
                body[1] = 0b00000100;
                body[2] = 0;
                body[3] = (byte) len;
                body[4] = (byte) queryParamList.size();
                // The loop runs from body index 5 to the end, and i - 5 maps each slot back to the
                // list position.
                for (int i = 5; i < body.length; i++) {
                    body[i] = (byte) QueryParam.getIndex(queryParamList.get(i - 5));
                }
                System.arraycopy(body, 0, cmd, 0, body.length);
                System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                return cmd;
            }
        };
    }

    public static BaseCmd notificationPush(DataConvert.FunctionList functionList, MessageEnum categoryType, String msg) {
        // Falls back to OTHER when no function list is known or the device does not report support
        // for the category, so the device always gets a category byte it has advertised or OTHER.
        MessageEnum categoryType2 = functionList != null && functionList.isSupport(categoryType) ? categoryType : MessageEnum.OTHER;
        // Counts characters, not bytes: a 150-character message is sent whole, while a
        // 169-character one is cut to its first 144 characters. This runs at construction, so a
        // null msg fails immediately.
        String text = msg.length() > 168 ? msg.substring(0, 144) : msg;
        return new ReadCmd(CMD.PROTOCOL_2.NOTIFICATION_PUSH) {
            @Override
            public byte[] getBytes() {
                try {
                    byte[] textByte = text.getBytes("UTF-8");
                    // One category byte plus the UTF-8 text; the length goes into two bytes, so
                    // "hi" gives len 3 and an 8-byte body.
                    int len = 1 + textByte.length;
                    byte[] cmd = createNullCmd(6 + len);
                    byte[] body = createNullCmd(4 + len);
                    body[0] = (byte) 0xAC;
                    body[1] = 0x0d;
                    byte[] len2Byte = ByteDataConvertUtil.intToBytesLittleEndian(len, 2);
                    body[2] = len2Byte[1];
                    body[3] = len2Byte[0];
                    body[4] = (byte) categoryType2.getValue();
                    System.arraycopy(textByte, 0, body, 5, textByte.length);
                    System.arraycopy(body, 0, cmd, 0, body.length);
                    System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                    return cmd;
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }
    /**
     * byte 的二进制字符串  例如："00000001" -> 1
     * */
    public static byte binaryStringToByte(String binaryString ) {
        // Reads the string most significant bit first: "00000101" yields 5 and "10000000" yields
        // -128 as a signed byte.
        if (binaryString.length() != 8) {
            throw new IllegalArgumentException("Binary string must be 8 characters long to represent a byte.");
        }

        byte result = 0;
        for (int i = 0; i < binaryString.length(); i++) {
            result <<= 1;
            // ORs in char minus '0', so only the characters '0' and '1' contribute exactly one
            // bit.
            result |= binaryString.charAt(i) - '0';
        }
        return result;
    }
    /**控制音乐的播放状态
     * */
    public static BaseCmd controlMusicState(boolean needRest, int rank) {
        // Tagged with the PHONE_CALL identifier and command 0x0B, with a 4-byte payload: body 8
        // bytes, frame 10; rank is truncated to one byte.
        return new ReadCmd(CMD.PROTOCOL_2.PHONE_CALL) {
            @Override
            public byte[] getBytes() {
                byte[] cmd = createNullCmd(10);
                byte[] body = createNullCmd(8);
                body[0] = (byte) 0xAC;
                body[1] = (byte) 0b00001011;
                body[2] = 0;
                body[3] = 4;
                byte[] bodys = new byte[]{1, 2, (byte) (needRest ? 1 : 0), (byte) rank};// type (music, as the 0x89 report), length, pause 1 / play 0, volume
                System.arraycopy(bodys, 0, body, 4, 4);
                System.arraycopy(body, 0, cmd, 0, body.length);
                System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                return cmd;
            }

        };
    }




    /**
     * Returns a new array holding cmd followed by its 2 CRC bytes; the input array is not
     * modified.
     */
    public static byte[] getCrc(byte[] cmd) {
        byte[] test = createNullCmd(cmd.length + 2);
        System.arraycopy(cmd, 0, test, 0, cmd.length);
        System.arraycopy(CrcUtil.calculateCrc16(cmd), 0, test, cmd.length, 2);
        return test;
    }

    /**
     * Builds the shortest frame: header, cmdID, a zero length and no payload, then the CRC, six
     * bytes in total.
     */
    public static byte[] createCmd(byte cmdID) {
        byte[] cmd = createNullCmd(6);
        byte[] body = createNullCmd(4);
        body[0] = (byte) 0xAC;
        body[1] = cmdID;
        for (int i = 2; i < body.length; i++) body[i] = 0;
        System.arraycopy(body, 0, cmd, 0, body.length);
        System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
        return cmd;
    }

    public static byte[] createNullCmd(int len) {
        // Rejects zero and negative sizes, so every buffer built here has at least one byte; the
        // exception carries an empty message.
        if (len <= 0) throw new IllegalArgumentException("");
        byte[] cmd = new byte[len];
        for (int i = 0; i < len; i++) cmd[i] = 0;
        return cmd;
    }

    public static  BaseCmd deviceControl(final BaseDeviceControl deviceControls){
        return new ReadCmd(CMD.PROTOCOL_2.DEVICE_CONTROL) {
            @Override
            public byte[] getBytes() {
                // getData is called twice, once here and once for the copy, and both results must
                // have the same length. The length is a single byte in body[3], so data over 255
                // bytes wraps in that field.
                int len = deviceControls.getData().length;
                byte[] cmd = createNullCmd(6 + len);
                byte[] body = createNullCmd(4 + len);
                body[0] = (byte) 0xAC;
                body[1] = (byte) 0b00000110;
                body[2] = 0;
                body[3] = (byte) len;
                byte[] data = deviceControls.getData();
                System.arraycopy(data,0,body,4,data.length);
                System.arraycopy(body, 0, cmd, 0, body.length);
                System.arraycopy(CrcUtil.calculateCrc16(body), 0, cmd, body.length, 2);
                return cmd;
            }
        };
    }

}
