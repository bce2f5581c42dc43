/*
 * Callback for upgrade start, progress, success and failure code.
 */
package com.tools.parser.protocol.parser.ota;

public interface OtaUpdateCallBack {
    void onStart();
    void onProgress(int progress);
    void onSuccess();
    void onFail(int errorCode);

}
