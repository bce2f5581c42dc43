/*
 * Retrofit GET to ota/deviceUpdate returning a list of FirmwareUpdateInfo. The project id goes in
 * the pid query and the product id in cid.
 */
package com.valneza.rondourphone.server.service;

import com.valneza.rondourphone.server.bean.BaseResponse;
import com.valneza.rondourphone.server.bean.FirmwareUpdateInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OtaService {
    @GET("ota/deviceUpdate")
    Call<BaseResponse<List<FirmwareUpdateInfo>>> deviceUpdate(@Query("pid") int projectId, @Query("cid") int productId);
}
