/*
 * Shows the charging case's preview image, battery level and firmware version, and offers a
 * firmware update entry when the server lists updates. updateView runs on resume and on connection
 * events: it loads the preview, fills the firmware label from cached ZYCX device info, and, when
 * connected and the task allows, sends battery and version queries for the device's protocol, then
 * runs the OTA check 3000 ms later. The device's replies come back as live data events, and
 * handleLiveDataEvent writes them into the battery widget and firmware label. The task is created
 * in initView and used unchecked by both paths, so initView must run first.
 */
package com.valneza.rondourphone.ui.charging.itemview.charging.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ViewChargingInfoBinding;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zywl.ZywlCmdWrapper;
import com.valneza.rondourphone.server.bean.FirmwareUpdateInfo;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.impl.OtaModel;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.ui.charging.activity.FirmwareUpdateActivity;
import com.valneza.rondourphone.ui.charging.itemview.action.BaseActionView;
import com.valneza.rondourphone.ui.main.activity.ConnectionReceiver;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.RxUtil;
import com.valneza.rondourphone.util.ScreenUtil;
import com.valneza.rondourphone.util.common.TimeDiffTask;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.tools.base.wrapper.DeviceInfoCmdWrapper;

import java.util.List;

public class ChargingInfoView extends BaseActionView<ViewChargingInfoBinding> {

    /**
     * Limits how often the device queries are sent: isTaskTime gates them, update marks a send,
     * and connection events reset it before calling updateView.
     */
    private TimeDiffTask task;

    public ChargingInfoView(Context context) {
        super(context);
    }

    public ChargingInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Asks the server for update info for the stored product and project ids. The label's icon and
     * enabled state follow from the result, and a click on the label opens FirmwareUpdateActivity.
     */
    private void updateFirmwareInfo() {
        BtManager.getInstance().currentConnection().connection().getConnectionState();
        int productId = DataManager.getProductId();
        int projectId = DataManager.getProjectId();
        DataManager.getFirmwareId();
        DataManager.getImageId();
        DataManager.getFontId();
        OtaModel otaModel = new OtaModel();
        otaModel.getFirmwareUpdateInfo(productId, projectId, new SingleRespCallBack.RespSuccessHolder<List<FirmwareUpdateInfo>>() {
            @Override
            public void onSuccess(List<FirmwareUpdateInfo> t) {
                // The reply arrives after an asynchronous request, so when no binding is available
                // the UI is left untouched.
                if (getBinding() == null) return;
                // A null or empty list counts as no update: the plain case icon is shown and the
                // label is disabled, so it cannot be clicked.
                if (t != null && t.size() > 0) {
                    UiUtil.setLeftCompoundDrawables(getBinding().tvFirmwareCangL, getResources().getDrawable(R.mipmap.hczl_icon_firmware_new_update));
                    getBinding().tvFirmwareCangL.setEnabled(true);
                } else {
                    UiUtil.setLeftCompoundDrawables(getBinding().tvFirmwareCangL, getResources().getDrawable(R.mipmap.hczl_icon_battery_cang));
                    getBinding().tvFirmwareCangL.setEnabled(false);
                }
            }
        });
    }


