/*
 * Parses the server's weather response with Gson and converts it into two device-side weather
 * types. The top-level fields describe today and tomorrow, and the list array holds forecasts
 * where index n means n days ahead. buildSdkWeather fills one day's SDK record. buildZycxWeather
 * emits one DataConvert entry per forecast day. Both translate server condition codes through
 * getWeatherId.
 */
package com.valneza.rondourphone.server.bean;

import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

public class Weather {

    /**
     * Server condition code for today; the builders pass it through getWeatherId rather than
     * sending it raw.
     */
    private int code;
    private int temp;
    private int weatherId;
    /**
     * The max/min JSON keys map to today's high and low, and tmrMax/tmrMin below map to
     * tomorrow's.
     */
    @SerializedName("max")
    private int maxTemp;
    @SerializedName("min")
    private int minTemp;
    private int tmrCode;
    @SerializedName("tmrMax")
    private int tmrMaxTemp;
    @SerializedName("tmrMin")
    private int tmrMinTemp;
    /**
     * Forecast days under the JSON key list; Gson leaves this null when the key is absent, which
     * buildSdkWeather tolerates but buildZycxWeather does not.
     */
    @SerializedName("list")
    private List<FutureWeather> futureWeatherList;

    /**
     * Timestamps the record from the device's local clock at call time. Day 0 takes today's and
     * tomorrow's values from the top-level fields. Day n takes its high and low from list[n] and
     * tomorrow's range from list[n+1]. For example, with three entries, day 2 reads list[2] and
     * zeroes tomorrow, while day 3 sets only the timestamp, future and quality. day must be
     * non-negative, because a negative value reaches list.get and throws.
     */
    public com.tools.base.bean.Weather buildSdkWeather(int day) {
        com.tools.base.bean.Weather result = new com.tools.base.bean.Weather();
        //todo 时区
        Calendar calendar = Calendar.getInstance();
        result.setYear(calendar.get(Calendar.YEAR));
        // Calendar months are zero-based, so January (0) is sent as 1.
        result.setMonth(calendar.get(Calendar.MONTH) + 1);
        result.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        result.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        result.setMinute(calendar.get(Calendar.MINUTE));
        result.setSecond(calendar.get(Calendar.SECOND));
        result.setFuture(day);
        //TODO 空气质量, 移除
        result.setQuality(10);
        if (day == 0) {
            result.setCode(getWeatherId(code));
            result.setTemperature(temp);
            result.setLow(minTemp);
            result.setMax(maxTemp);
            result.setTmrLow(tmrMinTemp);
            result.setTmrMax(tmrMaxTemp);
            return result;
        }

        // Without forecast data a future day returns before any code or temperature is set, so
        // those stay at the bean's defaults.
        if (futureWeatherList == null || futureWeatherList.isEmpty()) {
            return result;
        }

        if (day >= futureWeatherList.size()) {
            return result;
        }

        FutureWeather futureWeather = futureWeatherList.get(day);
        result.setCode(getWeatherId(futureWeather.code));
        // Future days have no current temperature, so 0 is sent.
        result.setTemperature(0);
        result.setLow(futureWeather.minTemp);
        result.setMax(futureWeather.maxTemp);

        // The last list entry has no next day, so tomorrow's range is sent as 0/0.
        if ((day + 1) >= futureWeatherList.size()) {
            result.setTmrLow(0);
            result.setTmrMax(0);
            return result;
        }

        futureWeather = futureWeatherList.get(day + 1);
        result.setTmrLow(futureWeather.minTemp);
        result.setTmrMax(futureWeather.maxTemp);
        return result;
    }

