/*
 * Forwards the four connection-stage events to registered ConnectCallbacks. Each on* method logs
 * the current callback count. Only if at least one callback is registered does it post a dispatch
 * method, and that method loops over a fresh copy of the list.
 */
package com.tools.base.callback.listener;

import com.tools.base.callback.biz.ConnectCallback;

public class ConnectListener extends BaseListener<ConnectCallback> implements ConnectCallback {
    @Override
    public void onConnectFailed() {
        logger.debug(this + " onConnectFailed,", callbacks.size());
        // Registration is checked now, but the list is read only when the runnable runs. So a
        // callback removed in between is not called, and one added in between is.
        if (hasCallBacks()) {
            post(() -> dispatchConnectFailed());
        }
    }

    @Override
    public void onConnectStart() {
        logger.debug(this + " onConnectStart,", callbacks.size());
        if (hasCallBacks()) {
            post(() -> dispatchConnectStart());
        }
    }

    @Override
    public void onConnectSuccess() {
        logger.debug(this + " onConnectSuccess,", callbacks.size());
        if (hasCallBacks()) {
            post(() -> dispatchConnectSuccess());
        }
    }

    @Override
    public void onConnecting() {
        logger.debug(this + " onConnecting,", callbacks.size());
        if (hasCallBacks()) {
            post(() -> dispatchConnecting());
        }
    }

    /**
     * Callbacks run in registration order, because the copy keeps the list's order.
     */
    private void dispatchConnectFailed() {
        for (ConnectCallback connectCallback : getCallBacks()) {
            connectCallback.onConnectFailed();
        }
    }

    private void dispatchConnectSuccess() {
        for (ConnectCallback connectCallback : getCallBacks()) {
            connectCallback.onConnectSuccess();
        }
    }

    private void dispatchConnectStart() {
        for (ConnectCallback connectCallback : getCallBacks()) {
            connectCallback.onConnectStart();
        }
    }

    private void dispatchConnecting() {
        for (ConnectCallback connectCallback : getCallBacks()) {
            connectCallback.onConnecting();
        }
    }


}
