/*
 * A row adapter for ListDialog. It highlights the row whose position equals selectIndex with a
 * background drawable and the selected state, and clears both on every other row. Drawing the
 * row's content is left to the optional callback.
 */
package com.valneza.rondourphone.dialog;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ListDialogAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private int selectBg=R.drawable.bg_dialog_list;
    private int selectTextColor= Color.parseColor("#FF007EDE");
    private int unselectTextColor=Color.parseColor("#333333");

    private CallBack<T> callBack;

    /**
     * -1 means no row is marked; positions count from 0 after any header views.
     */
    private int selectIndex=-1;


    public ListDialogAdapter( CallBack<T> callBack) {
        super(R.layout.item_list_dialog);
        this.callBack = callBack;

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, T item) {
        // The position is taken from the holder, so equal duplicate items keep their own
        // positions.
        int index = holder.getLayoutPosition() - getHeaderLayoutCount();
        // The selected state is set on every bind, so a recycled view never keeps a previous row's
        // state.
        holder.getView(R.id.tv_list_dialog).setSelected(index==selectIndex);
        if (index == selectIndex) {
            holder.setBackgroundResource(R.id.tv_list_dialog, selectBg);
        }else {
            // Resource id 0 removes the background, clearing a highlight left on a reused view.
            holder.setBackgroundResource(R.id.tv_list_dialog,0);
        }

        if (callBack != null) {
            callBack.convertData(holder,item);
        }
    }


    /**
     * Only stores the index; callers must notify the adapter, as ListDialog's item click does,
     * before the rows show the change.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public interface CallBack<T> {
        void convertData(BaseViewHolder holder,T item);
    }
}
