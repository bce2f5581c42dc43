/*
 * Wraps the SDK's BluetoothConnection factory to connect to, look up and release device
 * connections by address and connection type; the Device overloads only unpack those two values.
 * connect first attaches the shared ConnectDelegate listener to the connection's ConnectListener.
 * If the link is already connected, it reports success at once. Otherwise it attaches a wrapper
 * that forwards each connection event to the caller's callback, which may be null, and then sets
 * the address on the connection.
 */
package com.valneza.rondourphone.manager.connect;

import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.tools.base.callback.biz.ConnectCallback;
import com.tools.base.callback.listener.ConnectListener;
import com.tools.sdk.bluetooth.connect.BluetoothConnection;

import java.util.List;

public class ConnectDeviceManager {


    public void connect(Device device, ConnectCallback connectCallback){
        connect(device.getAddress(),device.getConnectionType(),connectCallback);
    }

    public void connect(String address,int connectionType, final ConnectCallback connectCallback){
        final BluetoothConnection bluetoothConnection=getConnection(address,connectionType);
        // The delegate is attached on every call, including calls for a link that is already
        // connected.
        bluetoothConnection.dispatcher().getListener(ConnectListener.class).addCallBack(ConnectDelegate.getInstance());
        if(bluetoothConnection.connection().isConnected()){
            if(connectCallback !=null)connectCallback.onConnectSuccess();
            return;
        }
        // The wrapper removes itself on success or failure, so it reports only this attempt's
        // outcome; start and connecting events are forwarded without removing it.
        bluetoothConnection.dispatcher().getListener(ConnectListener.class).addCallBack(new ConnectCallback() {
            @Override
            public void onConnectStart() {
                if (connectCallback != null) connectCallback.onConnectStart();
            }

            @Override
            public void onConnectFailed() {
                bluetoothConnection.dispatcher().getListener(ConnectListener.class).removeCallBack(this);
                if (connectCallback != null) connectCallback.onConnectFailed();
            }

            @Override
            public void onConnectSuccess() {
                bluetoothConnection.dispatcher().getListener(ConnectListener.class).removeCallBack(this);
                if (connectCallback != null) connectCallback.onConnectSuccess();
            }

            @Override
            public void onConnecting() {
                if (connectCallback != null) connectCallback.onConnecting();
            }

        });
        // The address is set only after the wrapper is attached, so the wrapper is already in
        // place for this attempt's events.
        bluetoothConnection.connection().setAddress(address);

    }

    public BluetoothConnection getConnection(Device device){
        return getConnection(device.getAddress(),device.getConnectionType());
    }

    public BluetoothConnection getConnection(String address,int connectionType){
        return BluetoothConnection.ConnectionFactory.getInstance().obtainConnection(address,connectionType);
    }

    public List<BluetoothConnection> getAllConnections(){
        return BluetoothConnection.ConnectionFactory.getInstance().getConnections();
    }

    public boolean isConnected(String address,int connectionType){
        return getConnection(address,connectionType).connection().isConnected();
    }

    public void release(Device device){
        release(device.getAddress(),device.getConnectionType());
    }

    public void release(String address,int connectionType){
        // Removal is keyed by address alone; connectionType is not passed to the factory.
        BluetoothConnection.ConnectionFactory.getInstance().removeConnection(address);
    }
}
