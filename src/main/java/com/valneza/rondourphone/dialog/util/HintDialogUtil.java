/*
 * Shows one-button hint dialogs. Most methods resolve a title and message, mostly from string
 * resources, and forward them to the four-argument show, which builds and shows a HintDialog. Two
 * methods build the dialog directly, and one of them adds a GIF. The callback is optional, and the
 * three-argument show passes null.
 */
package com.valneza.rondourphone.dialog.util;

import android.content.Context;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.dialog.HintDialog;
import com.valneza.rondourphone.util.StringUtil;

public class HintDialogUtil {

    /**
     * Forwards a null callback to HintDialog.Builder, for prompts that need no result handler.
     */
    public void show(Context context, String title, String content) {
        show(context, title, content, null);
    }

    public void show(Context context, String title, String content, HintDialog.CallBack callBack) {
        new HintDialog.Builder()
                .title(title)
                .context(context)
                .callBack(callBack)
                .message(content)
                .build()
                .show();
    }

    /**
     * Inserts the device name between brackets in an inline pairing message; a null name shows as
     * the text null.
     */
    public void show2PariBt(Context context, String name, HintDialog.CallBack callBack) {
        show(context, "连接说明", "请在蓝牙设备列表里面找到[" + name + "],进行配对即可", callBack);
    }

    /**
     * Passes no callback, so nothing is reported back when the notice closes.
     */
    public void showBluetoothNoOpened(Context context) {
        show(context, "温馨提示", "蓝牙已关闭,请在设置页面打开蓝牙后再继续此操作");
    }

    public void showBtConnected(Context context, String name, HintDialog.CallBack callBack) {
        show(context, "连接说明", "[" + name + "]设备已连接,如您需要断开,可以在蓝牙设备列表重新解绑", callBack);
    }

    /**
     * Has the same title and message as showHeadSetBindHint but no GIF.
     */
    public void showDeviceScanHint(Context context, HintDialog.CallBack callBack) {
        new HintDialog.Builder()
                .title("温馨提示")
                .context(context)
                .callBack(callBack)
                .message("请打开仓盖扫描连接设备体验完整功能")
                .build()
                .show();
    }

    public void showDialWallpaperDialog(Context context, HintDialog.CallBack callBack) {
        show(context, context.getString(R.string.public_dial_exchange), context.getString(R.string.public_dial_exchange_message), callBack);
    }

    public void showExaDialog(Context context) {
        show(context, context.getString(R.string.public_exa), context.getString(R.string.public_exa_desc));
    }

    public void showFindDeviceDialog(Context context, HintDialog.CallBack callBack) {
        show(context, context.getString(R.string.public_find_headset), context.getString(R.string.public_find_headset_desc), callBack);
    }

    /**
     * The only prompt here that sets gifId, adding the gif_device_list drawable to the dialog.
     */
    public void showHeadSetBindHint(Context context, HintDialog.CallBack callBack) {
        new HintDialog.Builder()
                .title("温馨提示")
                .context(context)
                .gifId(R.drawable.gif_device_list)
                .callBack(callBack)
                .message("请打开仓盖扫描连接设备体验完整功能")
                .build()
                .show();
    }

    /**
     * Fills the permission name into the public_open_permission_desc template through
     * StringUtil.format before showing it.
     */
    public void showPermissionDenied(Context context, String permission, HintDialog.CallBack callBack) {
        String content = StringUtil.format(context.getString(R.string.public_open_permission_desc), permission);
        show(context, context.getString(R.string.public_open_permission), content, callBack);
    }

    /**
     * Shows a fixed notice that some permissions were denied, without naming them.
     */
    public void showPermissionSomeNotAllowed(Context context, HintDialog.CallBack callBack) {
        String content = context.getString(R.string.public_some_permission_denied);
        show(context, context.getString(R.string.public_permission_hint), content, callBack);
    }

    public void showSoundEffectDialog(Context context) {
        show(context, context.getString(R.string.public_sound_effect), context.getString(R.string.public_sound_effect_desc));
    }

    public void showWeatherDialog(Context context, HintDialog.CallBack callBack) {
        show(context, context.getString(R.string.public_weather_update_desc), context.getString(R.string.public_weather_permission_desc_message), callBack);
    }


}
