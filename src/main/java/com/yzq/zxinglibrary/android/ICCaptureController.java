/*
 * Defines what a capture controller must expose: its ZxingConfig, ViewfinderView, Handler and
 * CameraManager. It also takes callbacks for a decoded zxing Result, a scan-result Intent, flash
 * image switches and viewfinder redraws.
 */
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.os.Handler;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

public interface ICCaptureController {
    ZxingConfig getConfig();

    void drawViewfinder();

    void handleDecode(Result rawResult);

    /**
     * 切换闪光灯图片
     *
     * @param flashState 切换闪光灯图片
     */
    void switchFlashImg(int flashState);

    ViewfinderView getViewfinderView();

    Handler getHandler();

    /**
     * 获取相机管理类
     */
    CameraManager getCameraManager();

    /**
     * 显示扫描后的信息
     */
    void handleScanResult(Intent resultIntent);
}
