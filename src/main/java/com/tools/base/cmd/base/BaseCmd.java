/*
 * Base command type whose subclasses supply the bytes to send through getData. Equality and hash
 * code are both computed from those bytes, so two commands with the same payload compare equal
 * even if their classes or timeout settings differ. Each command also carries a read flag, two
 * identifying bytes, a reply timeout that defaults to 15 seconds, and an optional timeout
 * callback.
 */
package com.tools.base.cmd.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.base.cmd.common.ICmdDesc;

import java.util.Arrays;

/**
 * 命令父类
 *
 */
public class BaseCmd extends BaseCmdWrapper implements ICmdDesc {

    protected boolean read;
    protected byte key;
    protected byte cmdId;

    public BaseCmd(){

    }

    /**
     * The first argument goes into cmdId and the second into key. Subclasses then pass cmdId as
     * the class byte and key as the id byte to createCmd.
     */
    public BaseCmd(byte cmdIndex, byte keyIndex){
        this.key = keyIndex;
        this.cmdId = cmdIndex;
    }

    /**
     * 回复超时时间
     */
    protected long duration = 15 * 1000L;
    /**
     * 超时调用的程序
     */
    protected Runnable timeoutRunnable;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Calls getData on both sides, so comparing multi-packet commands rebuilds all of their
        // packets each time.
        if (obj!=null && obj instanceof BaseCmd){
            byte[] bytes = ((BaseCmd) obj).getData();
            byte[] data = getData();
            return Arrays.equals(bytes,data);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getData());
    }

    /**
     * 获取数据
     * @return
     */
    public byte[] getData(){
        // With this empty default, any two commands that do not override getData compare equal.
        return new byte[]{};
    }

    /**
     * 获取名称
     * @return
     */
    public String getName(){
        return "父类名称";
    }


    public boolean isRead(){
        return read;
    }


    public boolean isResponseValue(@NonNull byte[] value){
        return false;
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public int getValue() {
        // Returns cmdId widened to int, so byte values above 0x7F come back negative.
        return cmdId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public byte getKey() {
        return key;
    }

    public Runnable getTimeoutRunnable() {
        return timeoutRunnable;
    }

    public void setTimeoutRunnable(Runnable timeoutRunnable) {
        this.timeoutRunnable = timeoutRunnable;
    }

    @Override
    public String toString() {
        return "BaseCmd{" +
                "read=" + read +
                ", key=" + key +
                ", cmdId=" + cmdId +
                ", timeoutRunnable=" + timeoutRunnable +
                '}';
    }
}
