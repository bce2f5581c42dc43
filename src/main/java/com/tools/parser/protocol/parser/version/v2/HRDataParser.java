/*
 * Turns 288 one-byte heart-rate samples into per-slot details plus the min, max and integer
 * average of the valid samples; input needs at least 288 bytes.
 */
package com.tools.parser.protocol.parser.version.v2;

import com.tools.base.bean.HRData;
import com.tools.util.ByteDataConvertUtil;

/**
 * 心率原始数据格式：288个byte，每个byte为一个心率值，若当前下标处的值为0或0xff（255）则当前下标处无心率数据；
 */
public class HRDataParser extends DataParser<HRData> {

    public HRDataParser(boolean isCompressed, int day) {
        super(203 , isCompressed, day);
    }

    @Override
    public HRData parse(byte[] data) {
        int min  = Integer.MAX_VALUE, max = Integer.MIN_VALUE, avg = 0, sum = 0, validLen = 0;
        int[] details = new int[288];
        for (int i = 0; i < details.length; i++) {
            int value = ByteDataConvertUtil.bytesToIntLittleEndian(data, i, 1);
            // Skipped slots stay 0 in details and are left out of sum, min and max.
            if (value >= 255||value <= 0) { // 无效数据
                continue;
            }
            details[i] = value;
            sum += value;
            validLen++;
            if (value > max) {
                max = value;
            }

            if (value < min) {
                min = value;
            }

        }

        // Integer mean of the valid samples: 60, 70 and 81 give 211/3 = 70. With no valid samples,
        // min, max and avg all end up 0 through the sentinel checks below.
        avg = validLen > 0 ? sum / validLen : 0;

        HRData hrData = new HRData();

        if (max == Integer.MIN_VALUE) {
            hrData.setMax(0);
        }else {
            hrData.setMax(max);
        }

        if (min == Integer.MAX_VALUE) {
            hrData.setMin(0);
        }else {
            hrData.setMin(min);
        }

        hrData.setAvg(avg);
        hrData.setDay(this.day);
        hrData.setDetails(details);

        return hrData;
    }
}
