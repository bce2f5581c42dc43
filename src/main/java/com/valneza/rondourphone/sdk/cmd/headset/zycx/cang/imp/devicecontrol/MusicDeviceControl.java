/*
 * Turns a music action into four bytes. The first byte is fixed at 0x02 rather than taken from
 * controlId. It is followed by 0x02, which counts the two bytes after it, then the action code and
 * a zero byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;
import com.tools.base.bean.constans.IConstantsEnum;

/**
 * 音乐控制
 */
public class MusicDeviceControl extends BaseDeviceControl<MusicDeviceControl.MusicDeviceControlEnum> {

    public MusicDeviceControl(MusicDeviceControlEnum value) {
        super(value, (byte) 0);
    }

    /**
     * Example: VOLUME (4) gives {0x02, 0x02, 0x04, 0x00}. A null value throws NullPointerException
     * at getValue.
     */
    @Override
    public byte[] getData() {
        byte[] data = new byte[4];
        data[0] = 0x02;
        data[1] = 0x02;
        data[2] = (byte) value.getValue();
        data[3] = 0x00;
        return data;
    }

    /**
     * The wire codes run from 0 to 4. They differ from the Dy codes for VOLUME, which has no LIKE
     * action before it here. The setters change shared constants.
     */
    public enum MusicDeviceControlEnum implements IConstantsEnum {
        START(0, "开始"),
        PAUSE(1, "暂停"),
        NEXT(2, "下一首"),
        PREVIOUS(3, "上一首"),
        VOLUME(4, "音量");

        private int value;
        private String remark;

        MusicDeviceControlEnum(int value, String remark) {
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

        /**
         * The code is narrowed to byte, so later getValue results lie in -128 to 127.
         */
        public void setValue(byte value) {
            this.value = value;
        }
    }
}
