/*
 * Runs a single LE link for one address as a state machine. setAddress vets the request and opens
 * the gatt, and GattCallback then advances it from connection to service discovery, to the
 * notification descriptor write and to an MTU exchange. TaskManager timeouts guard the connect,
 * disconnect and discovery steps, and the callback that ends each step stops its timeout. state,
 * gatt, largeMtu and mtu are shared between calls from the caller, the gatt callbacks and a task
 * posted through HandlerUtil. setState(Failed) is where the stored gatt is closed and cleared.
 */
package com.tools.sdk.bluetooth.connect.impl.ble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import com.tools.sdk.bluetooth.connect.biz.BleConnectStatusCallBack;
import com.tools.sdk.bluetooth.connect.biz.ConnectionCallBack;
import com.tools.sdk.bluetooth.task.TaskManager;
import com.tools.sdk.bluetooth.task.TimeoutTask;
import com.tools.sdk.config.BLEProtocolUtil;
import com.tools.util.BluetoothUtil;
import com.tools.util.HandlerUtil;
import com.tools.util.LogUtil;

/**
 * Drives one LE connection through connect, service discovery, notification enabling and MTU
 * exchange, and reports each step to callBack. Connected is set only from onDescriptorWrite,
 * onMtuChanged or a refused MTU request. Every failure ends in Failed, which closes the gatt.
 */
@SuppressLint("MissingPermission")
public class BleConnectDelegate implements ConnectionCallBack {
    public static final LogUtil.Logger logger = new LogUtil.Logger(BleConnectDelegate.class);
    /**
     * Payload bytes per write: the negotiated MTU minus 3, capped at 512. It stays 0 until
     * onMtuChanged runs.
     */
    public int mtu;
    public TaskManager taskManager;

    /**
     * Set by whichever comes first, the MTU request issued from onDescriptorWrite or an MTU reply
     * in onMtuChanged. The second of those two callbacks sees it true and moves the state to
     * Connected. Failed resets it.
     */
    public boolean largeMtu = false;
    /**
     * Never cleared in this class, so once release has run no later setAddress starts a
     * connection.
     */
    public boolean released = false;
    public BluetoothGatt gatt;
    public BleConnectStatusCallBack callBack;
    public BluetoothDevice device;
    /**
     * Write characteristic chosen during service discovery. It is handed to the callback once the
     * descriptor write succeeds.
     */
    public BluetoothGattCharacteristic characteristic;
    public GattCallback gattCallback;
    public String address;
    public State state;

