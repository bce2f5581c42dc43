/*
 * Binds a list of language choices to rows, each showing its localized name, with a check mark
 * only on the row whose position the caller stores as the selection.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tools.base.bean.constans.LanguageEnum;

public class LanguageAdapter extends BaseQuickAdapter<LanguageEnum, BaseViewHolder> {

    /**
     * Position of the checked row; -1 matches no row position, so no row is checked.
     */
    private int selectIndex = -1;

    public LanguageAdapter() {
        super(R.layout.item_language);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LanguageEnum item) {
        String[] arrays = getContext().getResources().getStringArray(R.array.arr_smartwatch_language_ant_zh);
        // The enum value is used as an index into the string array, so it must lie within the
        // array's bounds.
        holder.setText(R.id.tv_language_name, arrays[item.getValue()]);
        holder.setVisible(R.id.vw_line, getItemPosition(item) != getItemCount() - 1);
        holder.setVisible(R.id.img_smart_clock_checked, getItemPosition(item) == selectIndex);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Only stores the value; a row's check mark changes the next time convert binds that row.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
