/*
 * Checks how the app connects to each device family and what follows a connection, using Phone to
 * reset shared state and connect a stub device and StubDevice to record every frame the phone
 * writes. A forever observer on the LiveDataBus collects each connection state, so a test can
 * assert the last state reached or the order of two states. The ZYCX tests compare request codes
 * and stored parameters after the handshake; the ZYWL test compares the first two bytes of every
 * frame. Other tests drop the link, switch Bluetooth, withhold a reply or broadcast a time zone
 * change, then advance time with StubDevice.pump before checking.
 */
package com.valneza.rondourphone.manager.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.tools.base.sp.SDKLocalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * J07 handshake per family and its watchdog, J08 reconnect, J36 time sync.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectDelegateTest {
    /**
     * Connection state values in the order the bus delivered them; a new list per test instance,
     * so only this test's events land here.
     */
    private final List<Object> states = new ArrayList<>();
    /**
     * Every event on the channel passes through here; only those whose description is the
     * connection state are kept.
     */
    private final Observer<BaseLiveDataEvent> watcher = event -> {
        if (event.getDesc() == CMD.Common.CONNECTION_STATE) {
            states.add(event.getValue());
        }
    };

    /**
     * The bus outlives each test's application, so the observer is added per test and must go
     * again afterwards.
     */
    @Before
    public void watch() {
        LiveDataBus.get(BaseLiveDataEvent.class).observeForever(watcher);
    }

    /**
     * Without this the watcher of a finished test would stay registered on the process-wide bus
     * and keep filling a list nobody reads.
     */
    @After
    public void unwatch() {
        LiveDataBus.get(BaseLiveDataEvent.class).removeObserver(watcher);
    }

    // request codes of the frames the device took in, for one frame header
    private static List<Integer> codes(StubDevice device, int header) {
        List<Integer> codes = new ArrayList<>();
        for (byte[] frame : device.received()) {
            if ((frame[0] & 0xFF) == header) {
                codes.add(frame[1] & 0xFF);
            }
        }
        return codes;
    }

    @Test
    public void zycxCaseHandshake() {
        // Set before connecting so the handshake runs with the phone setting turned off.
        SpManager.setPhoneEnable(false);
        StubDevice device = Phone.connect(StubDevice.Kind.ZYCX_CASE);

        // MTU, phone type, UUID, notification flags, function list, time, headset state; then
        // bind, clear link key, device info, dial query
        assertEquals(Arrays.asList(0x00, 0x0B, 0x05, 0x05, 0x02, 0x05, 0x07, 0x06, 0x06, 0x03, 0x04), codes(device, 0xAC));
        // Bytes 4 and 5 of the first frame written, which the order above makes the MTU request.
        assertArrayEquals(new byte[]{0x01, (byte) 0xFD}, Arrays.copyOfRange(device.received().get(0), 4, 6));
        // With the phone setting off, the pushed entry under key 1 holds a single zero byte.
        assertArrayEquals(new byte[]{0}, device.state().pushed.get(1));
        // The UUID goes out as 16 bytes, most significant half first, as the ByteBuffer below lays
        // it out.
        UUID uuid = UUID.fromString(SDKLocalData.getInstance().getDeviceUuid());
        assertArrayEquals(ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array(),
                device.state().params.get(14));
        assertEquals((byte) 0xFE, device.state().params.get(8)[0]);
        // Parameter 1 is the time; its first two bytes are the year, high byte first, rebuilt here
        // as high shifted left by 8 joined with low.
        byte[] time = device.state().params.get(1);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), (time[0] & 0xFF) << 8 | time[1] & 0xFF);
        assertTrue(device.state().bound);
        assertEquals("RD C1", ZycxDelegate.INSTANCE.deviceInfo.deviceName);
        // The function list the device returned is stored per address and must report the bind
        // function.
        assertTrue(SpManager.getG9FunctionList(device.address).functionList.isSupport(DataConvert.Function.BIND));
        assertEquals(ConnectDelegate.State.Success, states.get(states.size() - 1));
    }

    @Test
    public void zywlHandshakeKeepsCallRemindersOff() {
        SpManager.setPhoneEnable(false);
        StubDevice device = Phone.connect(StubDevice.Kind.ZYWL_CASE);

        // unit, UUID, time, device info, function list; then the reminders, bind
        List<String> frames = new ArrayList<>();
        for (byte[] frame : device.received()) {
            // Formatting a negative byte with %02x gives its unsigned two-digit value, so bytes
            // 0x01 and 0x25 become "0125".
            frames.add(String.format("%02x%02x", frame[0], frame[1]));
        }
        // Two identical "0201" frames come after the function list, matching the reminders the
        // comment above lists before bind.
        assertEquals(Arrays.asList("0125", "0139", "0009", "0002", "0304", "0201", "0201", "013f"), frames);
        assertEquals((byte) 0xFC, device.state().params.get(0x0200)[0]);
        assertTrue(device.state().bound);
        assertEquals(ConnectDelegate.State.Success, states.get(states.size() - 1));
    }

    /**
     * With no current device, onConnectStart must still put the Start state on the bus.
     */
    @Test
    public void connectionStateWithoutCurrentDeviceIsDelivered() {
        Phone.ready();
        MyApp.getInstance().setCurrentDevice(null);
        ConnectDelegate.getInstance().onConnectStart();
        assertEquals(ConnectDelegate.State.Start, states.get(states.size() - 1));
    }

    @Test
    public void unansweredFunctionListDropsLinkAfterTenSeconds() {
        Phone.ready();
        StubDevice device = StubDevice.install(MyApp.getInstance(), StubDevice.Kind.ZYCX_CASE);
        // The device stays silent to request 0x02, the function list by the ZYCX order asserted
        // earlier.
        device.state().unanswered.add(0x02);
        // Saved before connecting, unlike Phone.connect, which saves only once the handshake has
        // returned.
        MyApp.getInstance().setCurrentDevice(Phone.save(StubDevice.Kind.ZYCX_CASE));
        BtManager.getConnectManager().connect(MyApp.getInstance().getCurrentDevice(), null);
        // After 9 s of pumped time the watchdog must not yet have fired; a further 1.5 s must trip
        // it, bounding the timeout at ten seconds.
        StubDevice.pump(9000);
        assertFalse(states.contains(ConnectDelegate.State.GET_FUNCTION_TIME_OUT));

        StubDevice.pump(1500);
        assertTrue(states.contains(ConnectDelegate.State.GET_FUNCTION_TIME_OUT));
        // Failed has to be the very next state after the timeout.
        assertEquals(ConnectDelegate.State.Failed, states.get(states.indexOf(ConnectDelegate.State.GET_FUNCTION_TIME_OUT) + 1));
    }

    @Test
    public void linkLossReconnects() {
        StubDevice device = Phone.connect(StubDevice.Kind.ZYCX_CASE);
        device.disconnect();
        // 100 ms is enough for the app to see the loss.
        StubDevice.pump(100);
        assertFalse(BtManager.getInstance().isConnected());

        // Within six more seconds the app reconnects and runs the handshake through to Success.
        StubDevice.pump(6000);
        assertTrue(BtManager.getInstance().isConnected());
        assertEquals(ConnectDelegate.State.Success, states.get(states.size() - 1));
    }

    @Test
    public void bluetoothOffClosesAndOnReconnects() {
        StubDevice device = Phone.connect(StubDevice.Kind.ZYWL_CASE);
        // The adapter state and its broadcast change together, as the system switch would.
        Phone.bluetooth(false);
        StubDevice.pump(2000);
        assertFalse(BtManager.getInstance().isConnected());

        Phone.bluetooth(true);
        // Four seconds after the switch is back on, both the app and the device report a live link
        // again.
        StubDevice.pump(4000);
        assertTrue(BtManager.getInstance().isConnected());
        assertTrue(device.state().connected);
    }

    @Test
    public void timeChangeBroadcastSyncsTime() {
        StubDevice device = Phone.connect(StubDevice.Kind.ZYCX_CASE);
        // Frames from the handshake are counted first so that only frames sent after the broadcast
        // are scanned.
        int frames = device.received().size();
        MyApp.getInstance().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        StubDevice.pump(500);

        // a parameter set whose first entry is the time
        boolean timeSent = false;
        for (byte[] frame : device.received().subList(frames, device.received().size())) {
            // Code 0x05 is the parameter set, as for the handshake's UUID and flags, and parameter
            // 1 is the time, so byte 5 equal to 1 marks a set that starts with the time.
            timeSent |= frame[1] == 0x05 && frame[5] == 0x01;
        }
        assertTrue(timeSent);
    }
}
