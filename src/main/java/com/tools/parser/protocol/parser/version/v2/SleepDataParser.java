/*
 * Decodes a day of sleep as 1440 per-minute states, packed four 2-bit states per byte, then
 * summarises the span that starts at the first light or deep minute. Light, deep and awake minute
 * counts, start and end minutes shifted by 720, the span's per-minute states and a run-length list
 * of state segments go into SleepData.
 */
package com.tools.parser.protocol.parser.version.v2;

import com.tools.base.bean.SleepData;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SleepDataParser extends DataParser<SleepData>{
    public SleepDataParser(boolean isCompressed, int day) {
        super(202, isCompressed, day);
    }

    @Override
    public SleepData parse(byte[] rawData) {
        // 1. 解析数据
        int[] sleepDetails = new int[24 * 60]; // 24小时的分钟数
        // Only the first 360 bytes fill slots; minutes beyond a shorter input stay 0.
        int byteCount = Math.min(rawData.length, sleepDetails.length / 4);
        for (int i = 0; i < byteCount; i++) { // 遍历每个byte中的每2个bit
            sleepDetails[i * 4] = ByteDataConvertUtil.getBits(rawData[i], 0, 1);
            sleepDetails[i * 4 + 1] = ByteDataConvertUtil.getBits(rawData[i], 2, 3);
            sleepDetails[i * 4 + 2] = ByteDataConvertUtil.getBits(rawData[i], 4, 5);
            sleepDetails[i * 4 + 3] = ByteDataConvertUtil.getBits(rawData[i], 6, 7);
        }

        // 2. 计算睡眠信息
        // 清醒时长 = 总时长 - 深睡 - 浅睡
        int lightMinute = 0;
        int deepMinute = 0;
        int awakeMinute = 0;
        int startTime = -1;
        int endTime = -1;
        int sleepStatus = 0;
        for (int i = 0; i < sleepDetails.length; i++) {
            // State 3 minutes are skipped outright, and leading 0 minutes are skipped until the
            // first 1 or 2, which sets startTime. endTime is the last later minute not in state 3.
            // Example: states 0,1,1,3,2 followed by all 3 give start 1, end 4, light 2, deep 1 and
            // awake 4-1-2-1+1 = 1.
            if (sleepDetails[i] == 3) continue;
            if (sleepStatus == 0) {
                if (sleepDetails[i] == 1 || sleepDetails[i] == 2) {
                    sleepStatus = 1;
                } else {
                    continue;
                }
            }

            if (startTime == -1) {
                startTime = i;
            }


            switch (sleepDetails[i]) {
                case 0:

                    break;
                case 1:
                    lightMinute++;
                    break;
                case 2:
                    deepMinute++;
                    break;
                default:
                    break;
            }
            endTime = i;
        }
        if (startTime != -1 || endTime != -1) {
            awakeMinute = endTime - startTime - lightMinute - deepMinute + 1;
        }

        // 3. 提取有效数据
        SleepData sleepData = new SleepData();
        sleepData.setDeep(deepMinute);
        sleepData.setLight(lightMinute);
        sleepData.setAwake(awakeMinute);
        if (startTime != -1 && endTime != -1) {
            int validLength = endTime - startTime + 1;
            int[] validSleepDetails = new int[validLength];
            // Within the copied span, state 3 is stored as 0.
            System.arraycopy(sleepDetails, startTime, validSleepDetails, 0, validLength);
            for (int i = 0; i < validSleepDetails.length; i++) {
                if (validSleepDetails[i] == 3) {
                    validSleepDetails[i] = 0;
                }
            }

            sleepData.setDetails(validSleepDetails);
            // Index 0 maps to minute 720, so index 900 is reported as 180.
            sleepData.setStartTime((startTime + 720) % 1440);
            sleepData.setEndTime((endTime + 720) % 1440);


            int sleepTag = validSleepDetails[0];
            List<SleepData.Item> itemList = new ArrayList<>();
            // 根据start和end时间，将睡眠信息分段保存至Item中
            int sameAmount = 0;
            // Runs of equal states become items: 1,1,0,2 yields (1,2), (0,1) and (2,1). The last
            // run is flushed on the final index.
            for (int i = 0; i < validLength; i++) {
                if (sleepTag == validSleepDetails[i]) {
                    sameAmount++;
                } else {
                    SleepData.Item item = new SleepData.Item();
                    item.setState(sleepTag);
                    item.setTime(sameAmount);
                    itemList.add(item);
                    sameAmount = 1;
                    sleepTag = validSleepDetails[i];
                }
                if (i == validLength - 1) {
                    SleepData.Item item = new SleepData.Item();
                    item.setState(sleepTag);
                    item.setTime(sameAmount);
                    itemList.add(item);
                }

            }

            sleepData.setItems(itemList);

            LogUtil.debug("BaseMultiPackParser: 解析睡眠数据，data.toString() = " + sleepData.toString());

        }
        sleepData.setDay(this.day);



        return sleepData;
    }

}
