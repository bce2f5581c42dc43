package com.valneza.rondourphone.manager.connect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.bt.BtBondTask;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.service.observer.impl.ActionController;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.task.manager.TaskManager;
import com.valneza.rondourphone.util.ActivityStack;
import com.tools.sdk.bluetooth.bt.biz.client.BtClient;
import com.tools.sdk.bluetooth.connect.BluetoothConnection;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

/**
 * Test support: the phone with Bluetooth on and granted, and stand-in devices saved and connected
 * through ConnectDeviceManager as the app does. The SDK's connection registry, the classic client,
 * SpManager's store, ActionController, LiveDataBus and the activity stack are process singletons
 * that outlive each test's application; ready() gives each test a fresh start with them.
 */
public final class Phone {

    private Phone() {
    }

    /**
     * Waits for the app's start-up tasks (ThreadTask opens SpManager's store and the SDK on a
     * thread of its own); on a phone they end long before a user taps anything.
     */
    public static void started() {
        for (int i = 0; i < 3000 && !TaskManager.getInstance().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static void ready() {
        started();
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // what Android reports to apps as the phone's own address
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:00");
        for (String address : new ArrayList<>(BluetoothConnection.ConnectionFactory.getInstance().connections.keySet())) {
            BtManager.getConnectManager().release(address, BluetoothConnection.CONNECTION_BLE);
        }
        BtManager.getInstance().setConnectingDevice(null);
        // SpManager's store is opened once per process as well
        for (Device device : SpManager.getConnectDevice()) {
            SpManager.removeDevice(device.getAddress());
        }
        SpManager.setSmartWatchs(new ArrayList<>());
        BtClient.instance = null;
        for (StubDevice.Kind kind : StubDevice.Kind.values()) {
            SpManager.removeG9FunctionList(kind.address);
            SpManager.removeFunctionList(kind.address);
            SpManager.removeHsFunctionList(kind.address);
            BtBondTask.getInstance().removeDevice(kind.address);
            BtBondTask.getInstance().removeDevice(kind.classicAddress);
        }
        // activities an earlier test left open would still observe the process-wide LiveDataBus
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity stale; (stale = ActivityStack.getInstance().lastElement()) != null; ) {
            ActivityStack.getInstance().remove(stale);
            instrumentation.callActivityOnPause(stale);
            instrumentation.callActivityOnStop(stale);
            instrumentation.callActivityOnDestroy(stale);
        }
        // a bus channel whose observer threw in an earlier test (the SDK catches it) stays stuck
        // in mid-dispatch and delivers nothing more
        Map<String, ?> bus = ReflectionHelpers.getField(LiveDataBus.get(), "mBus");
        for (Object channel : bus.values()) {
            ReflectionHelpers.setField(channel, "mDispatchingValue", false);
        }
        boolean bound = false;
        for (BroadcastReceiver receiver : shadowOf(MyApp.getInstance()).getReceiversForIntent(new Intent(Intent.ACTION_TIME_CHANGED))) {
            bound |= receiver instanceof ActionController.AbortReceiver;
        }
        if (!bound) {
            ReflectionHelpers.setField(ActionController.getInstance(), "isBind", false);
            ActionController.getInstance().onBind(MyApp.getInstance());
        }
    }

    /**
     * The device as the scan screen saves it (catalogue company and type).
     */
    public static Device save(StubDevice.Kind kind) {
        Device device = device(kind);
        SpManager.addConnectDevice(device);
        return device;
    }

    private static Device device(StubDevice.Kind kind) {
        Device device = new Device();
        device.setAddress(kind.address);
        device.setDeviceName(kind.deviceName);
        device.setConnectionType(BluetoothConnection.CONNECTION_BLE);
        device.setCompany(kind == StubDevice.Kind.ZYWL_CASE ? "ZYWL_box" : kind == StubDevice.Kind.ZYCX_CASE ? "ZYCX_box" : "ZYCX_headphone");
        device.setDeviceType(kind == StubDevice.Kind.ZYCX_HEADSET ? Device.TYPE_HEADSET : Device.TYPE_BOX);
        return device;
    }

    /**
     * Installs the stand-in, saves it, makes it current and connects it the first time, the way
     * the scan screen does (the device is saved only after the handshake); returns after it.
     */
    public static StubDevice connect(StubDevice.Kind kind) {
        ready();
        return connect(StubDevice.install(MyApp.getInstance(), kind));
    }

    /**
     * The same for a stand-in installed after ready().
     */
    public static StubDevice connect(StubDevice stub) {
        Device device = device(stub.kind);
        MyApp.getInstance().setCurrentDevice(device);
        BtManager.getConnectManager().connect(device, null);
        StubDevice.pump(5000);
        SpManager.addConnectDevice(device);
        return stub;
    }

    /**
     * The system's Bluetooth switch: the adapter state and its broadcast.
     */
    public static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        MyApp.getInstance().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }
}
