/*
 * Binds custom EQ entries to rows. An entry with an empty name is drawn as the add button, and
 * named entries are drawn as selectable presets. The selected row is tracked by position in
 * selectIndex. setSelectIndex also copies the choice into each item's checked flag, while reset
 * clears only the index. No method here refreshes rows, so callers must notify the adapter after
 * changing the selection.
 */
package com.valneza.rondourphone.ui.headset.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.util.ScreenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EqCustomModeAdapter extends BaseQuickAdapter<EqCustomInfo, BaseViewHolder> {
    /**
     * -1 means no selection, so no named row shows the check or the blue background.
     */
    private int selectIndex = -1;

    public EqCustomModeAdapter() {
        super(R.layout.item_custom_eqmode);
    }

    private int getColor(int colorInt){
        return getContext().getColor(colorInt);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, EqCustomInfo eqCustomInfo) {
        // The row's position is compared with selectIndex below to decide the selected styling.
        int index = getItemPosition(eqCustomInfo);
        TextView tvName = baseViewHolder.getView(R.id.tv_custom_name);
        // A null name would throw here, so every item needs a non-null name.
        if (eqCustomInfo.getName().equals("")){//表示添加自定义按钮
            baseViewHolder.setBackgroundResource(R.id.tv_custom_name,R.mipmap.hczl_icon_item_custom_eq_add);
            // Every view is reset in both branches because holders are recycled. The add row
            // clears its padding, text and background image so that its own background resource
            // shows.
            tvName.setPaddingRelative(0,0,0,0);
            baseViewHolder.setText(R.id.tv_custom_name,"");
            baseViewHolder.setImageResource(R.id.img_eqmode_bg,0);
            baseViewHolder.setVisible(R.id.img_eqmode_checked,false);
            baseViewHolder.setBackgroundColor(R.id.cst_parent,Color.parseColor("#FFFFFF"));
            baseViewHolder.setTextColor(R.id.tv_custom_name,getColor(R.color.color_333333));

        }else {//表示添加已经有的项
            baseViewHolder.setText(R.id.tv_custom_name, eqCustomInfo.getName());
            // Named rows get 30dp of padding on each side.
            tvName.setPaddingRelative(ScreenUtil.dp2px(30),0,ScreenUtil.dp2px(30),0);
            baseViewHolder.setBackgroundResource(R.id.tv_custom_name,0);
            if (index == selectIndex){
                baseViewHolder.setVisible(R.id.img_eqmode_checked,true);
                baseViewHolder.setTextColor(R.id.tv_custom_name,getColor(R.color.color_white));
                baseViewHolder.setImageResource(R.id.img_eqmode_bg,R.mipmap.hczl_icon_item_custom_eq_select_bg);
                baseViewHolder.setBackgroundColor(R.id.cst_parent,getColor(R.color.color_blue));
            }else {
                baseViewHolder.setVisible(R.id.img_eqmode_checked,false);
                baseViewHolder.setImageResource(R.id.img_eqmode_bg,0);
                baseViewHolder.setTextColor(R.id.tv_custom_name,getColor(R.color.color_333333));
                baseViewHolder.setBackgroundColor(R.id.cst_parent,getColor(R.color.color_white));
            }
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Items whose position differs from the index are unchecked. An out-of-range index such as -1
     * leaves every item unchecked.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        for (int i = 0;i < getData().size();i++){
            EqCustomInfo info = getData().get(i);
            if (i == selectIndex){
                info.setChecked(true);
            }else {
                info.setChecked(false);
            }
        }
    }
    /**
     * Returns true at the first item that reports isEmptyItem, and false for an empty list.
     */
    public boolean hasEmptyItem(){
        for (int i = 0;i < getData().size();i++){
            EqCustomInfo info = getData().get(i);
            if (info.isEmptyItem()){//有空的自定义条目
                return true;
            }
        }
        return false;
    }

    /**
     * The items' checked flags keep their last values.
     */
    public void reset(){
        selectIndex = -1;
    }
}
