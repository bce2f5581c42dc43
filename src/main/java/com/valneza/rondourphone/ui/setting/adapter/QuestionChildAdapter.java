/*
 * Shows each string of a list in its own row, with a divider line under every row except the last.
 */
package com.valneza.rondourphone.ui.setting.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class QuestionChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public QuestionChildAdapter(@Nullable List<String> data) {
        super(R.layout.list_item_question_child, data);
    }

    /**
     * Empty on purpose; onBindViewHolder sets the text and the divider after the base bind.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String content = getItem(position);
        holder.setText(R.id.tv_content,content);
        // With three items, positions 0 and 1 show the divider, while position 2, which equals
        // getItemCount()-1, hides it.
        holder.setVisible(R.id.vw_line,position<getItemCount()-1);
    }
}
