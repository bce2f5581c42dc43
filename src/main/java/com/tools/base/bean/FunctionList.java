/*
 * Holds one device's capability profile. It records which features the device reports as supported
 * and numeric limits such as alarm count, brightness range, heart-rate warning bounds and the
 * largest packet size. It also keeps the lists of exercise, message, language and music types the
 * device accepts, and a measure mode for each of seven readings. Callers fill it through setters
 * and read it back through the is and get methods. The four type checks wrap the stored lists, so
 * a null list or a null argument answers false instead of throwing. No method validates values or
 * links one to another, so the order of set calls does not matter and the last write wins.
 */
package com.tools.base.bean;

import com.tools.base.bean.constans.ExerciseTypeEnum;
import com.tools.base.bean.constans.LanguageEnum;
import com.tools.base.bean.constans.MessageEnum;
import com.tools.base.bean.constans.MusicTypeEnum;
import com.tools.base.bean.constans.PlatformTypeEnum;

import java.util.List;

/**
 * Mutable bean built through the implicit no-argument constructor. A new instance starts with
 * every boolean false and every int 0, and every list, enum and measure mode null. The exceptions
 * are the two custom-dial objects, which are created when the fields are initialized. Setters
 * store references and getters return them, so callers share list and object state with the
 * instance rather than holding copies. Nothing here synchronizes access.
 */
public class FunctionList {
    //固有功能和单位设置
    /**
     * 是否支持运动
     */
    private boolean isSupportExercise;
    /**
     * 是否支持步数
     */
    private boolean isSupportStep;
    /**
     * 是否支持睡眠
     */
    private boolean isSupportSleep;
    /**
     * 是否支持心率
     */
    private boolean isSupportHr;
    /**
     * 是否支持血压
     */
    private boolean isSupportBp;
    /**
     * False until setSupportBo runs; read through isSupportBo and printed in toString right after
     * isSupportBp.
     */
    private boolean isSupportBo;
    /**
     * 是否支持消息推送
     */
    private boolean isSupportMsg;
    /**
     * 是否支持单位设置
     */
    private boolean isSupportMetric;
    /**
     * 是否支持时钟设置
     */
    private boolean isSupportClock;
    /**
     * 是否支持久坐
     */
    private boolean isSupportLongSit;
    /**
     * 是否支持目标设置
     */
    private boolean isSupportTarget;
    /**
     * 是否支持震动设置
     */
    private boolean isSupportVibration;
    /**
     * 是否支持勿扰模式
     */
    private boolean isSupportDndMode;
    /**
     * 是否支持防丢
     */
    private boolean isSupportAnti;
    /**
     * 是否天气设置
     */
    private boolean isSupportWeather;

    //新功能
    /**
     * 是否支持多语言
     */
    private boolean isSupportMultiLanguage;
    /**
     * 是否支持背光设置
     */
    private boolean isSupportBacklightControl;
    /**
     * 是否支持通讯录
     */
    private boolean isSupportAddressBook;
    /**
     * 是否支持在线表盘
     */
    private boolean isSupportOnlineWatch;
    /**
     * 是否自定义表盘
     */
    private boolean isSupportCustomWatch;
    /**
     * 是否支持本地表盘
     */
    private boolean isSupportLocalWatch;
    /**
     * 是否支持心率预警
     */
    private boolean isSupportHrWarning;
    /**
     * 女生生理期
     */
    private boolean isSupportMenstrualCycle;
    /**
     * 是否支持喝水提醒
     */
    private boolean isSupportDrinkWater;
    /**
     * 是否支持抬腕亮屏设置
     */
    private boolean isSupportRaise;
    /**
     * 是否支持全天心率
     */
    private boolean isSupportHrAllDay;
    /**
     * 是否支持远程控制相机
     */
    private boolean isSupportCameraControl;
    /**
     * 是否支持音乐控制
     */
    private boolean isSupportMusicControl;
    /**
     * 是否支持找手环
     */
    private boolean isSupportFindBracelet;
    /**
     * 是否支持关机
     */
    private boolean isSupportShutdown;
    /**
     * 是否支持重启设备
     */
    private boolean isSupportRestart;
    /**
     * 是否支持恢复设备
     */
    private boolean isSupportFactory;
    /**
     * 是否支持挂机
     */
    private boolean isSupportHangupPhone;
    /**
     * 是否支持接听电话
     */
    private boolean isSupportAnswerPhone;
    /**
     * 是否支持时间格式设置
     */
    private boolean isSupportTimeFormat;
    /**
     * 是否支持扩展消息
     */
    private boolean isSupportMessageExpand;
    /**
     * 闹钟数量
     */
    private int clockNumber;
    /**
     * 是否支持闹钟编辑
     */
    private boolean isSupportClockEdit;
    //亮度设置
    private int brightnessLevel;
    /**
     * Upper bound of the brightness duration range; stored as given, with no check against
     * brightnessDurationMin or brightnessDuration.
     */
    private int brightnessDurationMax;
    /**
     * Lower bound of the same range; the setters never reorder the bounds, so setting min 10 and
     * max 5 leaves min 10 and max 5 exactly as written.
     */
    private int brightnessDurationMin;
    /**
     * Current brightness duration, never clamped into the min and max range: with min 5, max 10
     * and setBrightnessDuration(20), getBrightnessDuration returns 20, so any range check falls to
     * the caller.
     */
    private int brightnessDuration;

