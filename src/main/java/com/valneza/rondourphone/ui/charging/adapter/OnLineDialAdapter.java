/*
 * Binds each network dial to a row that shows its preview image, loaded from the dial's URL, and
 * takes the adapter's load-more support through LoadMoreModule.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.server.bean.NetworkDail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OnLineDialAdapter extends BaseQuickAdapter<NetworkDail, BaseViewHolder> implements LoadMoreModule {

    public OnLineDialAdapter() {
        super(R.layout.item_charging_online_dial);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NetworkDail item) {
        // Glide shows the placeholder until the image arrives and scales it to fit inside the
        // view.
        Glide.with(getContext())
                .load(item.getDailUrl())
                .placeholder(R.drawable.icon_market_default)
                .fitCenter()
                .into((ImageView) holder.getView(R.id.img_dial));
    }
}
