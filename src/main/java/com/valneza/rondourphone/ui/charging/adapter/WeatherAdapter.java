/*
 * Shows weather rows with an icon picked from a numeric weather id, the current temperature on the
 * first row only, a minimum–maximum range, and a today or tomorrow label. The temperature unit is
 * kept in weatherEnum, which onChangeTemp sets. Conversion happens only inside convert, so a unit
 * change shows up only in rows bound after it.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.server.bean.Weather;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tools.base.bean.constans.WeatherEnum;

public class WeatherAdapter extends BaseQuickAdapter<Weather, BaseViewHolder> {


    /**
     * Celsius by default; any other value makes getWeatherTemp convert through cToF.
     */
    private WeatherEnum weatherEnum = WeatherEnum.CELSIUS;

    public WeatherAdapter() {
        super(R.layout.item_charging_weather);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, Weather weather) {

        // The item's index in the data list; index 0 is treated as today.
        int pos = this.getItemPosition(weather);
        int weatherId = weather.getWeatherId();
        int icResId;
        // Ids 0 to 5 each have their own icon, and any other id falls back to the unknown-weather
        // icon.
        switch (weatherId) {
            case 0:
                icResId = R.mipmap.hczl_icon_weather_cloudy;
                break;
            case 1:
                icResId = R.mipmap.hczl_icon_weather_fog;
                break;
            case 2:
                icResId = R.mipmap.hczl_icon_weather_sunny;
                break;
            case 3:
                icResId = R.mipmap.hczl_icon_weather_cloud_negative;
                break;
            case 4:
                icResId = R.mipmap.hczl_icon_weather_snow;
                break;
            case 5:
                icResId = R.mipmap.hczl_icon_weather_rain;
                break;
            default:
                icResId = R.mipmap.hczl_icon_weather_unknow;
                break;

        }
        holder.setImageResource(R.id.img_weather, icResId);
        // Rows after the first get an empty current-temperature field.
        holder.setText(R.id.tv_weather_temp, pos == 0 ? getWeatherTemp(weather.getTemp()) + getWeatherUnit() : "");
        holder.setText(R.id.tv_weather_temp_section, getWeatherTemp(weather.getTmrMinTemp()) + getWeatherUnit() + "-" + getWeatherTemp(weather.getTmrMaxTemp()) + getWeatherUnit());
        // Every row after the first is labelled tomorrow.
        holder.setText(R.id.tv_weather_date, getItemPosition(weather) == 0 ? getContext().getString(R.string.public_today_d) : getContext().getString(R.string.public_tomorrow_d));

    }

    private int getWeatherTemp(int temp) {
        return (weatherEnum == WeatherEnum.CELSIUS ? temp : cToF(temp));
    }

    private String getWeatherUnit() {

        // Both branches give the same degree sign, so no unit letter is shown.
        return weatherEnum == WeatherEnum.CELSIUS ? "°" : "°";
    }

    /**
     * 摄氏度转华氏度
     */
    public static int cToF(int t) {
        // The value is truncated toward zero: 25 gives 45 + 32 = 77, and -3 gives -5.4 + 32 =
        // 26.6, which becomes 26.
        return (int) (((t) * 1.8f) + 32f);
    }

    public void onChangeTemp(WeatherEnum value) {
        // Only sets the field, so rows already on screen keep their old unit until they are
        // rebound.
        this.weatherEnum = value;
    }
}
