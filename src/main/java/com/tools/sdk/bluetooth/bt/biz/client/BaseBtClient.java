/*
 * Holds the state of a Bluetooth Classic client: the A2DP and headset profile proxies, the
 * adapter, the application context and an optional connection listener. initProfileProxies asks
 * the adapter for both proxies. The system later delivers them through serviceListener, which
 * stores them and clears them again on disconnection. Pairing, connection and permission methods
 * delegate to BTUtils or ContextCompat with these stored values, so the proxy queries return false
 * until the proxies have arrived. Permission denials go to getConnectionListener, which
 * substitutes a no-op EmptyCallBack when no listener is set.
 */
package com.tools.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tools.sdk.bluetooth.connect.util.PairedDeviceUtils;
import com.tools.sdk.config.BLEProtocolUtil;
import com.tools.util.LogUtil;

/**
 * @Description BtClient基类封装，封装基础方法，以及变量定义
 */
class BaseBtClient {

    public final LogUtil.Logger logger = LogUtil.Logger.forClass(BtClient.class);

    /**
     * Stays null until serviceListener receives the profile, and is set back to null when the
     * service disconnects, so every reader must accept null.
     */
    public BluetoothA2dp a2dpProxy;
    public BluetoothHeadset headsetProxy;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Set only by initProfileProxies. bondDevice, unbondDevice and the connection queries pass it
     * to BTUtils.
     */
    public Context context;


    public ConnectionListener connectionListener;
    public final ConnectionListener defaultListener = new EmptyCallBack();

    /**
     * Stops initProfileProxies from requesting the proxies twice. closeProfileProxies resets it.
     */
    public boolean profileInitialized = false;


    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public ConnectionListener getConnectionListener() {
        // The fallback to EmptyCallBack lets callers notify without a null check.
        return connectionListener == null ? defaultListener : connectionListener;
    }

    /**
     * Every callback is empty, so events that reach it are silently dropped.
     */
    public final class EmptyCallBack implements ConnectionListener {


        @Override
        public void onPermissionError(String string) {

        }

        @Override
        public void onScanDevice(BluetoothDevice device, IClient client) {
        }

        @Override
        public void onScanFinished(IClient client) {

        }

        @Override
        public void onScanStart(IClient client) {

        }

        @Override
        public void onHeadSetServiceFind(BluetoothHeadset headset, IClient client) {
        }

        @Override
        public void onA2dpServiceFind(BluetoothA2dp a2dp, IClient btClient) {
        }

        @Override
        public void onBleAclDisConnected(BluetoothDevice device) {

        }

        @Override
        public void onA2dpProxyChanged(BluetoothDevice device, int i, int i1, IClient client) {

        }

        @Override
        public void onHeadSetProxyChanged(BluetoothDevice device, int i, int i1, IClient client) {
        }

        @Override
        public void onDeviceBondStateChanged(BluetoothDevice device, int state, IClient client) {

        }
    }


