package com.valneza.rondourphone.bt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;
import com.valneza.rondourphone.util.BtDeviceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J09: the classic (audio) side of a headset, or of a dual-mode case, is found by discovery and paired.
 */
@RunWith(RobolectricTestRunner.class)
public class BtBondTaskTest {
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    @Test
    public void caseWithClassicBluetoothIsPairedAtItsOwnAddress() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        BluetoothDevice audio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(app.device.address);

        assertTrue(ConnectedApp.until(() -> BluetoothAdapter.getDefaultAdapter().getBondedDevices().contains(audio), 10000));
    }

    @Test
    public void headsetDeviceInfoPairsItsAudioSide() {
        StubDevice device = Phone.connect(StubDevice.Kind.ZYCX_HEADSET);
        BluetoothDevice audio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.kind.classicAddress);
        assertFalse(BluetoothAdapter.getDefaultAdapter().getBondedDevices().contains(audio));

        // asked as the headset tab does; the reply names the classic address
        BtManager.sendCmd(ZYCXHeadsetCmdWrapper.getDeviceInfo());
        StubDevice.pump(4000);

        assertTrue(BluetoothAdapter.getDefaultAdapter().getBondedDevices().contains(audio));
    }

    @Test
    public void deviceQueuedBehindOneThatTimesOutIsStillPaired() {
        StubDevice device = Phone.connect(StubDevice.Kind.ZYCX_HEADSET);
        BluetoothDevice audio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.kind.classicAddress);

        // a headset that is not around is queued first and given up after two minutes; this one
        // is out of reach during the first search only
        device.state().reachable = false;
        BtBondTask.getInstance().addDevice("00:11:22:33:44:55", true, BtDeviceUtils.Company.ZYCX);
        BtBondTask.getInstance().addDevice(device.kind.classicAddress, true, BtDeviceUtils.Company.ZYCX);
        StubDevice.pump(60000);
        device.state().reachable = true;

        assertTrue(ConnectedApp.until(() -> BluetoothAdapter.getDefaultAdapter().getBondedDevices().contains(audio), 120000));
    }
}
