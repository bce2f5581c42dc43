/*
 * Builds a custom watch-face image, uploads it to the device and mirrors the device's current dial
 * display settings. init must run first: it restores a locally saved image path, creates the
 * uploader, seeds default display parameters and starts fetching the server's dial info.
 * startCustomDailTask scales the picture to screen and thumbnail sizes and converts both to
 * binary, one after the other. It then packs them into one package and hands it to the uploader,
 * whose callback forwards progress to the view. onCreated listens for the device's reply with dial
 * parameters in either of two protocols and keeps them in mDisplayDial.
 */
package com.valneza.rondourphone.ui.charging.presenter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.CustomDail;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.constant.AppConstant;
import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.ota.OtaFactory;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.impl.DailModel;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.view.CustomDailView;
import com.valneza.rondourphone.util.BitmapUtil;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.FileUtil;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.OnConvertListener;
import com.tools.base.bean.OtaBean;
import com.tools.base.bean.constans.DisplayLocationEnum;
import com.tools.base.bean.constans.DisplayTypeEnum;
import com.tools.base.wrapper.DeviceSetCmdWrapper;
import com.tools.base.wrapper.OtaUtil;
import com.tools.parser.protocol.parser.ota.IOta;
import com.tools.parser.protocol.parser.ota.OtaUpdateCallBack;

import java.io.File;

public class CustomDailPresenter extends BasePresenter<CustomDailView> {

    /**
     * True when init found a saved local image path. While it is true, a successful server fetch
     * does not replace the view's image with the server dial.
     */
    private boolean isCustomSet = false;
    /**
     * Server dial info, null until the first successful fetch. Once it is set, requestNetworkInfo
     * returns at once and reset can reload it.
     */
    public CustomDail customDail;
    /**
     * Display parameters shown to the user. init fills them with defaults, and each device reply
     * in onCreated replaces them.
     */
    public com.tools.base.bean.CustomDail mDisplayDial;

    /**
     * Assigned only in init, so init must run before startCustomDailTask uses it.
     */
    private IOta otaUpdate;

    /**
     * Each event is dropped when the view is gone, so a late upload event never touches a detached
     * view.
     */
    final OtaUpdateCallBack otaUpdateCallBack = new OtaUpdateCallBack() {
        // 准备工作
        @Override
        public void onStart() {
            if (!isViewExists()) return;
            getView().onOtaStart();
        }

        // 升级失败
        @Override
        public void onFail(int errCode) {
            if (!isViewExists()) return;
            getView().onOtaFail();
        }

        // 升级进度回调
        @Override
        public void onProgress(int progress) {
            if (!isViewExists()) return;
            getView().onOtaProgress(progress);
        }

        // 升级成功
        @Override
        public void onSuccess() {
            if (!isViewExists()) return;
            getView().onOtaSuccess();
        }
    };

    /**
     * The bitmap is saved to filePath before conversion because the converter reads from that
     * path. Output goes to a new millisecond-timestamped .bin file in the camera directory, and
     * the result arrives through listener.onStop.
     */
    private void convertBitmap(Bitmap bitmap, String filePath, OnConvertListener listener) {
        BmpConvert bmpConvert = new BmpConvert();
        BitmapUtil.saveBitmapAuto(filePath, bitmap);
        bmpConvert.liil1il(2, filePath,
                AppConstant.getCameraFile() + File.separator + System.currentTimeMillis() + ".bin", listener);
    }

