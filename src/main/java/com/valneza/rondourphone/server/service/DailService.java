/*
 * Retrofit GET endpoints under online/ for new, cover and custom data. Each is keyed by productId
 * and projectId query parameters and wrapped in BaseResponse.
 */
package com.valneza.rondourphone.server.service;

import com.valneza.rondourphone.bean.CustomDail;
import com.valneza.rondourphone.bean.LocalDial;
import com.valneza.rondourphone.server.bean.BaseResponse;
import com.valneza.rondourphone.server.bean.NetworkDailList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

// 表盘服务接口
public interface DailService {

    /**
     * Returns one page of results, with pageSize setting how many entries a page holds; DailModel
     * asks for 20.
     */
    @GET("online/getNew")
    Call<BaseResponse<NetworkDailList>> getNetworkDail(@Query("productId") int productId, @Query("projectId") int projectId,
                                                       @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("online/getCover")
    Call<BaseResponse<List<LocalDial>>> getLocalDialList(@Query("productId") int productId, @Query("projectId") int projectId);

    @GET("online/getCustom")
    Call<BaseResponse<CustomDail>> getCustomDail(@Query("productId") int productId, @Query("projectId") int projectId);
}
