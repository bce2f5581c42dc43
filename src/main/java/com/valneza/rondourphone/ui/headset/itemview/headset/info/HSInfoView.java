/*
 * Shows the current headset's preview image and its left and right battery levels, driven by a
 * ZycxInfoDelegate that it creates through initDelegate. initView and reInit both load the current
 * device's preview through Glide. The delegate calls onBatteryInfoChanged when battery data
 * arrives and showDisconnectInfo when the link drops. The task field is created in initView, so
 * showDisconnectInfo depends on initView having run first.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.info;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.databinding.ViewHeadsetInfoBinding;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionView;
import com.valneza.rondourphone.util.ScreenUtil;
import com.valneza.rondourphone.util.common.TimeDiffTask;
import com.valneza.rondourphone.util.ui.UiUtil;

public class HSInfoView extends BaseActionView<ViewHeadsetInfoBinding, ZycxInfoDelegate> {

    /**
     * Created in initView and only reset in showDisconnectInfo, so it is null until initView runs.
     */
    private TimeDiffTask task;

    public HSInfoView(Context context) {
        super(context);
    }

    public HSInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HSInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getFormatBattery(int battery){
        return "";
    }

    @Override
    public ViewHeadsetInfoBinding getViewBinding(LayoutInflater from) {
        // Inflates with attachToRoot true, so the layout is added directly as a child of this
        // view.
        return ViewHeadsetInfoBinding.inflate(from, this, true);
    }

    @Override
    public ZycxInfoDelegate initDelegate() {
        return new ZycxInfoDelegate(this);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        task = new TimeDiffTask();
        Device device = MyApp.getInstance().getCurrentDevice();
        // With no current device, the preview keeps whatever it showed before. TextUtils.isEmpty
        // treats null and empty alike, so a missing small preview URL falls back to the large one.
        // The image is decoded at a fixed 200dp square and shows the placeholder while it loads.
        if(device != null){
            Glide.with(getContext())
                    .load(TextUtils.isEmpty(device.getPreviewUrl()) ? device.getPreviewUrlLarge() : device.getPreviewUrl())
                    .placeholder(R.mipmap.hczl_item_device_type_load_default)
                    .override(ScreenUtil.dp2px(200.0F),ScreenUtil.dp2px(200.0F))
                    .into(getBinding().imgPreview);
        }
    }

    /**
     * Levels arrive already capped at 100 by the delegate. Both gauges are made visible before
     * update, and then each one's final visibility comes from UiUtil.setVisibility with level
     * above zero. For example, left 0 and right 80 passes false for the left gauge and true for
     * the right.
     */
    public void onBatteryInfoChanged(DataConvert.BatteryInfo left, DataConvert.BatteryInfo right){
        getBinding().batteryRight.setVisibility(View.VISIBLE);
        getBinding().batteryLeft.setVisibility(View.VISIBLE);
        getBinding().batteryLeft.update(R.mipmap.hczl_icon_battery_hs_left,left.battery,getFormatBattery(left.battery));
        getBinding().batteryRight.update(R.mipmap.hczl_icon_battery_hs_right,right.battery,getFormatBattery(right.battery));
        UiUtil.setVisibility(getBinding().batteryLeft, left.battery > 0);
        UiUtil.setVisibility(getBinding().batteryRight, right.battery > 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void reInit() {
        super.reInit();
        // Makes this item shown again before the preview is reloaded for whichever device is
        // current now.
        setVisibility(VISIBLE);
        Device device = MyApp.getInstance().getCurrentDevice();
        if(device != null){
            Glide.with(getContext())
                    .load(TextUtils.isEmpty(device.getPreviewUrl()) ? device.getPreviewUrlLarge() : device.getPreviewUrl())
                    .placeholder(R.mipmap.hczl_item_device_type_load_default)
                    .override(ScreenUtil.dp2px(200.0F),ScreenUtil.dp2px(200.0F))
                    .into(getBinding().imgPreview);
        }
    }

    public void showDisconnectInfo() {
        // Passing -1 marks both sides as having no reading, and the gauges' visibility is not
        // changed here.
        getBinding().batteryLeft.update(R.mipmap.hczl_icon_battery_hs_left,-1,getFormatBattery(-1));
        getBinding().batteryRight.update(R.mipmap.hczl_icon_battery_hs_right,-1,getFormatBattery(-1));
        task.reset();
    }
}
