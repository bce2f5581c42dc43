/*
 * Decodes device-settings response frames. parse switches on the command byte, reads fields at
 * fixed offsets from index 5 onward, turns them into beans, enums, booleans or ints, and passes
 * each result to the listener under a numeric event code, usually along with the byte at index 4.
 * Cases that decode no fields report only that index-4 byte through notifyWithoutData. Two cases
 * use SDKLocalData: the exercise-mode read consults the stored function list, and the custom-dial
 * size read saves its result as JSON. Unknown commands are only logged.
 */
package com.tools.parser.protocol.parser.common;

import com.tools.base.bean.CustomDail;
import com.tools.base.bean.CustomDailSizeInfo;
import com.tools.base.bean.ExerciseMode;
import com.tools.base.bean.FunctionList;
import com.tools.base.bean.PersonInfo;
import com.tools.base.bean.SmartClock;
import com.tools.base.bean.constans.DisplayLocationEnum;
import com.tools.base.bean.constans.DisplayTypeEnum;
import com.tools.base.bean.constans.ExerciseStateEnum;
import com.tools.base.bean.constans.ExerciseTypeEnum;
import com.tools.base.bean.constans.LanguageEnum;
import com.tools.base.bean.constans.MetricEnum;
import com.tools.base.bean.constans.TimeSyEnum;
import com.tools.base.bean.constans.WearStyleEnum;
import com.tools.base.bean.constans.WeatherEnum;
import com.tools.base.callback.BleCallBackManager;
import com.tools.base.sp.SDKLocalData;
import com.tools.parser.protocol.parser.base.BaseEventParser;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.GsonUtil;

public class DeviceSetEventParser extends BaseEventParser {

