/*
 * Binds scan results to rows: device name, address, preview image, and one of three
 * signal-strength icons chosen from the RSSI.
 */
package com.valneza.rondourphone.ui.device.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.Device;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ScanDeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    public ScanDeviceAdapter() {
        super(R.layout.item_device_scan);
    }

    /**
     * Maps RSSI in dBm to an icon: -65 or above is high, -75 to -66 is medium, and below -75 is
     * low. For example, -70 fails the first test, passes the second and gives medium.
     */
    private int getResId(int rssi) {
        if (rssi >= -65) {
            return R.mipmap.hczl_ic_rssi_h;
        } else if (rssi >= -75) {
            return R.mipmap.hczl_ic_rssi_m;
        } else {
            return R.mipmap.hczl_ic_rssi_l;
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Device device) {
        baseViewHolder.setText(R.id.tv_device_name, device.getDeviceName());
        baseViewHolder.setText(R.id.tv_device_address, device.getAddress());
        Glide.with(getContext()).load(device.getPreviewUrl()).placeholder(R.mipmap.hczl_item_device_type_load_default).into((ImageView) baseViewHolder.getView(R.id.img_device_preview));
        // The RSSI is read from the Device at bind time, so the icon only changes when the row is
        // bound again.
        baseViewHolder.setImageResource(R.id.img_rssi,getResId(device.getRssi()));

    }
}