    /**
     * 本地表盘数量
     */
    private int localWatchNumber;

    /**
     * 心率预警上下限
     */
    private int hrWarningMax;
    /**
     * Lower heart-rate warning bound, paired with hrWarningMax; both default to 0 and are stored
     * independently, so a fresh instance reports a range of 0 to 0 until both setters run.
     */
    private int hrWarningMin;

    //目标设置 步数，卡路里，睡眠，时长，距离
    private boolean isSupportTargetStep;
    /**
     * The target sub-flags here and around this line are separate from isSupportTarget: setting
     * isSupportTarget false clears none of them, and each has its own getter and setter.
     */
    private boolean isSupportTargetSleep;
    private boolean isSupportTargetCalories;
    private boolean isSupportTargetDuration;
    /**
     * Like the other sub-flags, false until its own setter runs, whatever isSupportTarget holds.
     */
    private boolean isSupportTargetDistance;

    /**
     * 运动列表
     */
    private List<ExerciseTypeEnum> exerciseTypeEnums;
    /**
     * 消息列表
     */
    private List<MessageEnum> messageEnumList;
    /**
     * 支持的语言
     */
    private List<LanguageEnum> languageEnumList;
    /**
     * 表盘样式
     */
    private int watchStyle;
    /**
     * 是否支持蓝牙设置，包括蓝牙开关，可见性设置
     */
    private boolean isSupportBt;
    /**
     * 运动倒计时
     */
    private int sportCountDownSeconds;
    /**
     * 紧急联系人
     */
    private int contactNumber;
    /**
     * 低电提醒
     */
    private boolean isSupportLowBatteryRemind;
    /**
     * 运动交互
     */
    private boolean isSupportSportInteraction;
    /**
     * 是否绑定时清除数据
     */
    private boolean isClearDataWhenBind;
    /**
     * 是否支持绑定与解绑
     */
    private boolean isSupportBindOrUnbind;
    /**
     * 是否支持设置天气更新时间
     */
    private boolean isSupportSetWeatherUpdateTime;
    /**
     * 是否是新协议
     */
    private boolean isSupportNewProtocol;
    /**
     * 一包最大数据
     */
    private int maxSendLength;
    //平台类型
    private PlatformTypeEnum platform;

    /**
     * 自定义表盘的各种设置
     */
    private CustomDailExpand customDailExpand = new CustomDailExpand();
    /**
     * Created once when the instance is built, like customDailExpand above; only a getter exposes
     * it, so callers change its contents through the returned reference and every holder of this
     * FunctionList sees those changes.
     */
    private CustomDailSetting customDailSetting = new CustomDailSetting();

    /*
     * 是否支持自定义颜色
     */
    private boolean isSupportCustomColor;

    /*
     * 是否支持血酸
     */
    private boolean isSupportBsDetect;

    /*
     * 是否支持压力检测
     */
    private boolean isSupportPressureDetect;

    /*
     * 是否支持血糖检测
     */
    private boolean isSupportBtDetect;

    /*
     * 是否支持ecg检测
     */
    private boolean isSupportEcgDetect;
    /*
     * 是否支持sos联系人
     */
    private boolean isSupportSosContact;

    /*
     * 祈祷闹钟
     */
    private boolean isSupportPrayClock;

    /*
     * 本地音乐
     */
    private boolean isSupportLocalMusic;

    /*
     * 本地音乐id类型
     */
    private List<MusicTypeEnum> musicTypeEnums;

    /*
     * 心率检测方式
     */
    private MeasureMode heartRateMeasureMode;
    /*
     * 血压检测方式
     */
    private MeasureMode bloodPressureMeasureMode;
    /*
     * 血氧检测方式
     */
    private MeasureMode bloodOxygenMeasureMode;

    /*
     * 血糖检测方式
     */
    private MeasureMode bloodSugarMeasureMode;
    /*
     * 压力检测方式
     */
    private MeasureMode pressureMeasureMode;
    /*
      ecg检测方式
     */
    private MeasureMode ecgMeasureMode;

    /*
     * 体温检测方式
     */
    private MeasureMode bodyTemperatureMeasureMode;

    /*
     * 是否支持gps
     */
    private boolean isSupportLocation;

    /**
     * 是否支持自定义运动图片和名字
     */
    private boolean isSupportCustomSport;

    /**
     * 是否支持设置时区
     */
    private boolean isSupportSetTimeZone;


