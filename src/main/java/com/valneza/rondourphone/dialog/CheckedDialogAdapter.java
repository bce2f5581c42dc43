/*
 * List adapter that tracks a multi-selection by data index and shows a check mark on selected
 * rows, handing the rest of each row's binding to a callback.
 */
package com.valneza.rondourphone.dialog;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CheckedDialogAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private ListDialogAdapter.CallBack<T> callBack;
    /**
     * Maps a data index to whether it is selected; an index toggled off stays in the map with
     * false.
     */
    private final HashMap<Integer, Boolean> selectIndexs;

    public CheckedDialogAdapter(ListDialogAdapter.CallBack<T> callBack) {
        super(R.layout.dialog_checked);
        this.callBack = callBack;
        selectIndexs = new HashMap<>();
    }

    public void addSelectIndex(int index) {
        selectIndexs.put(index, true);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, T t) {
        // Subtracting the header count turns the adapter position into a data index, matching the
        // keys stored by toggle and addSelectIndex.
        int position = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        baseViewHolder.setVisible(R.id.img_smart_clock_checked,
            selectIndexs.getOrDefault(position, false));
        if (null != callBack) {
            callBack.convertData(baseViewHolder, t);
        }
    }

    /**
     * Returns only keys whose value is true, in HashMap iteration order, so the list is not
     * guaranteed to be sorted.
     */
    public List<Integer> getSelectIndexs() {
        Iterator<Integer> enumeration = selectIndexs.keySet().iterator();
        List<Integer> list = new ArrayList<>();
        while (enumeration.hasNext()) {
            Integer key = enumeration.next();
            if (selectIndexs.get(key)) {
                list.add(key);
            }
        }
        return list;
    }

    /**
     * The first toggle of an index selects it and later toggles flip it; for example, toggle(2)
     * three times leaves index 2 selected.
     */
    public void toggle(int index) {
        if (selectIndexs.containsKey(index)) {
            selectIndexs.put(index, !selectIndexs.get(index));
        } else {
            selectIndexs.put(index, true);
        }
    }
}