    public BleConnectDelegate(BleConnectStatusCallBack callBack) {
        this.callBack = callBack;
        // Failed doubles as the idle state: setAddress proceeds only while the state is not after
        // Failed.
        this.state = State.Failed;
        this.gattCallback = new GattCallback();
        this.taskManager = new TaskManager(new TimeoutTask.CallBack() {
            @Override
            public void onTimeout(TimeoutTask task) {
                // A task state outside these three reports no reason but still ends in Failed,
                // which closes the gatt.
                switch (task.state) {
                    case CONNECT:
                        callBack.onConnectNotAllowed(Reason.BLE_CONNECT_NO_RESPONSE);
                        break;
                    case DISCONNECT:
                        callBack.onConnectNotAllowed(Reason.BLE_DISCONNECT_NO_RESPONSE);
                        break;
                    case DISCOVERY:
                        callBack.onConnectNotAllowed(Reason.BLE_DISCOVERY_SERVICE_FAILED);
                        break;
                }
                changeState(BleConnectDelegate.this, State.Failed);
            }

        });
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public synchronized void setAddress(String address) {
        logger.info("准备连接的蓝牙地址 = " + address);
        // Stored before the checks, so connect() later retries this address even if it is rejected
        // here.
        this.address = address;
        Reason reason = BleConnectUtils.checkConnectable(address);
        if (reason != null) {
            switch (reason) {
                case RUN_ON_THREAD:
                    logger.error(" 拒绝连接：必须在主线程");
                    break;
                case ADDRESS_NOT_LEGAL:
                    logger.error(" 拒绝连接：非法的蓝牙地址");
                    break;
                case BLE_CONNECT_PERMISSION_DENIED:
                    logger.error("" + reason.getMessage());
                    break;
            }
            callBack.onConnectNotAllowed(reason);
            return;
        }

        // Rejects a second setAddress while an attempt or a live link is in progress.
        if (state.isAfter(State.Failed)) {
            logger.error("当前连接状态:" + state.getMessage());
            callBack.onConnectNotAllowed(Reason.Connecting);
            return;
        }

        if (released) {
            logger.info("已经release了,不需要重新连接");
            return;
        }

        logger.info("开始连接 = " + address);
        callBack.startConnect(this.address);
        setState(State.Started);
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(address);
        if (device == null) {
            callBack.onConnectNotAllowed(Reason.BLE_DEVICE_NOT_FOUND);
            return;
        }

        // The CONNECT timeout starts before connectGatt, so a stack that never calls back still
        // ends in Failed through the timeout callback. autoConnect is false, so this is a direct
        // attempt over LE transport.
        this.taskManager.startTask(TaskManager.State.CONNECT);
        Application application = BLEProtocolUtil.getInstance().getApplication();
        gatt = device.connectGatt(application, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        setState(State.Connecting);

    }

    @Override
    public synchronized void disconnect() {

        // With no gatt, or with Bluetooth unavailable, there is nothing to disconnect in order, so
        // the state drops straight to Failed.
        if (gatt == null || !BluetoothUtil.isBluetoothAvailable()) {
            this.setState(State.Failed);
            return;
        }
        // Only a Connected link gets an orderly disconnect. Its Failed arrives later from
        // onConnectionStateChange, or from the DISCONNECT timeout if no callback comes. Any other
        // state, such as a pending connect, is cut short because Failed closes the gatt.
        if (this.state == State.Connected) {
            this.gatt.disconnect();
            this.taskManager.startTask(TaskManager.State.DISCONNECT);
        } else {
            this.setState(State.Failed);
        }


    }

    @Override
    public int getConnectionState() {
        // Returns the payload size rather than a state. Before any MTU exchange mtu is 0, so 20 is
        // returned; after an MTU of 247 it returns 244.
        return Math.max(20, mtu);
    }


    public final synchronized void setState(State newState) {
        logger.debug("回调状态:" + newState.getMessage());
        this.state = newState;
        // Failed refreshes the cache, closes and nulls the gatt, and clears largeMtu so the next
        // connection repeats the MTU step. The callback below fires on every call, so a repeated
        // Failed is reported each time.
        if (newState == State.Failed) {
            largeMtu = false;
            if (this.gatt != null) {
                BleConnectUtils.refreshGattCache(this.gatt);
                this.gatt.close();
                this.gatt = null;

                logger.debug("清除gatt数据");
            }
        }
        this.callBack.onConnectingStateChanged(newState);
    }



    public final void scheduleRequestLargeMtu(BluetoothGatt gatt) {
        // Runs 50 ms later through HandlerUtil. The gatt comparison skips the Connected step if a
        // Failed in between has cleared or replaced the stored gatt.
        HandlerUtil.postDelayed(() -> {
            // Without an MTU exchange no onMtuChanged follows, so the link stays at the default size.
            if (!requestLargeMtu(gatt) && this.gatt == gatt) {
                changeState(BleConnectDelegate.this, State.Connected);
            }
        }, 50L);
    }

    /**
     * Returns false when the request is refused or throws.
     */
    public static boolean requestLargeMtu(BluetoothGatt gatt) {
        try {
            // 512 is the size asked for. onMtuChanged caps the stored payload at 512 whatever the
            // peer grants.
            return BleConnectUtils.requestMtu(gatt, 512);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public final class GattCallback extends BluetoothGattCallback {

        private GattCallback() {}

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            logger.debug("onConnectionStateChange(), status = ", status, ",newState = ", newState, " gatt =", gatt);
            // Both timeouts are stopped on any state change, because a connect or a disconnect has
            // now been answered.
            taskManager.stopTask(TaskManager.State.CONNECT);
            taskManager.stopTask(TaskManager.State.DISCONNECT);


            // A released delegate closes the gatt it was given and ends in Failed, whatever the
            // new state is.
            if (released) {
                if (gatt != null) {
                    gatt.disconnect();
                    BleConnectUtils.refreshGattCache(gatt);
                    gatt.close();
                }
                changeState(BleConnectDelegate.this, State.Failed);
                return;
            }

            // Only a connected state whose discovery started goes on, with the DISCOVERY timeout
            // running. A disconnect, including the one requested by disconnect(), or a refused
            // discoverServices falls through to Failed.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                logger.debug("开始寻找服务");
                if (gatt.discoverServices()) {
                    taskManager.startTask(TaskManager.State.DISCOVERY);
                    return;
                }

            }
            changeState(BleConnectDelegate.this, State.Failed);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            logger.debug("servicesDiscovered() ," + "status = " + status + " gatt =" + gatt);
            taskManager.stopTask(TaskManager.State.DISCOVERY);

            if (gatt == null || status != BluetoothGatt.GATT_SUCCESS) {
                callBack.onConnectNotAllowed(Reason.BLE_DISCOVERY_SERVICE_FAILED);
                changeState(BleConnectDelegate.this, State.Failed);
                return;
            }
            // This call also enables notification on the notify characteristic. On success nothing
            // more happens here, and Connected is reached only through onDescriptorWrite.
            characteristic = BleConnectUtils.findValidCharacteristic(gatt);
            if (characteristic == null) {
                callBack.onConnectNotAllowed(Reason.BLE_ENABLE_DESCRIPTOR_FAILED);
                changeState(BleConnectDelegate.this, State.Failed);
                return;
            }

        }


        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (!BleConnectUtils.isDescriptorEnabled(descriptor, status)) {
                callBack.onConnectNotAllowed(Reason.BLE_ENABLE_DESCRIPTOR_FAILED);
                changeState(BleConnectDelegate.this, State.Failed);
                logger.info("checkDescriptorEnable failed");
                return;
            }
            logger.info("onDescriptorWrite() 连接流程已完成，开始通讯", " gatt =", gatt);
            // largeMtu false means no MTU reply has arrived yet, so an MTU request is posted and
            // Connected waits for onMtuChanged or a refused request. True means onMtuChanged
            // already ran, so the link is marked Connected now.
            if (!isLargeMtu(BleConnectDelegate.this)) {
                setLargeMtu(BleConnectDelegate.this, true);
                logger.info("[BaseConnect:onDescriptorWrite()] isLargeMtu");
                postRequestLargeMtu(BleConnectDelegate.this, gatt);
            } else {
                changeState(BleConnectDelegate.this, State.Connected);
            }

            // Runs after either branch, so in the MTU branch the characteristic is handed over
            // before Connected is reported. It passes the stored gatt field, not the parameter.
            callBack.callOnBluetoothGattCharacteristicValid(characteristic, BleConnectDelegate.this.gatt);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            callBack.callOnCharacteristicWrite(gatt, characteristic);


        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // Subtracts the 3-byte ATT header. An MTU of 247 gives 244, and 517 gives 514, which
            // is stored as 512.
            int sendMtu = mtu - 3;
            logger.debug("当前支持的MTU ", mtu, ",发送数据MTU = ", sendMtu + ",status = ", status + ",gatt =", gatt);
            // The callback hears only of successful changes, but mtu is stored whatever the
            // status.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callBack.onChangeMtu(sendMtu);
            }

            setMtu(BleConnectDelegate.this, Math.min(512, sendMtu));
            // If onDescriptorWrite already set largeMtu, this reply completes the connection. If
            // the reply came first, setting the flag lets onDescriptorWrite go straight to
            // Connected.
            if (isLargeMtu(BleConnectDelegate.this)) {
                changeState(BleConnectDelegate.this, State.Connected);
            } else {
                setLargeMtu(BleConnectDelegate.this, true);
            }

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callBack.callOnCharacteristicChanged(gatt, characteristic);
        }
    }