    /**
     * 解析设备设置相关的命令
     */
    @Override
    public void parse(byte command, byte[] value, BleCallBackManager callBackManager) {
        // Runs before the switch, so any base-class handling of the frame comes before the
        // notifications below.
        super.parse(command, value, callBackManager);
        // Each handled case returns right after its own notification, so no case falls into the
        // next except 0xA0, which shares 0xA1's branch. Only the default case breaks.
        switch (command) {
            //获取个人资料
            case (byte) 0x80:
                // User id and sex are single bytes at offsets 5 and 6. Age and height are two-byte
                // fields that follow them.
                int userId = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                int sex = ByteDataConvertUtil.bytesToIntLittleEndian(value, 6, 1);
                // The raw two-byte value is divided by 10 with integer division, so a raw 255
                // gives an age of 25 and the fraction is dropped. Height at offset 9 is scaled the
                // same way, so a raw 1755 gives 175.
                int age = ByteDataConvertUtil.bytesToIntLittleEndian(value, 7, 2)/10;
                int height = ByteDataConvertUtil.bytesToIntLittleEndian(value, 9, 2)/10;
                PersonInfo bandPersonInfo = new PersonInfo(userId, sex, age, height);
                logDebug("获取个人资料 = " + bandPersonInfo.toString());
                notifyListener(100, value[4], bandPersonInfo);
                return;
            case (byte) 0x81:
                logDebug("设置个人资料");
                notifyWithoutData(101, value[4]);
                return;

            //获取时间制式
            case (byte) 0x82:
                int mode = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                logDebug("获取时间制式 = " + mode);
                // Only 0 maps to 24-hour format, and any other byte value is reported as 12-hour.
                // The metric, wear-hand and weather-unit cases follow the same
                // zero-versus-anything-else rule.
                notifyListener(102, value[4], (mode == 0) ? TimeSyEnum.TIME_SY_24 : TimeSyEnum.TIME_SY_12);
                return;

            //设置时间制式
            case (byte) 0x83:
                logDebug("设置时间制式");
                notifyWithoutData(103, value[4]);
                return;

            //获取公英制
            case (byte) 0x84:
                int metric = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                logDebug("获取公英制 = " + metric);
                notifyListener(104, value[4], (metric == 0) ? MetricEnum.METRIC : MetricEnum.IMPERIAL);
                return;

            //设置公英制
            case (byte) 0x85:
                logDebug("设置公英制");
                notifyWithoutData(105, value[4]);
                return;

            //0x87--设置天气
            case (byte) 0x87:
                logDebug("设置天气");
                notifyWithoutData(106, value[4]);
                return;

            //0x89--设备进入拍照模式
            case (byte) 0x89:
                logDebug("设备进入拍照模式");
                notifyWithoutData(107, value[4]);
                return;

            //0x8B--寻找手环
            case (byte) 0x8B:
                logDebug("寻找手环");
                notifyWithoutData(108, value[4]);
                return;

            //0x8C--获取抬腕亮屏
            case (byte) 0x8C:
                logDebug("获取抬腕亮屏");
                int isOpen = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                // The result is true only when the byte is exactly 1. A value of 2 or more reports
                // false, as does 0.
                notifyListener(109, value[4], isOpen == 1);
                return;

            //0x8d-设置抬腕亮屏
            case (byte) 0x8D:
                logDebug("设置抬腕亮屏");
                notifyWithoutData(110, value[4]);
                return;

            //0x8E--获取屏幕亮度
            case (byte) 0x8E:
                int brightLevel = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                logDebug("获取屏幕亮度 = " + brightLevel);
                notifyListener(111, value[4], brightLevel);
                return;


            //0x8F--设置屏幕亮度
            case (byte) 0x8F:
                logDebug("设置屏幕亮度");
                notifyWithoutData(112, value[4]);
                return;

            //0x90--获取本地表盘
            case (byte) 0x90:
                logDebug("获取本地表盘");
                int dialId = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                notifyListener(113, value[4], dialId);
                return;

            //0x91--设置本地表盘
            case (byte) 0x91:
                logDebug("设置本地表盘");
                notifyWithoutData(115, value[4]);
                return;

            //0x92--获取闹钟
            case (byte) 0x92:
                SmartClock smartClock = new SmartClock();
                smartClock.setId(ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1));
                //bit7..bit1为每周重复, bit0为开关
                byte tmp = value[6];
                // Fills the seven repeat flags from the high bits downward: bits[0] takes bit 7
                // and bits[6] takes bit 1. For example, 0b10000011 gives bits[0] and bits[6] true
                // with the rest false.
                boolean[] bits = new boolean[7];
                for (int i = 0; i < 7; i++) {
                    bits[i] = ByteDataConvertUtil.getBits(tmp, 7 - i, 7 - i) == 1;
                }
                smartClock.setRepeats(bits);
                // Bit 0 of the same byte is the on/off flag, so 0b10000011 also reports the alarm
                // as open.
                smartClock.setOpen(ByteDataConvertUtil.getBits(tmp, 0, 0) == 1);
                int hour = ByteDataConvertUtil.bytesToIntLittleEndian(value, 7, 1);
                int minute = ByteDataConvertUtil.bytesToIntLittleEndian(value, 8, 1);
                smartClock.setHour(hour);
                smartClock.setMinute(minute);
                logDebug("获取闹钟："+smartClock.toString());
                notifyListener(116, value[4], smartClock);
                return;

            //0x93--设置闹钟
            case (byte) 0x93:
                logDebug("设置闹钟 = ");
                notifyWithoutData(117, value[4]);
                return;
            //0x94--获取设备语言
            case (byte) 0x94:
                int languageType = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                logDebug("获取设置语言 = " + languageType);
                notifyListener(118, value[4], LanguageEnum.getLanguageByValue(languageType));
                return;
            //0x95--设置设备语言
            case (byte) 0x95:
                logDebug("设置设备语言");
                notifyWithoutData(119, value[4]);
                return;

            //0x96--获取目标步数
            case (byte) 0x96:
                // The step goal is the only field in this parser read as four bytes, starting at
                // offset 5.
                int stepCount = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 4);
                logDebug("获取目标步数 = " + stepCount);
                notifyListener(120, value[4], stepCount);
                return;

            //0x97--设置目标步数
            case (byte) 0x97:
                logDebug("设置目标步数");
                notifyWithoutData(121, value[4]);
                return;

            //0x98--获取显示方式
            case (byte) 0x98:
                logDebug("获取显示方式");
                notifyWithoutData(122, value[4]);
                return;

            //0x99--设置显示方式
            case (byte) 0x99:
                logDebug("设置显示方式");
                notifyWithoutData(123, value[4]);
                return;

            //0x9a--获取佩戴方式
            case (byte) 0x9A:
                int handIndex = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                logDebug("获取佩戴方式");
                notifyListener(124, value[4], (handIndex == 0) ? WearStyleEnum.HAND_LEFT : WearStyleEnum.HAND_RIGHT);
                return;

            //0x9B--设置佩戴方式
            case (byte) 0x9B:
                logDebug("设置佩戴方式");
                notifyWithoutData(125, value[4]);
                return;

