/*
 * Binds each ConnectDeviceInfo in the nested grid of device models that the user can pick. Each
 * cell shows the model's name and a Glide-loaded image, with the default device-type image as
 * placeholder.
 */
package com.valneza.rondourphone.ui.device.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.ConnectDeviceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeviceSubTypeAdapter extends BaseQuickAdapter<ConnectDeviceInfo, BaseViewHolder> {
    public DeviceSubTypeAdapter() {
        super(R.layout.item_device_type_sub);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ConnectDeviceInfo item) {
        baseViewHolder.setText(R.id.tv_device_name, item.getName());
        // The URL comes from the info's url field, which DeviceTypePresenter fills from the
        // setting's large preview URL.
        Glide.with(getContext()).load(item.getUrl()).placeholder(R.mipmap.hczl_item_device_type_load_default).into((ImageView) baseViewHolder.getView(R.id.img_device_preview));

    }
}
