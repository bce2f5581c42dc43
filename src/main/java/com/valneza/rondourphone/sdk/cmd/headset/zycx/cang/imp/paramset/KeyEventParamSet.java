/*
 * Builds the frame that assigns a function to a key event on one or both earbuds: tag 0x00, a
 * length byte, an entry count, then one triple per earbud that has a function set.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.sdk.cmd.enums.KeyEvent;
import com.valneza.rondourphone.sdk.cmd.enums.KeyFunction;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class KeyEventParamSet extends BaseParamSet<DataConvert.KeyEventSetting> {
    public KeyEventParamSet(DataConvert.KeyEventSetting value) {
        super(value);
    }

    /**
     * 每个耳机占3字节：左右(0左/1右)、事件、功能
     */
    @Override
    public byte[] getData() {
        DataConvert.KeyEventSetting keyEventSetting = value;
        // With neither side set, no frame is built and an empty array is returned.
        if (keyEventSetting.left == null && keyEventSetting.right == null) {
            return new byte[]{};
        }
        int eventInt = KeyEvent.ZycxParser.getValueByKey(keyEventSetting.keyEvent);
        // Both sides are looked up, but the result for a null side is never written.
        int left = KeyFunction.ZycxParser.getValueByKey(keyEventSetting.left);
        int right = KeyFunction.ZycxParser.getValueByKey(keyEventSetting.right);
        int extra = 0;
        if (keyEventSetting.left != null && keyEventSetting.right != null) {
            extra = 6;
        } else {
            extra = 3;
        }
        // extra is 6 for two triples or 3 for one; the length byte adds 1 for the count byte, so
        // one side gives the six bytes 00 04 01 side event function.
        byte[] bytes = new byte[extra + 3];
        bytes[0] = 0x00;
        bytes[1] = (byte) (extra + 1);
        bytes[2] = (byte) ((extra > 3) ? 2 : 1);
        // A lone right earbud is tagged 1 and a lone left earbud 0; with both set, left is written
        // first.
        if (keyEventSetting.left == null) {
            bytes[3] = (byte) 0X01;
            bytes[4] = (byte) eventInt;
            bytes[5] = (byte) right;
        } else if (keyEventSetting.right == null) {
            bytes[3] = (byte) 0X00;
            bytes[4] = (byte) eventInt;
            bytes[5] = (byte) left;
        } else {
            bytes[3] = (byte) 0X00;
            bytes[4] = (byte) eventInt;
            bytes[5] = (byte) left;
            bytes[6] = (byte) 0X01;
            bytes[7] = (byte) eventInt;
            bytes[8] = (byte) right;
        }
        return bytes;
    }
}
