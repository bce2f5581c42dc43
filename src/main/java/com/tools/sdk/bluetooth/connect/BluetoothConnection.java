/*
 * Base connection that holds three collaborators: a data handler, a connect controller and an
 * event pusher. It forwards send, receiver, clear, state and release calls to them. This class
 * leaves all three null and its forwarding methods dereference them without checks, so each
 * subclass constructor must assign every one. The nested ConnectionFactory keeps one connection
 * per address string, creates a BLE or SPP subclass on first request and releases a connection
 * when it removes it.
 */
package com.tools.sdk.bluetooth.connect;

import com.tools.base.cmd.base.BaseCmd;
import com.tools.sdk.bluetooth.connect.biz.BaseConnectStatusCallBack;
import com.tools.sdk.bluetooth.connect.biz.BaseDataHandlerCallBck;
import com.tools.sdk.bluetooth.connect.biz.ConnectionCallBack;
import com.tools.sdk.bluetooth.connect.biz.DataReceiverCallBack;
import com.tools.sdk.bluetooth.connect.biz.EventPusherCallBack;
import com.tools.sdk.bluetooth.connect.impl.ble.Reason;
import com.tools.sdk.bluetooth.connect.impl.ble.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BluetoothConnection implements BaseConnectStatusCallBack, BaseDataHandlerCallBck {
    public static final int CONNECTION_BLE = 1;
    public static final int CONNECTION_SPP = 2;
    /**
     * Only the int constructor changes this; the no-argument constructor keeps CONNECTION_BLE.
     */
    protected int connectionType = CONNECTION_BLE;
    /**
     * Despite the name, SppConnection stores its SPP data handler here too.
     */
    protected BaseDataHandlerCallBck mBleDataHandlerCallBack;
    protected ConnectionCallBack mConnectionCallBack;
    protected EventPusherCallBack mEventPusherCallBack;

    public BluetoothConnection() {
    }

    public BluetoothConnection(int connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    public void clearCmd() {
        mBleDataHandlerCallBack.clearCmd();
    }

    @Override
    public void startConnect(String address) {
    }

    public ConnectionCallBack connection() {
        return mConnectionCallBack;
    }

    public EventPusherCallBack dispatcher() {
        return mEventPusherCallBack;
    }

    @Override
    public void onConnectNotAllowed(Reason reason) {
        mEventPusherCallBack.onConnectNotAllowed(reason);
    }

    @Override
    public void onConnectingStateChanged(State state) {
        mEventPusherCallBack.onConnectingStateChanged(state);
    }


    public BaseDataHandlerCallBck pusher() {
        return mBleDataHandlerCallBack;
    }

    /**
     * Tears down in a fixed order: event pusher, then data handler, then connect controller. It
     * does not remove the connection from ConnectionFactory; removeConnection does both.
     */
    @Override
    public void release() {
        mEventPusherCallBack.release();
        mBleDataHandlerCallBack.release();
        mConnectionCallBack.release();
    }

    @Override
    public void send(BaseCmd cmd) {
        mBleDataHandlerCallBack.send(cmd);
    }

    @Override
    public void send(byte[] bytes) {
        mBleDataHandlerCallBack.send(bytes);
    }

    @Override
    public void setDataReceiver(DataReceiverCallBack receiver) {
        mBleDataHandlerCallBack.setDataReceiver(receiver);
    }

    /**
     * A single shared factory whose map is keyed by device address, so each address has at most
     * one connection.
     */
    public static class ConnectionFactory {
        public static ConnectionFactory instance = new ConnectionFactory();
        public final HashMap<String, BluetoothConnection> connections = new HashMap<>();

        public static ConnectionFactory getInstance() {
            return instance;
        }

        /**
         * Returns a new list, so later put or remove calls do not change a list the caller already
         * holds.
         */
        public List<BluetoothConnection> getConnections() {
            return new ArrayList<>(this.connections.values());
        }

        /**
         * Releases the connection before dropping it from the map; an unknown address releases
         * nothing and leaves the map unchanged.
         */
        public void removeConnection(String address) {
            BluetoothConnection bluetoothConnection = this.connections.get(address);
            if (bluetoothConnection != null) {
                bluetoothConnection.release();
            }
            this.connections.remove(address);
        }

        /**
         * An existing entry is returned whatever type is asked for: obtainConnection("A",
         * CONNECTION_SPP) after obtainConnection("A", CONNECTION_BLE) returns the BLE connection.
         * A new one is created and stored only when the address is absent, and any unknown type,
         * such as 0, gives a BleConnection.
         */
        public BluetoothConnection obtainConnection(String address, int connectionType) {
            BluetoothConnection bluetoothConnection = this.connections.get(address);
            if (bluetoothConnection == null) {
                switch (connectionType) {
                    case BluetoothConnection.CONNECTION_BLE:
                        bluetoothConnection = new BleConnection();
                        break;
                    case BluetoothConnection.CONNECTION_SPP:
                        bluetoothConnection = new SppConnection();
                        break;
                    default:
                        bluetoothConnection = new BleConnection();
                        break;
                }
                putConnection(address, bluetoothConnection);
                return bluetoothConnection;
            }
            return bluetoothConnection;
        }

        /**
         * Overwrites any connection already stored for the address; the replaced connection is not
         * released here.
         */
        public void putConnection(String address, BluetoothConnection bluetoothConnection) {
            this.connections.put(address, bluetoothConnection);
        }

    }


}