    /**
     * Turns each list entry into one WeatherInfo whose futureDay is its index, so an empty list
     * yields no entries. Every entry carries today's current temp as its average and a fixed air
     * quality of 10.
     */
    public DataConvert.Weather buildZycxWeather() {
        DataConvert.Weather result = new DataConvert.Weather();

        result.time = DataConvert.Time.defaultTime();

        for (int i = 0; i < futureWeatherList.size(); i++) {
            DataConvert.Weather.WeatherInfo weatherInfo = new DataConvert.Weather.WeatherInfo();
            FutureWeather futureWeather = futureWeatherList.get(i);
            weatherInfo.futureDay = i;
            weatherInfo.weatherCode = getWeatherId(futureWeather.code);
            //TODO 空气质量
            weatherInfo.airQuality = 10;
            //TODO 紫外线指数
            weatherInfo.lowTemp = futureWeather.minTemp;
            weatherInfo.highTemp = futureWeather.maxTemp;
            weatherInfo.avrageTemp = temp;
            result.weatherInfoList.add(weatherInfo);
        }

        return result;
    }

    public int getCode() {
        return code;
    }

    public List<FutureWeather> getFutureWeatherList() {
        return futureWeatherList;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public int getTemp() {
        return temp;
    }

    public int getTmrCode() {
        return tmrCode;
    }

    public int getTmrMaxTemp() {
        return tmrMaxTemp;
    }

    public int getTmrMinTemp() {
        return tmrMinTemp;
    }

    public int getWeatherId() {
        return weatherId;
    }

    /**
     * 将服务端的天气代码转换为设备的天气类型.
     */
    public int getWeatherId(int qWeatherId) {
        // Pure lookup that ignores instance state; the no-argument getWeatherId overload is
        // separate and returns the raw weatherId field.
        switch (qWeatherId) {
            //晴
            case 100:
            case 150:
                return 2;
            //多云
            case 101:
            case 102:
            case 103:
            case 153:
                return 0;
            //阴
            case 104:
            case 155:
                return 3;
            //雨
            case 300:
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 308:
            case 309:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 315:
            case 316:
            case 317:
            case 318:
            case 350:
            case 351:
            case 399:
                return 5;
            //雪
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 410:
            case 456:
            case 457:
            case 499:
                return 4;

            // 500 to 502 have no return of their own and fall through to the group below, so 501,
            // for example, gives 1.
            case 500:
            case 501:
            case 502:
                //雾,霾
            case 509:
            case 510:
            case 511:
            case 512:
            case 513:
            case 514:
            case 515:
                return 1;

            // Any unlisted code maps to type 2, the same as 100 and 150; for example, 999 gives 2.
            default:
                return 2;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFutureWeatherList(List<FutureWeather> futureWeatherList) {
        this.futureWeatherList = futureWeatherList;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setTmrCode(int tmrCode) {
        this.tmrCode = tmrCode;
    }

    public void setTmrMaxTemp(int tmrMaxTemp) {
        this.tmrMaxTemp = tmrMaxTemp;
    }

    public void setTmrMinTemp(int tmrMinTemp) {
        this.tmrMinTemp = tmrMinTemp;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    @Override
    public String toString() {
        return "Weather{" +
                "temp=" + temp +
                ", weatherId=" + weatherId +
                ", code=" + code +
                ", maxTemp=" + maxTemp +
                ", minTemp=" + minTemp +
                ", tmrCode=" + tmrCode +
                ", tmrMaxTemp=" + tmrMaxTemp +
                ", tmrMinTemp=" + tmrMinTemp +
                ", futureWeatherList=" + futureWeatherList +
                '}';
    }


    /**
     * One forecast day from the list array; its fields are public and read directly by both
     * builders, and fxDate is kept as an unparsed string.
     */
    public static class FutureWeather {
        public int code;
        @SerializedName("max")
        public int maxTemp;
        @SerializedName("min")
        public int minTemp;
        @SerializedName("fxDate")
        public String date;

        @Override
        public String toString() {
            return "FutureWeather{" +
                    "code=" + code +
                    ", maxTemp=" + maxTemp +
                    ", minTemp=" + minTemp +
                    ", date='" + date + '\'' +
                    '}';
        }
    }
}
