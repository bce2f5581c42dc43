/*
 * Drives the SDK's BluetoothConnection against a StubDevice installed in the Robolectric app.
 * connectAndAsk gets a connection of the requested type from the ConnectionFactory singleton, runs
 * StubDevice.pump, sends the ZYCX function-list query and checks the reply's second byte. The BLE
 * test then checks the connection state and that disconnect clears both sides. The SPP test opens
 * the stub's SPP socket first and expects the stub's connected flag to stay false.
 */
package com.tools.sdk.bluetooth.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.stub.device.StubDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * J58: BLE and SPP connections from the SDK's ConnectionFactory.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectionTest {
    /**
     * Copy-on-write so the data receiver can add replies while the test reads them.
     */
    private final List<byte[]> replies = new CopyOnWriteArrayList<>();

    // connects, then sends the ZYCX function-list query and waits for the reply
    private BluetoothConnection connectAndAsk(StubDevice device, int type) {
        BluetoothConnection connection = BluetoothConnection.ConnectionFactory.getInstance().obtainConnection(device.address, type);
        connection.connection().setAddress(device.address);
        StubDevice.pump(1000);
        assertTrue(connection.connection().isConnected());
        connection.pusher().setDataReceiver(data -> replies.add(data));
        connection.pusher().send(ZycxCmdWrapper.getFunctionList().getBytes());
        StubDevice.pump(500);
        // Masked with 0xFF because Java bytes are signed: 0x82 stored in a byte reads as -126 and
        // would never equal the int 0x82.
        assertEquals(0x82, replies.get(0)[1] & 0xFF);
        return connection;
    }

    @Test
    public void bleConnectsNegotiatesMtuAndDisconnects() {
        Phone.ready();
        StubDevice device = StubDevice.install(MyApp.getInstance(), StubDevice.Kind.ZYCX_CASE);
        BluetoothConnection connection = connectAndAsk(device, BluetoothConnection.CONNECTION_BLE);

        assertTrue(connection instanceof BleConnection);
        assertEquals(509, connection.connection().getConnectionState());
        connection.connection().disconnect();
        StubDevice.pump(500);
        assertFalse(connection.connection().isConnected());
        assertFalse(device.state().connected);
    }

    @Test
    public void sppCarriesFramesOverTheSocket() throws Exception {
        Phone.ready();
        StubDevice device = StubDevice.install(MyApp.getInstance(), StubDevice.Kind.ZYCX_CASE);
        // The stub's SPP socket is opened before the connection is requested.
        device.openSpp();
        BluetoothConnection connection = connectAndAsk(device, BluetoothConnection.CONNECTION_SPP);

        assertTrue(connection instanceof SppConnection);
        assertFalse(device.state().connected);
    }
}