            //0x9D--设置单次测量
            case (byte) 0x9D:
                logDebug("设置单次测量");
                notifyWithoutData(127, value[4]);
                return;

            //0x9E--获取锻炼模式
            case (byte) 0x9E:
                logDebug("获取锻炼模式");
                ExerciseMode exerciseModel = new ExerciseMode();
                ExerciseStateEnum exerciseStateEnum;
                // In this command the byte at index 4 selects the layout. Zero means exit: the
                // type is forced to run and no further bytes are read.
                if(value[4] == 0x00){
                    //value[4]为0时按退出锻炼模式处理
                    exerciseModel.setType(ExerciseTypeEnum.TYPE_RUN);
                    exerciseStateEnum = ExerciseStateEnum.STATE_EXIT;
                }else{
                    int newStatus;
                    ExerciseTypeEnum exerciseTypeEnum;
                    // The function list is loaded from local storage and parsed from JSON on every
                    // 0x9E frame. Whether it parses to a non-null object decides which layout is
                    // tried below.
                    FunctionList functionListModel = GsonUtil.fromJson2(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
                    // A frame shorter than 7 bytes holds only a state byte at offset 5, and the
                    // type defaults to run. Otherwise offset 5 holds the exercise type and offset
                    // 6 holds the state.
                    if (functionListModel != null && (value.length < 7)) {
                        //只有状态字节时,类型默认为跑步
                        newStatus = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                        exerciseTypeEnum = ExerciseTypeEnum.TYPE_RUN;
                    } else {
                        int exerciseType = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                        newStatus = ByteDataConvertUtil.bytesToIntLittleEndian(value, 6, 1);
                        exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(exerciseType);
                    }
                    exerciseModel.setType(exerciseTypeEnum);
                    exerciseStateEnum = ExerciseStateEnum.getExerciseStateByValue(newStatus);
                }
                exerciseModel.setState(exerciseStateEnum);
                // A fixed 0x01 is passed instead of value[4], because here index 4 served as the
                // exit selector rather than as the value normally forwarded.
                notifyListener(126, (byte) 0x01, exerciseModel);
                return;

            //0x9F--设置锻炼模式
            case (byte) 0x9F:
                logDebug("设置锻炼模式");
                notifyWithoutData(128, value[4]);
                return;

            //0xa0--获取设备模式
            case (byte) 0xA0:
            //0xa1--设置设备模式
            case (byte) 0xA1:
                // Both 0xA0 and 0xA1 reach this branch. They log the same message and report event
                // code 129.
                logDebug("设置设备模式");
                notifyWithoutData(129, value[4]);
                return;
            //0xA2--获取时区
            case (byte) 0xA2:
                int timeZone = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                logDebug("获取时区,timeZone = " + timeZone);
                notifyListener(130, value[4], timeZone);
                return;
            //0xA3--设置时区
            case (byte) 0xA3:
                logDebug("设置时区");
                notifyWithoutData(131, value[4]);
                return;

            //0xA5--设置手机类型
            case (byte) 0xA5:
                logDebug("设置手机类型");
                notifyWithoutData(132, value[4]);
                return;

            //0xA7--设置播放状态
            case (byte) 0xA7:
                logDebug("设置播放状态");
                notifyWithoutData(133, value[4]);
                return;

            //0xA8--获取天气单位
            case (byte) 0xA8:
                int weatherType = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                logDebug("获取天气单位");
                // A 0 byte maps to Celsius, and any other value maps to Fahrenheit.
                notifyListener(134, value[4], weatherType == 0 ? WeatherEnum.CELSIUS : WeatherEnum.FAHRENHEIT);
                return;
            //0xA9--设置天气单位
            case (byte) 0xA9:
                logDebug("设置天气单位");
                notifyWithoutData(135, value[4]);
                return;

            //0xab--设置实时上报标志
            case (byte) 0xAB:
                logDebug("设置实时上报标志");
                notifyWithoutData(136, value[4]);
                return;

            //0xac--获取自定义表盘
            case (byte) 0xAC:
                //3字节字体颜色, 位置, 时间上方与下方的显示类型
                int fontColor = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 3);
                // The font color is a three-byte field at offsets 5 to 7. Position and the display
                // types above and below the time are one byte each at offsets 8, 9 and 10, and
                // each goes through its enum lookup.
                int dailPosition = ByteDataConvertUtil.bytesToIntLittleEndian(value, 8, 1);
                int top = ByteDataConvertUtil.bytesToIntLittleEndian(value, 9, 1);
                int bottom = ByteDataConvertUtil.bytesToIntLittleEndian(value, 10, 1);
                CustomDail customDail = new CustomDail();
                customDail.setFontColor(fontColor);
                customDail.setPosition(DisplayLocationEnum.getDisplayLocationByValue(dailPosition));
                customDail.setTimeTop(DisplayTypeEnum.getDisplayTypeByValue(top));
                customDail.setTimeBottom(DisplayTypeEnum.getDisplayTypeByValue(bottom));
                logDebug("获取自定义表盘 = " + customDail.toString());
                notifyListener(137, value[4], customDail);
                return;

