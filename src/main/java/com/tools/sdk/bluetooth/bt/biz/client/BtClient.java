/*
 * Runs Bluetooth discovery and a step-by-step connect and disconnect sequence for one target
 * device over the headset and A2DP profiles, as a process-wide singleton. BtReceiverDelegate feeds
 * it broadcast events. Scan events are gated by ClientStatus, and profile, bond and ACL events are
 * filtered by the target's address, before they reach the ConnectionListener. beginConnect
 * registers the receiver, so no events arrive before it runs; closeProfileProxies resets the
 * status and unregisters the receiver.
 */
package com.tools.sdk.bluetooth.bt.biz.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import com.tools.sdk.bluetooth.bt.biz.receiver.BtReceiver;
import com.tools.sdk.bluetooth.connect.util.PairedDeviceUtils;
import com.tools.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class BtClient extends BaseBtClient implements IClient, IReceiver {

    /**
     * Addresses already reported in the current scan, so a second ACTION_FOUND for the same
     * address is dropped; cleared on scan start and finish, and a device with an empty address is
     * never recorded, so it is reported every time.
     */
    public final List<String> addresses = new ArrayList<String>();

    /**
     * Connection state, scan state and target device; the object is also the lock held by the
     * scan, connect and disconnect paths.
     */
    public ClientStatus status;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed client.
     */
    public static volatile BtClient instance;

    /**
     * Null until beginConnect registers one; closeProfileProxies sets it back to null.
     */
    public BtReceiver receiver;

    //单例
    public static BtClient getInstance() {
        if (instance == null) {
            synchronized (BtClient.class) {
                if (instance == null) {
                    instance = new BtClient();
                }
            }
        }

        return instance;
    }

    public BtClient() {
        logger.debug("初始化ok..");
        status = new ClientStatus();
    }



    /* Stops the scan based on a timeout */
    public Runnable stopDiscoveryTask = new Runnable() {
        // Runs scanDuration ms after startScan posts it, unless stopScan removes it first; it only
        // cancels discovery, and the scan state changes when the resulting discovery-finished
        // broadcast reaches handleScanFinished.
        @Override
        public void run() {
            logger.debug("取消发现蓝牙线程..:");
            if (!checkBluetoothConnectPermission(context,Manifest.permission.BLUETOOTH_SCAN)){
                return;
            }
            synchronized (status) {
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
            }
        }
    };

	public void handleFoundDevice(BluetoothDevice device) {
        synchronized (status) {
            // Found devices count only while a scan runs or a connection is in progress; after
            // handleScanFinished sets SCANED and the state is IDLE, late results are dropped.
            if (status.getScanState() != ClientStatus.STATE_SCANING && !status.isConnecting()) {
                return;
            }

            String address = device.getAddress();
            if (!TextUtils.isEmpty(address)) {
                if (addresses.contains(address)) {
                    return;
                } else {
                    addresses.add(address);
                }
            }
            // The listener runs with the status lock held; calls it makes back into this client
            // re-enter the lock, since Java monitors are reentrant.
            this.getConnectionListener().onScanDevice(device, this);
        }

	}

	public void handleScanStart() {
        synchronized (status) {
            if (status.getScanState() != ClientStatus.STATE_SCANING && !status.isConnecting()) {
                return;
            }

            // A connection in progress lets the event past the gate above, but only a running scan
            // clears the list and notifies the listener.
            if (status.getScanState() == ClientStatus.STATE_SCANING ) {
                addresses.clear();
                this.getConnectionListener().onScanStart(this);
            }
        }
	}

	public void handleScanFinished() {
        synchronized (status) {
            if (status.getScanState() != ClientStatus.STATE_SCANING && !status.isConnecting()) {
                return;
            }

            if (status.getScanState() == ClientStatus.STATE_SCANING) {
                addresses.clear();
                status.setScanState(ClientStatus.STATE_SCANED);
                this.getConnectionListener().onScanFinished(this);
            }
        }
	}


    /*Connects a2dp if the device is same*/
    public final void setA2dpConnected(BluetoothDevice device,
                                 boolean isConnected) {
        // A2DP reaching the target state re-runs connectDevice or disconnectDevice so the sequence
        // takes its next step; outside those sequences nothing changes.
        synchronized (status) {
            if (isConnected) {
                if (status.isConnecting()) {
                    this.connectDevice(device);
                }
            } else {
                if (status.isDisconnecting()) {
                    this.disconnectDevice(device);
                }
            }
        }
    }

	/**
	 * Every headset change for the target reaches the listener, but only CONNECTED and
	 * DISCONNECTED go on; STATE_CONNECTING, for example, returns after the listener call.
	 */
	public void onHeadsetProxyChanged(BluetoothDevice device, int previousState, int state) {
        if (!isValidDevice(device)) {
            return;
        }
        this.getConnectionListener().onHeadSetProxyChanged(device, previousState, state, this);

        boolean isConnected = false;
        if (state == BluetoothProfile.STATE_CONNECTED) {
            isConnected = true;
        } else if (state != BluetoothProfile.STATE_DISCONNECTED) {
            return;
        }
        this.setHeadsetConnected(device, isConnected);
	}


    /*Connects headset if the device is same*/
    public final void setHeadsetConnected(BluetoothDevice device,
                                    boolean isConnected) {
        // Unlike A2DP, the headset settles the state outside a sequence: connected while not
        // connecting marks CONNECTED, disconnected while not disconnecting marks DISCONNECTED.
        synchronized (status) {
            if (isConnected) {
                if (status.isConnecting()) {
                    this.connectDevice(device);
                } else {
                    status.setState(ClientStatus.STATE_CONNECTED);
                }
            } else {
                if (status.isDisconnecting()) {
                    this.disconnectDevice(device);
                } else {
                    status.setState(ClientStatus.STATE_DISCONNECTED);
                }
            }
        }
    }

	public void onBluetoothStateChanged(boolean on) {
	}

	/**
	 * BOND_BONDED during a connection re-enters connectDevice, which repeats the findBondedDevice
	 * lookup; BOND_NONE resets the state to IDLE whatever it was; other bond states change
	 * nothing.
	 */
	public void onBondStateChanged(BluetoothDevice device, int bondState) {

        if (!this.isValidDevice(device)) {
            return;
        }
        this.getConnectionListener().onDeviceBondStateChanged(device, bondState, this);

        synchronized (status) {
            if (bondState == BluetoothDevice.BOND_BONDED) {
                //绑定成功 连接蓝牙
                if (status.isConnecting()) {
                    this.connectDevice(device);
                }
            } else if (bondState == BluetoothDevice.BOND_NONE) {
                status.setState(ClientStatus.STATE_IDLE);
            }
        }
	}



	public void onConnectStateChanged(BluetoothDevice device, int previousState, int state) {

	}

    /**
     * Needs both the scan and fine-location permissions. A call made while discovery already runs
     * neither restarts it nor posts a second timeout.
     */
    @Override
    public void startScan(long scanDuration) {
        if (!this.checkBluetoothConnectPermission(context,Manifest.permission.BLUETOOTH_SCAN)){
            return;
        }
        if (!checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)){
            return;
        }
        synchronized (status) {
            boolean b = bluetoothAdapter.isDiscovering();
            if (!b) {
                logger.debug("开始搜索设备: 时间:" + scanDuration);
                // Set before startDiscovery so the discovery-started broadcast passes the gate in
                // handleScanStart; startScan(12000), for example, cancels 12 s later.
                status.setScanState(ClientStatus.STATE_SCANING);
                bluetoothAdapter.startDiscovery();
                HandlerUtil.postDelayed(stopDiscoveryTask, scanDuration);
            }
        }

    }

    @Override
    public int getState() {
        return status.getState();
    }

    /**
     * Asks the inherited isDeviceFullyConnected about the target rather than reading the state
     * field, so it can disagree with getState.
     */
    @Override
    public boolean isConnected() {
        return super.isDeviceFullyConnected(status.getDevice());
    }

    @Override
    public boolean isConnecting() {
        return status.isConnecting();
    }

    /**
     * Entered first by the caller and then again from bond and profile events; each entry takes
     * one step, and once the state is CONNECTED every entry returns here.
     */
    @Override
    public void connectDevice(BluetoothDevice candidate) {
        synchronized (status) {
            if (status.getState() == ClientStatus.STATE_CONNECTED) {
                return;
            }

            try {
                // getProfileProxy answers later through serviceListener; each request is followed
                // by a 50 ms pause while the status lock is held.
                if (headsetProxy == null) {
                    bluetoothAdapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
                    Thread.sleep(50);
                }

                if (a2dpProxy == null) {
                    bluetoothAdapter.getProfileProxy(context, serviceListener, BluetoothProfile.A2DP);
                    Thread.sleep(50);
                }
            } catch (Exception e) {

            }

            // Only the first entry records the candidate; re-entries while CONNECTING keep the
            // device the sequence began with.
            if (status.getState() != ClientStatus.STATE_CONNECTING) {
                status.setState(ClientStatus.STATE_CONNECTING);
                status.setDevice(candidate);
            }

            if (bluetoothAdapter.isDiscovering()) {
                logger.debug("连接 取消扫描..");
                bluetoothAdapter.cancelDiscovery();
            }

            //蓝牙Bond连接
            BluetoothDevice bluetoothDevice = PairedDeviceUtils.findBondedDevice(candidate.getAddress());
            // A bonded device becomes CONNECTED only when both headset and A2DP report it
            // connected; otherwise the state stays CONNECTING until a profile broadcast re-enters.
            // An unbonded one goes to bondDevice and waits for BOND_BONDED.
            if (bluetoothDevice != null) {
                if (this.isHeadsetConnected(candidate)) {
                    if (this.isA2dpConnected(candidate)) {
                        status.setState(ClientStatus.STATE_CONNECTED);
                    }
                }
            } else {
                bondDevice(candidate);
            }
        }
    }

    /**
     * Cancels discovery and removes the pending timeout, both only while discovery is still
     * running.
     */
    @Override
    public void stopScan() {

        if (!this.checkBluetoothConnectPermission(context,Manifest.permission.BLUETOOTH_SCAN)){
            return;
        }
        synchronized (status) {
            if (bluetoothAdapter.isDiscovering()) {
                logger.debug("action 取消扫描..");

                bluetoothAdapter.cancelDiscovery();
                HandlerUtil.removeCallbacks(stopDiscoveryTask);
            }
        }
    }

    @Override
    public void setA2dpProxy(BluetoothA2dp a2dpServer) {
        super.setA2dpProxy(a2dpServer);

        //通知界面 a2dp服务启动成功
        this.getConnectionListener().onA2dpServiceFind(a2dpServer, this);
    }

    /**
     * Expects the receiver registered by beginConnect; dropping it lets the next beginConnect
     * register a new one.
     */
    @Override
    public void closeProfileProxies() {
        super.closeProfileProxies();

        synchronized (status) {
            status.setDevice(null);
            status.setScanState(ClientStatus.STATE_SCANED);
            status.setState(ClientStatus.STATE_IDLE);
        }

        receiver.unregister(context);
        receiver = null;
    }

    /**
     * If the target is already fully connected when the proxy arrives, the state jumps to
     * CONNECTED without connectDevice.
     */
    @Override
    public void setHeadsetProxy(BluetoothHeadset headsetServer) {
        super.setHeadsetProxy(headsetServer);

        if (this.isConnected()) {
            status.setState(ClientStatus.STATE_CONNECTED);
        }

        //通知界面headset服务启动成功
        this.getConnectionListener().onHeadSetServiceFind(headsetServer, this);
    }

    /**
     * Records the target so isValidDevice accepts its events but leaves the state unchanged;
     * connectDevice starts the sequence. The receiver is registered once and reused on later
     * calls.
     */
    public void beginConnect(BluetoothDevice bluetoothDevice) {
        super.initProfileProxies();

        status.setDevice(bluetoothDevice);//需要连接的蓝牙设备

        if (receiver == null) {
            receiver = new BtReceiver();
            receiver.register(context);
        }
    }

    public void onAclDisconnected(BluetoothDevice device) {
        if (!isValidDevice(device)) {
            return;
        }
        this.getConnectionListener().onBleAclDisConnected(device);
    }

    public void onA2dpProxyStateChanged(BluetoothDevice device, int previousState, int state) {
        if (!isValidDevice(device)) {
            return;
        }
        this.getConnectionListener().onA2dpProxyChanged(device, previousState, state, this);

        boolean isConnected = false;
        if (state == BluetoothProfile.STATE_CONNECTED) {
            isConnected = true;
        } else if (state != BluetoothProfile.STATE_DISCONNECTED) {
            return;
        }
        this.setA2dpConnected(device, isConnected);
    }

    @Override
    public void setConnectionListener(ConnectionListener connectionListener) {
        super.setConnectionListener(connectionListener);
    }

    /**
     * Tears down in re-entered steps: headset first; its DISCONNECTED broadcast re-enters and A2DP
     * goes; the A2DP DISCONNECTED broadcast re-enters, the device is unbonded, the state set to
     * DISCONNECTED and both proxies closed and nulled, so the next connect requests them again.
     */
    public void disconnectDevice(BluetoothDevice device) {
        synchronized (status) {
            try {
                if (headsetProxy == null) {
                    bluetoothAdapter.getProfileProxy(context, this.serviceListener, BluetoothProfile.HEADSET);
                    Thread.sleep(50);
                }

                if (a2dpProxy == null) {
                    bluetoothAdapter.getProfileProxy(context, this.serviceListener, BluetoothProfile.A2DP);
                    Thread.sleep(50);
                }
            } catch (Exception e) {

            }

            if (status.getState() != ClientStatus.STATE_DISCONNECTING) {
                status.setState(ClientStatus.STATE_DISCONNECTING);
                status.setDevice(device);
            }

            if (bluetoothAdapter.isDiscovering()) {
                logger.debug("断开连接 取消扫描..");
                bluetoothAdapter.cancelDiscovery();
            }

            if (!this.isHeadsetConnected(device)) {
                if (this.isA2dpConnected(device)) {
                    this.disconnectA2dp(device);
                } else {
                    this.unbondDevice(device);
                    status.setState(ClientStatus.STATE_DISCONNECTED);

                    bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headsetProxy);
                    bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, a2dpProxy);
                    headsetProxy = null;
                    a2dpProxy = null;
                }
            } else {
                this.disconnectHeadset(device);
            }
        }
    }

    /**
     * Matches by address against the recorded target; with no target, profile, bond and ACL events
     * are all dropped.
     */
    @Override
    public boolean isValidDevice(BluetoothDevice device) {
        return status.isSameDevice(device);
    }
}
