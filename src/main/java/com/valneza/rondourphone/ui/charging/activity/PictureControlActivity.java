/*
 * Camera screen that takes pictures from its own shutter button or from device CAMERA_CONTROL
 * events on the LiveDataBus, and closes itself when a PROTOCOL_1 CAMERA_MODE event carries false.
 * Each shot is decoded, rotated and stored, and its path is saved in SpManager so the rounded
 * thumbnail can be reloaded the next time the screen opens. Unless the screen was started through
 * openByDeviceController, opening it sends the device an enter-camera command (camera mode false
 * for zywl, enterCamera(true) for zycx). Pressing back always sends the matching exit command, and
 * any device that is not zywl gets the zycx form. A denied storage permission sends the exit
 * command only when the screen was not started through openByDeviceController, and then closes the
 * screen.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ActivityPictureControlBinding;
import com.valneza.rondourphone.permission.DefaultPermissionCallBack;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.util.BitmapUtil;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.GlideImageLoader;
import com.valneza.rondourphone.util.ImageUtil;
import com.valneza.rondourphone.util.ScreenUtil;
import com.valneza.rondourphone.util.permission.BasePermissions;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.tools.base.cmd.common.ICmdDesc;
import com.tools.base.wrapper.DeviceSetCmdWrapper;

import java.util.List;

/**
 * 图片拍照
 */
public class PictureControlActivity extends MvpActivity<BasePresenter, ActivityPictureControlBinding> {
    /**
     * Boolean extra, true only when started from openByDeviceController; it suppresses the entry
     * command in initData and the exit command on permission failure.
     */
    private static final String KEY_DEVICE_CONTROLLER = "KEY_DEVICE_CONTROLLER";

    public static void openByDeviceController(Context activity) {
        Intent intent = new Intent(activity, PictureControlActivity.class);
        intent.putExtra(KEY_DEVICE_CONTROLLER, true);
        activity.startActivity(intent);
    }

    /**
     * 图片预览
     */
    private void previewPicture() {
        // Opens the image picker's grid, which uses the Glide loader set in initViews.
        toTargetActivity(ImageGridActivity.class);
    }

    /**
     * Decodes the shot at no more than screen size and rotates it by the value from getRotation. On
     * API 29 and above it is added to the album; below that it is saved as a file.
     */
    private void refreshPhoto(PictureResult picture) {
        Bitmap context = BitmapUtil.readBitmapFromByteArray(picture.getData(),
                ScreenUtil.getScreenWidth(getApplicationContext()),
                ScreenUtil.getScreenHeight(getApplicationContext()));
        // The rotated copy is what gets stored, so the saved image has the orientation that
        // getRotation reported for the shot.
        Bitmap rotateBitmap = BitmapUtil.getRotateBitmap(context, picture.getRotation());
        String path;
        if (Build.VERSION.SDK_INT >= 29) {
            path = ImageUtil.addPictureToAlbum(getApplicationContext(), rotateBitmap);
        } else {
            path = ImageUtil.saveBitmap(getApplicationContext(), rotateBitmap);
        }
        // Both bitmaps are released once the file or album entry exists; only the path is used
        // afterwards.
        rotateBitmap.recycle();
        context.recycle();
        // Storing the path lets initData show this shot as the thumbnail when the screen is opened
        // again.
        SpManager.setTakeCameraPath(path);
        // The thumbnail update is posted instead of run here, and it is skipped if the activity is
        // already finishing when it runs.
        CommonUtil.post(() -> {
            if (!isFinishing()) {
                setImageIcon(path);
            }
        });
    }

