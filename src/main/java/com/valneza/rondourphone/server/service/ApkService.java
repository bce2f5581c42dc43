/*
 * Retrofit interface for the app update check: a GET to version/updateApp with the version code
 * and name as query parameters.
 */
package com.valneza.rondourphone.server.service;

import com.valneza.rondourphone.bean.VersionUpdate;
import com.valneza.rondourphone.server.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApkService {
    @GET("version/updateApp")
    Call<BaseResponse<VersionUpdate>> updateApp(@Query("versionCode") int versionCode, @Query("versionName") String versionName);
}
