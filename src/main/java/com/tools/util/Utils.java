/*
 * Writes debug lines through a class logger that starts disabled. logWithTimestamp puts a prefix,
 * the current date-time and "--->>>" in front of the message.
 */
package com.tools.util;

public class Utils {
    public static final LogUtil.Logger logger = LogUtil.Logger.forClass(Utils.class);

    public static void logDebug(String message) {
        logger.debug(message);
    }

    public static void logWithTimestamp(String timePrefix, String message) {
        logDebug(timePrefix + TimeUtil.getCurrentDateTime() + "--->>>" + message);
    }
}