    /**
     * Builds on-screen state in stages: the preview image and cached firmware text are set even
     * when disconnected, while queries and the OTA check need a connection and an open throttle
     * window.
     */
    private void updateView() {
        Device info = ConnectionReceiver.getConnectDeviceInfo();
        if (info != null) {

            Glide.with(getContext()).load(info.getPreviewUrl())
                    .placeholder(R.mipmap.hczl_item_device_type_load_default)
                    .override(ScreenUtil.dp2px(200), ScreenUtil.dp2px(200))
                    .into(getBinding().imgPreview);
        }

        // The cached device info of a ZYCX case fills the firmware label at once, before any new
        // device reply arrives.
        DataConvert.DeviceInfo deviceInfo = ZycxDelegate.INSTANCE.deviceInfo;
        // The cached info is only used when the current device is a ZYCX one.
        if (deviceInfo != null && isCompany(BtDeviceUtils.Company.ZYCX)) {
            getBinding().tvFirmwareCangL.setText(deviceInfo.firmwareInfo.toFormatValue());
        }

        // When disconnected, no query is sent and no OTA check is scheduled.
        if (!BtManager.getInstance().isConnected())
            return;
        // Within the throttle interval a repeated resume sends nothing, so the shown values stay
        // as they were.
        if (task.isTaskTime()) {
            logger.d("onResume UpdateView");
            if (isCompany(BtDeviceUtils.Company.ZYWL)) {
                BtManager.sendCmd(ZywlCmdWrapper.getBattery());
                // (0,14) brings the ids the OTA check and the dial card use; (0,2) the version.
                BtManager.sendCmd(DeviceInfoCmdWrapper.readDeviceVersion());
                BtManager.sendCmd(DeviceInfoCmdWrapper.readFirmwareVersion());
            } else if (isCompany(BtDeviceUtils.Company.ZYCX)) {
                // ZYCX devices are asked for the battery level only here; their firmware text
                // comes from the cached or GET_DEVICE_INFO device info.
                BtManager.sendCmd(ZycxCmdWrapper.queryStatus(ZycxCmdWrapper.QueryStatus.BATTERY));
            }
            // Marked only after the commands are sent, so the next throttled call is measured from
            // this send.
            task.update();

            // The OTA check runs 3000 ms after the queries are sent and reads the product and
            // project ids from DataManager at that moment.
            RxUtil.delayStart(3000, l -> updateFirmwareInfo(), () -> {
                logger.d("complete...");
            });
        }
    }

    @Override
    public ViewChargingInfoBinding getViewBinding(LayoutInflater inflater) {
        // Inflates the layout attached to this view, so its views become this view's children.
        return ViewChargingInfoBinding.inflate(inflater, this, true);
    }

    @Override
    public void handleLiveDataEvent(BaseLiveDataEvent event) {
        super.handleLiveDataEvent(event);
        if (event.getDesc() == CMD.Common.CONNECTION_STATE) {
            ConnectDelegate.State state = (ConnectDelegate.State) event.getValue();
            if (state == ConnectDelegate.State.Failed) {
                // On failure the battery widget gets -1, and the task is reset so the next
                // successful connection queries at once.
                getBinding().batteryLeft.update(R.mipmap.hczl_icon_battery_cang, -1, "");
                task.reset();
            } else if (state == ConnectDelegate.State.Success) {
                task.reset();
                updateView();
            }
        } else if (event.getDesc() == CMD.Common.DEVICE_CONNECTED_CHANGED) {
            task.reset();
            updateView();
        }
        if (event.getDesc() == CMD.Common.BATTERY) {
            // Caps the level at 100, so a reported 105 shows as 100 while 80 stays 80.
            Integer battery = Math.min(100, (Integer) event.getValue());
            getBinding().batteryLeft.update(R.mipmap.hczl_icon_battery_cang, battery, "");
        } else if (event.getDesc() == CMD.PROTOCOL_1.FIRM_WARE_VERSION) {
            // Protocol 1 delivers the version as ready text; protocol 2 delivers device info
            // formatted the same way as the cached info in updateView.
            getBinding().tvFirmwareCangL.setText((CharSequence) event.getValue());
        } else if (event.getDesc() == CMD.PROTOCOL_2.GET_DEVICE_INFO) {
            DataConvert.DeviceInfo deviceInfo = (DataConvert.DeviceInfo) event.getValue();
            getBinding().tvFirmwareCangL.setText(deviceInfo.firmwareInfo.toFormatValue());
        }
    }


    @Override
    public void initView(Context context) {
        super.initView(context);
        task = new TimeDiffTask();
        // Stays disabled until an OTA check returns a non-empty update list.
        getBinding().tvFirmwareCangL.setEnabled(false);
        getBinding().tvFirmwareCangL.setOnClickListener(view -> {
            toActivity(FirmwareUpdateActivity.class);
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the view, subject to the connection and throttle checks in
        // updateView.
        updateView();
    }


}
