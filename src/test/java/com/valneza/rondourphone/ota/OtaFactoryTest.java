/*
 * Checks the firmware transfer engines that OtaFactory builds for the connected device family.
 * Each test connects a case through the Devices rule, builds an engine whose callback writes every
 * event into one list as text, and sends a generated file to the device's OTA receiver. The whole
 * event list is compared as a string, so an extra or missing progress report fails a test. Tests
 * cover a full send with one damaged packet, a stop during the resend, and a start the device
 * refuses.
 */
package com.valneza.rondourphone.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tools.base.bean.OtaBean;
import com.tools.parser.protocol.parser.ota.IOta;
import com.tools.parser.protocol.parser.ota.OtaUpdateCallBack;
import com.valneza.rondourphone.stub.device.OtaReceiver;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J64: OtaFactory picks the engine of the connected family; each sends a file in groups, resends
 * the packet a group check asks for again, and reports the device's result.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaFactoryTest {
    /**
     * The rule releases the app's connections after every test, since they outlive the Robolectric
     * application.
     */
    @Rule
    public final Devices devices = new Devices();
    /**
     * Callback events in arrival order, e.g. "start", "100%", "success" or "fail -1".
     */
    private final List<String> events = new ArrayList<>();

    private IOta engine() {
        // Which engine comes back depends on the device connected before this call, so
        // devices.connect must come first.
        IOta ota = OtaFactory.build();
        ota.setOtaUpdateCallBack(new OtaUpdateCallBack() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onProgress(int progress) {
                events.add(progress + "%");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFail(int errorCode) {
                events.add("fail " + errorCode);
            }
        });
        return ota;
    }

    private static OtaBean file(int type, int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            // The cast keeps the low eight bits, so byte i holds 7i mod 256, e.g. 280 becomes 24
            // at i = 40; the varying pattern makes a misplaced or damaged packet show up in the
            // compared data.
            data[i] = (byte) (i * 7);
        }
        OtaBean bean = new OtaBean();
        bean.setType(type);
        bean.setValues(data);
        return bean;
    }

    private void sendsWithOneResend(StubDevice.Kind kind, Class<?> engineType) {
        StubDevice device = devices.connect(kind);
        IOta ota = engine();
        assertEquals(engineType, ota.getClass());
        OtaBean bean = file(OtaBean.TYPE_FIRMWARE, 1500);
        // packet 2 (the second group's first: packets fill the MTU, 2 per group) arrives damaged once
        device.ota().corruptOnce(2);

        ota.startOtaUpgrade(bean);
        // Waits up to ten seconds for success; the assertions below still run if it never arrives.
        ConnectedApp.until(() -> events.contains("success"), 10000);

        // The first complete file the receiver took in, with its type, data and the device's own
        // check result.
        OtaReceiver.File got = device.ota().files().get(0);
        assertEquals(OtaBean.TYPE_FIRMWARE, got.type);
        assertArrayEquals(bean.getValues(), got.data);
        assertTrue(got.ok);
        // Exactly one resend: the damaged packet only, not the whole group.
        assertEquals(1, device.ota().resends());
        // A 1500-byte file reports progress once, at 100%.
        assertEquals("[start, 100%, success]", events.toString());
        assertFalse(ota.isUpgrading());
    }

    @Test
    public void zywlEngineSendsTheFile() {
        sendsWithOneResend(StubDevice.Kind.ZYWL_CASE, com.tools.parser.protocol.parser.ota.OtaUpdate.class);
    }

    @Test
    public void zycxEngineSendsTheFile() {
        sendsWithOneResend(StubDevice.Kind.ZYCX_CASE, com.valneza.rondourphone.ota.zycx.OtaUpdate.class);
    }

    @Test
    public void stopEndsTheTransfer() {
        StubDevice device = devices.connect(StubDevice.Kind.ZYWL_CASE);
        IOta ota = engine();
        device.ota().corruptOnce(2);
        // A 3000-byte file, twice the size above, so the transfer is still half done when the
        // damaged packet is asked for again.
        ota.startOtaUpgrade(file(OtaBean.TYPE_FIRMWARE, 3000));
        // stopped while the app waits to resend the damaged packet
        ConnectedApp.until(() -> device.ota().resends() != 0, 5000);
        ota.stopOtaUpgrade();
        // Three seconds of pumped time give any late frames or callbacks room to arrive before the
        // checks.
        StubDevice.pump(3000);

        assertFalse(ota.isUpgrading());
        // No file completed on the device, and the last frame the device received carries code 3.
        assertTrue(device.ota().files().isEmpty());
        byte[] last = device.received().get(device.received().size() - 1);
        assertEquals("stop: class 5, id 3", 3, last[1]);
        // Only the halfway progress was reported; no success or fail follows the stop.
        assertEquals("[start, 50%]", events.toString());
    }

    @Test
    public void refusedStartFails() {
        StubDevice device = devices.connect(StubDevice.Kind.ZYCX_CASE);
        // Set before the engine starts, so the device refuses from the first request.
        device.ota().refuse = true;
        IOta ota = engine();
        ota.startOtaUpgrade(file(OtaBean.TYPE_FIRMWARE, 1500));
        StubDevice.pump(4000);

        // A refused start reports failure with -1 and no start event at all.
        assertEquals("[fail -1]", events.toString());
        assertFalse(ota.isUpgrading());
    }
}
