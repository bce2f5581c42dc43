/*
 * Converts a custom EQ curve into a frame of 4 header bytes plus six per band: tag 0x02, a length
 * byte, 0x78, the band count, then per chart point a two-byte frequency, a one-byte gain, a
 * two-byte Q and a filter-type byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.valneza.rondourphone.view.chart.SlideYChartPoint;
import com.tools.util.ByteDataConvertUtil;

import java.util.List;

public class EqCustomModeParamSet extends BaseParamSet<EqCustomInfo> {
    public EqCustomModeParamSet(EqCustomInfo value) {
        super(value);
    }

    /**
     * 将x轴的centerX 转为频点
     *
     * @param centerX 用来转化的数据
     */
    private int getFrequencyPoint(int centerX, DataConvert.CustomEqExpand customEqExpand) {
        // Each band spans two x units on the chart, so centerX 4 or 5 both map to band index 2.
        int index = centerX / 2;
        return customEqExpand.freqInfoList.get(index).freq;
    }

    @Override
    public byte[] getData() {
        DataConvert.CustomEqExpand customEqExpand = value.getCustomEqExpand();
        int freqSize = customEqExpand.freqInfoList.size();
        // The size comes from the band count while the loop writes one block per chart point, so
        // there must be at most as many points as bands.
        int resultSize = 4 + freqSize * 6;
        byte[] result = new byte[resultSize];
        result[0] = (byte) 0x02;
        // The length byte excludes the tag and itself: 10 bands give 64 bytes and a length of 62.
        result[1] = (byte) (resultSize - 2);
        result[2] = (byte) 0x78;
        result[3] = (byte) freqSize;
        List<SlideYChartPoint> points = value.getSlideYLine().getPoints();
        for (int i = 0; i < points.size(); i++) {
            SlideYChartPoint center = points.get(i);
            int fp = getFrequencyPoint((int) center.getCenterX(), customEqExpand);
            logger.d("频点,fp:", fp);
            byte[] fpBytes = ByteDataConvertUtil.intToBytesLittleEndian(fp, 2);
            System.arraycopy(fpBytes, 0, result, 4 + 6 * i, fpBytes.length);
            // Gain is the rounded y times 10 plus the 0x78 offset, so y = -1.4 rounds to -1 and
            // sends 110, and y = 2 sends 140.
            byte[] gdBytes = ByteDataConvertUtil.intToBytesLittleEndian(Math.round(center.getCenterY()) * 10 + 0x78, 1);
            System.arraycopy(gdBytes, 0, result, 6 + 6 * i, gdBytes.length);
            // Q is the expansion's ratio divided by 10 and is the same for every band; the
            // filter-type byte is always 1.
            byte[] qwBytes = ByteDataConvertUtil.intToBytesLittleEndian(customEqExpand.ratio / 10, 2);
            System.arraycopy(qwBytes, 0, result, 7 + 6 * i, qwBytes.length);
            byte[] filterTypeBytes = ByteDataConvertUtil.intToBytesLittleEndian(1, 1);
            System.arraycopy(filterTypeBytes, 0, result, 9 + 6 * i, filterTypeBytes.length);
        }
        return result;
    }
}
