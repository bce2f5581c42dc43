/*
 * Turns key bytes reported by the watch into phone actions: ringing to find the phone, camera
 * control events, opening the picture-control screen after a camera permission request, and
 * rejecting or accepting incoming calls. ZywlDataHandler registers one instance as its key-event
 * callback. For byte 24 the permission result comes back through CameraPermissionCallback, which
 * calls openPictureControl.
 */
package com.valneza.rondourphone.manager.handler;

import android.app.Activity;

import com.valneza.rondourphone.bean.livedata.ZywlLiveDataEvent;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.RingtoneManager;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.service.BackgroundManager;
import com.valneza.rondourphone.ui.charging.activity.PictureControlActivity;
import com.valneza.rondourphone.util.ActivityStack;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.PhoneCallUtil;
import com.hjq.permissions.XXPermissions;
import com.tools.base.callback.biz.KeyEventCallBack;

import java.util.List;

class KeyEventHandler implements KeyEventCallBack {

    /**
     * The ZywlDataHandler that created and registered this handler.
     */
    final ZywlDataHandler dataHandler;

    @Override
    public void onKeyEvent(byte KeyEvent) {
        // Bytes other than 3, 19, 4, 24, 25, 9 and 16 match no branch and are ignored.
        if (KeyEvent == 3) {
            // find phone: start ringing
            LogUtil.d("\u5bfb\u627e\u624b\u673a");
            RingtoneManager.getInstance().playRingtone();


        } else if (KeyEvent == 19) {
            // find phone finished: stop ringing
            LogUtil.d("\u7ed3\u675f\u5bfb\u627e\u624b\u673a");
            RingtoneManager.getInstance().stopRingtone();
        } else if (KeyEvent == 4) {
            // shutter pressed on the device
            LogUtil.d("\u62cd\u7167\u63a7\u5236");
            // A shutter press only posts an event; no screen is opened here.
            new ZywlLiveDataEvent.Builder<Boolean>().remark(CMD.PROTOCOL_1.CAMERA_CONTROL).value(true).build()
                .post2LiveData();
        } else if (KeyEvent == 24) {
            // enter camera mode; the camera cannot be opened while the app is in the background
            if (BackgroundManager.isBackground()) {
                // Returning here also skips the CAMERA_MODE event, so observers are not told that
                // camera mode started while the app is in the background.
                return;
            }
            LogUtil.d("\u62cd\u7167\u63a7\u5236");
            new ZywlLiveDataEvent.Builder<Boolean>().remark(CMD.PROTOCOL_1.CAMERA_MODE).value(true).build()
                .post2LiveData();

            // The top activity of the stack hosts the permission request. When it is null, the
            // mode event above has still been posted, but no camera screen is opened.
            Activity currentActivity = ActivityStack.getInstance().lastElement();
            if (currentActivity != null) {
                 boolean badcIsOK = currentActivity
                                   .getApplicationContext()
                                   .getPackageManager()
                                   .hasSystemFeature("android.hardware.camera");
                 // Without the camera feature the method returns after logging the error, so the
                 // log below is skipped.
                 if (badcIsOK) {
                     // The grant result arrives through CameraPermissionCallback, whose onGranted
                     // opens picture control on this same activity.
                     XXPermissions.with(currentActivity)
                                  .unchecked()
                                  .permission("android.permission.CAMERA")
                                  .request(new CameraPermissionCallback(currentActivity));

                 } else {
                     LogUtil.e("\u4e0d\u652f\u6301\u62cd\u7167");
                     return;
                 }


                // Logged once the request has been issued, which can be before the user has
                // answered it.
                LogUtil.d("\u8fdb\u5165\u62cd\u7167\u6a21\u5f0f");

            }
        } else if (KeyEvent == 25) {
            // leave camera mode
            LogUtil.d("\u62cd\u7167\u63a7\u5236");
            new ZywlLiveDataEvent.Builder<Boolean>().remark(CMD.PROTOCOL_1.CAMERA_MODE).value(false).build()
                .post2LiveData();
        } else if (KeyEvent == 9) {
            LogUtil.d("\u6765\u7535\u63a7\u5236-\u6302\u65ad");

            // Both call actions use the application from BtManager rather than an activity, so
            // they do not depend on the activity stack.
            PhoneCallUtil.rejectCall(BtManager.getInstance().getApplication());
        } else if (KeyEvent == 16) {
            LogUtil.d("\u6765\u7535\u63a7\u5236-\u63a5\u542c");

            PhoneCallUtil.acceptCall(BtManager.getInstance().getApplication(), "");
        }
    }

    public KeyEventHandler(ZywlDataHandler zywlDataHandler) {
        super();
        this.dataHandler = zywlDataHandler;
    }

    /**
     * Opens the device-controlled picture screen on the given activity; the permission list and
     * the grant flag are not consulted.
     */
    private static void lambdaOpenPictureControl(Activity activity, List permissions, boolean allGranted) {


        PictureControlActivity.openByDeviceController(activity);
    }

    /**
     * Public entry point used by CameraPermissionCallback.onGranted; passes its arguments through
     * unchanged.
     */
    public static void openPictureControl(Activity activity, List permissions, boolean allGranted) {
        lambdaOpenPictureControl(activity, permissions, allGranted);
    }

}
