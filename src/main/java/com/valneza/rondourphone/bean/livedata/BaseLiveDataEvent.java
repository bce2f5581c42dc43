/*
 * Wraps a payload of any type as an event and publishes it on the LiveDataBus channel keyed by
 * BaseLiveDataEvent.class, so subclasses and builder results all share one channel. Each
 * constructor fills one set of fields: either a box kind with a command description, or a headset
 * flag and headset kind. Fields a constructor skips keep Java defaults, null or false, and
 * receivers tell events apart by these fields and by the payload type.
 */
package com.valneza.rondourphone.bean.livedata;

import com.valneza.rondourphone.util.LogUtil;
import com.tools.base.cmd.common.ICmdDesc;

import java.util.concurrent.TimeUnit;

/**
 * LiveData的事件定义
 */
public class BaseLiveDataEvent<T> {
    private static final LogUtil.Logger logger = new LogUtil.Logger(BaseLiveDataEvent.class);
    protected Box box;

    /**
     * 指令备注描述，传入指令备注
     */
    protected ICmdDesc desc;

    /**
     * 事件数据，传入事件的数据内容
     */
    protected T value;

    /**
     * 是否是耳机的内容
     */
    protected boolean isHeadSet;

    /**
     * 耳机类型
     */
    protected BaseLiveDataEvent.HeadSet headSet;

    /**
     * Marks the event as a Zywl headset event with isHeadSet true, while box and desc stay null.
     */
    public BaseLiveDataEvent(T value) {
        this.value = value;
        headSet = BaseLiveDataEvent.HeadSet.Zywl;
        isHeadSet = true;
    }

    public BaseLiveDataEvent(T value, boolean isHeadSet, BaseLiveDataEvent.HeadSet type) {
        this.value = value;
        this.isHeadSet = isHeadSet;
        this.headSet = type;
    }

    /**
     * Box events leave isHeadSet false and headSet null.
     */
    public BaseLiveDataEvent(T value, Box box, ICmdDesc desc) {
        this.value = value;
        this.box = box;
        this.desc = desc;
    }

    public BaseLiveDataEvent(T value, boolean isHeadSet, BaseLiveDataEvent.HeadSet type, ICmdDesc remark) {
        this.value = value;
        this.isHeadSet = isHeadSet;
        this.headSet = type;
        this.desc = remark;
    }

    public Box getBox() {
        return box;
    }

    public void setBox(Box box) {
        this.box = box;
    }

    public ICmdDesc getDesc() {
        return desc;
    }

    public HeadSet getHeadSet() {
        return headSet;
    }

    public T getValue() {
        return value;
    }

    public boolean isHeadSet() {
        return isHeadSet;
    }

    /**
     * Logs the payload, then posts this event at once.
     */
    public void post2LiveData() {
        logger.d("post Value", value);
        LiveDataBus.get(BaseLiveDataEvent.class).post(this);
    }

    /**
     * Logs now but hands the event to the bus to be delivered only after delay in the given unit.
     */
    public void post2LiveData(long delay, TimeUnit timeUnit) {
        logger.d("post Value", value);
        LiveDataBus.get(BaseLiveDataEvent.class).postDelay(this, delay, timeUnit);
    }

    public enum Box {
        Zywl,
        Zycx
    }

    public enum HeadSet {
        Zywl,
        Zycx
    }

}
