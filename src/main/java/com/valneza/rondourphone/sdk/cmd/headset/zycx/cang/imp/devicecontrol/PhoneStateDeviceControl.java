/*
 * Sends a call action as three bytes: a fixed 0x03 rather than controlId, then 0x01 for the one
 * byte that follows, then the action code.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;
import com.tools.base.bean.constans.IConstantsEnum;

/**
 * 手机状态
 */
public class PhoneStateDeviceControl extends BaseDeviceControl<PhoneStateDeviceControl.PhoneStateDeviceControlEnum> {

    public PhoneStateDeviceControl(PhoneStateDeviceControlEnum value) {
        super(value, (byte) 0);
    }

    /**
     * Example: ACCEPT gives {0x03, 0x01, 0x01} and HANG_OUT gives {0x03, 0x01, 0x00}. A null value
     * fails at getValue.
     */
    @Override
    public byte[] getData() {
        byte[] data = new byte[3];
        data[0] = 0x03;
        data[1] = 0x01;
        data[2] = (byte) value.getValue();
        return data;
    }

    /**
     * There are two codes, 0 and 1. getData casts the int to a byte. The setters change the shared
     * constant for every later frame.
     */
    public enum PhoneStateDeviceControlEnum implements IConstantsEnum {
        HANG_OUT(0, "挂断"),
        ACCEPT(1, "接听");

        private int value;
        private String remark;

        PhoneStateDeviceControlEnum(int value, String remark) {
            this.value = value;
            this.remark = remark;
        }

        @Override
        public String getRemark() {
            return remark;
        }

        @Override
        public int getValue() {
            return value;
        }

        @Override
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setValue(byte value) {
            this.value = value;
        }
    }
}
