/*
 * Reads 48 two-byte little-endian counts from bytes 0–95, then total steps, calories and distance
 * from bytes 96, 100 and 104, so input needs at least 108 bytes. The parser's day is copied onto
 * the result.
 */
package com.tools.parser.protocol.parser.version.v2;

import com.tools.base.bean.StepData;
import com.tools.util.ByteDataConvertUtil;

/**
 * 计步原始数据格式：48组计步数据（每组2个byte），之后依次为步数、卡路里、距离（各4个byte）
 */
public class StepDataParser extends DataParser<StepData> {

    public StepDataParser(boolean isCompressed, int day) {
        super(201, isCompressed, day);
    }

    @Override
    public StepData parse(byte[] data) {
        int[] details = new int[48];
        for (int i = 0; i < details.length; i++) {
            details[i] = ByteDataConvertUtil.bytesToIntLittleEndian(data, i * 2, 2);

        }

        // 96 is 48 groups times 2 bytes, and each total takes 4 bytes.
        int step = ByteDataConvertUtil.bytesToIntLittleEndian(data, 96, 4);
        int calories = ByteDataConvertUtil.bytesToIntLittleEndian(data, 100, 4);
        int distance = ByteDataConvertUtil.bytesToIntLittleEndian(data, 104, 4);

        StepData stepData = new StepData();
        stepData.setStep(step);
        stepData.setCalories(calories);
        stepData.setDistance(distance);
        stepData.setDetails(details);
        stepData.setDay(this.day);

        return stepData;
    }
}
