/*
 * Retrofit GET to weather/getWeatherTest that passes longitude, latitude, lang and packageName as
 * query strings and returns Weather wrapped in BaseResponse.
 */
package com.valneza.rondourphone.server.service;

import com.valneza.rondourphone.server.bean.BaseResponse;
import com.valneza.rondourphone.server.bean.Weather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherService {
    @GET("weather/getWeatherTest")
    Call<BaseResponse<Weather>> requestWeatherInfo(@Query("longitude") String longitude, @Query("latitude") String latitude, @Query("lang") String lang, @Query("packageName") String packageName);
}