    /**
     * Returns early once customDail is set, so repeated init calls or pending retries never
     * refetch after a success.
     */
    private void requestNetworkInfo() {
        if (customDail != null) return;
        Integer productId = DataManager.getProductId();
        Integer projectId = DataManager.getProjectId();
        DailModel model = new DailModel();
        model.getCustom(productId, projectId, new SingleRespCallBack<CustomDail>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // retry until the custom dial info arrives, while the view still exists
                if (!isViewExists()) return;
                CommonUtil.postDelayed(() -> requestNetworkInfo(), 1500L);
            }

            @Override
            public void onSuccess(CustomDail customDail) {
                if (!isViewExists() || customDail == null) return;
                CustomDailPresenter.this.customDail = customDail;
                // After the server info arrives, the device is asked for its current custom dial
                // parameters with the active protocol's command. The reply comes back through the
                // observer in onCreated.
                if (isZywl()) {
                    BtManager.sendCmd(DeviceSetCmdWrapper.readCustomDail());
                } else if (isZycx()) {
                    BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.CUSTOM_DAIL));
                }
                // A locally saved image takes precedence over the server dial in the view.
                if (!isCustomSet) {
                    getView().loadNetWorkDail(customDail);
                }
            }
        });
    }

    public void startCustomDailTask(Bitmap bitmap) {
        BmpConvert.liil1li = true;
        if (bitmap == null) return;
        // Both sizes are 0 when neither protocol is active.
        int width = getScreenWidth();
        int height = getScreenHeight();
        Bitmap scaleBitmap = BitmapUtil.imageCompress(bitmap, width, height);
        String scaleFilePath = createFile();

        Bitmap thumbScaleBitmap = BitmapUtil.imageCompress(bitmap, getThumbWidth(), getThumbHeight());
        String thumbFilePath = createFile();

        // The thumbnail is converted only after the full-size conversion succeeds. A failure in
        // either step reports onOtaFail and stops the chain before anything is sent.
        convertBitmap(scaleBitmap, scaleFilePath, new OnConvertListener() {
            @Override
            public void onStart(String filePath) {
            }

            @Override
            public void onStop(boolean isSuccess, String bgFilePath) {
                if (!isSuccess) {
                    if (isViewExists()) getView().onOtaFail();
                    return;
                }
                convertBitmap(thumbScaleBitmap, thumbFilePath, new OnConvertListener() {
                    @Override
                    public void onStart(String filePath) {
                    }

                    @Override
                    public void onStop(boolean isSuccess, String thumbBgFilePath) {
                        if (!isSuccess) {
                            if (isViewExists()) getView().onOtaFail();
                            return;
                        }
                        // bgFilePath is the full-size output path passed to the outer onStop. The
                        // package joins both converted files with their sizes.
                        byte[] imageValues = OtaUtil.buildPackage(bgFilePath, getScreenWidth(), getScreenHeight(),
                                thumbBgFilePath, getThumbWidth(), getThumbHeight());
                        // A copy of the package is also written to a new timestamped file.
                        FileUtil.fileToBytes(imageValues, createFile());
                        OtaBean otaBean = new OtaBean();
                        otaBean.setValues(imageValues);
                        otaBean.setType(5);
                        // The callback is attached before the upgrade starts, so the first event
                        // is not lost.
                        otaUpdate.setOtaUpdateCallBack(otaUpdateCallBack);
                        otaUpdate.startOtaUpgrade(otaBean);
                    }
                });
            }
        });
    }

    public void init() {
        String path = SpManager.getCustomDailLocalPath();
        isCustomSet = !TextUtils.isEmpty(path);
        if (isCustomSet) {
            getView().loadCustomPath(path);
        }

        otaUpdate = OtaFactory.build();
        // Defaults until the device reports its own: position top-left, both time slots closed,
        // white font.
        mDisplayDial = new com.tools.base.bean.CustomDail();
        mDisplayDial.setPosition(DisplayLocationEnum.LEFT_TOP);
        mDisplayDial.setTimeTop(DisplayTypeEnum.CLOSE);
        mDisplayDial.setTimeBottom(DisplayTypeEnum.CLOSE);
        mDisplayDial.setFontColor(Color.WHITE);

        requestNetworkInfo();
    }

    /**
     * No-op until the first server fetch has succeeded.
     */
    public void reset() {
        if (!isViewExists() || customDail == null) return;
        getView().loadNetWorkDail(customDail);
    }

    /**
     * The Zycx check comes first, so its device info wins if both protocol checks would hold. This
     * returns 0 when neither applies, and the three getters below follow the same order.
     */
    public int getScreenWidth() {
        if (isZycx()) {
            return ZycxDelegate.INSTANCE.deviceInfo.screenWidth;
        } else if (isZywl()) {
            return ZywlDataHandler.INSTANCE.customDailSizeInfo.getScreenWidth();
        }
        return 0;
    }

    public int getScreenHeight() {
        if (isZycx()) {
            return ZycxDelegate.INSTANCE.deviceInfo.screenHeight;
        } else if (isZywl()) {
            return ZywlDataHandler.INSTANCE.customDailSizeInfo.getScreenHeight();
        }
        return 0;
    }

    public int getThumbWidth() {
        if (isZycx()) {
            return ZycxDelegate.INSTANCE.deviceInfo.thumbWidth;
        } else if (isZywl()) {
            return ZywlDataHandler.INSTANCE.customDailSizeInfo.getThumbWidth();
        }
        return 0;
    }

    public int getThumbHeight() {
        if (isZycx()) {
            return ZycxDelegate.INSTANCE.deviceInfo.thumbHeight;
        } else if (isZywl()) {
            return ZywlDataHandler.INSTANCE.customDailSizeInfo.getThumbHeight();
        }
        return 0;
    }

    /**
     * Only builds a millisecond-timestamped .jpg path in the camera directory. No file is created
     * here.
     */
    @NonNull
    public String createFile() {
        return AppConstant.getCameraFile() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Protocol 1 delivers a ready dial object. Protocol 2 delivers raw parameters, whose r, g
        // and b values become one color int through Color.rgb. Either result is stored and shown
        // only while the view exists.
        LiveDataBus.messageEvent().observe(getView().getLifecycleOwner(), baseLiveDataEvent -> {
            if (baseLiveDataEvent.getDesc() == CMD.PROTOCOL_1.GET_CUSTOM_DIAL) {
                com.tools.base.bean.CustomDail customDail = (com.tools.base.bean.CustomDail) baseLiveDataEvent.getValue();
                if (isViewExists()) {
                    mDisplayDial = customDail;
                    getView().loadParamsChanged(customDail);
                }
            } else if (baseLiveDataEvent.getDesc() == CMD.PROTOCOL_2.CUSTOM_DAIL_PARAMS) {
                DataConvert.CustomDailParams params = (DataConvert.CustomDailParams) baseLiveDataEvent.getValue();
                com.tools.base.bean.CustomDail customDail = new com.tools.base.bean.CustomDail();
                if (isViewExists()) {
                    mDisplayDial = customDail;
                    customDail.setFontColor(Color.rgb(params.r, params.g, params.b));
                    customDail.setTimeTop(params.displayTypeTop);
                    customDail.setTimeBottom(params.displayTypeBottom);
                    customDail.setPosition(params.displayLocation);
                    getView().loadParamsChanged(customDail);
                }
            }
        });
    }
}
