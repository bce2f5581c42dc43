/*
 * Handles the results of a permission request made through the hjq permissions library. A grant
 * goes to the all-granted or some-granted hook. A denial shows a "some not allowed" hint on the
 * top activity from ActivityStack. When the user also chose not to be asked again, a second dialog
 * names the denied permission groups and can open this app's settings page. Two flags carry state
 * between calls: isLauncherPermission, which DefaultPermissionInterceptor sets and clears, and
 * isDenied, which stops a denial and the partial grant that follows it from each showing a dialog.
 */
package com.valneza.rondourphone.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.dialog.HintDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.util.ActivityStack;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.permission.BasePermissions;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public class DefaultPermissionCallBack implements OnPermissionCallback {
    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(DefaultPermissionCallBack.class);
    /**
     * True from the moment DefaultPermissionInterceptor launches a request. It is cleared by the
     * interceptor, when no activity is on the stack, or when the user confirms opening settings.
     */
    private boolean isLauncherPermission = false;

    public boolean isLauncherPermission() {
        return isLauncherPermission;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
        logger.d("onDenied permissions", permissions," doNotAskAgain:",doNotAskAgain);
        // Set before the hooks run, so that a later onPermissionSomeGranted call from the same
        // result knows a dialog was already shown and skips its own.
        isDenied = true;
        // The general hint dialog always comes first. The settings dialog below is only added when
        // the user chose not to be asked again.
        onPermissionFailed();
        if (doNotAskAgain) {
            Activity activity = ActivityStack.getInstance().lastElement();
            if(activity == null){
                setLauncherPermission(false);
                return;
            }
            StringBuilder sb = new StringBuilder();
            // Names are appended in a fixed order (nearby devices, location, camera, storage),
            // each followed by a comma. For example, denying CAMERA and ACCESS_COARSE_LOCATION
            // gives "<location>,<camera>".
            if(permissions.contains("android.permission.BLUETOOTH_CONNECT")){
                sb.append(activity.getString(R.string.public_permission_near_device));
                sb.append(",");
            }
            if(permissions.contains("android.permission.ACCESS_COARSE_LOCATION")){
                sb.append(activity.getString(R.string.public_permission_location));
                sb.append(",");
            }

            if(permissions.contains("android.permission.CAMERA")){
                sb.append(activity.getString(R.string.public_camera));
                sb.append(",");
            }


            // Several storage permissions may be denied at once. The break adds the storage name
            // only once.
            for (String s : BasePermissions.Group.STORAGE) {
                if(permissions.contains(s)){
                    sb.append(activity.getString(R.string.public_permission_storage));
                    sb.append(",");
                    break;
                }
            }
            // None of the listed permissions were denied, so no settings dialog is shown.
            // isLauncherPermission is left unchanged on this path.
            if(sb.length() == 0){
                return;
            }
            // Removes the trailing comma left by the last appended name.
            sb.deleteCharAt(sb.length() - 1);


            DialogUtil.hint().showPermissionDenied(activity,sb.toString(), new HintDialog.CallBack() {
                @Override
                public void onConfirm(Dialog dialog) {
                    setLauncherPermission(false);
                    try {
                        // The "package:" URI points the app-details screen at this app. NEW_TASK
                        // is added so the launch does not depend on the activity's task.
                        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        // 打不开此页面，尝试打开系统设置页面
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
        logger.d("onGranted permissions", permissions," allGranted:",allGranted);
        if (allGranted) {
            onPermissionAllGranted();
        }else{
            // A partial grant also triggers onDenied, which shows its own dialog.
            // onPermissionSomeGranted relies on isDenied to avoid showing a duplicate.
            onPermissionSomeGranted();
        }
    }


    /**
     * Only logs. It is a hook for subclasses that need to act once every requested permission is
     * granted.
     */
    public void onPermissionAllGranted(){
        logger.d("onPermissionAllGranted");
    }

    public void onPermissionFailed(){
        logger.d("onPermissionFailed");
        Activity activity = ActivityStack.getInstance().lastElement();
        if(activity == null){
            setLauncherPermission(false);
            return;
        }
        // The dialog is passed a null callback, so the confirm button gets no extra action from
        // here.
        DialogUtil.hint().showPermissionSomeNotAllowed(activity,null);
    }



    boolean isDenied = false;
    public void onPermissionSomeGranted(){
        logger.d("onPermissionSomeGranted");
        // Consumes the flag set by onDenied. The reset means the next result is judged on its own.
        if(isDenied){
            isDenied = false;
            return;
        }
        Activity activity = ActivityStack.getInstance().lastElement();
        if(activity == null){
            setLauncherPermission(false);
            return;
        }

        DialogUtil.hint().showPermissionSomeNotAllowed(activity, new HintDialog.CallBack() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Confirming only closes the dialog. Nothing is requested again.
                dialog.dismiss();
            }
        });
    }

    public void setLauncherPermission(boolean launcherPermission) {
        isLauncherPermission = launcherPermission;
    }
}
