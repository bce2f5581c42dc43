/*
 * Runs a Retrofit call that returns a BaseResponse wrapper and reports the outcome as a single
 * onSuccess or onFail. Checks run in order: missing arguments, network availability, an optional
 * onStart, and then the asynchronous enqueue, whose handlers unwrap the body. Each PipLine serves
 * one request and holds only its logger.
 */
package com.valneza.rondourphone.server.pipline;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.server.bean.BaseResponse;
import com.valneza.rondourphone.server.callback.ResponseCallBack;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PipLine<T> {
    private LogUtil.Logger logger = LogUtil.Logger.getLogger(PipLine.class);

    public void request(Call<BaseResponse<T>> call, final SingleRespCallBack<T> callBack) {
        // A null call or callback only logs and returns, so the caller receives no callback at
        // all.
        if (call == null || callBack == null) {
            logger.d("call 或者callback 不能为空");
            return;
        }

        // Being offline fails synchronously with -100 before onStart, the same code onFailure uses
        // for transport errors.
        if (!NetworkUtils.isNetSystemUsable(MyApp.getInstance())) {
            callBack.onFail(-100, "网络错误");
            return;
        }

        if (callBack instanceof ResponseCallBack) {
            ((ResponseCallBack) callBack).onStart();
        }

        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                callBack.onFail(-100, "错误！");
                logger.e("error:" + call.request().url().toString() + " :" + t.getMessage());
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                // Codes passed to onFail are -2 for a 2xx response with no body, the server's own
                // code when isSuccess is false, and the HTTP status otherwise, so a 404 arrives as
                // 404.
                if (response.isSuccessful()) {
                    BaseResponse<T> resp = response.body();
                    String url = call.request().url().toString();
                    if (resp == null) {
                        callBack.onFail(-2, "解析数据失败");
                        return;
                    }
                    if (resp.isSuccess()) {
                        // 成功
                        T r = resp.getData();
                        // The data may be null; the log notes this and onSuccess still receives
                        // the null.
                        logger.d(r == null ? url + "请求数据完成: 数据为空" : url + "请求数据完成:" + r.toString());
                        callBack.onSuccess(r);
                    } else {
                        // 失败
                        int code = resp.getCode();
                        logger.d(url + "请求数据失败,错误码:" + code);
                        callBack.onFail(code, resp.getMessage());
                    }
                } else {
                    // Request not successful
                    callBack.onFail(response.code(), "错误！");
                }
            }
        });
    }
}
