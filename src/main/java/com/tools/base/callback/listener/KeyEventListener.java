/*
 * Forwards each key code to every registered KeyEventCallBack via post. It posts even when no
 * callbacks exist, in which case the loop does nothing.
 */
package com.tools.base.callback.listener;

import com.tools.base.callback.biz.KeyEventCallBack;

public class KeyEventListener extends BaseListener<KeyEventCallBack> implements KeyEventCallBack {
    @Override
    public void onKeyEvent(byte key) {
        post(() -> dispatchKeyEvent(key));
    }

    private void dispatchKeyEvent(byte key) {
        for (KeyEventCallBack callBack : getCallBacks()) {
            callBack.onKeyEvent(key);
        }
    }
}
