/*
 * Requests weather for a longitude and latitude through WeatherService, sent via PipLine.
 */
package com.valneza.rondourphone.server.impl;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.server.bean.Weather;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.pipline.PipLine;
import com.valneza.rondourphone.server.service.WeatherService;

public class WeatherModel extends BaseModel<WeatherService> {
    public WeatherModel() {
        super(WeatherService.class);
    }

    public void requestWeatherInfo(String longtitude, String latitude, SingleRespCallBack<Weather> backCall) {
        // The lang query is always the string "1", and packageName is the running app's package
        // name taken from MyApp.
        new PipLine<Weather>().request(mImpl.requestWeatherInfo(longtitude, latitude, String.valueOf(1), MyApp.getInstance().getPackageName()), backCall);
    }
}
