/*
 * Download result callback; a failure carries a numeric type and a message.
 */
package com.valneza.rondourphone.util.download;

public interface OnDownLoadListener {
    void onSuccess();

    void onFail(int type, String message);
}
