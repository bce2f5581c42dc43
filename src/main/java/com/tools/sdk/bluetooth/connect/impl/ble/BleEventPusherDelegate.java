/*
 * Turns connection events into calls on the ConnectListener obtained from a BleCallBackManager.
 * Each of the four states maps to one listener method, and refused connections report failure
 * except for four reasons.
 */
package com.tools.sdk.bluetooth.connect.impl.ble;

import com.tools.base.callback.BleCallBackManager;
import com.tools.base.callback.listener.BaseListener;
import com.tools.base.callback.listener.ConnectListener;
import com.tools.sdk.bluetooth.connect.biz.EventPusherCallBack;
import com.tools.util.LogUtil;

public class BleEventPusherDelegate implements EventPusherCallBack {

    public static final LogUtil.Logger logger = LogUtil.Logger.forClass(BleEventPusherDelegate.class);

    public BleCallBackManager callBackManager = new BleCallBackManager();

    @Override
    public <T extends BaseListener> T getListener(Class<T> clazz) {
        // Listeners are looked up by class in the manager, which release empties through
        // releaseAll.
        return callBackManager.getListener(clazz);
    }

    @Override
    public void release() {
        callBackManager.releaseAll();
    }

    @Override
    public void onConnectNotAllowed(Reason reason) {
        logger.debug("连接失败:", reason.getMessage());
        // 以下原因不回调连接失败
        switch (reason) {
            case Connecting:
            case RUN_ON_THREAD:
            case ADDRESS_NOT_LEGAL:
            case BLE_DEVICE_NOT_FOUND:
                break;
            // The remaining six reasons, such as BLE_NOT_ENABLE or BLE_DISCOVERY_SERVICE_FAILED,
            // reach onConnectFailed.
            default:
                ConnectListener connectListener = getListener(ConnectListener.class);
                connectListener.onConnectFailed();
        }
    }

    @Override
    public void onConnectingStateChanged(State state) {
        // Every State constant has a case, so each state change reaches the listener.
        switch (state) {
            case Started:
                getListener(ConnectListener.class).onConnectStart();
                break;
            case Failed:
                getListener(ConnectListener.class).onConnectFailed();
                break;
            case Connected:
                getListener(ConnectListener.class).onConnectSuccess();
                break;
            case Connecting:
                getListener(ConnectListener.class).onConnecting();
                break;
        }

    }

}
