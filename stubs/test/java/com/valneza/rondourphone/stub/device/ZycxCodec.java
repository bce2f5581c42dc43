package com.valneza.rondourphone.stub.device;

import static com.tools.util.ByteDataConvertUtil.bytesToIntBigEndian;

import com.tools.util.CrcUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stands in for the firmware of the ZYCX smart charging case (0xAC frames) and of the ZYCX
 * headset (0xC0 frames; a case forwards them to its headset). Frame: header, code, payload length
 * (2, big-endian), payload, 2 check bytes (case: CRC-16, headset: CRC-32 low bytes). A reply
 * carries the request code | 0x80 and the field layout ZycxDelegate / ZycxHeadSetDataHandler read.
 */
class ZycxCodec {
    static final int CASE = 0xAC;
    static final int HEADSET = 0xC0;

    private final StubDevice device;
    private final StubDevice.State state;
    private final boolean hasCase;
    // parts of a frame BtManager.formatMultiCmd split by MTU, per header << 8 | code
    private final Map<Integer, ByteArrayOutputStream> parts = new HashMap<>();

    ZycxCodec(StubDevice device, boolean hasCase) {
        this.device = device;
        this.state = device.state();
        this.hasCase = hasCase;
    }

    /**
     * Factory settings; ZycxCmdWrapper.QueryParam and ZYCXHeadsetCmdWrapper.QueryParam positions.
     */
    void defaults() {
        Map<Integer, byte[]> p = state.params;
        p.clear();
        p.put(0, new byte[]{(byte) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000)});
        p.put(2, new byte[]{0});
        p.put(3, new byte[]{0});
        p.put(4, new byte[]{50});
        p.put(5, new byte[]{5});
        p.put(6, new byte[]{0});
        p.put(7, new byte[]{0});
        p.put(8, new byte[]{-1, -1, -1, -1, -1, -1, -1, -1});
        p.put(9, new byte[]{0});
        p.put(10, new byte[]{-1, -1, -1, 7, 1, 0});
        p.put(14, new byte[16]);
        p.put(15, new byte[]{1});
        p.put(16, new byte[]{0, 60, 1, 9, 0, 18, 0});
        p.put(17, new byte[]{0, 9, 0, 18, 0, 60});
        p.put(18, new byte[]{0, 22, 0, 7, 0});
        p.put(19, new byte[]{0});
        p.put(20, new byte[10]);
        p.put(21, device.kind.deviceName.getBytes(StandardCharsets.UTF_8));
        state.headsetParams.clear();
        for (int type = 0; type <= 16; type++) {
            state.headsetParams.put(type, new byte[]{(byte) (type == 13 ? 8 : 0)});
        }
    }

    void onPacket(byte[] p) {
        int head = p.length < 6 ? -1 : p[0] & 0xFF;
        if (head != HEADSET && !(head == CASE && hasCase)) {
            return;
        }
        byte[] check = Arrays.copyOf(check(head, Arrays.copyOf(p, p.length - 2)), 2);
        if (!Arrays.equals(check, Arrays.copyOfRange(p, p.length - 2, p.length))) {
            state.badFrames++;
            return;
        }
        int len = bytesToIntBigEndian(p, 2, 2);
        if ((len & 0x8000) != 0 && p.length > 10) {
            // part of a split frame: 0x80 | length, part count (2), part index (2), chunk
            int key = head << 8 | (p[1] & 0xFF);
            ByteArrayOutputStream buffer = parts.get(key);
            if (buffer == null || bytesToIntBigEndian(p, 6, 2) == 0) {
                buffer = new ByteArrayOutputStream();
                parts.put(key, buffer);
            }
            buffer.write(p, 8, p.length - 10);
            if (bytesToIntBigEndian(p, 6, 2) + 1 < bytesToIntBigEndian(p, 4, 2)) {
                return;
            }
            parts.remove(key);
            onFrame(head, p[1] & 0xFF, buffer.toByteArray());
        } else if (len == p.length - 6) {
            onFrame(head, p[1] & 0xFF, Arrays.copyOfRange(p, 4, p.length - 2));
        }
    }

    private void onFrame(int head, int code, byte[] data) {
        device.record(frame(head, code, data));
        if (state.unanswered.contains(code)) {
            return;
        }
        boolean isCase = head == CASE;
        // parameter entries: type, length (case 2 bytes, headset 1), value
        int lengthSize = isCase ? 2 : 1;
        Map<Integer, byte[]> params = isCase ? state.params : state.headsetParams;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (code) {
            case 0x00:
                out.write(data, 0, data.length);
                break;
            case 0x02:
                functionList(isCase, out);
                break;
            case 0x03:
                deviceInfo(isCase, data, out);
                break;
            case 0x04:
                // count, then one entry per queried type
                out.write(data.length > 0 ? data[0] : 0);
                for (int i = 1; i < data.length; i++) {
                    int type = data[i] & 0xFF;
                    byte[] value = isCase && type == 1 ? now()
                            : !isCase && type == 14 ? bytes(state.leftBattery, state.rightBattery) : params.get(type);
                    entry(out, type, value == null ? new byte[0] : value, lengthSize);
                }
                break;
            case 0x05:
                // count, then one entry per parameter; answered with type, status 0 each
                int count = 0;
                for (int pos = 1; pos + 1 + lengthSize <= data.length && count < (data[0] & 0xFF); count++) {
                    int size = Math.min(bytesToIntBigEndian(data, pos + 1, lengthSize), data.length - pos - 1 - lengthSize);
                    params.put(data[pos] & 0xFF, Arrays.copyOfRange(data, pos + 1 + lengthSize, pos + 1 + lengthSize + size));
                    out.write(data[pos]);
                    out.write(0);
                    pos += 1 + lengthSize + size;
                }
                out = prepend(count, out);
                break;
            case 0x06:
                control(head, data);
                return;
            case 0x07:
                // one report per queried index; case: BATTERY, HEADSET_CONNECT_STATE,
                // CHARGING_STATUS; headset: BATTERY, MUSIC_STATE, TIME, CALL_STATE, BT_CONNECT_STATE
                for (byte index : data) {
                    byte[] report;
                    if (index == 0) {
                        report = isCase ? bytes(0, 3, state.battery, state.leftBattery, state.rightBattery)
                                : bytes(0, 2, state.leftBattery, state.rightBattery);
                    } else if (isCase) {
                        report = bytes(index, 1, index == 1 ? (state.headsetConnected ? 1 : 0) : (state.charging ? 1 : 0));
                    } else {
                        report = bytes(index, 1, index == 4 ? 1 : 0);
                    }
                    device.send(frame(head, 0x87, report));
                }
                return;
            case 0x0A:
                // the phone's answer to a device request (0x8A): nothing to answer
                return;
            case 0x0B:
                // what the phone tells the device: type, length, value
                if (data.length >= 2 && data.length >= 2 + data[1]) {
                    state.pushed.put(data[0] & 0xFF, Arrays.copyOfRange(data, 2, 2 + data[1]));
                }
                break;
            case 0x7F:
                // firmware upgrade traffic, answered as 0xFF
                device.ota().onZycx(data);
                return;
            default:
                break;
        }
        device.send(frame(head, code | 0x80, out.toByteArray()));
    }

    /**
     * Function bitmap (every function on), then the type-length-value expansions
     * DataConvert.parseFunctionList reads for the case or the headset.
     */
    private static void functionList(boolean isCase, ByteArrayOutputStream out) {
        if (isCase) {
            out.write(5);
            out.write(new byte[]{-1, -1, -1, -1, -1}, 0, 5);
            out.write(10);
            tlv(out, 0, -1, -1, -1, -1);
            tlv(out, 1, -1, -1, -1, -1);
            tlv(out, 2, 5, 1);
            tlv(out, 3, 3, 100, 0, 10);
            tlv(out, 4, 0, 100);
            tlv(out, 5, 1, 0, 240, 0, 240, 0, 120, 0, 120, 0xFF, 0x01, 0, 0x07);
            tlv(out, 6, 3);
            tlv(out, 7, 0);
            tlv(out, 8, 0);
            tlv(out, 9, -1);
            return;
        }
        out.write(4);
        out.write(new byte[]{-1, -1, -1, -1}, 0, 4);
        out.write(8);
        for (int type = 0; type <= 6; type++) {
            tlv(out, type, -1, -1);
        }
        // custom EQ: gain, Q ratio (2), count, then 10 frequencies (2 each) 31 Hz .. 16 kHz
        int[] eq = {12, 707 >> 8, 707 & 0xFF, 10};
        int[] freqs = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
        eq = Arrays.copyOf(eq, 24);
        for (int i = 0; i < freqs.length; i++) {
            eq[4 + 2 * i] = freqs[i] >> 8;
            eq[5 + 2 * i] = freqs[i] & 0xFF;
        }
        tlv(out, 7, eq);
    }

    /**
     * Case: every DataConvert.DeviceInfo type; headset: the DeviceInfoEnum positions asked for.
     */
    private void deviceInfo(boolean isCase, byte[] data, ByteArrayOutputStream out) {
        byte[] name = device.kind.deviceName.getBytes(StandardCharsets.UTF_8);
        byte[] serial = "SN0001".getBytes(StandardCharsets.UTF_8);
        byte[] version = "1.0".getBytes(StandardCharsets.UTF_8);
        if (isCase) {
            int product = device.kind.productId;
            int project = device.kind.projectId;
            byte[][] info = {name, bytes(1, 0), bytes(1, 0), bytes(1, 0), bytes(product >> 8, product),
                    bytes(project >> 8, project), StubDevice.macBytes(device.address, false), serial, version,
                    bytes(0, 240, 0, 240, 0, 120, 0, 120)};
            out.write(info.length);
            for (int type = 0; type < info.length; type++) {
                tlv(out, type, info[type]);
            }
            return;
        }
        byte[][] info = {name, StubDevice.macBytes(device.address, true), serial, version, version, name,
                StubDevice.macBytes(device.kind.classicAddress, true), name};
        out.write(data.length > 0 ? data[0] : 0);
        for (int i = 1; i < data.length; i++) {
            int type = data[i] & 0xFF;
            tlv(out, type, type < info.length ? info[type] : new byte[0]);
        }
    }

    /**
     * Device control: id, length, values. Kept by header << 8 | id and answered with id, status 0.
     */
    private void control(int head, byte[] data) {
        if (data.length < 2) {
            return;
        }
        byte[] values = Arrays.copyOfRange(data, 2, data.length);
        state.controls.put(head << 8 | (data[0] & 0xFF), values);
        device.send(frame(head, 0x86, bytes(data[0], 0)));
        int value = values.length > 0 ? values[0] : -1;
        if (head == CASE && data[0] == 5 && values.length > 0) {
            // BindDeviceControl: 0 binds, 1 unbinds
            state.bound = value == 0;
        } else if (data[0] == 0 && value == 0) {
            // SettingDeviceControl SHUT_DOWN
            device.shutDown();
        } else if (data[0] == 0 && value == 2) {
            // SettingDeviceControl FACTORY
            defaults();
            state.bound = false;
        } else if (head == HEADSET && data[0] == 4 && values.length > 1) {
            // FindHeadsetDeviceControl: side (0 left, 1 right), 0 starts; ringing sides reported as bits
            int bit = 1 << values[0];
            state.findingEarbuds = values[1] == 0 ? state.findingEarbuds | bit : state.findingEarbuds & ~bit;
            device.send(frame(HEADSET, 0x88, bytes(1, 1, 1, state.findingEarbuds)));
        }
    }

    /**
     * Device-initiated frames (StubDevice.Event).
     */
    byte[] event(StubDevice.Event event, int[] v) {
        int first = v.length > 0 ? v[0] : 0;
        if (!hasCase) {
            switch (event) {
                case BATTERY:
                    return frame(HEADSET, 0x88, bytes(1, 0, 2, state.leftBattery, state.rightBattery));
                case MUSIC:
                    return frame(HEADSET, 0x88, bytes(1, 3, 1, first));
                default:
                    throw new IllegalArgumentException(event + " is not sent by a ZYCX headset");
            }
        }
        switch (event) {
            case CALL:
                return frame(CASE, 0x89, bytes(0, 1, first));
            case MUSIC:
                return frame(CASE, 0x89, bytes(1, 2, first, v.length > 1 ? v[1] : 0));
            case FIND_PHONE:
                return frame(CASE, 0x89, bytes(2, 1, first));
            case SHUTTER:
                return frame(CASE, 0x89, bytes(3, 0));
            case CAMERA:
                return frame(CASE, 0x88, bytes(9, 1, first));
            case HEADSET_LINK:
                return frame(CASE, 0x88, bytes(7, 1, state.headsetConnected ? 1 : 0));
            case REQUEST:
                return frame(CASE, 0x8A, bytes(first, 0));
            default:
                return frame(CASE, 0x88, bytes(0, 3, state.battery, state.leftBattery, state.rightBattery));
        }
    }

    static byte[] frame(int head, int code, byte[] payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = (byte) head;
        f[1] = (byte) code;
        f[2] = (byte) (payload.length >> 8);
        f[3] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 4, payload.length);
        System.arraycopy(check(head, Arrays.copyOf(f, f.length - 2)), 0, f, f.length - 2, 2);
        return f;
    }

    private static byte[] check(int head, byte[] data) {
        return head == CASE ? CrcUtil.calculateCrc16(data) : CrcUtil.calculateCrc(data);
    }

    // TimeParamSet layout: year (2, big-endian), month, day, hour, minute, second
    private static byte[] now() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return bytes(year >> 8, year, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    private static void tlv(ByteArrayOutputStream out, int type, int... value) {
        tlv(out, type, bytes(value));
    }

    private static void tlv(ByteArrayOutputStream out, int type, byte[] value) {
        entry(out, type, value, 1);
    }

    private static void entry(ByteArrayOutputStream out, int type, byte[] value, int lengthSize) {
        out.write(type);
        if (lengthSize == 2) {
            out.write(value.length >> 8);
        }
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    private static ByteArrayOutputStream prepend(int first, ByteArrayOutputStream rest) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(first);
        out.write(rest.toByteArray(), 0, rest.size());
        return out;
    }

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }
}
