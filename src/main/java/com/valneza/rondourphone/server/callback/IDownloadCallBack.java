/*
 * Callback for a download, reporting progress, a failure with code and message, or completion.
 */
package com.valneza.rondourphone.server.callback;

public interface IDownloadCallBack {

    void onProgress(int progress);

    void onFail(int code, String message);

    void onSuccess();
}