    @Override
    public void connect() {
        // Does nothing until setAddress has stored an address.
        if (!TextUtils.isEmpty(address)) {
            setAddress(this.address);
        }
    }

    @Override
    public boolean isConnected() {
        // Connected alone is not enough, because any Failed leaves gatt null.
        return state == State.Connected && gatt != null;
    }

    @Override
    public void release() {
        // The flag is set first, so an attempt still in flight is closed at its next
        // onConnectionStateChange. A delegate that is not connected is only flagged.
        released = true;
        if (isConnected()) {
            disconnect();
        }
    }

    /**
     * Static forwarders used by GattCallback and the timeout callback. Each one reads or writes
     * the matching instance field or calls the matching instance method.
     */
    public static void changeState(BleConnectDelegate delegate, State newState) {
        delegate.setState(newState);
    }

    public static int setMtu(BleConnectDelegate delegate, int mtu) {
        delegate.mtu = mtu;
        return mtu;
    }

    public static BleConnectStatusCallBack getCallBack(BleConnectDelegate delegate) {
        return delegate.callBack;
    }

    public static boolean setLargeMtu(BleConnectDelegate delegate, boolean largeMtu) {
        delegate.largeMtu = largeMtu;
        return largeMtu;
    }

    public static boolean isLargeMtu(BleConnectDelegate delegate) {
        return delegate.largeMtu;
    }

    public static void postRequestLargeMtu(BleConnectDelegate delegate, BluetoothGatt gatt) {
        delegate.scheduleRequestLargeMtu(gatt);
    }

    public static boolean isReleased(BleConnectDelegate delegate) {
        return delegate.released;
    }

    public static TaskManager getTaskManager(BleConnectDelegate delegate) {
        return delegate.taskManager;
    }

    public static LogUtil.Logger getLogger() {
        return logger;
    }
}