    /**
     * Profile ids follow BluetoothProfile: 2 is A2DP and 1 is HEADSET, and other profiles are
     * ignored. These callbacks arrive asynchronously after getProfileProxy, so the fields can
     * still be null right after initProfileProxies returns.
     */
    public final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == 2) {
                setA2dpProxy((BluetoothA2dp) proxy);
            } else if (profile == 1) {
                setHeadsetProxy((BluetoothHeadset) proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            // Clearing the field makes later queries return false instead of using a proxy whose
            // service is gone.
            if (profile == 2) {
                setA2dpProxy(null);
            } else if (profile == 1) {
                setHeadsetProxy(null);
            }
        }
    };

    public void setA2dpProxy(BluetoothA2dp a2dpProxy) {
        logger.debug("找到a2dp服务:" + a2dpProxy);
        this.a2dpProxy = a2dpProxy;
    }


    public void setHeadsetProxy(BluetoothHeadset headsetProxy) {
        logger.debug("找到headset服务:" + headsetProxy);
        this.headsetProxy = headsetProxy;

    }

    /**
     * Wraps BTUtils.setProfileConnection and logs its result. A null proxy gives false.
     */
    public boolean setProfileConnection(Class cls, BluetoothProfile profileProxy, BluetoothDevice bluetoothDevice, boolean connect) {
        boolean setProfileConnection = BTUtils.setProfileConnection(cls, profileProxy, bluetoothDevice, connect);
        logger.debug("反射设置函数..." + setProfileConnection);
        return setProfileConnection;
    }

    public boolean isHeadsetConnected(BluetoothDevice device) {
        final boolean headsetConnected = BTUtils.isHeadsetConnected(context, headsetProxy, device);
        logger.debug("是否连接上headset服务?" + headsetConnected);
        return headsetConnected;
    }

    public boolean disconnectHeadset(BluetoothDevice bluetoothDevice) {
        logger.debug("开始断开headset服务:" + bluetoothDevice);
        return setProfileConnection(BluetoothHeadset.class, headsetProxy, bluetoothDevice, false);
    }

    public boolean disconnectA2dp(BluetoothDevice bluetoothDevice) {
        logger.debug("开始断开连接a2dp服务:" + bluetoothDevice);
        return setProfileConnection(BluetoothA2dp.class, a2dpProxy, bluetoothDevice, false);
    }


    /**
     * The adapter and context are refreshed on every call, but the proxies are requested only
     * while the flag is false. This must run before closeProfileProxies, which reads
     * bluetoothAdapter.
     */
    public void initProfileProxies() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        context = BLEProtocolUtil.getInstance().getApplication();
        if (!this.profileInitialized) {
            // The last argument is the profile id: 2 requests A2DP and 1 requests HEADSET, and
            // both answers arrive through serviceListener.
            bluetoothAdapter.getProfileProxy(context, this.serviceListener, 2);
            bluetoothAdapter.getProfileProxy(context, this.serviceListener, 1);
            this.profileInitialized = true;
        }
    }

    /**
     * Clears the flag so a later initProfileProxies requests the proxies again. The proxy fields
     * are not cleared here.
     */
    public void closeProfileProxies() {
        bluetoothAdapter.closeProfileProxy(1, this.headsetProxy);
        bluetoothAdapter.closeProfileProxy(2, this.a2dpProxy);
        this.profileInitialized = false;
    }

    /**
     * 配对绑定
     */
    public boolean bondDevice(BluetoothDevice bluetoothDevice) {
        return BTUtils.bondDevice(context, bluetoothDevice);
    }

    /**
     * 取消配对
     */
    public boolean unbondDevice(BluetoothDevice bluetoothDevice) {
        return BTUtils.unbondDevice(context, bluetoothDevice);
    }

    /**
     * 判断设备是否有效
     */
    public boolean isValidDevice(BluetoothDevice bluetoothDevice) {
        // A null device or an empty address both count as invalid.
        return bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getAddress());
    }

    /**
     * 该设备是否已经配对
     */
    public boolean isDevicePaired(BluetoothDevice device) {
        if (!isValidDevice(device)) {
            return false;
        }

        // Decides pairing by looking the address up through PairedDeviceUtils rather than by
        // reading the device's own bond state.
        return PairedDeviceUtils.findBondedDevice(device.getAddress()) != null;
    }


    /**
     * 检查蓝牙权限
     */
    public boolean checkPermission(Context context, String permission) {
        // Below API 23 no runtime check applies. On denial the permission string goes to
        // onPermissionError before the method returns false.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        int hasPermission = ContextCompat.checkSelfPermission(context, permission);
        if (hasPermission != 0) {
            getConnectionListener().onPermissionError(permission);
            return false;
        }
        return true;
    }


    /**
     * Android 12 之后发现全新蓝牙权限
     */
    public boolean checkBluetoothConnectPermission(Context context, String permission) {
        // Works like checkPermission but checks only from API 31. Unlike BTUtils.hasPermission, it
        // tells the listener about a denial.
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        int hasPermission = ContextCompat.checkSelfPermission(context, permission);
        if (hasPermission != 0) {
            getConnectionListener().onPermissionError(permission);
            return false;
        }
        return true;
    }


    /**
     *  判断设备是否已配对且a2dp和headset均处于连接状态
     */
    public boolean isDeviceFullyConnected(BluetoothDevice bluetoothDevice) {
        // Short-circuits in order. A device not found as bonded never reaches the proxies, and a
        // null proxy or a missing permission makes its own check false.
        return isDevicePaired(bluetoothDevice)
                && BTUtils.isA2dpConnected(context, a2dpProxy, bluetoothDevice)
                && BTUtils.isHeadsetConnected(context, headsetProxy, bluetoothDevice);

    }

    /**
     * 是否连接上 a2dp 服务 音频流传输
     */
    public boolean isA2dpConnected(BluetoothDevice bluetoothDevice) {
        // The only difference from BTUtils.isA2dpConnected is that the result is logged.
        final boolean isA2dpConnected = BTUtils.isA2dpConnected(context, a2dpProxy, bluetoothDevice);
        logger.debug("连接上a2dp服务?" + isA2dpConnected);
        return isA2dpConnected;
    }

    public boolean isProfileInitialized() {
        return profileInitialized;
    }

}
