/*
 * Callback for one request's outcome, with failure codes from ErrorCode; RespSuccessHolder
 * implements both methods as no-ops.
 */
package com.valneza.rondourphone.server.callback;

public interface SingleRespCallBack<T> {

    /**
     * 错误信息.
     *
     * @see com.valneza.rondourphone.server.ErrorCode
     */
    void onFail(int code, String message);

    /**
     * 请求成功.
     */
    void onSuccess(T t);

    /**
     * 请求成功回调的holder. 成功
     */
    class RespSuccessHolder<T> implements SingleRespCallBack<T> {
        /**
         * Failures are silently ignored unless a subclass overrides this.
         */
        @Override
        public void onFail(int code, String message) {

        }

        @Override
        public void onSuccess(T t) {

        }
    }
}