    /**
     * Each of the seven measure-mode getters returns the stored reference, which is null until its
     * setter runs, so a fresh instance gives null for all of them.
     */
    public MeasureMode getBloodOxygenMeasureMode() {
        return bloodOxygenMeasureMode;
    }

    public MeasureMode getBloodPressureMeasureMode() {
        return bloodPressureMeasureMode;
    }

    public MeasureMode getBloodSugarMeasureMode() {
        return bloodSugarMeasureMode;
    }

    public MeasureMode getBodyTemperatureMeasureMode() {
        return bodyTemperatureMeasureMode;
    }

    /**
     * Returns the duration as last set, with no clamp to the values the next two getters return.
     */
    public int getBrightnessDuration() {
        return brightnessDuration;
    }

    public int getBrightnessDurationMax() {
        return brightnessDurationMax;
    }

    public int getBrightnessDurationMin() {
        return brightnessDurationMin;
    }

    /**
     * Defaults to 0 and is returned exactly as the last setBrightnessLevel call left it.
     */
    public int getBrightnessLevel() {
        return brightnessLevel;
    }

    /**
     * Alarm count as set by setClockNumber; 0 on a fresh instance, which is also what a caller
     * sees if the count was never set.
     */
    public int getClockNumber() {
        return clockNumber;
    }

    /**
     * Stored count from setContactNumber, 0 until set; no check ties it to any list.
     */
    public int getContactNumber() {
        return contactNumber;
    }

    /**
     * Not null on an instance built through the constructor, since the field is initialized at
     * construction; the same object comes back on every call.
     */
    public CustomDailExpand getCustomDailExpand() {
        return customDailExpand;
    }

    public CustomDailSetting getCustomDailSetting() {
        return customDailSetting;
    }

    public MeasureMode getEcgMeasureMode() {
        return ecgMeasureMode;
    }

    /**
     * Returns the live list given to setExerciseTypeEnums, not a copy, so changes made through it
     * also change what isSupportExerciseType answers; null until set.
     */
    public List<ExerciseTypeEnum> getExerciseTypeEnums() {
        return exerciseTypeEnums;
    }

    public MeasureMode getHeartRateMeasureMode() {
        return heartRateMeasureMode;
    }

    /**
     * Upper heart-rate warning bound; nothing ensures it is at least getHrWarningMin.
     */
    public int getHrWarningMax() {
        return hrWarningMax;
    }

    public int getHrWarningMin() {
        return hrWarningMin;
    }

    public List<LanguageEnum> getLanguageEnumList() {
        return languageEnumList;
    }

    public int getLocalWatchNumber() {
        return localWatchNumber;
    }

    /**
     * Largest data size per packet as set; 0 on a fresh instance, so a caller splitting data by
     * this value gets 0 until setMaxSendLength runs.
     */
    public int getMaxSendLength() {
        return maxSendLength;
    }

    public List<MessageEnum> getMessageEnumList() {
        return messageEnumList;
    }

    public List<MusicTypeEnum> getMusicTypeEnums() {
        return musicTypeEnums;
    }

    /**
     * Null until setPlatform runs; toString then prints it as null.
     */
    public PlatformTypeEnum getPlatform() {
        return platform;
    }

    public MeasureMode getPressureMeasureMode() {
        return pressureMeasureMode;
    }

    /**
     * Stored without a range check, so a zero or negative countdown set by a caller comes back
     * unchanged.
     */
    public int getSportCountDownSeconds() {
        return sportCountDownSeconds;
    }

    /**
     * Returned as a raw int; this class attaches no meaning to particular values.
     */
    public int getWatchStyle() {
        return watchStyle;
    }

    /**
     * The getter keeps the field's full name because the field already begins with is; the
     * matching setter is setClearDataWhenBind.
     */
    public boolean isClearDataWhenBind() {
        return isClearDataWhenBind;
    }

    public boolean isSupportAddressBook() {
        return isSupportAddressBook;
    }

    public boolean isSupportAnswerPhone() {
        return isSupportAnswerPhone;
    }

    public boolean isSupportAnti() {
        return isSupportAnti;
    }

    public boolean isSupportBacklightControl() {
        return isSupportBacklightControl;
    }

    public boolean isSupportBindOrUnbind() {
        return isSupportBindOrUnbind;
    }

    public boolean isSupportBo() {
        return isSupportBo;
    }

    public boolean isSupportBp() {
        return isSupportBp;
    }

    public boolean isSupportBsDetect() {
        return isSupportBsDetect;
    }

    /**
     * Reads a different field from isSupportBtDetect despite the similar name; the two flags are
     * set and read independently.
     */
    public boolean isSupportBt() {
        return isSupportBt;
    }

    public boolean isSupportBtDetect() {
        return isSupportBtDetect;
    }

    public boolean isSupportCameraControl() {
        return isSupportCameraControl;
    }

    public boolean isSupportClock() {
        return isSupportClock;
    }

