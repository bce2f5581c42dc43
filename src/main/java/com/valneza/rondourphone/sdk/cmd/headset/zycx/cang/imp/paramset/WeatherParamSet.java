/*
 * Encodes a weather report as one parameter entry. It writes id 11, then 0x00, then a length byte,
 * then a seven-byte timestamp laid out as in the time entry. A count byte and six bytes per
 * forecast item follow.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.tools.util.ByteDataConvertUtil;

public class WeatherParamSet extends BaseParamSet<DataConvert.Weather> {
    public WeatherParamSet(DataConvert.Weather weather) {
        super(weather);
    }

    @Override
    public byte[] getData() {
        int i = 0;
        final int weatherCount = value.weatherInfoList.size();
        // The length is the three prefix bytes, plus 8 bytes of time and count, plus 6 per item.
        // With 2 items dataLen is 23 and arr[2] is 20, the bytes after the prefix. That byte holds
        // the true value only up to 41 items.
        int dataLen = 6 * weatherCount + 11;
        byte[] arr = new byte[dataLen];
        arr[i++] = 11;
        arr[i++] = 0;
        arr[i++] = (byte) (dataLen - 3);
        arr[i++] = ByteDataConvertUtil.intToBytesLittleEndian(value.time.year, 2)[1];
        arr[i++] = ByteDataConvertUtil.intToBytesLittleEndian(value.time.year, 2)[0];
        arr[i++] = (byte) value.time.month;
        arr[i++] = (byte) value.time.day;
        arr[i++] = (byte) value.time.hour;
        arr[i++] = (byte) value.time.minute;
        arr[i++] = (byte) value.time.second;
        arr[i++] = (byte) weatherCount;
        for (int j = 0; j < weatherCount; j++) {
            DataConvert.Weather.WeatherInfo weatherInfo = value.weatherInfoList.get(j);
            // Each item starts with its list position, and every field is cast to a byte, so a
            // temperature of -3 is sent as 0xFD.
            arr[i++] = (byte) j;
            arr[i++] = (byte) weatherInfo.weatherCode;
            arr[i++] = (byte) weatherInfo.avrageTemp;
            arr[i++] = (byte) weatherInfo.airQuality;
            arr[i++] = (byte) weatherInfo.lowTemp;
            arr[i++] = (byte) weatherInfo.highTemp;
        }
        return arr;
    }
}
