/*
 * Groups command identifiers into four enums, Common, PROTOCOL_1, PROTOCOL_2 and HeadSet, each
 * implementing ICmdDesc so a constant can be passed to BaseCmd, which reads its number through
 * getValue and its text through getDesc. Numbers are scoped per enum and recur across them for
 * different commands: 9 is GET_LOCAL_DIAL in PROTOCOL_1, PHONE_CALL in PROTOCOL_2 and GET_EQ_TYPE
 * in HeadSet.
 */
package com.valneza.rondourphone.cmd.constans.id;

import com.tools.base.cmd.common.ICmdDesc;

public interface CMD {
    /**
     * 通用命令
     */
    enum Common implements ICmdDesc {
        BATTERY(1, "电量"),
        FIND_DEVICE(2, "查找设备"),
        STOP_FIND_DEVICE(3, "停止查找设备"),
        /**
         * Same number 3 as STOP_FIND_DEVICE; the two differ only in constant name and description.
         */
        FIRM_WARE_VERSION(3, "获取固件版本"),
        FACTORY(4, "出厂设置"),
        CONNECTION_STATE(5, "连接状态"),
        DEVICE_CONNECTED_CHANGED(6, "连接设备发送变化"),
        REFRESH_STATE(7, "刷新"),
        CUSTOM_PATH(8, "自定义表盘信息");

        /**
         * index is the command number returned by getValue and value is the description returned
         * by getDesc, so the field named value is not what getValue returns.
         */
        public int index;
        public String value;

        Common(int index, String value) {
            this.index = index;
            this.value = value;
        }

        @Override
        public String getDesc() {
            return value;
        }

        @Override
        public int getValue() {
            return index;
        }
    }

    /**
     * Numbers run 1 to 18, with 4 and 10 each used by two constants.
     */
    enum PROTOCOL_1 implements ICmdDesc {
        FUNCTION(1, "获取功能列表"),
        GET_SMART_CLOCK(2, "获取闹钟"),
        GET_SCREEN_BRIGHT(3, "获取屏幕亮度"),
        GET_DISPLAY_TIME(4, "获取亮屏时长"),
        GET_DEVICE_INFO(5, "获取设备信息"),
        /**
         * Numbered 6 here but 3 in Common, so the same constant name maps to different numbers per
         * enum.
         */
        FIRM_WARE_VERSION(6, "获取固件版本"),
        GET_DEVICE_LANGUAGE(7, "获取设备语言"),
        SET_LOCAL_ADDRESS_BOOK(8, "设置通讯录"),
        GET_LOCAL_DIAL(9, "获取本地表盘索引位置"),
        GET_CUSTOM_DIAL_SIZE(10, "获取表盘信息"),
        /**
         * Shares 10 with GET_CUSTOM_DIAL_SIZE.
         */
        GET_TIME_SY(10, "获取时间制式"),
        GET_DRINK_WATER(11, "获取喝水提醒"),
        CAMERA_CONTROL(12, "拍照控制"),
        CAMERA_MODE(13, "拍照控制进入/退出"),
        GET_ANTI(14, "获取防丢提醒"),
        GET_LONG_SIT(15, "获取久坐提醒"),
        GET_DND(16, "获取DND"),
        GET_CUSTOM_DIAL(17, "获取自定义表盘信息"),
        GET_TEMP_UNIT(18, "获取天气制式"),
        /**
         * Shares 4 with GET_DISPLAY_TIME.
         */
        FACTORY(4, "出厂设置");

        public int index;
        public String value;

        PROTOCOL_1(int index, String value) {
            this.index = index;
            this.value = value;
        }

        @Override
        public String getDesc() {
            return value;
        }

        @Override
        public int getValue() {
            return index;
        }
    }