    /**
     * Independent of isSupportClock and clockNumber; all three are read as stored, with no
     * cross-check.
     */
    public boolean isSupportClockEdit() {
        return isSupportClockEdit;
    }

    public boolean isSupportCustomColor() {
        return isSupportCustomColor;
    }

    public boolean isSupportCustomSport() {
        return isSupportCustomSport;
    }

    public boolean isSupportCustomWatch() {
        return isSupportCustomWatch;
    }

    public boolean isSupportDndMode() {
        return isSupportDndMode;
    }

    public boolean isSupportDrinkWater() {
        return isSupportDrinkWater;
    }

    public boolean isSupportEcgDetect() {
        return isSupportEcgDetect;
    }

    public boolean isSupportExercise() {
        return isSupportExercise;
    }

    /**
     * Answers whether type is in the stored exercise list. The null checks come first, so a list
     * that was never set, or a null query, yields false instead of a NullPointerException.
     * contains uses equals, which for enum constants is identity, and duplicates in the list
     * change nothing. Example: the list [A, B] gives true for B and false for C, and every query
     * gives false once the list is set back to null. The isSupportExercise flag is not consulted.
     */
    public boolean isSupportExerciseType(ExerciseTypeEnum type) {
        if (exerciseTypeEnums == null) return false;
        if (type == null) return false;
        return exerciseTypeEnums.contains(type);
    }

    public boolean isSupportFactory() {
        return isSupportFactory;
    }

    public boolean isSupportFindBracelet() {
        return isSupportFindBracelet;
    }

    public boolean isSupportHangupPhone() {
        return isSupportHangupPhone;
    }

    public boolean isSupportHr() {
        return isSupportHr;
    }

    public boolean isSupportHrAllDay() {
        return isSupportHrAllDay;
    }

    /**
     * Reads only the flag; the bounds from getHrWarningMin and getHrWarningMax are kept whether or
     * not this is true.
     */
    public boolean isSupportHrWarning() {
        return isSupportHrWarning;
    }

    /**
     * Same pattern as isSupportExerciseType, over languageEnumList. It answers per-language
     * support and does not consult isSupportMultiLanguage, so the two can disagree if they are set
     * that way.
     */
    public boolean isSupportLanguageType(LanguageEnum languageEnum) {
        if (languageEnumList == null) return false;
        if (languageEnum == null) return false;
        return languageEnumList.contains(languageEnum);
    }

    public boolean isSupportLocalMusic() {
        return isSupportLocalMusic;
    }

    public boolean isSupportLocalWatch() {
        return isSupportLocalWatch;
    }

    public boolean isSupportLocation() {
        return isSupportLocation;
    }

    public boolean isSupportLongSit() {
        return isSupportLongSit;
    }

    public boolean isSupportLowBatteryRemind() {
        return isSupportLowBatteryRemind;
    }

    public boolean isSupportMenstrualCycle() {
        return isSupportMenstrualCycle;
    }

    public boolean isSupportMessageExpand() {
        return isSupportMessageExpand;
    }

    /**
     * Checks messageEnumList with the same null guards. It consults neither isSupportMsg nor
     * isSupportMessageExpand, so a listed message type reads as supported even while isSupportMsg
     * is false.
     */
    public boolean isSupportMessageType(MessageEnum messageEnum) {
        if (messageEnumList == null) return false;
        if (messageEnum == null) return false;
        return messageEnumList.contains(messageEnum);
    }

    public boolean isSupportMetric() {
        return isSupportMetric;
    }

    public boolean isSupportMsg() {
        return isSupportMsg;
    }

    public boolean isSupportMultiLanguage() {
        return isSupportMultiLanguage;
    }

    public boolean isSupportMusicControl() {
        return isSupportMusicControl;
    }

    public boolean isSupportNewProtocol() {
        return isSupportNewProtocol;
    }

    public boolean isSupportOnlineWatch() {
        return isSupportOnlineWatch;
    }

    public boolean isSupportPrayClock() {
        return isSupportPrayClock;
    }

    public boolean isSupportPressureDetect() {
        return isSupportPressureDetect;
    }

    public boolean isSupportRaise() {
        return isSupportRaise;
    }

    public boolean isSupportRestart() {
        return isSupportRestart;
    }

    public boolean isSupportSetTimeZone() {
        return isSupportSetTimeZone;
    }

    public boolean isSupportSetWeatherUpdateTime() {
        return isSupportSetWeatherUpdateTime;
    }

    public boolean isSupportShutdown() {
        return isSupportShutdown;
    }

    public boolean isSupportSleep() {
        return isSupportSleep;
    }

    public boolean isSupportSosContact() {
        return isSupportSosContact;
    }

    public boolean isSupportSportInteraction() {
        return isSupportSportInteraction;
    }

    public boolean isSupportStep() {
        return isSupportStep;
    }