            //0xad--设置自定义表盘
            case (byte) 0xAD:
                logDebug("设置自定义表盘");
                notifyWithoutData(138, value[4]);
                return;

            //0xaf--设置电话状态
            case (byte) 0xAF:
                logDebug("设置电话状态");
                notifyWithoutData(139, value[4]);
                return;

            //0xb0--获取自定义表盘尺寸
            case (byte) 0xB0:
                // Width, height, X and Y are consecutive two-byte fields at offsets 5, 7, 9 and
                // 11.
                int imageWidth = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 2);
                int imageHeight = ByteDataConvertUtil.bytesToIntLittleEndian(value, 7, 2);
                int posX = ByteDataConvertUtil.bytesToIntLittleEndian(value, 9, 2);
                int posY = ByteDataConvertUtil.bytesToIntLittleEndian(value, 11, 2);
                CustomDailSizeInfo dailSizeInfo = new CustomDailSizeInfo(imageWidth, imageHeight, posX, posY);
                logDebug("获取自定义表盘尺寸 = " + dailSizeInfo.toString());
                //保存到本地
                SDKLocalData.getInstance().setCustomDailSizeInfo(GsonUtil.toJson2(dailSizeInfo));
                notifyListener(140, value[4], dailSizeInfo);
                return;
            //0xB2--获取亮屏时间
            case (byte) 0xB2:
                int lightTime = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                notifyListener(147, value[4], lightTime);
                logDebug("获取亮屏时间 = "+ lightTime);
                return;
            //0xB3--设置亮屏时间
            case (byte) 0xB3:
                logDebug("设置亮屏时间");
                notifyWithoutData(148, value[4]);
                return;
            //0xB4--获取24小时心率监测
            case (byte) 0xB4:
                int isAuth = ByteDataConvertUtil.bytesToIntLittleEndian(value, 5, 1);
                // The result is true only for a byte of exactly 1.
                notifyListener(149, value[4], isAuth == 1 ? true : false);
                logDebug("获取24小时心率监测 = " + isAuth);
                return;
            //0xb5--设置24小时心率监测
            case (byte) 0xB5:
                logDebug("设置24小时心率监测");
                notifyWithoutData(150, value[4]);
                return;

            //0xb7--设置设备进入或退出拍照模式
            case (byte) 0xB7:
                logDebug("设置设备进入或退出拍照模式");
                notifyWithoutData(151, value[4]);
                return;
            //0xb9--设置uuid
            case (byte) 0xB9:
                logDebug("设置uuid");
                notifyWithoutData(162, value[4]);
                return;
            //0xba--查询BT连接开关状态
            case (byte) 0xBA:
                logDebug("查询BT连接开关状态");
                // Only logs. No event is dispatched for this command, so a listener gets no
                // callback for 0xBA from this parser.
                return;

            //0xbb--同步运动信息到设备
            case (byte) 0xBB:
                logDebug("同步运动信息到设备");
                notifyWithoutData(164, value[4]);
                return;
            //0xbd--清除所有数据
            case (byte) 0xBD:
                logDebug("清除所有数据");
                notifyWithoutData(159, value[4]);
                return;
            //0xbf--绑定设备回调
            case (byte) 0xBF:
                logDebug("绑定设备回调");
                notifyWithoutData(160, value[4]);
                return;
            //0xc1--解绑回调
            case (byte) 0xC1:
                logDebug("解绑回调");
                notifyWithoutData(161, value[4]);
                return;

            default:
                // The command is concatenated as a signed byte, so an unhandled 0xC3 appears in
                // the log as -61.
                logDebug("设备设置未解析的code编码" + command);
                break;
        }
    }
}
