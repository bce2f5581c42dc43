/*
 * Lets an Activity or Fragment get a photo from the camera or the gallery, optionally cropped.
 * showHeaderDialog offers both choices, and a choice requests the matching permissions. CameraUtil
 * then launches the intent through the Fragment if one was given, otherwise through the Activity.
 * The host must forward onActivityResult here. A capture or album result goes to
 * handleCallBackUri, which starts a UCrop crop when the subclass returns positive crop sizes. The
 * cropped or uncropped URI then reaches the onPhotoPicked callback.
 */
package com.valneza.rondourphone.ui.delegate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.constant.AppConstant;
import com.valneza.rondourphone.dialog.SelectHeaderDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.util.CameraUtil;
import com.valneza.rondourphone.util.permission.BasePermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

public abstract class PhotoPickerDelegate {
    /**
     * Makes the crop overlay circular; cropPhoto reads it when it builds its options.
     */
    private boolean              isCircle = false;
    private final Activity       activity;
    private       Fragment       fragment;
    private       CameraUtil     mCameraUtil;
    /**
     * jumpToCaptureActivity fills mCameraUri and imagePath before the camera is launched, and
     * onActivityResult reads them back when the result arrives.
     */
    private       Uri            mCameraUri;
    private onPhotoPicked mCallBack;
    private SelectHeaderDialog mShowHeaderDialog; // 显示弹窗
    private String imagePath;

    public PhotoPickerDelegate(Activity activity) {
        this.activity = activity;
    }

    public PhotoPickerDelegate(Fragment fragment) {
        // The Activity is read from the fragment once, here at construction.
        this.activity = fragment.getActivity();
        this.fragment = fragment;
    }

    /**
     * 跳转拍照或相册界面
     */
    private void checkPermissionAndCamera(int type) {
        // CameraUtil is created lazily and only once; its hooks route launches through
        // startActivityForResult so results reach the right host.
        if (mCameraUtil == null) {
            mCameraUtil = new CameraUtil() {
                @Override
                public void jumpToAlbumActivity(Intent intent, int requestCode) {
                    startActivityForResult(intent, requestCode);
                }

                @Override
                public void jumpToCaptureActivity(Intent intent, int requestCode,
                                                  Uri uri, String path) {
                    mCameraUri = uri;
                    imagePath = path;
                    startActivityForResult(intent, requestCode);
                }
            };
        }
        // Type 0 opens the camera; any other value opens the album.
        if (type == 0) {
            mCameraUtil.openCamera(activity);
        } else {
            mCameraUtil.openAlbum();
        }
    }

    private void handleCallBackUri(Uri uri) {
        // Cropping happens only when both crop sizes are positive; otherwise the picked URI goes
        // straight to the callback, and a null URI is dropped.
        if (getCropWidth() > 0 && getCropHeight() > 0) {
            cropPhoto(uri);
        } else {
            onPhotoPicked callBack = this.mCallBack;
            if (callBack != null && uri != null) {
                callBack.pickPhoto(uri);
            }
        }
    }

    /**
     * Target crop size from the subclass; a value of 0 or less in either dimension disables
     * cropping.
     */
    public abstract int getCropHeight();

    public abstract int getCropWidth();

