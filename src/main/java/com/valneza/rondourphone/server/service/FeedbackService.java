/*
 * Retrofit POST to advice/submit that sends a prebuilt RequestBody with a JSON content-type header
 * and returns String data in BaseResponse.
 */
package com.valneza.rondourphone.server.service;

import com.valneza.rondourphone.server.bean.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FeedbackService {
    @POST("advice/submit")
    @Headers("Content-Type: application/json")
    Call<BaseResponse<String>> submit(@Body RequestBody body);
}
