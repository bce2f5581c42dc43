/*
 * Wraps android.util.Log with tagged loggers. Each Logger has a tag and an enabled flag, and the
 * static methods go through one shared logger tagged "AppLog". Debug and info output only appear
 * when that logger's enabled flag is true, and it is false after construction, while error always
 * logs. Arguments are joined by their toString with no separator.
 */
package com.tools.util;

import android.util.Log;

public class LogUtil {

    public static Logger logger = new Logger("AppLog");

    public static class Logger {

        public String tag;
        public boolean enabled;

        public Logger(Class clazz) {
            this(clazz.getSimpleName());
        }

        public static Logger forClass(Class clazz) {
            return new Logger(clazz);
        }

        public Logger(String tag) {
            this.enabled = false;
            this.tag = tag;
        }

        public void debug(Object... args) {
            if (enabled) {
                Log.d(tag, formatMessage(args));
            }
        }

        public void info(Object... args) {
            if (enabled) {
                Log.i(tag, formatMessage(args));
            }
        }

        public void error(Object... args) {
            Log.e(tag, formatMessage(args));
        }
    }

    public static String formatMessage(Object[] args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            // A null argument becomes " null" with a leading space, so debug("a", null, 1) gives
            // "a null1".
            builder.append(arg == null ? " null" : arg.toString());
        }
        return builder.toString();
    }

    public static void error(Object...args) {
        // The message is joined here and then passed to Logger as a single argument, where joining
        // again leaves it unchanged.
        logger.error(concatMessages(args));
    }

    public static void info(Object...args) {
        logger.info(concatMessages(args));
    }

    public static void debug(Object...args) {
        logger.debug(concatMessages(args));
    }

    public static String concatMessages(Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            builder.append(arg == null ? " null" : arg.toString());
        }
        return builder.toString();
    }
}
