/*
 * Declares the listener for a firmware OTA run, reporting its start, percent progress, stop reason
 * and errors.
 */
package com.valneza.rondourphone.sdk.callback;

public class FirewareOtaCallBack {
    public interface ICallBack{
        void onStart(int length, int sceneruns, int evt);
        void onStop(int reason);
        void onError(int error, String desc);
        void onProgress(int percent);
    }
}
