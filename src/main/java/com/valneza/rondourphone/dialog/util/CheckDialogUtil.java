/*
 * Builds a multi-choice list dialog from all values and the already checked ones, then shows it at
 * once. A second method offers the same call for string lists.
 */
package com.valneza.rondourphone.dialog.util;

import android.content.Context;

import com.valneza.rondourphone.dialog.CheckedItemDialog;

import java.util.List;

public class CheckDialogUtil {

    public <T> void show(Context context, List<T> values, List<T> selectedValues, CheckedItemDialog.CallBack<T> callBack) {
        // 构建多选列表对话框
        CheckedItemDialog<T> dialog = new CheckedItemDialog.Builder<T>()
                .values(values)
                .selectValue(selectedValues)
                .context(context)
                .callBack(callBack)
                .build();
        // 展示多选列表对话框
        dialog.show();
    }

    /**
     * Only fixes the item type to String and forwards everything to show.
     */
    public void showRepeatDialog(Context activity, List<String> values, List<String> selects, CheckedItemDialog.CallBack<String> callBack) {
        show(activity, values, selects, callBack);
    }
}
