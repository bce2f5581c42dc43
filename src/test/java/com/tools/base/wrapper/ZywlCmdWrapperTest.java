/*
 * Checks the exact bytes the SDK command wrappers produce. The do-not-disturb command is compared
 * whole. The one-clock smart-clock command is compared as a fixed body followed by the first two
 * bytes of CrcUtil's checksum of that body.
 */
package com.tools.base.wrapper;

import static org.junit.Assert.assertArrayEquals;

import com.tools.base.bean.SmartClock;
import com.tools.util.CrcUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * ZYWL command building through the SDK wrappers.
 */
public class ZywlCmdWrapperTest {

    @Test
    public void dndReminderIsClassTwoIdSevenWithItsTimes() {
        byte[] data = DeviceReminderCmdWrapper.writeDndMode(true, 22, 30, 7, 0).getData();

        // The last four bytes are the four time arguments in call order.
        assertArrayEquals(new byte[]{2, 7, 9, 0, 1, 22, 30, 7, 0}, data);
    }

    @Test
    public void smartClockIsOneMultiPacketFrameEndingInItsCrc() {
        SmartClock clock = new SmartClock();
        clock.setId(1);
        clock.setOpen(true);
        clock.setHour(7);
        clock.setMinute(30);
        clock.setRepeats(new boolean[]{true, false, false, false, false, false, true});

        byte[] data = MultiPackageSetCmdWrapper.buildSmartClockCmd(Collections.singletonList(clock)).getData();

        byte[] body = {(byte) 0xAA, (byte) 0x83,
                11, 0, 1, 5, 0, 6, 0, 1,          // length, packets, action 5, payload length, count
                4, 1, (byte) 0xC1, 7, 30};        // command, id, flags (on bit 7, day 0 bit 0, day 6 bit 6), time
        assertArrayEquals(body, Arrays.copyOf(data, body.length));
        // The copyOfRange tail runs to the end of data, so the test also fails if anything follows
        // the two CRC bytes.
        assertArrayEquals(Arrays.copyOf(CrcUtil.calculateCrc(body), 2), Arrays.copyOfRange(data, body.length, data.length));
    }
}
