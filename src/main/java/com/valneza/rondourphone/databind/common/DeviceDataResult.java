/*
 * Carries one Device between screens under the extra key "device", with MainActivity as the launch
 * target. Both sides must use this class so that their event tags match.
 */
package com.valneza.rondourphone.databind.common;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.ui.main.activity.MainActivity;

public class DeviceDataResult extends DataResult {

    private Device device;

    /**
     * This is the only constructor, so every caller must state whether the instance posts or
     * observes.
     */
    public DeviceDataResult(AppCompatActivity activity, boolean isPusher) {
        super(activity, MainActivity.class, isPusher);
    }

    @Override
    public void input(Intent intent) {
        super.input(intent);
        if (intent == null) return;
        intent.putExtra("device", device);
    }

    public Device getDevice() {
        return device;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing extra sets device to null, overwriting any earlier value.
        device = (Device) intent.getSerializableExtra("device");
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
