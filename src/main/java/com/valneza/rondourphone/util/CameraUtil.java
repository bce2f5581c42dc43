/*
 * Starts either the system image picker or the camera app, and leaves launching the built intent
 * to a subclass through jumpToAlbumActivity and jumpToCaptureActivity. The permission checks run
 * first. When the permission is already granted they call openCamera or openAlbum directly;
 * otherwise they only request it, so the caller has to run the check again once the grant arrives.
 * openCamera decides where the photo goes. On Android Q and later that is a fresh MediaStore row.
 * Before Q it is a timestamped file in the app's external Pictures folder, shared through a
 * FileProvider on Nougat and later.
 */
package com.valneza.rondourphone.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.IntRange;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import java.io.File;

/**
 * @Desc：选择图片与拍照
 */

public abstract class CameraUtil {

    private static final String IMAGE_TYPE = "image/*";
    /**
     * Request codes passed to the jump methods, so the subclass can tell a camera result (100)
     * from a picker result (101).
     */
    public static final int REQ_CODE_CAMERA = 100;
    public static final int REQ_CODE_IMAGE = 101;


    /**
     * Absolute path of the file created for the latest capture. It is only set on the pre-Q path,
     * so on Q and later it stays null when passed to jumpToCaptureActivity.
     */
    private String imagePath;

    /**
     * Fixed at construction and used by openCamera to choose between a MediaStore Uri and a file
     * Uri.
     */
    private boolean isAndroidQ;

    public CameraUtil() {
        isAndroidQ = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 创建用来存储图片的路径
     *
     * @param context
     * @return
     */
    private File createImageFile(Context context) {
        // 获取图片存储路径
        File f_image_path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is unavailable; no file can be made
        // then, and openCamera skips the launch.
        if (f_image_path == null)
            return null;
        if (!f_image_path.exists())
            f_image_path.mkdir();
        else {
            // Files already in the folder are only marked for deletion when the VM exits, not
            // removed now, so earlier photos stay readable for the rest of the process.
            File[] files = f_image_path.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.deleteOnExit();
                }
            }
        }
        // The name is the current millisecond count plus ".jpg", for example 1234 ms gives
        // "1234.jpg".
        String full_file_name = createHeaderFileName();
        String pathname = f_image_path.getAbsolutePath() + File.separator + full_file_name;
        LogUtil.i("pathname = " + pathname);
        File f_image_file = new File(pathname);
        // The file is not created here, because the camera app writes it; it is returned only when
        // its storage is mounted.
        String state = EnvironmentCompat.getStorageState(f_image_file);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return f_image_file;
        }
        return null;

    }

    private Uri createImageUri(Context context) {
        String status = Environment.getExternalStorageState();
        ContentResolver resolver = context.getContentResolver();
        // Inserting empty values creates a new image row and returns its content Uri, or null if
        // the insert fails. The internal volume is the fallback when external storage is not
        // mounted.
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else
            return resolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());

    }

 /**
     * 检查是否有SD卡写入权限
     *
     * @param activity
     * @param type       1 : open album    0: open camera
     * @param requestId
     */
    public void checkPermissionAndWrite(Activity activity, int type, @IntRange int requestId){
        // Only the storage-write permission gates this path: type 0 opens the camera, 1 opens the
        // album, and any other value does nothing.
        if (ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (type == 0) {
                openCamera(activity);//有权限，调起相机拍照。
            } else if (type == 1) {
                openAlbum();
            }
        } else {
            // The outcome arrives in the activity's onRequestPermissionsResult under requestId;
            // nothing here retries the action.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestId);//申请权限
        }
    }

    /**
     * 检查是否有相机权限
     *
     * @param activity
     * @param type       1 : open album    0: open camera
     * @param requestId
     */
    public void checkPermissionAndCamera(Activity activity, int type, @IntRange int requestId){
        // Same flow as checkPermissionAndWrite, but gated on the camera permission instead.
        if (ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            if (type == 0) {
                openCamera(activity);//有权限，调起相机拍照。
            } else if (type == 1) {
                openAlbum();
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestId);//申请权限
        }
    }

    /**
     * 新建文件名
     *
     * @return
     */
    public String createHeaderFileName() {
        return String.format("%s.jpg", Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * jump to album
     *
     * @param intent
     * @param requestId
     */
    public abstract void jumpToAlbumActivity(Intent intent, int requestId);

    /**
     * jump to camera
     *
     * @param intent
     * @param requestId
     * @param imageUri
     * @param imagePath
     */
    public abstract void jumpToCaptureActivity(Intent intent, int requestId, Uri imageUri, String imagePath);

    /**
     * 打开系统的相册
     */
    public void openAlbum() {
        Intent intentToPickPic = new Intent();
        intentToPickPic.addCategory(Intent.CATEGORY_OPENABLE);
        intentToPickPic.setType(IMAGE_TYPE);
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE lets the user choose any openable image from
        // the document providers; the result returns under REQ_CODE_IMAGE.
        intentToPickPic.setAction(Intent.ACTION_OPEN_DOCUMENT);
        jumpToAlbumActivity(intentToPickPic, REQ_CODE_IMAGE);
    }

    /**
     * create uri and jump to camera
     *
     * @param context
     */
    public void openCamera(Context context) {
        Intent intentToTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles image capture, the method returns quietly without calling
        // jumpToCaptureActivity.
        if (intentToTakePhoto.resolveActivity(context.getPackageManager()) != null) {

            Uri imageUri = null;
            if (isAndroidQ) {
                imageUri = createImageUri(context);
            } else {
                File imageFile = null;
                imageFile = createImageFile(context);
                if (imageFile != null) {
                    imagePath = imageFile.getAbsolutePath();
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // 7.0（Nougat）及以上需使用FileProvider
                    {
                        // The authority is the package name plus ".fileProvider", so a
                        // FileProvider with that authority covering the Pictures folder has to be
                        // declared.
                        imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", imageFile);
                    } else {
                        imageUri = Uri.fromFile(imageFile);
                    }
                }

            }
            // A null Uri, from missing storage or a failed insert, skips the launch silently.
            if (imageUri != null) {
                intentToTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // This lets the camera app write the photo into the Uri given in EXTRA_OUTPUT.
                intentToTakePhoto.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                jumpToCaptureActivity(intentToTakePhoto, REQ_CODE_CAMERA, imageUri, imagePath);
            }
        }
    }

}
