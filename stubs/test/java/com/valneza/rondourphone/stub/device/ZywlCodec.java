package com.valneza.rondourphone.stub.device;

import static com.tools.util.ByteDataConvertUtil.bytesToIntLittleEndian;

import com.tools.util.CrcUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the firmware of the ZYWL charging case. Frame: class, id, total length (2,
 * little-endian), fields. A reply carries id | 0x80, the status byte (1: done, the way
 * ZywlDataHandler reads it) and the fields EventParseHandler's parsers read from byte 5. Classes 1
 * and 2 pair each write (odd id) with the read one below it, so a read answers what was written.
 * Multi-packet writes (class 2, ids 0x11 and 0x13) and 0xAA frames are reassembled/answered as
 * MultiPackEventParser and NewBaseMultiPackParser read them; the function list goes out in the
 * 20-byte packets BaseMultiPackParser reassembles.
 */
class ZywlCodec {
    private final StubDevice device;
    private final StubDevice.State state;
    // multi-packet writes in progress by id: total length, then the data so far
    private final Map<Integer, ByteArrayOutputStream> parts = new HashMap<>();
    private final Map<Integer, Integer> totals = new HashMap<>();

    ZywlCodec(StubDevice device) {
        this.device = device;
        this.state = device.state();
    }

    /**
     * Factory settings, by class << 8 | read id (fields as the read reply carries them).
     */
    void defaults() {
        state.params.clear();
        state.params.put(0x0002, "1.0".getBytes(StandardCharsets.US_ASCII));
        state.params.put(0x0130, ZycxCodec.bytes(240, 0, 240, 0, 0, 0, 0, 0));
        state.params.put(0x012C, ZycxCodec.bytes(0xFF, 0xFF, 0xFF, 7, 1, 0));
        state.params.put(0x010E, ZycxCodec.bytes(3));
        state.params.put(0x0132, ZycxCodec.bytes(5));
    }

    void onPacket(byte[] p) {
        if (p.length < 4) {
            return;
        }
        int cls = p[0] & 0xFF;
        int id = p[1] & 0xFF;
        if (cls == 0xAA) {
            multiFrame(p);
            return;
        }
        if (cls == 2 && (id == 0x11 || id == 0x13)) {
            multiPacket(id, p);
            return;
        }
        device.record(p);
        if (cls == 5) {
            device.ota().onZywl(p);
            return;
        }
        byte[] fields = new byte[0];
        int key = cls << 8 | id;
        if (cls == 0 && id == 8) {
            fields = ZycxCodec.bytes(state.battery);
        } else if (cls == 0 && id == 14) {
            // product id, project id (2 each, little-endian), boot, firmware, image, font versions
            int product = device.kind.productId;
            int project = device.kind.projectId;
            fields = ZycxCodec.bytes(product, product >> 8, project, project >> 8, 1, 0, 1, 0, 1, 0, 1, 0);
        } else if (cls == 3 && id == 4) {
            functionList();
            return;
        } else if ((cls == 1 || cls == 2) && (id & 1) == 1 && p.length > 4) {
            state.params.put(key & ~1, Arrays.copyOfRange(p, 4, p.length));
        } else if (cls == 1 && (id == 0x3F || id == 0x41)) {
            // writeBindDevice binds, writeUnbindDevice unbinds
            state.bound = id == 0x3F;
        } else if (cls == 4 && id == 1) {
            device.shutDown();
        } else if (cls == 4 && id == 3) {
            defaults();
            state.bound = false;
        } else if (p.length == 4 && state.params.containsKey(key)) {
            fields = state.params.get(key);
        } else if (p.length == 4 && cls != 0) {
            fields = new byte[12];
        }
        device.send(reply(cls, id | 0x80, fields));
    }

    private void multiPacket(int id, byte[] p) {
        ByteArrayOutputStream data = parts.get(id);
        if (data == null) {
            // first packet: total (4), 1, type, index (2), 1, 1, last packet length, up to 7 bytes
            if (p.length < 13) {
                return;
            }
            data = new ByteArrayOutputStream();
            parts.put(id, data);
            totals.put(id, bytesToIntLittleEndian(p, 2, 4));
            data.write(p, 13, p.length - 13);
        } else {
            data.write(p, 4, p.length - 4);
        }
        if (data.size() < totals.get(id)) {
            return;
        }
        parts.remove(id);
        byte[] whole = data.toByteArray();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(p[0]);
        frame.write(id);
        frame.write(whole, 0, whole.length);
        device.record(frame.toByteArray());
        state.params.put(0x0200 | (id & ~1), whole);
        device.send(reply(2, id | 0x80, new byte[0]));
    }

