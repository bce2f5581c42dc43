/*
 * Builds events for the Zycx box. The single-argument constructor goes through the base default,
 * so it is marked as a Zywl headset event.
 */
package com.valneza.rondourphone.bean.livedata;

import com.tools.base.cmd.common.ICmdDesc;

/**
 * @desc Zycx的livedata
 */
public class ZycxLiveDataEvent<T> extends BaseLiveDataEvent<T> {

    /**
     * 构造函数
     *
     * @param status          业务的结构体
     */
    public ZycxLiveDataEvent(T status) {
        super(status);
    }

    public static final class Builder<T> {

        private T value;

        private ICmdDesc remark;

        public Builder() {
        }

        public Builder<T> value(T value) {
            this.value = value;
            return this;
        }

        public Builder<T> remark(ICmdDesc remark) {
            this.remark = remark;
            return this;
        }
        /**
         * Returns the base type, not ZycxLiveDataEvent, with box Zycx; an unset value or remark
         * arrives as null.
         */
        public BaseLiveDataEvent<T> build() {
            return new BaseLiveDataEvent<>(value, Box.Zycx, remark);
        }
    }
}
