/*
 * Checks how BtManager builds ZYCX commands, splits them to fit the MTU, reassembles split replies
 * and queues commands. The small-MTU tests connect a stub device that grants only the default MTU,
 * so every frame larger than one write must travel in parts; the device's badFrames count shows
 * whether any reassembled frame failed its check. The other tests connect normally, send commands
 * through BtManager.sendCmd, advance time with StubDevice.pump, and read the device's stored
 * entries or the request code of each frame it received.
 */
package com.valneza.rondourphone.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothStatusCodes;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.tools.sdk.bluetooth.connect.impl.ble.BleConnectDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * J62 ZYCX command building and MTU splitting, J63 reply reassembly, J59 command queue.
 */
@RunWith(RobolectricTestRunner.class)
public class BtManagerTest {

    // connects a stand-in that grants only the default MTU: 20 bytes a write or notification
    private static StubDevice connectAtSmallMtu(StubDevice.Kind kind) {
        // Phone.connect(StubDevice) does not reset shared state itself, so ready() comes before
        // the device is installed.
        Phone.ready();
        StubDevice device = StubDevice.install(MyApp.getInstance(), kind);
        // An MTU of 23 minus the 3-byte ATT header leaves the 20 bytes per write that the comment
        // above names.
        device.state().maxMtu = 23;
        return Phone.connect(device);
    }

    /**
     * Request code of every frame received, whatever its header.
     */
    private static List<Integer> codes(StubDevice device) {
        List<Integer> codes = new ArrayList<>();
        for (byte[] frame : device.received()) {
            codes.add(frame[1] & 0xFF);
        }
        return codes;
    }

    @Test
    public void smallMtuSplitsCommandsAndReassemblesReplies() {
        SpManager.setPhoneEnable(false);
        StubDevice device = connectAtSmallMtu(StubDevice.Kind.ZYCX_CASE);

        // the handshake's UUID (20-byte payload), flags (12) and time (11) went in 10-byte parts
        assertEquals(0, device.state().badFrames);
        // The reassembled parameters keep their full lengths: 16-byte UUID, 8 flag bytes and 7
        // time bytes.
        assertEquals(16, device.state().params.get(14).length);
        // -2 is 0xFE, the first flags byte, followed by seven 0xFF bytes.
        assertArrayEquals(new byte[]{-2, -1, -1, -1, -1, -1, -1, -1}, device.state().params.get(8));
        assertEquals(7, device.state().params.get(1).length);
        // function list and device info came back in 20-byte notifications
        assertTrue(device.state().bound);
        assertEquals("RD C1", ZycxDelegate.INSTANCE.deviceInfo.deviceName);
        // and so did the headset's function list (66-byte frame), which the case hands on
        StubDevice.pump(500);
        assertEquals(StubDevice.Kind.ZYCX_CASE.address, SpManager.getHsFunctionList(StubDevice.Kind.ZYCX_CASE.address).address);
    }

    @Test
    public void headsetFramesAreSplitAndReassembled() {
        StubDevice device = connectAtSmallMtu(StubDevice.Kind.ZYCX_HEADSET);
        // Number and name are sent in one call frame, which is longer than one write at this MTU.
        BtManager.sendCmd(ZYCXHeadsetCmdWrapper.phoneCall("10086", "Alice"));
        StubDevice.pump(500);

        // its function list (66-byte frame) came in 20-byte notifications
        assertEquals(StubDevice.Kind.ZYCX_HEADSET.address, SpManager.getHsFunctionList(StubDevice.Kind.ZYCX_HEADSET.address).address);
        // the 18-byte call frame went in 10-byte parts with the headset's check
        assertEquals(0, device.state().badFrames);
        // Bytes 5 to 9 of the last frame decode as the five UTF-8 bytes of the name, proving the
        // parts were joined in order.
        assertEquals("Alice", new String(device.received().get(device.received().size() - 1), 5, 5, StandardCharsets.UTF_8));
    }

    @Test
    public void syncCommandsCarryTypeLengthValue() {
        StubDevice device = Phone.connect(StubDevice.Kind.ZYCX_CASE);
        // Three commands are queued together; each one's entry in the device's pushed map is keyed
        // by its type.
        BtManager.sendCmd(ZycxCmdWrapper.enterCamera(true));
        BtManager.sendCmd(ZycxCmdWrapper.phoneHangOut());
        BtManager.sendCmd(ZycxCmdWrapper.controlMusicState(true, 7));
        StubDevice.pump(500);

        // enterCamera(true) is stored as {1} under type 9, phoneHangOut as {0} under type 0, and
        // controlMusicState(true, 7) as {1, 7} under type 1.
        assertArrayEquals(new byte[]{1}, device.state().pushed.get(9));
        assertArrayEquals(new byte[]{0}, device.state().pushed.get(0));
        assertArrayEquals(new byte[]{1, 7}, device.state().pushed.get(1));
    }

    @Test
    public void unansweredCommandTimesOutAndTheQueueMovesOn() {
        StubDevice device = Phone.connect(StubDevice.Kind.ZYCX_CASE);
        // The device leaves request 0x03, device info, unanswered.
        device.state().unanswered.add(0x03);
        int before = device.received().size();
        BtManager.sendCmd(ZycxCmdWrapper.getDeviceInfo());
        BtManager.sendCmd(ZycxCmdWrapper.queryStatus(ZycxCmdWrapper.QueryStatus.BATTERY));
        StubDevice.pump(1000);
        // One second in, only the device info request has gone out; the battery query waits behind
        // it in the queue.
        assertEquals(1, device.received().size() - before);

        StubDevice.pump(1000);
        // By two seconds the unanswered request has timed out and the next frame the device got is
        // 0x07, the battery query.
        assertEquals(0x07, codes(device).get(before + 1).intValue());
    }

    @Test
    public void refusedWriteIsSentAgain() {
        StubDevice device = Phone.connect(StubDevice.Kind.ZYCX_CASE);
        int before = device.received().size();
        BleConnectDelegate link = (BleConnectDelegate) BtManager.getInstance().currentConnection().connection();
        // The shadow GATT now refuses each characteristic write, so nothing reaches the device.
        shadowOf(link.gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_UNKNOWN);
        BtManager.sendCmd(ZycxCmdWrapper.queryStatus(ZycxCmdWrapper.QueryStatus.BATTERY));
        StubDevice.pump(200);
        assertEquals(before, device.received().size());

        shadowOf(link.gatt).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
        StubDevice.pump(200);
        // Once writes succeed, the same battery query arrives as the first new frame, without
        // being sent again by the test.
        assertEquals(0x07, codes(device).get(before).intValue());
    }
}
