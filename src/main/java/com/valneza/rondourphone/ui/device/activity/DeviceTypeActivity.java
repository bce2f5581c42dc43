/*
 * Lists the device models the user can connect. The presenter builds the model list and calls
 * onDeviceLoaded, which hands it to the adapter. Tapping a model opens ScanDeviceActivity for that
 * model.
 */
package com.valneza.rondourphone.ui.device.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.bean.ConnectDevice;
import com.valneza.rondourphone.databinding.ActivityScanDeviceBinding;
import com.valneza.rondourphone.ui.device.adapter.DeviceTypeAdapter;
import com.valneza.rondourphone.ui.device.presenter.DeviceTypePresenter;
import com.valneza.rondourphone.ui.device.view.DeviceTypeView;

import java.util.List;

/**
 * Device-type picker: the headset and charging-case groups DeviceTypePresenter builds from the
 * catalogue. A chosen model opens ScanDeviceActivity with it. Uses the scan screen's list layout.
 */
public class DeviceTypeActivity extends MvpActivity<DeviceTypePresenter, ActivityScanDeviceBinding> implements DeviceTypeView {

    private DeviceTypeAdapter mAdapter;

    @Override
    @NonNull
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        // Adds the shared title bar inside the view with id parent.
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityScanDeviceBinding getViewBinding() {
        return ActivityScanDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.public_connect_device);
        // The borrowed layout's empty view isn't used here and stays hidden even when the list is
        // empty.
        getBinding().emptyview.getRoot().setVisibility(View.GONE);
        mAdapter = new DeviceTypeAdapter();
        // The adapter reports the tapped model, which is passed on to the scan screen.
        mAdapter.setCallBack(deviceInfo -> ScanDeviceActivity.start(this, deviceInfo));
        getBinding().rcyScanDevice.setAdapter(mAdapter);
    }

    @Override
    public void onDeviceLoaded(List<ConnectDevice> deviceList) {
        // Replaces the whole list instead of appending, so a second load doesn't duplicate
        // entries.
        mAdapter.setNewInstance(deviceList);
    }
}
