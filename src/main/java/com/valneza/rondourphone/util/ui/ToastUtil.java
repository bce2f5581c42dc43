/*
 * Shows short toasts from text or from a string resource.
 */
package com.valneza.rondourphone.util.ui;

import android.content.Context;
import android.widget.Toast;

import com.valneza.rondourphone.R;

public class ToastUtil {

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showDeviceUnconnected(Context context) {
        // Shows the shared device-disconnected message.
        show(context, R.string.public_tip_deviceDisconnect);
    }
}