    /**
     * 0xAA frames: 0x83 sets (length (2), packets, action (2), payload length (2), payload),
     * 0x84 queries (length (2), 1, parameter (2)); 2 CRC bytes at the end. The length counts the
     * bytes between itself and the CRC; a frame whose length says otherwise is refused.
     */
    private void multiFrame(byte[] p) {
        byte[] body = Arrays.copyOf(p, p.length - 2);
        if (p.length < 7 || !Arrays.equals(Arrays.copyOf(CrcUtil.calculateCrc(body), 2), Arrays.copyOfRange(p, p.length - 2, p.length))
                || bytesToIntLittleEndian(p, 2, 2) != p.length - 6) {
            state.badFrames++;
            return;
        }
        device.record(p);
        int action = bytesToIntLittleEndian(p, 5, 2);
        if ((p[1] & 0xFF) == 0x83 && p.length >= 11) {
            state.params.put(0xAA00 | action, Arrays.copyOfRange(p, 9, p.length - 2));
            device.send(frame(0x03, ZycxCodec.bytes(1, action, action >> 8, 0)));
        } else if ((p[1] & 0xFF) == 0x84) {
            // answer as type 4 with sub type = parameter: count, sub type (2), length (2), stored payload
            byte[] stored = state.params.get(0xAA00 | action);
            stored = stored == null ? new byte[]{0} : stored;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(1);
            out.write(action);
            out.write(action >> 8);
            out.write(stored.length);
            out.write(stored.length >> 8);
            out.write(stored, 0, stored.length);
            device.send(frame(0x04, out.toByteArray()));
        }
    }

    /**
     * Function list (DeviceInfo class 3, 0x84): the list is funcLength, the flag bytes (all on),
     * then type-length-value entries FunctionListParser reads; sent as a 20-byte first packet
     * (total (4), 1, command 6, index, 1, 1, last packet length, 7 bytes) and 16-byte follow-ups.
     */
    private void functionList() {
        byte[] list = ZycxCodec.bytes(7, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF,
                6, 4, 0xFF, 0xFF, 0xFF, 0xFF,
                8, 2, 5, 1,
                15, 4, 0xFF, 0xFF, 0xFF, 0xFF,
                16, 4, 5, 10, 3, 5,
                17, 2, 100, 0,
                19, 11, 1, 240, 0, 240, 0, 120, 0, 120, 0, 0xFF, 0x01,
                20, 1, 3);
        int rest = list.length - 7;
        int last = rest % 16 == 0 ? 16 : rest % 16;
        byte[] first = ZycxCodec.bytes(3, 0x84, list.length, list.length >> 8, 0, 0, 1, 6, 0, 0, 1, 1, last);
        device.send(concat(first, Arrays.copyOf(list, 7)));
        for (int index = 1; (index - 1) * 16 < rest; index++) {
            int from = 7 + (index - 1) * 16;
            device.send(concat(ZycxCodec.bytes(3, 0x84, index, index >> 8),
                    Arrays.copyOfRange(list, from, Math.min(list.length, from + 16))));
        }
    }

    /**
     * Device-initiated frames (StubDevice.Event): class 0x80 reports, camera mode as 0xAA 0x08.
     */
    byte[] event(StubDevice.Event event, int[] v) {
        int first = v.length > 0 ? v[0] : 0;
        switch (event) {
            case FIND_PHONE:
                return reply(0x80, first == 1 ? 0x88 : 0x89, new byte[0]);
            case SHUTTER:
                return reply(0x80, 0x8A, new byte[0]);
            case CALL:
                return reply(0x80, 0x8E, ZycxCodec.bytes(first));
            case MUSIC:
                // ZYCX control codes (0/1 play-pause, 2 next, 3 previous, 5 up, 6 down) as key bits
                int[] keys = {0x01, 0x01, 0x04, 0x08, 0, 0x20, 0x10};
                return reply(0x80, 0x8C, ZycxCodec.bytes(keys[first]));
            case CAMERA:
                return frame(0x08, ZycxCodec.bytes(5, first == 1 ? 0 : 1));
            case BATTERY:
                return reply(0, 0x88, ZycxCodec.bytes(state.battery));
            default:
                throw new IllegalArgumentException(event + " is not sent by a ZYWL case");
        }
    }

    static byte[] reply(int cls, int id, byte[] fields) {
        int total = fields.length + 5;
        return concat(ZycxCodec.bytes(cls, id, total, total >> 8, 1), fields);
    }

    // 0xAA frame: 0xAA, type, payload length (2, little-endian), payload, CRC (2)
    private static byte[] frame(int type, byte[] payload) {
        byte[] body = concat(ZycxCodec.bytes(0xAA, type, payload.length, payload.length >> 8), payload);
        return concat(body, Arrays.copyOf(CrcUtil.calculateCrc(body), 2));
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
