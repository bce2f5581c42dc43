/*
 * Shows a single-choice list dialog for any item type. A key-function variant labels each row from
 * a string array, and its wrapper callback forwards every event to the caller's callback.
 */
package com.valneza.rondourphone.dialog.util;

import android.app.Dialog;
import android.content.Context;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.dialog.ListDialog;
import com.valneza.rondourphone.sdk.cmd.enums.KeyFunction;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ListDialogUtil {

    /**
     * Indexes arr_key_function with the function's key, so each key must be a valid index into
     * that array or an ArrayIndexOutOfBoundsException is thrown. Example: key 2 shows the array's
     * third entry.
     */
    private String getId(Context context, KeyFunction function) {
        return context.getResources().getStringArray(R.array.arr_key_function)[function.getKey()];
    }

    public <T> void show(Context context, List<T> mValues, T select, ListDialog.CallBack<T> callBack) {
        // 构建列表对话框
        ListDialog<T> dialog = new ListDialog.Builder<T>()
                .values(mValues)
                .selectValue(select)
                .context(context)
                .callBack(callBack)
                .build();
        // 展示列表对话框
        dialog.show();
    }

    public void showEditKeyFunction(Context context, List<KeyFunction> mValues, KeyFunction key, ListDialog.CallBack<KeyFunction> callBack) {
        show(context, mValues, key, new ListDialog.CallBack<KeyFunction>() {
            @Override
            public void convertData(BaseViewHolder holder, KeyFunction keyFunction) {
                // The caller's convertData runs first and tv_list_dialog is set afterwards, so the
                // label from arr_key_function replaces any text the caller put there. callBack
                // must not be null, because every forwarding method calls it.
                callBack.convertData(holder, keyFunction);
                holder.setText(R.id.tv_list_dialog, getId(context, keyFunction));
            }

            @Override
            public void onCancel(Dialog dialog) {
                callBack.onCancel(dialog);
            }

            @Override
            public void onConfirm(KeyFunction keyFunction, Dialog dialog) {
                callBack.onConfirm(keyFunction, dialog);
            }
        });

    }


}
