/*
 * Encodes a weather forecast list as a twelve-byte header and nine bytes per entry. The header
 * carries the length, a packet count of 1, action 4, the payload length, a four-byte start time
 * taken from the first entry and the entry count. An empty list gives an empty header. The
 * protected constructor leaves the payload null, and since both builders read mPayload, it must be
 * set to the same list that getData passes in.
 */
package com.tools.base.cmd.multi;

import com.tools.base.bean.Weather;
import com.tools.util.ByteDataConvertUtil;

import java.util.Calendar;
import java.util.List;

public class WeatherMultiPackage extends BaseMultiPackage<List<Weather>> {

    protected WeatherMultiPackage() {
        super(null);
    }

    @Override
    public byte[] buildHeader(List<Weather> weathers) {

        // An empty list returns before get(0) runs below.
        if (weathers.size()==0) return new byte[0];

        byte[] header = new byte[12];

        // The length counts every byte after its own two. For example, 2 entries give a length of
        // 28 and a payload of 23: four time bytes, the count byte and nine bytes per entry.
        int dataLength = 12 + 9 * weathers.size() - 2;
        byte[] dataLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(dataLength, 2);
        System.arraycopy(dataLengthBytes, 0, header, 0, 2);

        int payloadLength = 5 + 9 * weathers.size();
        header[2] = 1;//总包数
        byte[] actionTypeBytes = ByteDataConvertUtil.intToBytesLittleEndian(4, 2);//动作指令
        System.arraycopy(actionTypeBytes, 0, header, 3, 2);

        byte[] payloadLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(payloadLength, 2);//有效数据长度
        System.arraycopy(payloadLengthBytes, 0, header, 5, 2);


        // Only the first entry's date and time feed the header.
        Weather weatherForDate = weathers.get(0);

        header[11] = (byte) mPayload.size();//天气总数

        // Calendar months start at 0, hence getMonth() - 1; the millisecond field is cleared and
        // the time is sent in seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(weatherForDate.getYear(), weatherForDate.getMonth() - 1, weatherForDate.getDay(), weatherForDate.getHour(), weatherForDate.getMinute(), weatherForDate.getSecond());
        calendar.set(Calendar.MILLISECOND, 0);

        // The epoch seconds are written with longToBytes in four bytes at offsets 7 to 10, before
        // the count byte at 11.
        byte[] timeBytes = ByteDataConvertUtil.longToBytes(calendar.getTimeInMillis() / 1000, 4);
        System.arraycopy(timeBytes, 0, header, 7, 4);//开始时间

        return header;
    }

    @Override
    public byte[] buildBody(List<Weather> weathers) {

        // The body is sized from the stored payload, while the loop walks the argument list.
        byte[] body = BaseMultiPackage.createDataCmd(9 * mPayload.size());

        for (int i = 0; i < weathers.size(); i++) {
            Weather weather = weathers.get(i);

            int index = 0;
            // Each entry starts with the code 8 and its position i, so entry 2 begins at offset 18
            // with 08 02.
            body[9 * i + index] = (byte) 8;
            index++;
            body[9 * i + index] = (byte) i;
            index++;

            body[9 * i + index] = (byte) weather.getCode();
            index++;
            body[9 * i + index] = (byte) weather.getTemperature();
            index++;
            body[9 * i + index] = (byte) weather.getQuality();
            index++;
            body[9 * i + index] = (byte) weather.getLow();
            index++;
            body[9 * i + index] = (byte) weather.getMax();
            index++;
            body[9 * i + index] = (byte) weather.getTmrLow();
            index++;
            body[9 * i + index] = (byte) weather.getTmrMax();
            index++;
        }
        return body;
    }
}
