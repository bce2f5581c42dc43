/*
 * Same shape as KeyEventCallBack: one byte key code per event.
 */
package com.tools.base.callback.biz;

public interface MusicEventCallBack {
    void onKeyEvent(byte key);
}
