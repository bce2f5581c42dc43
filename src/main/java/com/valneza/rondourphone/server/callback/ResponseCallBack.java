/*
 * Adds to SingleRespCallBack's result callbacks an onStart notification for when the request
 * begins.
 */
package com.valneza.rondourphone.server.callback;

public interface ResponseCallBack<T> extends SingleRespCallBack<T> {
    /**
     * 开始请求.
     */
    void onStart();
}
