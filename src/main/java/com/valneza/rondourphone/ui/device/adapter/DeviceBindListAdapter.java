/*
 * Binds each Device in the bound-device list to its row: name, address and a Glide-loaded preview
 * image. The preview is dimmed to half opacity when the connection manager reports the device as
 * not connected, and shown at full opacity when it is connected.
 */
package com.valneza.rondourphone.ui.device.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.sdk.BtManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;

public class DeviceBindListAdapter extends BaseMainDeviceAdapter {
    public DeviceBindListAdapter() {
        super(R.layout.item_device_bind_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Device device) {
        baseViewHolder.setText(R.id.tv_device_name, device.getDeviceName());
        baseViewHolder.setText(R.id.tv_device_address, device.getAddress());
        // Glide shows the default device-type image while the preview URL loads.
        Glide.with(getContext()).load(device.getPreviewUrl()).placeholder(R.mipmap.hczl_item_device_type_load_default).into((ImageView) baseViewHolder.getView(R.id.img_device_preview));
        MaterialCardView cardView = baseViewHolder.getView(R.id.card_view);
        // The connection state is checked live by address and connection type on each bind, so the
        // alpha only changes when the row is bound again.
        if (BtManager.getConnectManager().isConnected(device.getAddress(), device.getConnectionType())) {
            baseViewHolder.getView(R.id.img_device_preview).setAlpha(1f);
        } else {
            baseViewHolder.getView(R.id.img_device_preview).setAlpha(0.5f);
        }
        // The card and text colours are set on every bind to fixed values, so a recycled view
        // holder never keeps colours from an earlier row.
        cardView.setCardBackgroundColor(getContext().getColor(R.color.color_white));
        baseViewHolder.setTextColor(R.id.tv_device_name, getContext().getColor(R.color.color_333333));
        baseViewHolder.setTextColor(R.id.tv_device_address, getContext().getColor(R.color.color_333333));
    }
}