    /**
     * Each number from 1 to 38 is used once, then SET_PARAMS_RESULT jumps to 101.
     */
    enum PROTOCOL_2 implements ICmdDesc {
        /**
         * The first eight constants match HeadSet's first eight in both name and number.
         */
        FUNCTION_LIST(1, "获取功能列表"),
        SET_MTU(2, "设置MTU"),
        GET_DEVICE_INFO(3, "获取设备信息"),
        QUERY_PARAM(4, "多参数查询"),
        PARAM_SET(5, "参数设置"),
        DEVICE_CONTROL(6, "设备控制"),
        STATUS_QUERY(7, "状态查询"),
        STATUS_QUERY_CHARGE(8, "状态查询(仓主动)"),
        PHONE_CALL(9, "电话推送"),
        NOTIFICATION_PUSH(10, "消息推送"),
        TIME_SY(11, "时间制式"),
        TEMP_UNIT(12, "天气单位"),
        SCREEN_BRIGHT(13, "屏幕亮度"),
        DISPLAY_TIME(14, "亮屏时长"),
        LOCAL_DAIL(15, "本地表盘"),
        LANGUAGE(16, "语言"),
        SMART_CLOCK(17, "闹钟"),
        UUID(18, "UUID"),
        TIME_ZONE(19, "时区"),
        TIME(20, "时间"),
        CUSTOM_DAIL_PARAMS(21, "自定义表盘参数"),
        GET_WEATHER(22, "获取天气信息"),
        UPGRADE_INFO(23, "升级信息"),
        STOP_RESULT(24, "停止升级"),
        GROUP_CHECK(25, "组校验"),
        UPGRADE_RESULT(26, "升级结果"),
        UPGRADE_STATUS(27, "升级状态"),
        HEADSET_CONNECT_STATUS(28, "耳机连接状态"),
        PHONE_HANG_OUT(29, "电话挂断"),
        LONG_STI(30, "久坐提醒"),
        DRINK_WATER(31, "喝水提醒"),
        DND_MODE(32, "勿扰模式"),
        ANTI_LOST_REMIND(33, "防丢提醒"),
        PHYSIOLOGICAL(34, "生理周期"),
        BLUETOOTH_NAME(35, "蓝牙名"),
        VIBRATE(36, "震动"),
        PHONE_TYPE(37, "手机类型"),
        CAMERA_CONTROL(38, "拍照控制"),
        /**
         * HeadSet gives its SET_PARAMS_RESULT the same 101.
         */
        SET_PARAMS_RESULT(101, "设置参数回调");

        public int index;
        public String value;

        PROTOCOL_2(int index, String value) {
            this.index = index;
            this.value = value;
        }

        @Override
        public String getDesc() {
            return value;
        }

        @Override
        public int getValue() {
            return index;
        }
    }

    /**
     * Each number from 1 to 30 is used once, then the two callback entries take 101 and 102.
     */
    enum HeadSet implements ICmdDesc {
        FUNCTION_LIST(1, "获取功能列表"),
        SET_MTU(2, "设置MTU"),
        GET_DEVICE_INFO(3, "获取设备信息"),
        QUERY_PARAM(4, "多参数查询"),
        PARAM_SET(5, "参数设置"),
        DEVICE_CONTROL(6, "设备控制"),
        STATUS_QUERY(7, "状态查询"),
        STATUS_QUERY_CHARGE(8, "状态查询(仓主动)"),
        GET_EQ_TYPE(9, "获取EQ类型"),
        GET_EXA_MODE(10, "获取环境音"),
        GET_PANORAMIC_SOUND(11, "空间音效"),
        IN_EAR_ENABLE(12, "入耳感知播放"),
        FAST_MODE(13, "极速模式"),
        WIND_NOISE(14, "抗风噪模式"),
        BASS_UP(15, "低音增强模式"),
        LOW_FREQUENCY(16, "低频增强模式"),
        COUPLET_MODE(17, "对联模式"),
        DESKTOP_MODE(18, "桌面模式"),
        SHAKE_MODE(19, "摇一摇切歌模式"),
        HEADSET_BATTERY(20, "耳机音量 0x0 到 0x16"),
        /**
         * The description gives the payload layout: byte 0 is the left earbud, byte 1 the right.
         */
        HEADSET_BATTERY_COUPLE(21, "耳机电量，byte[0]左耳,byte[1]右耳"),
        MUSIC_STATE(22, "音乐状态，0 :开始、1 :暂停"),
        FIND_DEVICE(23, "查找设备"),
        GET_KEY_SETTING(24, "获取耳机按键设置"),
        /**
         * The description gives the payload: 0 hangs up, 1 answers.
         */
        PHONE_CONTROL(25, "来电控制，0: 挂断、1：接听"),
        SPATIAL_SOUND_MODE(26, "空间音效"),
        SIGN_MODE(27, "信号模式"),
        BT_CONNECT_STATE(28, "经典蓝牙状态"),
        LEFT_FIND_DEVICE(29, "查找左耳设备"),
        RIGHT_FIND_DEVICE(30, "查找右耳设备"),
        SET_PARAMS_RESULT(101, "设置参数回调"),
        DEVICE_CONTROLLER(102, "设备控制回调");

        public int index;
        public String value;

        HeadSet(int index, String value) {
            this.index = index;
            this.value = value;
        }

        @Override
        public String getDesc() {
            return value;
        }

        /**
         * Like the other enums, returns index as the command number.
         */
        @Override
        public int getValue() {
            return index;
        }
    }
}