    /**
     * 设置预览图标
     */
    private void setImageIcon(String path) {
        // A null or empty path, or a path with no Uri, leaves the current preview unchanged.
        if (!TextUtils.isEmpty(path)) {
            Uri uri = ImageUtil.getUri(this, path);
            if (uri == null) {
                return;
            }
            // Loads a 36dp square, center-cropped with 4dp rounded corners, and falls back to the
            // default header icon if loading fails.
            Glide.with(this).load(uri)
                    .override(ScreenUtil.dp2px(36), ScreenUtil.dp2px(36))
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dp2px(4)))
                    .error(com.valneza.rondourphone.R.mipmap.hczl_icon_default_header)
                    .into(getBinding().ivPreview);
        }
    }

    /**
     * 拍照
     */
    private void takePicture() {
        // Only starts the capture; the result arrives through the CameraListener registered in
        // initData.
        getBinding().camera.takePicture();
    }

    /**
     * Shared click handler for the three buttons wired in initEvents; any other view id does
     * nothing.
     */
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_preview: // 图片预览
                previewPicture();
                break;
            case R.id.view_camera: // 拍照
                takePicture();
                break;
            case R.id.iv_change: // 切换摄像头
                getBinding().camera.toggleFacing();
                break;
        }
    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityPictureControlBinding getViewBinding() {
        return ActivityPictureControlBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        setImageIcon(SpManager.getTakeCameraPath());
        boolean isCommonControl = getIntent()
                .getBooleanExtra(KEY_DEVICE_CONTROLLER, false);

        // Only when not opened through openByDeviceController: zywl devices get camera mode
        // false, zycx devices get enterCamera(true), and other devices get nothing.
        if (!isCommonControl) {
            if (isZywl()) {
                BtManager.sendCmd(DeviceSetCmdWrapper.writeCameraMode(false));
            } else if (isZycx()) {
                BtManager.sendCmd(ZycxCmdWrapper.enterCamera(true));
            }
        }

        // Ties the camera's opening and closing to this activity's lifecycle, so the code never
        // starts or stops it directly.
        getBinding().camera.setLifecycleOwner(this);
        getBinding().camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // Every finished capture, from the button or from a device event, goes through
                // refreshPhoto.
                refreshPhoto(result);
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        getBinding().ivPreview.setOnClickListener(this::OnClickEvent); // 图片预览
        getBinding().viewCamera.setOnClickListener(this::OnClickEvent); // 拍照
        getBinding().ivChange.setOnClickListener(this::OnClickEvent); // 切换摄像头

        // The observer is bound to this activity, so device events are handled only while the
        // screen is alive.
        LiveDataBus.messageEvent().observe(this, (BaseLiveDataEvent it) -> {
            ICmdDesc header = it.getDesc();
            // Either protocol version's camera-control event takes a picture, just like the
            // shutter button.
            if (header == CMD.PROTOCOL_1.CAMERA_CONTROL || header == CMD.PROTOCOL_2.CAMERA_CONTROL) {
                takePicture();
            } else if (header == CMD.PROTOCOL_1.CAMERA_MODE) {//拍照模式
                // Only a false camera mode closes the screen; true is ignored.
                if (!(Boolean) it.getValue()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.enableSave(false);
        mTitleLayout.tvTitle.setText(R.string.device_photoControl);
        // Set here so the picker grid opened by previewPicture can load its thumbnails.
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader()); // 设置图片加载器
        XXPermissions.with(this)
                .permission(BasePermissions.Group.STORAGE)
                .unchecked()
                .request(new DefaultPermissionCallBack() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        super.onGranted(permissions, all);
                    }

                    @Override
                    public void onPermissionFailed() {
                        super.onPermissionFailed();
                        // Mirrors the check in initData, so an exit command is sent only if an
                        // entry command was sent.
                        if (!getIntent().getBooleanExtra(KEY_DEVICE_CONTROLLER, false)) {
                            if (isZywl()) {
                                BtManager.sendCmd(DeviceSetCmdWrapper.writeCameraMode(true));
                            } else if (isZycx()) {
                                BtManager.sendCmd(ZycxCmdWrapper.enterCamera(false));
                            }
                        }
                        PictureControlActivity.this.finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The exit command is sent after the default back handling and does not depend on the
        // launch extra.
        super.onBackPressed();
        if (isZywl()) {
            BtManager.sendCmd(DeviceSetCmdWrapper.writeCameraMode(true));
        } else {
            BtManager.sendCmd(ZycxCmdWrapper.enterCamera(false));
        }
    }
}
