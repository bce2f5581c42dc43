/*
 * Holds the scan options as plain fields with getters and setters; every flag defaults to true and
 * every colour to the app colour. The class is Serializable so one instance can travel as an
 * Intent extra. ViewfinderView resolves the three colour fields, and CameraManager reads
 * fullScreenScan to choose the decoded region.
 */
package com.yzq.zxinglibrary.bean;

import com.valneza.rondourphone.R;

import java.io.Serializable;

/**
 * 扫码界面的配置，作为 Intent 的 extra "zxingConfig" 传给扫码界面
 */
public class ZxingConfig implements Serializable {

    /** 扫到码时是否响一声 */
    private boolean playBeep = true;
    /** 扫到码时是否震动 */
    private boolean shake = true;
    /** 是否也识别条形码 */
    private boolean decodeBarCode = true;
    /** 四角的颜色（颜色资源 id，下同） */
    private int reactColor = R.color.color_app;
    /** 扫描框边线的颜色 */
    private int frameLineColor = R.color.color_app;
    /** 扫描线的颜色 */
    private int scanLineColor = R.color.color_app;
    /** 是否全屏识别（否则只识别扫描框内） */
    private boolean fullScreenScan = true;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    /**
     * A colour resource id, not a colour value; ViewfinderView passes it to ContextCompat.getColor
     * for the corner bars.
     */
    public int getReactColor() {
        return reactColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public int getFrameLineColor() {
        return frameLineColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    /**
     * When true, CameraManager decodes the whole preview frame and ignores the framing rect.
     */
    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
