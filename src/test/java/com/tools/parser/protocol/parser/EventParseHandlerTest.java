/*
 * Feeds raw reply frames into the EventParseHandler singleton and records each CommonListener
 * callback in events as {cmd, errCode, data}. The handler and the multi-packet parser are shared
 * singletons, so each test resets the parser and adds its callback first, then removes the
 * callback afterwards. The cases cover a plain reply, a CRC-checked multi-packet reply, a damaged
 * CRC, and the good frame that follows it.
 */
package com.tools.parser.protocol.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tools.base.bean.SmartClock;
import com.tools.base.callback.biz.CommonCallBack;
import com.tools.base.callback.listener.CommonListener;
import com.tools.parser.protocol.parser.base.NewBaseMultiPackParser;
import com.tools.util.CrcUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ZYWL replies dispatched by EventParseHandler to a CommonListener callback, registered as
 * ZywlDataHandler registers it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventParseHandlerTest {

    private final List<Object[]> events = new ArrayList<>();
    /**
     * One array per callback, so tests can check both how many callbacks came and each argument.
     */
    private final CommonCallBack callBack = (cmd, errCode, data) -> events.add(new Object[]{cmd, errCode, data});

    private CommonListener listener() {
        return EventParseHandler.getInstance().getCallbackManager().getListener(CommonListener.class);
    }

    @Before
    public void register() {
        // Resetting the shared parser first keeps state left by an earlier test out of this one.
        NewBaseMultiPackParser.getInstance().reset();
        listener().addCallBack(callBack);
    }

    @After
    public void unregister() {
        listener().removeCallBack(callBack);
    }

    /** A one-clock smart-clock list on the 0xAA multi-packet channel, CRC appended. */
    private static byte[] smartClockFrame() {
        // From the third byte on it matches the body built in ZywlCmdWrapperTest, except for id 2
        // and time 6, 45, which the test below reads back.
        byte[] body = {(byte) 0xAA, 4, 11, 0, 1, 5, 0, 6, 0, 1, 4, 2, (byte) 0xC1, 6, 45};
        byte[] frame = Arrays.copyOf(body, body.length + 2);
        // Appends the first two CRC bytes, the same two-byte trailer the wrapper test expects.
        System.arraycopy(CrcUtil.calculateCrc(body), 0, frame, body.length, 2);
        return frame;
    }

    @Test
    public void batteryReplyReachesTheListener() {
        EventParseHandler.getInstance().dispatchPacket(new byte[]{0x00, (byte) 0x88, 6, 0, 1, 85});

        assertEquals(1, events.size());
        // assertEquals compares boxed objects here, so cmd must arrive as Integer 4, errCode as a
        // Byte (hence the cast) and data as Integer 85.
        assertEquals(4, events.get(0)[0]);
        assertEquals((byte) 1, events.get(0)[1]);
        assertEquals(85, events.get(0)[2]);
    }

    @Test
    public void smartClockMultiPacketReplyIsParsed() {
        EventParseHandler.getInstance().dispatchPacket(smartClockFrame());

        assertEquals(1, events.size());
        assertEquals(1002, events.get(0)[0]);
        SmartClock clock = (SmartClock) ((List<?>) events.get(0)[2]).get(0);
        assertEquals(2, clock.getId());
        assertTrue(clock.isOpen());
        assertTrue(clock.getRepeats()[0] && clock.getRepeats()[6]);
        assertEquals(6, clock.getHour());
        assertEquals(45, clock.getMinute());
    }

    @Test
    public void frameWithWrongCrcIsRejected() {
        byte[] frame = smartClockFrame();
        // Flipping the lowest bit of the last CRC byte leaves the body intact, so only the
        // checksum disagrees.
        frame[frame.length - 1] ^= 0x01;

        EventParseHandler.getInstance().dispatchPacket(frame);

        assertTrue(events.isEmpty());
    }

    @Test
    public void frameAfterOneWithWrongCrcIsParsed() {
        byte[] damaged = smartClockFrame();
        damaged[damaged.length - 1] ^= 0x01;

        EventParseHandler.getInstance().dispatchPacket(damaged);
        // The good frame right after must still be delivered, so a rejected frame must not block
        // the next one.
        EventParseHandler.getInstance().dispatchPacket(smartClockFrame());

        assertEquals(1, events.size());
        assertEquals(1002, events.get(0)[0]);
    }
}
