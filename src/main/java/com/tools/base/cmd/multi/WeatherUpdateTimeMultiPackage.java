/*
 * Encodes weather entries with a fifteen-byte header and nine bytes per entry. The header carries
 * the length, a packet count of 1, action 4, the payload length, the first entry's year as two
 * little-endian bytes, then single bytes for month, day, hour, minute and second, and the entry
 * count. Each body entry holds the command code, its index and seven single-byte weather values.
 * An empty list yields an empty header.
 */
package com.tools.base.cmd.multi;

import com.tools.base.bean.Weather;
import com.tools.util.ByteDataConvertUtil;

import java.util.List;

/**
 * @Title: WeatherUpdateTimeMultiPackage
 * @Package: com.tools.base.cmd.multi
 * @Description: 通知手环更新天气的时间
 */
public class WeatherUpdateTimeMultiPackage extends BaseMultiPackage<List<Weather>> {

    public final int entrySize = 9;//每天的天气实体长度
    public final int commandCode = 8;//指令
    public final int headerSize = 15;//包头长度
    public WeatherUpdateTimeMultiPackage(List<Weather> list) {
        super(list);
    }

   @Override
    public byte[] buildHeader(List<Weather> weathers) {

        // Returning early keeps get(0) below from running on an empty list.
        if (weathers.size()==0) return new byte[0];

        byte[] header = new byte[headerSize];

        // The length counts every byte after its own two: thirteen header bytes plus nine per
        // entry, so three entries give 40.
        int dataLength = headerSize + entrySize * weathers.size() - 2;
        byte[] dataLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(dataLength, 2);
        System.arraycopy(dataLengthBytes, 0, header, 0, 2);

        // The payload is seven date-time bytes, one count byte and the entries, so three entries
        // give 35.
        int payloadLength = 8 + entrySize * weathers.size();
        header[2] = 1;//总包数
        byte[] actionTypeBytes = ByteDataConvertUtil.intToBytesLittleEndian(4, 2);//动作指令
        System.arraycopy(actionTypeBytes, 0, header, 3, 2);

        byte[] payloadLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(payloadLength, 2);//有效数据长度
        System.arraycopy(payloadLengthBytes, 0, header, 5, 2);


        Weather weatherForDate = weathers.get(0);
        // Only the first entry supplies the date and time, and the month is sent as stored, with
        // no offset applied.
        byte[] yearBytes = ByteDataConvertUtil.intToBytesLittleEndian(weatherForDate.getYear(), 2);
        //手机日期，年，YYYY
        System.arraycopy(yearBytes, 0, header, 7, 2);

        header[9] = (byte) weatherForDate.getMonth();
        header[10] = (byte) weatherForDate.getDay();
        header[11] = (byte) weatherForDate.getHour();
        header[12] = (byte) weatherForDate.getMinute();
        header[13] = (byte) weatherForDate.getSecond();
        //有效时间段数
        header[14] = (byte) mPayload.size();

        return header;
    }

    @Override
    public byte[] buildBody(List<Weather> weathers) {

        // The body size comes from mPayload, so the list given to the constructor must be the one
        // passed here.
        byte[] body = BaseMultiPackage.createDataCmd(entrySize * mPayload.size());

        for (int i = 0; i < weathers.size(); i++) {
            Weather weather = weathers.get(i);

            int index = 0;
            body[entrySize * i + index] = (byte) commandCode;//主指令
            index++;
            // The index byte is i, so the position in the list is part of the data sent.
            body[entrySize * i + index] = (byte) i;//次指令
            index++;

            body[entrySize * i + index] = (byte) weather.getCode();//天气代码
            index++;
            body[entrySize * i + index] = (byte) weather.getTemperature();//实时气温
            index++;
            body[entrySize * i + index] = (byte) weather.getQuality();//空气质量
            index++;
            body[entrySize * i + index] = (byte) weather.getLow();    //最低气温
            index++;
            body[entrySize * i + index] = (byte) weather.getMax();    //最高气温
            index++;
            body[entrySize * i + index] = (byte) weather.getTmrLow(); //明日最低气温
            index++;
            body[entrySize * i + index] = (byte) weather.getTmrMax(); //明日最高气温
            index++;
        }
        return body;
    }
}
