/*
 * Binds Device rows for the multi-device manager list, showing name, address and preview image.
 * The preview is at full opacity when the device is connected and at half opacity otherwise. The
 * adapter marks itself as a multi-device list.
 */
package com.valneza.rondourphone.ui.device.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.sdk.BtManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeviceMultiManagerAdapter extends BaseMainDeviceAdapter {
    public DeviceMultiManagerAdapter() {
        super(R.layout.item_multi_device_manager);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Device device) {
        baseViewHolder.setText(R.id.tv_device_name, device.getDeviceName());
        baseViewHolder.setText(R.id.tv_device_address, device.getAddress());

        ImageView imageView = baseViewHolder.getView(R.id.img_device_preview);
        if (BtManager.getConnectManager().isConnected(device.getAddress(), device.getConnectionType())) {
            baseViewHolder.getView(R.id.img_device_preview).setAlpha(1f);
        } else {
            // For disconnected rows, any animation a recycled holder still carries is cleared
            // first, so it cannot override the 0.5 alpha set next.
            imageView.setAnimation(null);
            baseViewHolder.getView(R.id.img_device_preview).setAlpha(0.5f);
        }
        // The image load comes after the alpha is set; alpha belongs to the view, so the loaded
        // drawable keeps it.
        Glide.with(getContext()).load(device.getPreviewUrl()).placeholder(R.mipmap.hczl_item_device_type_load_default).into((ImageView) baseViewHolder.getView(R.id.img_device_preview));

    }

    /**
     * Returns true so callers can tell this adapter apart from the single-device ones.
     */
    @Override
    public boolean isMulti() {
        return true;
    }
}
