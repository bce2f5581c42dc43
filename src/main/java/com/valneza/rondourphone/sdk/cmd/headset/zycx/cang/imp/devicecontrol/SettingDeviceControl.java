/*
 * Encodes a device power or reset command as three bytes: a fixed 0x00 in place of controlId, then
 * 0x01 for the one byte that follows, then the command code.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;
import com.tools.base.bean.constans.IConstantsEnum;

/**
 * 设备配置
 */
public class SettingDeviceControl extends BaseDeviceControl<SettingDeviceControl.SettingDeviceControlEnum> {

    public SettingDeviceControl(SettingDeviceControlEnum value) {
        super(value, (byte) 0);
    }

    /**
     * Example: FACTORY_AND_SHUTDOWN (3) gives {0x00, 0x01, 0x03}. A null value throws
     * NullPointerException at getValue.
     */
    @Override
    public byte[] getData() {
        byte[] data = new byte[3];
        data[0] = 0x00;
        data[1] = 0x01;
        data[2] = (byte) value.getValue();
        return data;
    }

    /**
     * The codes run from 0 to 3 in declaration order. setValue and setRemark change a shared
     * constant, which affects every later frame built from it.
     */
    public enum SettingDeviceControlEnum implements IConstantsEnum {
        SHUT_DOWN(0, "设备关机"),
        RESTART(1, "设备重启"),
        FACTORY(2, "设备恢复出厂设置"),
        FACTORY_AND_SHUTDOWN(3, "设备恢复出厂设置后关机");

        private int value;
        private String remark;

        SettingDeviceControlEnum(int value, String remark) {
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
