/*
 * Lists device groups, each a ConnectDevice with a type heading and a nested two-column grid of
 * its ConnectDeviceInfo models. A tap on a grid cell is passed on through the CallBack held by
 * this adapter. The callback is read at tap time, so it may be set at any point before the tap;
 * taps are dropped while it is null.
 */
package com.valneza.rondourphone.ui.device.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.ConnectDevice;
import com.valneza.rondourphone.bean.ConnectDeviceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeviceTypeAdapter extends BaseQuickAdapter<ConnectDevice, BaseViewHolder> {

    private CallBack callBack;

    public DeviceTypeAdapter() {
        super(R.layout.item_device_type_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ConnectDevice item) {

        // Type 1 is the headset group and type 2 the charging box group, as built by
        // DeviceTypePresenter. Any other value leaves whatever text the layout or a recycled row
        // already shows.
        switch (item.getDeviceType()) {
            case 1:
                baseViewHolder.setText(R.id.tv_device_type, R.string.public_device_type_headset);
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_device_type, R.string.public_device_type_charge);
                break;
        }

        RecyclerView rcySubDeviceType = baseViewHolder.getView(R.id.rcy_device_type_sub);
        // The nested adapter and layout manager are created once per view holder; a recycled
        // holder reuses them and only gets new data through setNewInstance.
        if (rcySubDeviceType.getAdapter() == null) {
            BaseQuickAdapter<ConnectDeviceInfo, BaseViewHolder> baseQuickAdapter = new DeviceSubTypeAdapter();
            // A grid with 2 spans; setOrientation is available because GridLayoutManager extends
            // LinearLayoutManager.
            LinearLayoutManager layoutManager = new GridLayoutManager(rcySubDeviceType.getContext(), 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);

            baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    if (callBack != null) {
                        // The item is read from the nested adapter at the tapped position, so it
                        // matches whatever group the recycled holder is showing now.
                        callBack.onConnectionDeviceChoose((ConnectDeviceInfo) baseQuickAdapter.getItem(i));
                    }

                }
            });

            rcySubDeviceType.setLayoutManager(layoutManager);
            rcySubDeviceType.setAdapter(baseQuickAdapter);
        }
        ((DeviceSubTypeAdapter) rcySubDeviceType.getAdapter()).setNewInstance(item.getConnectDeviceInfo());

    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the screen so it receives the model the user taps in any group.
     */
    public interface CallBack {
        public void onConnectionDeviceChoose(ConnectDeviceInfo deviceInfo);
    }
}
