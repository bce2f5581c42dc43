/*
 * Holds a process-wide background flag and forwards each change to one optional listener.
 */
package com.valneza.rondourphone.service;

/**
 * 后台管理类：用于判断当前是前台还是后台
 */
public class BackgroundManager {

    private static boolean isBackground = false;

    public interface CallBack {
        void onStateChanged(boolean isBackground);
    }

    private static CallBack mCallBack;

    public static boolean isBackground() {
        return isBackground;
    }

    public static void setBackgroundState(boolean state) {
        // The listener runs before the field updates, so isBackground() called inside it still
        // returns the old state.
        if (mCallBack != null) {
            mCallBack.onStateChanged(state);
        }
        isBackground = state;
    }

    public static void setCallBack(CallBack callback) {
        mCallBack = callback;
    }
}
