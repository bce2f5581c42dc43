/*
 * Turns a Dy action into a four-byte frame. The first byte is fixed at 0x01 rather than taken from
 * controlId. It is followed by 0x02, which counts the two bytes after it, then the action code and
 * a zero byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;
import com.tools.base.bean.constans.IConstantsEnum;

/**
 * dy控制
 */
public class DyDeviceControl extends BaseDeviceControl<DyDeviceControl.DyDeviceControlEnum> {

    public DyDeviceControl(DyDeviceControlEnum value) {
        super(value, (byte) 0);
    }

    /**
     * Example: NEXT (2) gives {0x01, 0x02, 0x02, 0x00}. A null value throws NullPointerException
     * at getValue.
     */
    @Override
    public byte[] getData() {
        byte[] data = new byte[4];
        data[0] = 0x01;
        data[1] = 0x02;
        data[2] = (byte) value.getValue();
        data[3] = 0x00;
        return data;
    }

    /**
     * Each constant pairs a wire code from 0 to 5 with a remark. The setters change a shared
     * constant, so any later frame that uses that constant carries the new code.
     */
    public enum DyDeviceControlEnum implements IConstantsEnum {
        START(0, "开始"),
        PAUSE(1, "暂停"),
        NEXT(2, "下一首"),
        PREVIOUS(3, "上一首"),
        LIKE(4, "点赞"),
        VOLUME(5, "音量");

        private int value;
        private String remark;

        DyDeviceControlEnum(int value, String remark) {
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
