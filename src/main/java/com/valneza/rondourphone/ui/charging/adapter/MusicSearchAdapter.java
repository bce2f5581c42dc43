/*
 * Binds each local music search result to a row whose single text joins file name, singer, play
 * time and file location.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.MusicInfo;
import com.valneza.rondourphone.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 搜索到的本地音乐
 */
public class MusicSearchAdapter extends BaseQuickAdapter<MusicInfo, BaseViewHolder> {

    public MusicSearchAdapter() {
        super(R.layout.item_local_music_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MusicInfo item) {
        int position = getItemPosition(item);
        String fileName = item.getFileName();
        String singer = item.getSinger();
        // Duration is in milliseconds; 185000 becomes 185 seconds, which formats below as 3:05.
        long duration = item.getDuration() / 1000;
        String time = StringUtil.format("%d:%02d", duration / 60, duration % 60);
        String url = item.getFileUrl();
        // The four parts are joined with single spaces into one line of text.
        String info = fileName + " " + singer + " " + time + " " + url;
        holder.setText(R.id.tv_music_name, info);

        // The divider is hidden only on the last row.
        if (position == getItemCount() - 1) {
            holder.setVisible(R.id.vw_line, false);
        } else {
            holder.setVisible(R.id.vw_line, true);
        }
    }
}
