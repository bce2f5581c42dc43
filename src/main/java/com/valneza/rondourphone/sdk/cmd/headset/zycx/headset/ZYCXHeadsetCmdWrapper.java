/*
 * Builds framed byte commands for the headset. Each command frame is 0xC0, a command code, two
 * length bytes, the payload, then two CRC bytes from CrcUtil computed over every byte before them.
 * Every method returning BaseCmd ends in an anonymous ReadCmd whose getBytes() assembles the frame
 * on each call, so the lists and objects passed in are read then. The enums at the end supply
 * payload ids: each constant is sent as its position, so reordering or inserting constants changes
 * the bytes sent.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.headset;

import com.valneza.rondourphone.cmd.base.BaseCmd;
import com.valneza.rondourphone.cmd.base.ReadCmd;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.CrcUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ZYCXHeadsetCmdWrapper {
    /**
     * Reads eight characters, most significant first, so "10000001" gives 0x81 (-127 as a byte).
     * Only the length is checked, and each character adds charAt(i) - '0', so the input should
     * hold only '0' and '1'.
     */
    public static byte binaryStringToByte(String binaryString) {
        if (binaryString.length() != 8) {
            throw new IllegalArgumentException("Binary string must be 8 characters long to represent a byte.");
        }
        byte result = 0;
        for (int i = 0; i < 8; i++) {
            result <<= 1; // 左移一位
            result |= (binaryString.charAt(i) - '0'); // 如果当前位是'1'，则添加到结果中
        }
        return result;
    }

    /**
     * Frames a command with an empty payload as C0, cmd, 00, 00 and then the CRC of those four
     * bytes, six bytes in all.
     */
    public static byte[] createCmd(byte cmd) {
        byte[] rs = createNullCmd(6);
        byte[] header = createNullCmd(4);
        header[0] = (byte) 0xc0;
        header[1] = cmd;
        for (int i = 2; i < header.length; i++) {
            header[i] = 0;
        }
        System.arraycopy(header, 0, rs, 0, header.length);
        System.arraycopy(CrcUtil.calculateCrc(header), 0, rs, header.length, 2);
        return rs;
    }

    /**
     * Returns a zero-filled array, and callers rely on it for the zero bytes they leave unset in
     * each header.
     */
    public static byte[] createNullCmd(int len) {
        if (len <= 0) {
            throw new IllegalArgumentException("len必须大于0");
        }
        byte[] rs = new byte[len];
        for (int i = 0; i < len; i++) {
            rs[i] = 0;
        }
        return rs;
    }

    public static BaseCmd deviceControl(BaseDeviceControl deviceControl) {
        return new ReadCmd(CMD.PROTOCOL_2.DEVICE_CONTROL) {
            @Override
            public byte[] getBytes() {
                // getData() is called twice, so it must give the same length both times. The
                // length sits in header[3] alone, with header[2] fixed at 0, so a 3-byte payload
                // yields a 9-byte frame.
                int deviceControlLen = deviceControl.getData().length;
                byte[] rs = createNullCmd(deviceControlLen + 6);
                byte[] header = createNullCmd(deviceControlLen + 4);
                header[0] = (byte) 0xc0;
                header[1] = 6;
                header[2] = 0;
                header[3] = (byte) deviceControlLen;
                byte[] deviceControlBytes = deviceControl.getData();
                System.arraycopy(deviceControlBytes, 0, header, 4, deviceControlBytes.length);
                System.arraycopy(header, 0, rs, 0, header.length);
                System.arraycopy(CrcUtil.calculateCrc(header), 0, rs, header.length, 2);
                return rs;
            }
        };
    }

    public static byte[] formatLength(int length) {
        // Sets the top bit and keeps the low 15 bits, so 20 becomes 0x8014, and lengths of 32768
        // or more lose their top bit.
        int val = 0x8000 | (length & 0x7FFF);
        return ByteDataConvertUtil.intToBytesLittleEndian(val, 2);
    }

    /**
     * Returns a copy of data with its CRC appended, two bytes longer than the input.
     */
    public static byte[] getCrc(byte[] data) {
        byte[] rs = createNullCmd(data.length + 2);
        System.arraycopy(data, 0, rs, 0, data.length);
        System.arraycopy(CrcUtil.calculateCrc(data), 0, rs, data.length, 2);
        return rs;
    }

    public static BaseCmd getDeviceInfo() {
        return new ReadCmd(CMD.HeadSet.GET_DEVICE_INFO) {
            @Override
            public byte[] getBytes() {
                // Asks for every DeviceInfoEnum item. With eight constants, len is 9, the frame is
                // 15 bytes, header[4] is 8 and header[5..12] hold ids 0 to 7.
                List<DeviceInfoEnum> deviceInfoEnumList = Arrays.asList(DeviceInfoEnum.values());
                int len = deviceInfoEnumList.size() + 1;
                byte[] rs = createNullCmd(len + 6);
                byte[] header = createNullCmd(len + 4);
                header[0] = (byte) 0xc0;
                header[1] = 0x03;
                header[2] = 0;
                header[3] = (byte) (len);
                header[4] = (byte) deviceInfoEnumList.size();
                for (int i = 5; i < header.length; i++) {
                    header[i] = (byte) DeviceInfoEnum.getIndex(deviceInfoEnumList.get(i - 5));
                }
                System.arraycopy(header, 0, rs, 0, header.length);
                System.arraycopy(CrcUtil.calculateCrc(header), 0, rs, header.length, 2);
                return rs;
            }
        };
    }

    public static BaseCmd getFunctionList() {
        return new ReadCmd(CMD.PROTOCOL_2.FUNCTION_LIST) {
            @Override
            public byte[] getBytes() {
                // Command 0x02 carries no payload, so the shared six-byte frame is enough.
                return createCmd((byte) 0x02);
            }
        };
    }


    public static BaseCmd paramSet(List<BaseParamSet> paramList) {
        return new ReadCmd(CMD.PROTOCOL_2.PARAM_SET) {
            @Override
            public byte[] getBytes() {
                int i = 5;
                // The length starts at 1 for the count byte at header[4], and the entries follow
                // from index 5. A time entry of 10 bytes plus a time-zone entry of 4 gives
                // paramLen 15 and a 21-byte frame.
                int paramLen = 1;
                for (BaseParamSet paramSet : paramList) {
                    paramLen += paramSet.getData().length;
                }
                byte[] rs = createNullCmd(paramLen + 6);
                byte[] header = createNullCmd(paramLen + 4);
                header[0] = (byte) 0xc0;
                header[1] = 0x05;
                // The length bytes are index 1 then index 0 of the helper's result, the same
                // swapped order used for the year in the time entry.
                header[2] = (ByteDataConvertUtil.intToBytesLittleEndian(paramLen, 2)[1]);
                header[3] = (ByteDataConvertUtil.intToBytesLittleEndian(paramLen, 2)[0]);
                header[4] = (byte) paramList.size();
                for (BaseParamSet paramSet : paramList) {
                    // getData() runs again here, so each entry must return the same length it
                    // returned during sizing above.
                    byte[] data = paramSet.getData();
                    System.arraycopy(data, 0, header, i, data.length);
                    i += data.length;
                }
                System.arraycopy(header, 0, rs, 0, header.length);
                System.arraycopy(CrcUtil.calculateCrc(header), 0, rs, header.length, 2);
                return rs;
            }
        };
    }

    public static BaseCmd paramSet(BaseParamSet... paramSets) {
        // Wraps the varargs in an ArrayList for the list overload. An empty call still yields a
        // 7-byte frame with count 0 and paramLen 1.
        List<BaseParamSet> paramSetList = new ArrayList<>();
        for (BaseParamSet s : paramSets) {
            paramSetList.add(s);
        }
        return paramSet(paramSetList);
    }

    public static BaseCmd phoneCall(String phoneStr, String nameStr) {
        return new ReadCmd(CMD.PROTOCOL_2.PHONE_CALL) {
            @Override
            public byte[] getBytes() {
                try {
                    // Java always supports UTF-8, so the catch only wraps the checked exception,
                    // and the lengths below count encoded bytes, not characters.
                    byte[] mPhoneByte = phoneStr.getBytes("UTF-8");
                    byte[] mNameByte = nameStr.getBytes("UTF-8");
                    // Each string gets one length byte, so phone "123" and name "Al" give lenData
                    // 7 and a 13-byte frame.
                    int lenData = 1 + mPhoneByte.length + 1 + mNameByte.length;
                    byte[] rs = createNullCmd(6 + lenData);
                    byte[] header = createNullCmd(lenData + 4);
                    int k = 0;
                    header[k++] = (byte) 0xc0;
                    header[k++] = 0x0c;
                    byte[] lenDataBytes = ByteDataConvertUtil.intToBytesLittleEndian(lenData, 2);
                    header[k++] = lenDataBytes[1];
                    header[k++] = lenDataBytes[0];
                    // The name goes first, as a length byte and then its bytes, even though the
                    // phone is the first parameter. In the example above, header[4] is 2,
                    // header[5..6] hold the name, header[7] is 3 and header[8..10] hold the phone.
                    header[k++] = ByteDataConvertUtil.intToBytesLittleEndian(mNameByte.length, 1)[0];
                    System.arraycopy(mNameByte, 0, header, k, mNameByte.length);
                    k += mNameByte.length;
                    header[k++] = ByteDataConvertUtil.intToBytesLittleEndian(mPhoneByte.length, 1)[0];
                    System.arraycopy(mPhoneByte, 0, header, k, mPhoneByte.length);
                    System.arraycopy(header, 0, rs, 0, header.length);
                    System.arraycopy(CrcUtil.calculateCrc(header), 0, rs, header.length, 2);
                    return rs;
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    /**
     * Copies the varargs into an ArrayList, which the list overload then sorts in place.
     */
    public static BaseCmd queryParam(QueryParam... queryParams) {
        List<QueryParam> queryParamList = new ArrayList<>();
        for (QueryParam s : queryParams) {
            queryParamList.add(s);
        }
        return queryParam(queryParamList);
    }

    public static BaseCmd queryParam(List<QueryParam> paramList) {
        // Sorts the caller's list in place by enum position once, when the command is built, so
        // the ids go out in ascending order. A list that cannot be modified makes Collections.sort
        // throw.
        Collections.sort(paramList, new Comparator<QueryParam>() {
            @Override
            public int compare(QueryParam o1, QueryParam o2) {
                return getQueryParamIndex(o1) - getQueryParamIndex(o2);
            }
        });
        return new ReadCmd(CMD.PROTOCOL_2.QUERY_PARAM) {
            @Override
            public byte[] getBytes() {
                // The payload is a count byte plus one id per item. [EQ_TYPE, CUSTOM_KEY_EVENT]
                // sorts to ids 0 and 1 and gives the header C0 04 00 03 02 00 01.
                int len = paramList.size() + 1;
                byte[] rs = createNullCmd(len + 6);
                byte[] header = createNullCmd(len + 4);
                header[0] = (byte) 0xC0;
                header[1] = (byte) 0x04;
                header[2] = (byte) 0x00;
                header[3] = (byte) len;
                header[4] = ((byte) paramList.size());
                for (int i = 5; i < header.length; i++) {
                    header[i] = (byte) QueryParam.getIndex(paramList.get(i - 5));
                }
                System.arraycopy(header, 0, rs, 0, header.length);
                System.arraycopy(CrcUtil.calculateCrc(header), 0, rs, header.length, 2);
                return rs;
            }
        };
    }

    public static BaseCmd queryStatus(QueryStatus... queryStatuss) {
        List<QueryStatus> queryStatusList = new ArrayList<>();
        for (QueryStatus s : queryStatuss) {
            queryStatusList.add(s);
        }
        return queryStatus(queryStatusList);
    }

    public static BaseCmd queryStatus(List<QueryStatus> queryStatusList) {
        return new ReadCmd(CMD.PROTOCOL_2.STATUS_QUERY) {
            @Override
            public byte[] getBytes() {
                // Unlike queryParam, there is no count byte, so the payload is just the ids:
                // [BATTERY, TIME] gives the header C0 07 00 02 00 02.
                int len = queryStatusList.size();
                byte[] rs = createNullCmd(len + 6);
                byte[] header = createNullCmd(len + 4);
                header[0] = (byte) 0xc0;
                header[1] = 0x07;
                header[2] = 0;
                header[3] = (byte) len;
                for (int i = 0; i < queryStatusList.size(); i++) {
                    header[4 + i] = (byte) QueryStatus.getIndex(queryStatusList.get(i));
                }
                System.arraycopy(header, 0, rs, 0, header.length);
                System.arraycopy(CrcUtil.calculateCrc(header), 0, rs, header.length, 2);
                return rs;
            }
        };
    }

    public static BaseCmd queryStatusCharge(int mCharger) {
        return new ReadCmd(CMD.PROTOCOL_2.STATUS_QUERY_CHARGE) {
            @Override
            public byte[] getBytes() {
                // A fixed seven-byte frame: command 0x0A with one payload byte, the low 8 bits of
                // mCharger.
                byte[] rs = createNullCmd(7);
                byte[] header = createNullCmd(5);
                header[0] = (byte) 0xc0;
                header[1] = 0x0a;
                header[2] = 0;
                header[3] = 1;
                header[4] = (byte) mCharger;
                System.arraycopy(header, 0, rs, 0, header.length);
                System.arraycopy(CrcUtil.calculateCrc(header), 0, rs, header.length, 2);
                return rs;
            }
        };
    }

    public static BaseCmd setMtu(int mtu) {
        return new ReadCmd(CMD.PROTOCOL_2.SET_MTU) {
            @Override
            public byte[] getBytes() {
                // A fixed eight-byte frame under command 0x00, where header[3] is always 2, the
                // size of the MTU field.
                byte[] rs = createNullCmd(8);
                byte[] header = createNullCmd(6);
                header[0] = (byte) 0xc0;
                header[1] = 0x00;
                byte[] mtuByte = ByteDataConvertUtil.intToBytesLittleEndian(mtu, 2);
                header[2] = 0;
                header[3] = (byte) mtuByte.length;
                // The MTU bytes use the same swapped order as the lengths in paramSet.
                header[4] = mtuByte[1];
                header[5] = mtuByte[0];
                System.arraycopy(header, 0, rs, 0, header.length);
                System.arraycopy(CrcUtil.calculateCrc(header), 0, rs, header.length, 2);
                return rs;
            }
        };
    }

    /**
     * Positions 0 to 16 are the ids queryParam sends, and the same order drives its sort.
     */
    public enum QueryParam {
        CUSTOM_KEY_EVENT, EQ_TYPE, CUSTOM_EQ, EXA_MODE, PANORAMIC_SOUND,
        IN_EAR_ENABLE, FAST_MODE, WIND_NOISE, BASS_UP, LOW_FREQUENCY,
        COUPLET_MODE, DESKTOP_MODE, SHAKE_MODE, HEADSET_VOLUME,
        HEADSET_BATTERY_COUPLE, SPATIAL_SOUND_MODE, SIGN_MODE;

        /**
         * Returns the position, or -1 when nothing matches, which the byte cast sends as 0xFF.
         */
        public static int getIndex(QueryParam queryParam) {
            for (int i = 0; i < QueryParam.values().length; i++) {
                if (QueryParam.values()[i] == queryParam) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Ids 0 to 4, sent by queryStatus as positions.
     */
    public enum QueryStatus {
        BATTERY,
        MUSIC_STATE,
        TIME,
        CALL_STATE,
        BT_CONNECT_STATE;

        public static int getIndex(QueryStatus queryStatus) {
            for (int i = 0; i < QueryStatus.values().length; i++) {
                if (QueryStatus.values()[i] == queryStatus) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Eight ids, 0 to 7, all of which getDeviceInfo requests together.
     */
    public enum DeviceInfoEnum {
        DEVICE_NAME, BLE_MAC_ADDRESS, SERIAL_NUMBER,
        FIRMWARE_VERSION, SOFTWARE_VERSION,
        BLE_NAME, BT_MAC_ADDRESS, BT_NAME;

        public static int getIndex(DeviceInfoEnum deviceInfoEnum) {
            for (int i = 0; i < DeviceInfoEnum.values().length; i++) {
                if (DeviceInfoEnum.values()[i] == deviceInfoEnum) {
                    return i;
                }
            }
            return -1;
        }
    }


    /**
     * Gives the same result as QueryParam.getIndex, and the comparator in queryParam uses it.
     */
    private static int getQueryParamIndex(QueryParam param) {
        for (int i = 0; i < QueryParam.values().length; i++) {
            if (QueryParam.values()[i] == param) {
                return i;
            }
        }
        return -1;
    }


}