    /**
     * Master flag only: it does not combine the five target sub-flags, so it can be false while
     * isSupportTargetStep is true.
     */
    public boolean isSupportTarget() {
        return isSupportTarget;
    }

    public boolean isSupportTargetCalories() {
        return isSupportTargetCalories;
    }

    public boolean isSupportTargetDistance() {
        return isSupportTargetDistance;
    }

    public boolean isSupportTargetDuration() {
        return isSupportTargetDuration;
    }

    public boolean isSupportTargetSleep() {
        return isSupportTargetSleep;
    }

    public boolean isSupportTargetStep() {
        return isSupportTargetStep;
    }

    public boolean isSupportTimeFormat() {
        return isSupportTimeFormat;
    }

    /**
     * Checks musicTypeEnums with the same null guards as the other three type checks, and ignores
     * isSupportLocalMusic; a null list or a null argument gives false.
     */
    public boolean isSupportTypeEnums(MusicTypeEnum typeEnum) {
        if (musicTypeEnums == null) return false;
        if (typeEnum == null) return false;
        return musicTypeEnums.contains(typeEnum);
    }

    public boolean isSupportVibration() {
        return isSupportVibration;
    }

    public boolean isSupportWeather() {
        return isSupportWeather;
    }

    /**
     * The measure-mode setters store the reference as given, including null, which puts the getter
     * back in its initial null state.
     */
    public void setBloodOxygenMeasureMode(MeasureMode bloodOxygenMeasureMode) {
        this.bloodOxygenMeasureMode = bloodOxygenMeasureMode;
    }

    public void setBloodPressureMeasureMode(MeasureMode bloodPressureMeasureMode) {
        this.bloodPressureMeasureMode = bloodPressureMeasureMode;
    }

    public void setBloodSugarMeasureMode(MeasureMode bloodSugarMeasureMode) {
        this.bloodSugarMeasureMode = bloodSugarMeasureMode;
    }

    public void setBodyTemperatureMeasureMode(MeasureMode bodyTemperatureMeasureMode) {
        this.bodyTemperatureMeasureMode = bodyTemperatureMeasureMode;
    }

    /**
     * No validation: any int is stored, including negatives or values outside the stored min and
     * max.
     */
    public void setBrightnessDuration(int brightnessDuration) {
        this.brightnessDuration = brightnessDuration;
    }

    public void setBrightnessDurationMax(int brightnessDurationMax) {
        this.brightnessDurationMax = brightnessDurationMax;
    }

