/*
 * Retrofit interface that fetches the DeviceSetting list for a package name through a GET with a
 * packageName query parameter.
 */
package com.valneza.rondourphone.server.service;

import com.valneza.rondourphone.bean.DeviceSetting;
import com.valneza.rondourphone.server.bean.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyService {
    @GET("dcompany/get")
    Call<BaseResponse<List<DeviceSetting>>> getValidDevice(@Query("packageName") String packageName);
}
