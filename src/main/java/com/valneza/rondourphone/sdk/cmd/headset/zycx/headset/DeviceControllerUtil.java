/*
 * Models device-control requests as an id byte plus a value byte array. Each controller subclass
 * fixes its id in its constructor, using 0x00 to 0x04, the same numbers as the positions in
 * DeviceControllerEnum. The subclass also takes a Type constant whose key becomes the first or
 * only value byte. The music and Douyin controllers append a volume byte, so setVolume must be
 * called before getValue() for a nonzero volume. The find-headset controller puts a side byte
 * before the key.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.headset;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;

public class DeviceControllerUtil {
    public enum DeviceControllerEnum {
        DEVICE_CONTROLLER, DOUYIN, MUSIC, PHONE_cALL, FIND_HEADSET;

        /**
         * This linear search returns the constant's position, equal to its ordinal, and returns -1
         * only when nothing matches, as with null.
         */
        public static int getIndex(DeviceControllerEnum deviceControllerEnum) {
            for (int i = 0; i < DeviceControllerEnum.values().length; i++) {
                if (DeviceControllerEnum.values()[i] == deviceControllerEnum) {
                    return i;
                }
            }
            return -1;
        }
    }

    public static class DeviceControlValue {
        /**
         * A one-byte id shared by every request of a subclass; getControllerId() wraps it in a new
         * one-element array.
         */
        protected byte controllerId;
        protected QuickBind2 quickBind2;

        public DeviceControlValue(byte controllerId, QuickBind2 quickBind2) {
            this.controllerId = controllerId;
            this.quickBind2 = quickBind2;
        }

        public byte[] getControllerId() {
            return new byte[]{controllerId};
        }

        /**
         * Only the low 8 bits of the key are kept; subclasses that need more bytes override this
         * method.
         */
        public byte[] getValue() {
            return new byte[]{(byte) quickBind2.getKey()};
        }
    }

    /**
     * 0：关机；1：重启；2：恢复出厂设置；3：恢复出厂设置以后立即关机
     */
    public static class DeviceController extends DeviceControlValue {
        public enum Type implements QuickBind2 {
            /**
             * Keys are narrowed to a byte in the constructor and kept as int, here 0 to 3. The
             * remark text is not part of the bytes getValue() returns.
             */
            SHUTDOWN((byte) 0x00, "关机"), RESTART((byte) 0x01, ""), FACTORY((byte) 0x02, ""), FACTORY_SHUTDOWN((byte) 0x03, "");
            private int key;
            private String remark;

            Type(int key, String remark) {
                this.key = (byte) key;
                this.remark = remark;
            }

            @Override
            public int getKey() {
                return key;
            }

            @Override
            public String getRemark() {
                return remark;
            }
        }

        public DeviceController(Type type) {
            // Id 0x00, with the single key byte from the base getValue().
            super((byte) 0x00, type);
        }
    }

    /**
     * 0：抖音关机；1：抖音暂停/播放；2： 抖音下一个；3： 抖音上一个；
     * 4： 抖音点赞；5： 设置抖音音量大小
     */
    public static class DouyinController extends DeviceControlValue {
        /**
         * The volume stays 0 until setVolume is called, and it is sent with every Type, not only
         * VOLUME.
         */
        private int volume;

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public enum Type implements QuickBind2 {
            START((byte) 0x00, "关机"), PAUSE((byte) 0x01, ""), NEXT((byte) 0x02, ""), PREVIOUS((byte) 0x03, ""), LIKE((byte) 0x04, ""), VOLUME((byte) 0x05, "");
            private int key;
            private String remark;

            Type(int key, String remark) {
                this.key = (byte) key;
                this.remark = remark;
            }

            @Override
            public int getKey() {
                return key;
            }

            @Override
            public String getRemark() {
                return remark;
            }
        }

        public DouyinController(Type type) {
            super((byte) 0x01, type);
        }

        @Override
        public byte[] getValue() {
            // Two bytes are sent, the action key and then the volume cut to 8 bits, so LIKE with
            // volume 30 gives {0x04, 0x1E}.
            return new byte[]{(byte) quickBind2.getKey(), (byte) volume};
        }
    }

    /**
     * 0：手机音乐关机；1：手机音乐暂停/播放；2： 手机音乐下一个；
     * 3： 手机音乐上一个；4： 设置手机音乐音量大小
     */
    public static class MusicController extends DeviceControlValue {
        private int volume;

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public enum Type implements QuickBind2 {
            START((byte) 0x00, "关机"), PAUSE((byte) 0x01, ""), NEXT((byte) 0x02, ""), PREVIOUS((byte) 0x03, ""), VOLUME((byte) 0x04, "");
            private int key;
            private String remark;

            Type(int key, String remark) {
                this.key = (byte) key;
                this.remark = remark;
            }

            @Override
            public int getKey() {
                return key;
            }

            @Override
            public String getRemark() {
                return remark;
            }
        }

        public MusicController(Type type) {
            // Id 0x02, laid out like the Douyin controller, but the VOLUME key here is 0x04 rather
            // than 0x05.
            super((byte) 0x02, type);
        }

        @Override
        public byte[] getValue() {
            return new byte[]{(byte) quickBind2.getKey(), (byte) volume};
        }
    }

    /**
     * 0：拒接来电；1：接听来电
     */
    public static class PhoneController extends DeviceControlValue {
        public enum Type implements QuickBind2 {
            REJECT_CALL((byte) 0x00, ""), ACCEPT_CALL((byte) 0x01, "");
            private int key;
            private String remark;

            Type(int key, String remark) {
                this.key = (byte) key;
                this.remark = remark;
            }

            @Override
            public int getKey() {
                return key;
            }

            @Override
            public String getRemark() {
                return remark;
            }
        }

        public PhoneController(Type type) {
            // Id 0x03, with the single key byte as the whole value.
            super((byte) 0x03, type);
        }
    }

    public static class FindHeadsetController extends DeviceControlValue {
        /**
         * Picks the earbud: true is sent as 0x00 and false as 0x01.
         */
        private boolean isLeft;

        //0:开始 1:结束
        public FindHeadsetController(Type type, boolean isLeft) {
            // Id 0x04, the last of the five controller ids.
            super((byte) 0x04, type);
            this.isLeft = isLeft;
        }

        public enum Type implements QuickBind2 {
            START((byte) 0x00, ""), END((byte) 0x01, "");
            private int key;
            private String remark;

            Type(int key, String remark) {
                this.key = (byte) key;
                this.remark = remark;
            }

            @Override
            public int getKey() {
                return key;
            }

            @Override
            public String getRemark() {
                return remark;
            }
        }

        @Override
        public byte[] getValue() {
            // The side byte comes first, then the START or END key, so isLeft false with START
            // gives {0x01, 0x00}.
            return new byte[]{(byte) (isLeft ? 0x00 : 0x01), (byte) quickBind2.getKey()};
        }
    }


}
