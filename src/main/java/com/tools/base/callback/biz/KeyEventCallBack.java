/*
 * Reports each key event as a single byte code.
 */
package com.tools.base.callback.biz;

public interface KeyEventCallBack {
    void onKeyEvent(byte key);
}
