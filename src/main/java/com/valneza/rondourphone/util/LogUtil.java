package com.valneza.rondourphone.util;

import com.valneza.rondourphone.BuildConfig;

/**
 * App-side names for the SDK's logger: d/i/e hand on to debug/info/error of
 * com.tools.util.LogUtil, so both sides log the same way.
 */
public class LogUtil extends com.tools.util.LogUtil {

    public static void d(Object... args) {
        debug(args);
    }

    public static void i(Object... args) {
        info(args);
    }

    public static void e(Object... args) {
        error(args);
    }

    public static class Logger extends com.tools.util.LogUtil.Logger {

        public Logger(Class<?> clazz) {
            super(clazz);
            // Like the SDK loggers, debug and info stay off in a release build.
            enabled = BuildConfig.DEBUG;
        }

        public Logger(String tag) {
            super(tag);
            enabled = BuildConfig.DEBUG;
        }

        public static Logger getLogger(Class<?> clazz) {
            return new Logger(clazz);
        }

        public static Logger getLogger(String tag) {
            return new Logger(tag);
        }

        public void d(Object... args) {
            debug(args);
        }

        public void i(Object... args) {
            info(args);
        }

        public void e(Object... args) {
            error(args);
        }
    }
}
