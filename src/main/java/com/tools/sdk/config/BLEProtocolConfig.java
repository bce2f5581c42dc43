/*
 * Immutable-after-build holder for protocol settings. The Builder collects the timeout, the send
 * interval, the logging flag, the log base directory and a failure listener, and the private
 * constructor copies them through the Builder's static getters. An unset builder gives 0 for both
 * longs, false for logging and null for the directory and the listener.
 */
package com.tools.sdk.config;

/**
 * 蓝牙设置参数
 */
public class BLEProtocolConfig {


    // 超时
    public long timeout;

    //发送间隔
    public long sendInterval;

    /**
     * Stored here only; other code decides how to use it.
     */
    public boolean enableLog;

    /**
     * Base directory for logs; BLEProtocolUtil appends "log" and creates the folder, and does so
     * only when this is non-empty.
     */
    public String logDir;


    /**
     * 指令发送失败
     */
    public CmdFailListener failListener;


    /**
     * Each field is copied once at build time, so later setter calls on the same Builder do not
     * change this instance.
     */
    private BLEProtocolConfig(Builder builder) {
        this.enableLog = Builder.getEnableLog(builder);
        this.timeout = Builder.getTimeout(builder);
        this.sendInterval = Builder.getSendInterval(builder);
        this.logDir = Builder.getLogDir(builder);
        this.failListener = Builder.getFailListener(builder);
    }


    /**
     * Setters return the builder so that calls can be chained before build().
     */
    public static final class Builder {

        private long timeout;

        private long sendInterval;

        private CmdFailListener failListener;

        // 日志记录目录
        private String logDir;

        // 是否可用log

        private boolean enableLog = false;

        public Builder() {

        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }


        public static boolean getEnableLog(Builder builder) {
            return builder.enableLog;
        }

        public static long getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static long getSendInterval(Builder builder) {
            return builder.sendInterval;
        }

        public static CmdFailListener getFailListener(Builder builder) {
            return builder.failListener;
        }

        public static String getLogDir(Builder builder) {
            return builder.logDir;
        }


        /**
         * Can be called repeatedly, and each call gives a separate config with the values current
         * at that moment.
         */
        public BLEProtocolConfig build() {

            return new BLEProtocolConfig(this);

        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setFailListener(CmdFailListener failListener) {
            this.failListener = failListener;
            return this;
        }

        public Builder setSendInterval(long sendInterval) {
            this.sendInterval = sendInterval;
            return this;
        }
    }
}
