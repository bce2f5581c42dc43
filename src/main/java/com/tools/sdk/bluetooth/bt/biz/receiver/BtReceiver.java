/*
 * Receives adapter, device, headset and A2DP broadcasts and turns each into a call on the
 * BtReceiverDelegate singleton, which forwards it to BtClient. Adapter on and off is handled first
 * and returns before the device extra is read. Every other action reads EXTRA_DEVICE and its own
 * state extras. BtClient creates and registers the receiver in beginConnect and unregisters it in
 * closeProfileProxies.
 */
package com.tools.sdk.bluetooth.bt.biz.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tools.sdk.bluetooth.bt.biz.client.BtClient;
import com.tools.util.LogUtil;

/**
 * <p>
 * 用来接收蓝牙系统广播，再通过BtReceiverDelegate
 * 向上 通知 BtClient
 */
public class BtReceiver extends BroadcastReceiver {

    /**
     * Logs under BtClient's class rather than this one.
     */
    public final LogUtil.Logger logger = LogUtil.Logger.forClass(BtClient.class);

    /**
     * Built once in the constructor and reused by every register call.
     */
    public final IntentFilter filter;

    public BtReceiver() {
        filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        // Pairing requests and ACL disconnect requests are only logged further down.
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);

        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
    }

    public void register(Context context) {
        // The flags overload exists from API 26. Exported, because the Bluetooth app, not the core
        // system, sends most of these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    /**
     * Must follow a register on the same context; Android throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        logger.debug(action);
        int state = 0;
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra falls back to 10, the value of STATE_OFF, and is reported as off.
            state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 10);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    BtReceiverDelegate.getInstance().onBluetoothStateChanged(false);
                    break;
                // TURNING_OFF, TURNING_ON and unknown values are ignored; only the final off and
                // on states are forwarded.
                case BluetoothAdapter.STATE_TURNING_OFF:
                default:
                    break;
                case BluetoothAdapter.STATE_ON:
                    BtReceiverDelegate.getInstance().onBluetoothStateChanged(true);
                    break;
            }
            return;
        }

        // Discovery started and finished carry no device, so it is null there, but those cases
        // never pass it on.
        BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED : {
                // Missing state extras read as 0, which is BluetoothProfile.STATE_DISCONNECTED.
                state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, 0);
                BtReceiverDelegate.getInstance().onConnectionStateChanged(device, previousState, state);
                break;
            }
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED : {
                state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
                int previousState = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, 0);
                BtReceiverDelegate.getInstance().onHeadsetStateChanged(device, previousState, state);
                break;
            }
            case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED : {
                // The headset-class extra names resolve to the BluetoothProfile constants both
                // profiles share, so A2DP broadcasts read correctly.
                state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
                int previousState = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, 0);
                BtReceiverDelegate.getInstance().onA2dpStateChanged(device, previousState, state);
                break;
            }
            case BluetoothDevice.ACTION_FOUND :
                BtReceiverDelegate.getInstance().onDeviceFound(device);
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED :
                BtReceiverDelegate.getInstance().onScanStart();
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED :
                BtReceiverDelegate.getInstance().onScanFinished();
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED :
                logger.debug("ACTION_ACL_CONNECTED");
                BtReceiverDelegate.getInstance().onRemoteServiceConnected(device);
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED :
                // A missing bond state reads as 0, which matches neither BOND_BONDED nor
                // BOND_NONE, so BtClient only notifies its listener.
                state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);
                logger.debug("BOND_STATE: " + state);
                BtReceiverDelegate.getInstance().onBondStateChanged(device, state);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED :
                logger.debug("ACTION_ACL_DISCONNECTED");
                BtReceiverDelegate.getInstance().onAclDisconnected(device);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED :
                logger.debug("ACTION_ACL_DISCONNECT_REQUESTED");
                break;
            case BluetoothDevice.ACTION_PAIRING_REQUEST :
                BtReceiverDelegate.getInstance().onPairingRequest(device);
                break;
            default:
                //Ignored
        }

    }
}
