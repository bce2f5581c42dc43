/*
 * Decodes one exercise record: a fixed 32-byte header holding start and end date-time fields,
 * sport type, heart rate, duration, steps, calories and distance, optionally followed by a GPS
 * section. parse fills SportData from the header. Only when the length field at byte 32 matches
 * the buffer exactly does it copy the GPS payload and pass it to parseGpsList, which adds one list
 * of points per GPS group.
 */
package com.tools.parser.protocol.parser.version.v2;

import com.tools.base.bean.SportData;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.LogUtil;
import com.tools.util.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportDataParser extends DataParser<SportData>{
    public SportDataParser(boolean isCompressed, int day) {
        super(204, isCompressed, day);
    }

    public final void parseGpsList(byte[] rawData, SportData sportData, int interval, int gpsNumber){

        // Four-byte base values use sign-magnitude: values above 2^31 drop that bit and become
        // negative, so 2^31 + 100 gives -100.
        long signedBoundary = (long) Math.pow(2, 31);
        int offset = 0;
        for (int ii = 0; ii < gpsNumber; ii++) {
            // Each group is a 12-byte header (2-byte seconds after start, two 4-byte bases, 2-byte
            // delta count) followed by count four-byte delta pairs. Fewer than 12 remaining bytes
            // ends parsing.
            if (offset + 12 > rawData.length) {
                break;
            }
            List<SportData.SportGps> gpsList = new ArrayList<>();
            int timeInterval = ByteDataConvertUtil.bytesToIntLittleEndian(rawData, offset, 2);
            long timeStamp = sportData.getStartDate() + timeInterval * 1000L;
            LogUtil.debug("开始时间" + TimeUtil.formatDate(new Date(sportData.getStartDate()), "yyyy/MM/dd HH:mm:ss") + " 间隔时间:" + timeInterval);
            long baseLat = ByteDataConvertUtil.bytesToLong(new byte[]{rawData[offset + 2], rawData[offset + 3], rawData[offset + 4], rawData[offset + 5]});
            if (baseLat > signedBoundary) {
                baseLat = -(baseLat - signedBoundary);
            }

            long baseLong = ByteDataConvertUtil.bytesToLong(new byte[]{rawData[offset + 6], rawData[offset + 7], rawData[offset + 8], rawData[offset + 9]});
            if (baseLong > signedBoundary) {
                baseLong = -(baseLong - signedBoundary);
            }

            int gpsDeltaNum = ByteDataConvertUtil.bytesToIntLittleEndian(rawData, offset + 10, 2);
            // The delta count is clipped to the whole pairs left in the buffer: a count of 5 with
            // 14 bytes left after the header reads 3 pairs.
            int availableDeltaNum = Math.min(gpsDeltaNum, (rawData.length - offset - 12) / 4);
            for (int jj = 0; jj < availableDeltaNum; jj++) {
                int index = offset + 12 + jj * 4;
                LogUtil.debug("经度:数据索引:" + index);
                int deltaLat = ByteDataConvertUtil.bytesToIntLittleEndian(rawData, index,
                        2);
                // Two-byte deltas use the same sign-magnitude scheme around 32768, so 32778
                // becomes -10.
                if (deltaLat > 32768) {
                    deltaLat = deltaLat - 32768;
                    deltaLat = -deltaLat;
                }
                int deltaLong = ByteDataConvertUtil.bytesToIntLittleEndian(rawData, index + 2,
                        2);
                if (deltaLong > 32768) {
                    deltaLong = deltaLong - 32768;
                    deltaLong = -deltaLong;
                }


                // The delta is applied to the magnitude: base -30000000 with delta 10 gives
                // -30000010, which the division below turns into -30.00001.
                long latDecimal = baseLat > 0 ? baseLat + deltaLat : -(Math.abs(
                        baseLat) + deltaLat);
                long longDecimal = baseLong > 0 ? baseLong + deltaLong :
                        -(Math.abs(baseLong) +
                                deltaLong);
                double latitude = new BigDecimal(latDecimal).doubleValue();
                double longitude = new BigDecimal(longDecimal).doubleValue();
                latitude /= 1000000;
                longitude /= 1000000;
                LogUtil.debug("经度:" + latitude + "  纬度:" + longitude);
                SportData.SportGps sportGps = new SportData.SportGps();
                // Point jj lies jj*interval seconds after the group time: with interval 5, point 2
                // has timeOffset 10000 ms, and startTimeStamp is in whole seconds.
                int offsetSeconds = jj * interval;
                sportGps.startTimeStamp =  (offsetSeconds * 1000L + timeStamp) / 1000L;
                sportGps.timeOffset = offsetSeconds * 1000;
                sportGps.latitude = latitude;
                sportGps.longitude = longitude;
                gpsList.add(sportGps);
            }
            if (!gpsList.isEmpty()) {
                sportData.addGpsList(gpsList);
            }
            // Advances by the declared count, not the clipped one, so a truncated group leaves
            // offset past the end and the bounds check stops the loop.
            offset += 12 + gpsDeltaNum * 4;
        }
    }

    @Override
    public SportData parse(byte[] data) {

        // 1. 解析有效数据
        // 1. 1 解析开始时间
        int startYear = ByteDataConvertUtil.bytesToIntLittleEndian(data, 0, 2);
        int startMonth = ByteDataConvertUtil.bytesToIntLittleEndian(data, 2, 1);
        int startDay = ByteDataConvertUtil.bytesToIntLittleEndian(data, 3, 1);
        int startHour = ByteDataConvertUtil.bytesToIntLittleEndian(data, 5, 1);
        int startMinute = ByteDataConvertUtil.bytesToIntLittleEndian(data, 6, 1);
        int startSecond = ByteDataConvertUtil.bytesToIntLittleEndian(data, 7, 1);

        // 1. 2 解析结束时间
        int endYear = ByteDataConvertUtil.bytesToIntLittleEndian(data, 16, 2);
        int endMonth = ByteDataConvertUtil.bytesToIntLittleEndian(data, 18, 1);
        int endDay = ByteDataConvertUtil.bytesToIntLittleEndian(data, 19, 1);
        int endHour = ByteDataConvertUtil.bytesToIntLittleEndian(data, 21, 1);
        int endMinute = ByteDataConvertUtil.bytesToIntLittleEndian(data, 22, 1);
        int endSecond = ByteDataConvertUtil.bytesToIntLittleEndian(data, 23, 1);

        // 1. 3 解析其他信息
        int sportType = ByteDataConvertUtil.bytesToIntLittleEndian(data, 8, 1);
        int hr = ByteDataConvertUtil.bytesToIntLittleEndian(data, 9, 1);
        int time = ByteDataConvertUtil.bytesToIntLittleEndian(data, 10, 2);
        int step = ByteDataConvertUtil.bytesToIntLittleEndian(data, 12, 4);
        int calories = ByteDataConvertUtil.bytesToIntLittleEndian(data, 24, 4);
        int distance = ByteDataConvertUtil.bytesToIntLittleEndian(data, 28, 4);


        SportData sportData = new SportData();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one. Bytes 4 and 20 of the header are
        // not read.
        calendar.set(startYear, startMonth - 1, startDay, startHour, startMinute, startSecond);
        sportData.setStartDate(calendar.getTime().getTime());
        calendar.set(endYear, endMonth - 1, endDay, endHour, endMinute, endSecond);
        sportData.setEndDate(calendar.getTime().getTime());
        sportData.setSportType(sportType);
        sportData.setSportHR(hr);
        sportData.setSportTime(time);
        sportData.setSportStep(step);
        sportData.setSportCalories(calories);
        sportData.setSportDistance(distance);


        // A record of 32 bytes or less carries no GPS section.
        if (data.length <= 32) {
            return sportData;
        }


        int gapDataLength = ByteDataConvertUtil.bytesToIntLittleEndian(data, 32, 2);

        // GPS data is parsed only when the length at bytes 32–33 equals the number of bytes after
        // it, so a 50-byte record needs 16. Of those, byte 34 is the interval, bytes 35–36 are the
        // group count, and the remaining 13 are copied from byte 37.
        if (gapDataLength >= 3 && (gapDataLength + 32 + 2) == data.length) {
            // 2. 解析间隔数据
            LogUtil.debug("经度:数据长度:" + gapDataLength);
            // 2. 1 间隔参数
            int interval = ByteDataConvertUtil.bytesToIntLittleEndian(data, 34, 1);
            int gpsNumber = ByteDataConvertUtil.bytesToIntLittleEndian(data, 35, 2);


            int dataLength= gapDataLength - 3;
            byte [] rawData = new byte[dataLength];

            System.arraycopy(data, 37, rawData,0,dataLength);

            parseGpsList(rawData,sportData,interval,gpsNumber);

        }
        return sportData;
    }
}