    private void isStorageSuccess(final int type) {
        XXPermissions permissions = XXPermissions.with(activity).unchecked();
        // Type 0 asks for the camera photo permission group; other types ask for storage.
        if (type == 0) {
            permissions.permission(BasePermissions.Group.CAMERA_PHOTO);
        } else {
            permissions.unchecked().permission(BasePermissions.Group.STORAGE);
        }
        permissions
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Proceeds only when every requested permission is granted; a partial
                        // grant does nothing.
                        if (allGranted) {
                            checkPermissionAndCamera(type);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // A hint dialog appears only after a permanent denial; an ordinary denial
                        // is silent.
                        if (doNotAskAgain) {
                            DialogUtil
                                    .hint()
                                    .show(
                                            (fragment != null) ? fragment.getActivity() : activity,
                                            MyApp.getInstance().getString(R.string.public_permission_hint),
                                            MyApp.getInstance().getString(R.string.sports_permission_denied_storage));
                        }
                    }
                });
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        // Launching from the fragment lets the fragment's own onActivityResult receive the result.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @NonNull
    public String createFile() {
        // Names the output after the current time in milliseconds, so each crop writes a new file.
        return AppConstant.getCameraFile() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    public void cropPhoto(Uri input) {
        if (input == null) {
            return;
        }
        String output = createFile();

        if (TextUtils.isEmpty(output)) {
            return;
        }
        final UCrop.Options options = new UCrop.Options();
        // Uses the stored Activity and falls back to the fragment's Activity.
        final Activity requireActivity = this.activity != null ? this.activity : this.fragment.getActivity();
        options.setToolbarColor(requireActivity.getResources().getColor(R.color.ucrop_color_default_dimmed));
        options.setStatusBarColor(requireActivity.getResources().getColor(R.color.ucrop_color_default_dimmed));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(false);
        options.setCompressionQuality(100);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(isCircle);
        options.setShowCropFrame(false);
        options.setCropFrameStrokeWidth(0);
        // Turns the target size into a ratio whose smaller side is 1: 300x200 gives 1.5:1, 200x400
        // gives 1:2, and equal sides stay 1:1.
        float ratioX = 1.0f;
        float ratioY = 1.0f;
        final float cropWidth = getCropWidth();
        final float cropHeight = getCropHeight();
        if (cropWidth > cropHeight) {
            ratioX = cropWidth / cropHeight;
        } else {
            if (cropWidth < cropHeight) {
                ratioY = cropHeight / cropWidth;
            }
        }
        // UCrop is started on an Activity in both branches, so its result comes back to that
        // Activity under UCrop's request code.
        if (fragment != null) {
            UCrop.of(input, Uri.fromFile(new File(output)))
                    .withOptions(options)
                    .withAspectRatio(ratioX, ratioY)
                    .start(fragment.getActivity());
        } else {
            UCrop.of(input, Uri.fromFile(new File(output)))
                    .withOptions(options)
                    .withAspectRatio(ratioX, ratioY)
                    .start(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri output;
        switch (requestCode) {
            case 100:
                // For a camera result before Android Q, the file path recorded at launch is
                // wrapped as a file URI; from Q on, the URI recorded at launch is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    output = Uri.fromFile(new File(imagePath));
                } else {
                    if (mCameraUri == null) {
                        return;
                    }
                    output = mCameraUri;
                }
                break;

            case 101:
                // For an album result, the picked URI comes from the returned intent.
                if (data == null) {
                    return;
                }
                output = data.getData();
                break;

            // 69 is UCrop's request code; the cropped file's URI goes straight to the callback
            // without another crop pass.
            case 69:
                final Uri uri = UCrop.getOutput(data);
                if (uri == null) {
                    return;
                }
                final onPhotoPicked callBack = this.mCallBack;
                if (callBack != null) {
                    callBack.pickPhoto(uri);
                }
                return;

            default:
                return;
        }
        // Only camera and album results get here, where a crop may start.
        handleCallBackUri(output);
    }

    public void setCallBack(onPhotoPicked callBack) {
        this.mCallBack = callBack;
    }

    public void setCircle(boolean circle) {
        this.isCircle = circle;
    }

    /**
     * 显示弹窗
     */
    public void showHeaderDialog() {
        // The dialog is built once and reused; a call while it is visible does nothing.
        if (mShowHeaderDialog == null) {
            mShowHeaderDialog = new SelectHeaderDialog(activity) {
                @Override
                public void selectPicture() { // 选择拍照
                    isStorageSuccess(0);
                }

                @Override
                public void selectPhoto() { // 选择照片
                    isStorageSuccess(1);
                }
            };
        }
        if (mShowHeaderDialog.isShowing()) {
            return;
        }
        mShowHeaderDialog.show();
    }

    /**
     * Receives the final image URI, whether cropped or not.
     */
    public interface onPhotoPicked {
        void pickPhoto(Uri uri);
    }
}
