/*
 * Base class for the adapters that list Device rows. It binds nothing itself and reports a
 * single-device list. It also builds a pulsing fade animation that subclasses can attach to a
 * view.
 */
package com.valneza.rondourphone.ui.device.adapter;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.bean.Device;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseMainDeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    public BaseMainDeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Device device) {

    }

    /**
     * Subclasses return true to mark a multi-device list; the base class answers false.
     */
    public boolean isMulti() {
        return false;
    }


    /**
     * Each call builds a new animation that fades opacity from 1.0 to 0.5 over 1800 ms and repeats
     * without end until the view's animation is cleared.
     */
    public Animation getAlphaAnimation() {
        AlphaAnimation loadAlphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        loadAlphaAnimation.setDuration(1800);
        loadAlphaAnimation.setRepeatCount(Animation.INFINITE);
        return loadAlphaAnimation;
    }
}
