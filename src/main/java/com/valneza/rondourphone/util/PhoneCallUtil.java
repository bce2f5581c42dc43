/*
 * Sends answer and hang-up requests to the system TelecomManager, and logs a missing permission
 * instead of throwing.
 */
package com.valneza.rondourphone.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telecom.TelecomManager;

/**
 * Answers or ends the ringing call for the device's call keys (needs ANSWER_PHONE_CALLS).
 */
public class PhoneCallUtil {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(PhoneCallUtil.class);

    /**
     * number is only logged.
     */
    @SuppressLint("MissingPermission")
    public static void acceptCall(Context context, String number) {
        logger.d("接听来电:", number);
        try {
            getTelecomManager(context).acceptRingingCall();
        } catch (SecurityException e) {
            logger.e("接听失败", e);
        }
    }

    @SuppressLint("MissingPermission")
    public static void rejectCall(Context context) {
        try {
            // Handled the same way as acceptCall: a missing permission is logged, not thrown.
            getTelecomManager(context).endCall();
        } catch (SecurityException e) {
            logger.e("挂断失败", e);
        }
    }

    private static TelecomManager getTelecomManager(Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }
}
