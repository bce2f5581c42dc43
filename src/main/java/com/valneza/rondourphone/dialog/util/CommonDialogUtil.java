/*
 * Builds and shows confirm-style CommonDialog instances, one method per prompt. Each method sets a
 * title, message, context and callback on a new builder and calls show at once. Most texts come
 * from string resources, and a few are inline literals. The agreement prompt also passes a
 * delegate that rewrites the message view with two clickable links. Only showCameraPermission is
 * static; the other methods need an instance, such as the one DialogUtil.common returns.
 */
package com.valneza.rondourphone.dialog.util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.DialogCommonBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.ui.setting.activity.WebViewActivity;

public class CommonDialogUtil {

    /**
     * Static, unlike the other methods. The inline message lists the camera and nearby-device
     * permissions needed for scan-to-connect.
     */
    public static void showCameraPermission(Activity context, CommonDialog.CallBack callBack) {
        new CommonDialog.Builder()
                .title(context.getString(R.string.public_permission_hint))
                .message("使用扫码连接功能,我们需要以下权限:\n" + "1.相机权限:用于扫码二维码\n" + "2.定位、连接附近的设备权限:用于连接配套的蓝牙设备")
                .context(context)
                .callBack(callBack)
                .build()
                .show();
    }

    /**
     * The message is first set from privacy_content, and the delegate then replaces it with a
     * spannable copy of the same text that carries two links.
     */
    public void showAgreeDialog(Context context, CommonDialog.CallBack callBack) {
        // 创建隐私协议对话框
        new CommonDialog.Builder()
                .title(context.getString(R.string.public_welcome_use_app))
                .message(context.getString(R.string.privacy_content))
                .context(context)
                .callBack(callBack)
                .delegateCallBack(new CommonDialog.DelegateCallBack() {
                    @Override
                    public void onDelegate(CommonDialog commonDialog) {
                        String content = context.getString(R.string.privacy_content);
                        // The spans are attached to this copy, so the resource string itself stays
                        // unchanged.
                        SpannableStringBuilder span = new SpannableStringBuilder();
                        span.append(content);
                        String userAgreement = context.getResources().getString(R.string.mine_about_userAgreement);
                        // lastIndexOf links only the last occurrence. If the title is missing, no
                        // link is set.
                        int starIndex = content.lastIndexOf(userAgreement);
                        // Computed before the -1 check but used only when the title is found.
                        // Example: a 4-character title found at index 26 gives a span from 26 to
                        // 30, end exclusive.
                        int endIndex = starIndex + userAgreement.length();
                        if (starIndex != -1) span.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Passes 20 here and 0 in the privacy link; WebViewActivity
                                // decides what each value shows.
                                WebViewActivity.start(context, 20);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Keeps ClickableSpan's default drawing, then sets the
                                // colorPrimary color and removes the underline.
                                super.updateDrawState(ds);
                                ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                                ds.setUnderlineText(false);
                            }
                        }, starIndex, endIndex, 0);

                        String privacy = context.getResources().getString(R.string.mine_about_privacyPolicy);
                        // Same lookup as above, applied to the privacy policy title.
                        starIndex = content.lastIndexOf(privacy);
                        endIndex = starIndex + privacy.length();
                        if (starIndex != -1) span.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Same styling as the agreement link; only the start argument and
                                // the text range differ.
                                WebViewActivity.start(context, 0);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                                ds.setUnderlineText(false);
                            }
                        }, starIndex, endIndex, 0);

                        ((DialogCommonBinding) commonDialog.getBinding()).tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        ((DialogCommonBinding) commonDialog.getBinding()).tvMessage.setText(span, TextView.BufferType.SPANNABLE);
                    }
                })
                .build()
                .show();
    }

    /**
     * 创建更新对话框
     */
    public void showAppUpdateDialog(Context context, String text, String content, CommonDialog.CallBack callBack) {
        // 创建更新对话框
        new CommonDialog.Builder()
                .title(text)
                .context(context)
                .callBack(callBack)
                .message(content)
                .build()
                .show();
    }

    /**
     * Uses an inline message instead of a resource, asking for location and nearby-device access
     * for Bluetooth.
     */
    public void showBlePermissionDesc(Context context, CommonDialog.CallBack callBack) {
        new CommonDialog.Builder()
                .title(context.getString(R.string.public_permission_hint))
                .message("我们需要定位、连接附近的设备权限来连接蓝牙设备")
                .context(context)
                .callBack(callBack)
                .build()
                .show();
    }

    /**
     * Title and message come from resources; the callback alone decides what confirming does.
     */
    public void showCancelDialDialog(Context context, CommonDialog.CallBack callBack) {
        new CommonDialog.Builder()
                .title(context.getString(R.string.public_update_dial_current))
                .context(context)
                .callBack(callBack)
                .message(context.getString(R.string.public_finish_update_dial))
                .build()
                .show();
    }

    /**
     * Asks the user to confirm deleting a custom equalizer; the callback performs any deletion.
     */
    public void showDeleteCustomEq(Context context, CommonDialog.CallBack callBack) {
        new CommonDialog.Builder()
                .title(context.getString(R.string.public_delete_eq))
                .context(context)
                .callBack(callBack)
                .message(context.getString(R.string.public_delete_eq_confirm))
                .build()
                .show();
    }

    /**
     * Generic delete confirmation that takes its title and text from shared public strings.
     */
    public void showDeleteSosContact(Context context, CommonDialog.CallBack callBack) {
        new CommonDialog.Builder()
                .title(context.getString(R.string.public_delete))
                .message(context.getString(R.string.public_delete_confirm))
                .context(context)
                .callBack(callBack)
                .build()
                .show();
    }

    /**
     * Asks the user to confirm a factory reset; only the title resource is taken from the device
     * strings.
     */
    public void showFactoryDialog(Context context, CommonDialog.CallBack callBack) {
        new CommonDialog.Builder()
                .title(context.getString(R.string.device_factory))
                .context(context)
                .callBack(callBack)
                .message(context.getString(R.string.public_device_factory_confirm))
                .build()
                .show();
    }

    /**
     * Shows an inline prompt about resetting a sound effect to its defaults; the callback decides
     * what happens on confirm.
     */
    public void showPermissionDenied(Context context, CommonDialog.CallBack callBack) {
        new CommonDialog.Builder()
                .title("重置音效")
                .context(context)
                .callBack(callBack)
                .message("重置后，此音效将自动设置为默认值")
                .build()
                .show();
    }

    /**
     * Lists the permissions from public_launcher_permission_list under the sports permission
     * title.
     */
    public void showPermissionDialog(Context context, CommonDialog.CallBack callBack) {
        new CommonDialog.Builder()
                .title(context.getString(R.string.sports_permission_title))
                .message(context.getString(R.string.public_launcher_permission_list))
                .context(context)
                .callBack(callBack)
                .build()
                .show();
    }

    /**
     * Asks the user to confirm unbinding; the callback decides what follows.
     */
    public void showRemoveBind(Context context, CommonDialog.CallBack callBack) {
        new CommonDialog.Builder()
                .title(context.getString(R.string.public_tip_unbind))
                .message(context.getString(R.string.public_tip_sureUnbind))
                .context(context)
                .callBack(callBack)
                .build()
                .show();
    }

    /**
     * Confirms resetting a custom equalizer, using the same builder chain as showDeleteCustomEq.
     */
    public void showResetCustomEq(Context context, CommonDialog.CallBack callBack) {
        new CommonDialog.Builder()
                .title(context.getString(R.string.public_reset_eq))
                .context(context)
                .callBack(callBack)
                .message(context.getString(R.string.public_reset_eq_confirm))
                .build()
                .show();
    }

    /**
     * Joins two strings with a newline so the not-found reason and its tip show on separate lines.
     * This method takes a SimpleCallBack rather than a CallBack.
     */
    public void showScanConnectFailedDialog(Activity context, CommonDialog.SimpleCallBack callBack) {
        String message = context.getString(R.string.scan_notFound) + "\n" + context.getString(R.string.scan_notFound_tip);
        new CommonDialog.Builder()
                .title(context.getString(R.string.public_remind_title))
                .message(message)
                .context(context)
                .callBack(callBack)
                .build()
                .show();
    }

    /**
     * Reminds the user that a scanned QR code is not valid. Like the scan-failure prompt, it takes
     * an Activity and a SimpleCallBack.
     */
    public void showScanQrCodeNotValidDialog(Activity context, CommonDialog.SimpleCallBack callBack) {
        new CommonDialog.Builder()
                .title(context.getString(R.string.public_remind_title))
                .message(context.getString(R.string.public_tip_invalid_qrCode))
                .context(context)
                .callBack(callBack)
                .build()
                .show();
    }
}