    public void setBrightnessDurationMin(int brightnessDurationMin) {
        this.brightnessDurationMin = brightnessDurationMin;
    }

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }

    /**
     * Follows the JavaBeans pattern for boolean properties, where getter isX pairs with setter
     * setX; the field's is prefix is dropped from the setter name and appears once in the getter.
     */
    public void setClearDataWhenBind(boolean clearDataWhenBind) {
        isClearDataWhenBind = clearDataWhenBind;
    }

    /**
     * Stored as given with no range check; a negative count is kept as written.
     */
    public void setClockNumber(int clockNumber) {
        this.clockNumber = clockNumber;
    }

    public void setContactNumber(int contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEcgMeasureMode(MeasureMode ecgMeasureMode) {
        this.ecgMeasureMode = ecgMeasureMode;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list are seen by
     * isSupportExerciseType; passing null makes every exercise check return false.
     */
    public void setExerciseTypeEnums(List<ExerciseTypeEnum> exerciseTypeEnums) {
        this.exerciseTypeEnums = exerciseTypeEnums;
    }

    /**
     * Replaces only the heart-rate mode; the other six measure modes keep their values.
     */
    public void setHeartRateMeasureMode(MeasureMode heartRateMeasureMode) {
        this.heartRateMeasureMode = heartRateMeasureMode;
    }

    /**
     * Sets the upper bound alone; the lower bound needs its own setHrWarningMin call, and no
     * ordering between the two is enforced.
     */
    public void setHrWarningMax(int hrWarningMax) {
        this.hrWarningMax = hrWarningMax;
    }

    /**
     * Stores the lower bound as given, even when it exceeds the current upper bound.
     */
    public void setHrWarningMin(int hrWarningMin) {
        this.hrWarningMin = hrWarningMin;
    }

    /**
     * Stores the reference; null makes isSupportLanguageType return false for every language.
     */
    public void setLanguageEnumList(List<LanguageEnum> languageEnumList) {
        this.languageEnumList = languageEnumList;
    }

    public void setLocalWatchNumber(int localWatchNumber) {
        this.localWatchNumber = localWatchNumber;
    }

    /**
     * Stored with no check, so 0 or a negative value is kept as it is.
     */
    public void setMaxSendLength(int maxSendLength) {
        this.maxSendLength = maxSendLength;
    }

    /**
     * Stores the reference; null makes isSupportMessageType return false for every message type.
     */
    public void setMessageEnumList(List<MessageEnum> messageEnumList) {
        this.messageEnumList = messageEnumList;
    }

    /**
     * Stores the reference; null makes isSupportTypeEnums return false for every music type.
     */
    public void setMusicTypeEnums(List<MusicTypeEnum> musicTypeEnums) {
        this.musicTypeEnums = musicTypeEnums;
    }

    /**
     * Accepts null, which toString then prints as null.
     */
    public void setPlatform(PlatformTypeEnum platform) {
        this.platform = platform;
    }

    public void setPressureMeasureMode(MeasureMode pressureMeasureMode) {
        this.pressureMeasureMode = pressureMeasureMode;
    }

    public void setSportCountDownSeconds(int sportCountDownSeconds) {
        this.sportCountDownSeconds = sportCountDownSeconds;
    }

    /**
     * The boolean setters from here on take the property name without is and write the matching
     * isSupport field; each touches only its own flag.
     */
    public void setSupportAddressBook(boolean supportAddressBook) {
        isSupportAddressBook = supportAddressBook;
    }

    public void setSupportAnswerPhone(boolean supportAnswerPhone) {
        isSupportAnswerPhone = supportAnswerPhone;
    }

    public void setSupportAnti(boolean supportAnti) {
        isSupportAnti = supportAnti;
    }

    public void setSupportBacklightControl(boolean supportBacklightControl) {
        isSupportBacklightControl = supportBacklightControl;
    }

    public void setSupportBindOrUnbind(boolean supportBindOrUnbind) {
        isSupportBindOrUnbind = supportBindOrUnbind;
    }

    public void setSupportBo(boolean supportBo) {
        isSupportBo = supportBo;
    }

    public void setSupportBp(boolean supportBp) {
        isSupportBp = supportBp;
    }

    public void setSupportBsDetect(boolean supportBsDetect) {
        isSupportBsDetect = supportBsDetect;
    }

    public void setSupportBt(boolean supportBt) {
        isSupportBt = supportBt;
    }

    public void setSupportBtDetect(boolean supportBtDetect) {
        isSupportBtDetect = supportBtDetect;
    }

    public void setSupportCameraControl(boolean supportCameraControl) {
        isSupportCameraControl = supportCameraControl;
    }

    public void setSupportClock(boolean supportClock) {
        isSupportClock = supportClock;
    }

    public void setSupportClockEdit(boolean supportClockEdit) {
        isSupportClockEdit = supportClockEdit;
    }

    public void setSupportCustomColor(boolean supportCustomColor) {
        isSupportCustomColor = supportCustomColor;
    }

    public void setSupportCustomSport(boolean supportCustomSport) {
        isSupportCustomSport = supportCustomSport;
    }

    public void setSupportCustomWatch(boolean supportCustomWatch) {
        isSupportCustomWatch = supportCustomWatch;
    }

    public void setSupportDndMode(boolean supportDndMode) {
        isSupportDndMode = supportDndMode;
    }

    public void setSupportDrinkWater(boolean supportDrinkWater) {
        isSupportDrinkWater = supportDrinkWater;
    }

    public void setSupportEcgDetect(boolean supportEcgDetect) {
        isSupportEcgDetect = supportEcgDetect;
    }

    /**
     * Writes only this flag and leaves exerciseTypeEnums alone, so isSupportExerciseType can still
     * return true while this is false.
     */
    public void setSupportExercise(boolean supportExercise) {
        isSupportExercise = supportExercise;
    }

    public void setSupportFactory(boolean supportFactory) {
        isSupportFactory = supportFactory;
    }

    public void setSupportFindBracelet(boolean supportFindBracelet) {
        isSupportFindBracelet = supportFindBracelet;
    }

    public void setSupportHangupPhone(boolean supportHangupPhone) {
        isSupportHangupPhone = supportHangupPhone;
    }

    public void setSupportHr(boolean supportHr) {
        isSupportHr = supportHr;
    }

    public void setSupportHrAllDay(boolean supportHrAllDay) {
        isSupportHrAllDay = supportHrAllDay;
    }

    public void setSupportHrWarning(boolean supportHrWarning) {
        isSupportHrWarning = supportHrWarning;
    }

    /**
     * Leaves musicTypeEnums untouched, so isSupportTypeEnums keeps answering from the stored list
     * whatever is passed here.
     */
    public void setSupportLocalMusic(boolean supportLocalMusic) {
        isSupportLocalMusic = supportLocalMusic;
    }

    public void setSupportLocalWatch(boolean supportLocalWatch) {
        isSupportLocalWatch = supportLocalWatch;
    }

    public void setSupportLocation(boolean supportLocation) {
        isSupportLocation = supportLocation;
    }

    public void setSupportLongSit(boolean supportLongSit) {
        isSupportLongSit = supportLongSit;
    }

    public void setSupportLowBatteryRemind(boolean supportLowBatteryRemind) {
        isSupportLowBatteryRemind = supportLowBatteryRemind;
    }

    public void setSupportMenstrualCycle(boolean supportMenstrualCycle) {
        isSupportMenstrualCycle = supportMenstrualCycle;
    }

    public void setSupportMessageExpand(boolean supportMessageExpand) {
        isSupportMessageExpand = supportMessageExpand;
    }

    public void setSupportMetric(boolean supportMetric) {
        isSupportMetric = supportMetric;
    }

    /**
     * Leaves messageEnumList untouched; isSupportMessageType keeps answering from the list
     * regardless of this flag.
     */
    public void setSupportMsg(boolean supportMsg) {
        isSupportMsg = supportMsg;
    }

    /**
     * Leaves languageEnumList untouched, so per-language answers from isSupportLanguageType are
     * unaffected by this flag.
     */
    public void setSupportMultiLanguage(boolean supportMultiLanguage) {
        isSupportMultiLanguage = supportMultiLanguage;
    }

    public void setSupportMusicControl(boolean supportMusicControl) {
        isSupportMusicControl = supportMusicControl;
    }

    public void setSupportNewProtocol(boolean supportNewProtocol) {
        isSupportNewProtocol = supportNewProtocol;
    }

    public void setSupportOnlineWatch(boolean supportOnlineWatch) {
        isSupportOnlineWatch = supportOnlineWatch;
    }

    public void setSupportPrayClock(boolean supportPrayClock) {
        isSupportPrayClock = supportPrayClock;
    }

    public void setSupportPressureDetect(boolean supportPressureDetect) {
        isSupportPressureDetect = supportPressureDetect;
    }

    public void setSupportRaise(boolean supportRaise) {
        isSupportRaise = supportRaise;
    }

    public void setSupportRestart(boolean supportRestart) {
        isSupportRestart = supportRestart;
    }

    public void setSupportSetTimeZone(boolean supportSetTimeZone) {
        isSupportSetTimeZone = supportSetTimeZone;
    }

    public void setSupportSetWeatherUpdateTime(boolean supportSetWeatherUpdateTime) {
        isSupportSetWeatherUpdateTime = supportSetWeatherUpdateTime;
    }

    public void setSupportShutdown(boolean supportShutdown) {
        isSupportShutdown = supportShutdown;
    }

    public void setSupportSleep(boolean supportSleep) {
        isSupportSleep = supportSleep;
    }

    public void setSupportSosContact(boolean supportSosContact) {
        isSupportSosContact = supportSosContact;
    }

    public void setSupportSportInteraction(boolean supportSportInteraction) {
        isSupportSportInteraction = supportSportInteraction;
    }

    public void setSupportStep(boolean supportStep) {
        isSupportStep = supportStep;
    }

    /**
     * Writes only the master target flag; the five target sub-flags keep their own values whatever
     * is passed here.
     */
    public void setSupportTarget(boolean supportTarget) {
        isSupportTarget = supportTarget;
    }

    public void setSupportTargetCalories(boolean supportTargetCalories) {
        isSupportTargetCalories = supportTargetCalories;
    }

    public void setSupportTargetDistance(boolean supportTargetDistance) {
        isSupportTargetDistance = supportTargetDistance;
    }

    public void setSupportTargetDuration(boolean supportTargetDuration) {
        isSupportTargetDuration = supportTargetDuration;
    }

    public void setSupportTargetSleep(boolean supportTargetSleep) {
        isSupportTargetSleep = supportTargetSleep;
    }

    public void setSupportTargetStep(boolean supportTargetStep) {
        isSupportTargetStep = supportTargetStep;
    }

    public void setSupportTimeFormat(boolean supportTimeFormat) {
        isSupportTimeFormat = supportTimeFormat;
    }

    public void setSupportVibration(boolean supportVibration) {
        isSupportVibration = supportVibration;
    }

    public void setSupportWeather(boolean supportWeather) {
        isSupportWeather = supportWeather;
    }

    public void setWatchStyle(int watchStyle) {
        this.watchStyle = watchStyle;
    }

    /**
     * Builds one line listing every declared field as name=value. It follows declaration order
     * except that the three lists are moved to the front and the two custom-dial objects to the
     * end.
     */
    @Override
    public String toString() {
        // Lists and the custom-dial objects print through their own toString. Null references
        // print as null instead of throwing, because Java string concatenation turns a null
        // reference into the text null.
        return "FunctionList{" +
                "exerciseTypeEnums=" + exerciseTypeEnums +
                ", messageEnumList=" + messageEnumList +
                ", languageEnumList=" + languageEnumList +
                ", isSupportExercise=" + isSupportExercise +
                ", isSupportStep=" + isSupportStep +
                ", isSupportSleep=" + isSupportSleep +
                ", isSupportHr=" + isSupportHr +
                ", isSupportBp=" + isSupportBp +
                ", isSupportBo=" + isSupportBo +
                ", isSupportMsg=" + isSupportMsg +
                ", isSupportMetric=" + isSupportMetric +
                ", isSupportClock=" + isSupportClock +
                ", isSupportLongSit=" + isSupportLongSit +
                ", isSupportTarget=" + isSupportTarget +
                ", isSupportVibration=" + isSupportVibration +
                ", isSupportDndMode=" + isSupportDndMode +
                ", isSupportAnti=" + isSupportAnti +
                ", isSupportWeather=" + isSupportWeather +
                ", isSupportMultiLanguage=" + isSupportMultiLanguage +
                ", isSupportBacklightControl=" + isSupportBacklightControl +
                ", isSupportAddressBook=" + isSupportAddressBook +
                ", isSupportOnlineWatch=" + isSupportOnlineWatch +
                ", isSupportCustomWatch=" + isSupportCustomWatch +
                ", isSupportLocalWatch=" + isSupportLocalWatch +
                ", isSupportHrWarning=" + isSupportHrWarning +
                ", isSupportMenstrualCycle=" + isSupportMenstrualCycle +
                ", isSupportDrinkWater=" + isSupportDrinkWater +
                ", isSupportRaise=" + isSupportRaise +
                ", isSupportHrAllDay=" + isSupportHrAllDay +
                ", isSupportCameraControl=" + isSupportCameraControl +
                ", isSupportMusicControl=" + isSupportMusicControl +
                ", isSupportFindBracelet=" + isSupportFindBracelet +
                ", isSupportShutdown=" + isSupportShutdown +
                ", isSupportRestart=" + isSupportRestart +
                ", isSupportFactory=" + isSupportFactory +
                ", isSupportHangupPhone=" + isSupportHangupPhone +
                ", isSupportAnswerPhone=" + isSupportAnswerPhone +
                ", isSupportTimeFormat=" + isSupportTimeFormat +
                ", isSupportMessageExpand=" + isSupportMessageExpand +
                ", clockNumber=" + clockNumber +
                ", isSupportClockEdit=" + isSupportClockEdit +
                ", brightnessLevel=" + brightnessLevel +
                ", brightnessDurationMax=" + brightnessDurationMax +
                ", brightnessDurationMin=" + brightnessDurationMin +
                ", brightnessDuration=" + brightnessDuration +
                ", localWatchNumber=" + localWatchNumber +
                ", hrWarningMax=" + hrWarningMax +
                ", hrWarningMin=" + hrWarningMin +
                ", isSupportTargetStep=" + isSupportTargetStep +
                ", isSupportTargetSleep=" + isSupportTargetSleep +
                ", isSupportTargetCalories=" + isSupportTargetCalories +
                ", isSupportTargetDuration=" + isSupportTargetDuration +
                ", isSupportTargetDistance=" + isSupportTargetDistance +
                ", watchStyle=" + watchStyle +
                ", isSupportBt=" + isSupportBt +
                ", sportCountDownSeconds=" + sportCountDownSeconds +
                ", contactNumber=" + contactNumber +
                ", isSupportLowBatteryRemind=" + isSupportLowBatteryRemind +
                ", isSupportSportInteraction=" + isSupportSportInteraction +
                ", isClearDataWhenBind=" + isClearDataWhenBind +
                ", isSupportBindOrUnbind=" + isSupportBindOrUnbind +
                ", isSupportSetWeatherUpdateTime=" + isSupportSetWeatherUpdateTime +
                ", isSupportNewProtocol=" + isSupportNewProtocol +
                ", maxSendLength=" + maxSendLength +
                ", platform=" + platform +
                ", isSupportCustomColor=" + isSupportCustomColor +
                ", isSupportBsDetect=" + isSupportBsDetect +
                ", isSupportPressureDetect=" + isSupportPressureDetect +
                ", isSupportBtDetect=" + isSupportBtDetect +
                ", isSupportEcgDetect=" + isSupportEcgDetect +
                ", isSupportSosContact=" + isSupportSosContact +
                ", isSupportPrayClock=" + isSupportPrayClock +
                ", isSupportLocalMusic=" + isSupportLocalMusic +
                ", musicTypeEnums=" + musicTypeEnums +
                ", heartRateMeasureMode=" + heartRateMeasureMode +
                ", bloodPressureMeasureMode=" + bloodPressureMeasureMode +
                ", bloodOxygenMeasureMode=" + bloodOxygenMeasureMode +
                ", bloodSugarMeasureMode=" + bloodSugarMeasureMode +
                ", pressureMeasureMode=" + pressureMeasureMode +
                ", ecgMeasureMode=" + ecgMeasureMode +
                ", bodyTemperatureMeasureMode=" + bodyTemperatureMeasureMode +
                ", isSupportLocation=" + isSupportLocation +
                ", isSupportCustomSport=" + isSupportCustomSport +
                ", isSupportSetTimeZone=" + isSupportSetTimeZone +
                ", customDailExpand=" + customDailExpand +
                ", customDailSetting=" + customDailSetting +
                '}';
    }
}
