package com.valneza.rondourphone.stub.device;

import static com.tools.util.ByteDataConvertUtil.bytesToIntBigEndian;
import static com.tools.util.ByteDataConvertUtil.bytesToIntLittleEndian;

import android.os.Handler;
import android.os.Looper;

import com.tools.util.CrcUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the firmware-update side of the charging case (ZYWL class 5 frames, ZYCX 0xAC 0x7F
 * frames answered as 0xAC 0xFF). It hands out the packet size and group size, takes the numbered
 * packets, and on each group check asks again for the packets of the group that did not arrive
 * whole. After the last group it checks the file (its length, and where the file starts with an
 * OtaUtil header, the header's CRC-32s of itself and of the content) and reports the result. A
 * firmware, image, font or resource file (types 1 to 4) takes effect on a restart: the link drops
 * 3 s after the result and the device can be reconnected.
 */
public class OtaReceiver {

    /** A file the device took in whole, with the result it reported. */
    public static class File {
        public final int type;
        public final byte[] data;
        public final boolean ok;

        File(int type, byte[] data, boolean ok) {
            this.type = type;
            this.data = data;
            this.ok = ok;
        }
    }

    // packets per group the device asks for; a packet fills one write of the agreed MTU
    public int groupSize = 2;
    // ZYCX only: refuse the next start (UpgradeInfo NOT_SUPPORT)
    public boolean refuse;

    private final StubDevice device;
    private final List<File> files = new CopyOnWriteArrayList<>();
    private final Map<Integer, byte[]> packets = new HashMap<>();
    private final Set<Integer> corrupt = new HashSet<>();
    private int fileType = -1;
    private int fileSize;
    private int packetSize;
    private int group;
    private int resends;

    OtaReceiver(StubDevice device) {
        this.device = device;
    }

    /** The files taken in so far, oldest first. */
    public List<File> files() {
        return Collections.unmodifiableList(files);
    }

    /** How many group checks asked for packets again. */
    public int resends() {
        return resends;
    }

    /** The packet with this number arrives damaged once (its check fails): dropped, and asked for again at the group check. */
    public void corruptOnce(int packet) {
        corrupt.add(packet);
    }

    /**
     * ZYWL: id, length (2, little-endian), fields, CRC (2: CrcUtil.addCrc). 7 state query, 0 size
     * exchange, 2 start (file type, size (4), CRC field (2): the app puts its packet limit there,
     * so it is not checked), 4 data (packet number (4), bytes), 5 group check, 3 stop.
     */
    void onZywl(byte[] p) {
        byte[] body = Arrays.copyOf(p, p.length - 2);
        if (p.length < 6 || bytesToIntLittleEndian(p, 2, 2) != p.length || !Arrays.equals(Arrays.copyOf(CrcUtil.calculateCrc(body), 2), Arrays.copyOfRange(p, p.length - 2, p.length))) {
            device.state().badFrames++;
            return;
        }
        switch (p[1]) {
            case 7:
                // no upgrade in progress
                device.send(ZywlCodec.reply(5, 0x87, ZycxCodec.bytes(0)));
                break;
            case 0:
                // the sizes asked for are agreed: each packet, all
                int size = bytesToIntLittleEndian(p, 4, 2);
                device.send(ZywlCodec.reply(5, 0x80, ZycxCodec.bytes(size, size >> 8, size, size >> 8)));
                break;
            case 2:
                // data frame: 8 bytes before the packet, 2 after
                start(p[4] & 0xFF, bytesToIntLittleEndian(p, 5, 4), 10);
                // byte 5 unread, then packet size, packets per group, file type (2 each)
                device.send(ZywlCodec.reply(5, 0x82, ZycxCodec.bytes(0, packetSize, packetSize >> 8, groupSize, groupSize >> 8, fileType, 0)));
                break;
            case 4:
                take(bytesToIntLittleEndian(p, 4, 4), Arrays.copyOfRange(body, 8, body.length));
                break;
            case 5:
                check(false);
                break;
            case 3:
                device.send(ZywlCodec.reply(5, 0x83, ZycxCodec.bytes(fileType < 0 ? 1 : 0)));
                fileType = -1;
                break;
            default:
                break;
        }
    }

    /**
     * ZYCX (each frame's CRC-16 checked by ZycxCodec): type, then 5 state query, 0 start (file
     * type, size (4), CRC field (2), not checked as for ZYWL), 2 data (packet number (4), bytes),
     * 3 group check, 1 stop, 4 end notice; all big-endian.
     */
    void onZycx(byte[] data) {
        if (data.length == 0) {
            return;
        }
        switch (data[0]) {
            case 5:
                zycx(0x85, 0);
                break;
            case 0:
                if (refuse) {
                    refuse = false;
                    zycx(0x80, 1);
                    break;
                }
                // data frame: 9 bytes before the packet, 2 after
                start(data[1] & 0xFF, bytesToIntBigEndian(data, 2, 4), 11);
                // result, packet size, packets per group, group check timeout in seconds (2 each)
                zycx(0x80, 0, packetSize >> 8, packetSize, groupSize >> 8, groupSize, 0, 10);
                break;
            case 2:
                take(bytesToIntBigEndian(data, 1, 4), Arrays.copyOfRange(data, 5, data.length));
                break;
            case 3:
                check(true);
                break;
            case 1:
                zycx(0x81, fileType < 0 ? 1 : 0);
                fileType = -1;
                break;
            default:
                break;
        }
    }

    private void start(int type, int size, int overhead) {
        fileType = type;
        fileSize = size;
        packetSize = Math.max(20, device.state().mtu - 3 - overhead);
        group = 0;
        packets.clear();
    }

    private void take(int index, byte[] bytes) {
        if (corrupt.remove(index)) {
            device.state().badFrames++;
            return;
        }
        if (fileType >= 0) {
            packets.put(index, bytes);
        }
    }

    /**
     * Group results: 0 passed, 1 file done, 5 resend (count, packet numbers); ZYWL reads them as
     * status 0/1/5, ZYCX as GroupCheckResult SUCCESS/UPGRADE_SUCCESS/RE_TRY_TRANSPORT.
     */
    private void check(boolean zycx) {
        if (fileType < 0) {
            // GroupCheckResult NO_UPGRADING / ZYWL 3
            report(zycx, 3);
            return;
        }
        int total = (fileSize + packetSize - 1) / packetSize;
        List<Integer> missing = new ArrayList<>();
        for (int i = group * groupSize; i < Math.min(total, (group + 1) * groupSize); i++) {
            if (!packets.containsKey(i)) {
                missing.add(i);
            }
        }
        if (!missing.isEmpty()) {
            resends++;
            report(zycx, 5, missing.toArray(new Integer[0]));
            return;
        }
        group++;
        if (group * groupSize < total) {
            report(zycx, 0);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < total; i++) {
            out.write(packets.get(i), 0, packets.get(i).length);
        }
        byte[] file = out.toByteArray();
        boolean ok = file.length == fileSize && headerOk(file);
        files.add(new File(fileType, file, ok));
        report(zycx, 1);
        // result: 0 done, 1 failed; file type, file length (4)
        if (zycx) {
            zycx(0x84, ok ? 0 : 1, fileType, fileSize >> 24, fileSize >> 16, fileSize >> 8, fileSize);
        } else {
            device.send(ZywlCodec.reply(5, 0x86, ZycxCodec.bytes(ok ? 0 : 1, fileType, fileSize, fileSize >> 8, fileSize >> 16, fileSize >> 24)));
        }
        if (ok && fileType < 5) {
            new Handler(Looper.getMainLooper()).postDelayed(device::disconnect, 3000);
        }
        fileType = -1;
    }

    private void report(boolean zycx, int result, Integer... ids) {
        byte[] body = new byte[ids.length == 0 ? 1 : 5 + 4 * ids.length];
        body[0] = (byte) result;
        for (int i = 0; ids.length > 0 && i <= ids.length; i++) {
            // the count, then each packet number
            int value = i == 0 ? ids.length : ids[i - 1];
            for (int b = 0; b < 4; b++) {
                body[1 + 4 * i + b] = (byte) (zycx ? value >> (24 - 8 * b) : value >> (8 * b));
            }
        }
        if (zycx) {
            device.send(ZycxCodec.frame(ZycxCodec.CASE, 0xFF, ZywlCodec.concat(new byte[]{(byte) 0x83}, body)));
        } else {
            device.send(ZywlCodec.reply(5, 0x85, body));
        }
    }

    private void zycx(int type, int... values) {
        byte[] body = ZycxCodec.bytes(values);
        device.send(ZycxCodec.frame(ZycxCodec.CASE, 0xFF, ZywlCodec.concat(new byte[]{(byte) type}, body)));
    }

    /**
     * An OtaUtil header: 64 bytes whose last 4 are the CRC-32 of the first 60, holding at 11 the
     * content length and at 15 its CRC-32 (little-endian). A file without one is taken as it is.
     */
    private static boolean headerOk(byte[] file) {
        if (file.length < 64 || !Arrays.equals(CrcUtil.calculateCrc(Arrays.copyOf(file, 60)), Arrays.copyOfRange(file, 60, 64))) {
            return true;
        }
        byte[] content = Arrays.copyOfRange(file, 64, file.length);
        return bytesToIntLittleEndian(file, 11, 4) == content.length && Arrays.equals(CrcUtil.calculateCrc(content), Arrays.copyOfRange(file, 15, 19));
    }

}
