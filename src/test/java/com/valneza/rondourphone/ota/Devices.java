package com.valneza.rondourphone.ota;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import com.tools.base.wrapper.DeviceInfoCmdWrapper;
import com.tools.sdk.bluetooth.connect.BluetoothConnection;
import com.tools.sdk.config.ConnectConfig;
import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.util.BtDeviceUtils;

import org.junit.rules.ExternalResource;

/**
 * Test rule for the transfer tests: puts the stand-in case in range and connects it through the
 * app's ConnectDeviceManager, as a tap on a saved device does (company as the catalogue names
 * it); afterwards releases the app's connections, which outlive a Robolectric test.
 */
public class Devices extends ExternalResource {

    public StubDevice connect(StubDevice.Kind kind) {
        MyApp app = MyApp.getInstance();
        // after the app's start-up tasks (SDKLocalData keeps the MTU), as a user connects later
        Phone.started();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StubDevice stub = StubDevice.install(app, kind);
        Device device = Device.from(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(stub.address));
        device.setCompany(kind == StubDevice.Kind.ZYWL_CASE ? "ZYWL_box" : "ZYCX_box");
        device.setDeviceType(1);
        app.setCurrentDevice(device);
        ConnectConfig.connectModeDefault = BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX) ? ConnectConfig.connectModeManual : ConnectConfig.connectModeAuto;
        BtManager.getConnectManager().connect(device, null);
        for (int i = 0; i < 50 && !BtManager.getInstance().isConnected(); i++) {
            StubDevice.pump(100);
        }
        if (kind == StubDevice.Kind.ZYWL_CASE) {
            // product and versions, as the charging tab asks for them (ChargingInfoView)
            BtManager.sendCmd(DeviceInfoCmdWrapper.readDeviceVersion());
        }
        // the handshake's replies
        StubDevice.pump(2000);
        return stub;
    }

    @Override
    protected void after() {
        for (BluetoothConnection connection : BtManager.getConnectManager().getAllConnections()) {
            BtManager.getConnectManager().release(connection.connection().getAddress(), 1);
        }
    }
}
