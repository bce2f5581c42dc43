/*
 * Forwards each key code to every registered MusicEventCallBack via post, without first checking
 * whether any callback is registered.
 */
package com.tools.base.callback.listener;

import com.tools.base.callback.biz.MusicEventCallBack;

public class MusicEventListener extends BaseListener<MusicEventCallBack> implements MusicEventCallBack {
    @Override
    public void onKeyEvent(byte key) {
        post(() -> dispatchKeyEvent(key));
    }

    private void dispatchKeyEvent(byte key) {
        for (MusicEventCallBack callBack : getCallBacks()) {
            callBack.onKeyEvent(key);
        }
    }
}
