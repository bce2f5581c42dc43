/*
 * Shows a text input dialog with a title, hint and helper text. The two equalizer helpers reuse
 * the same input-name hint and non-empty helper text and differ only in their title.
 */
package com.valneza.rondourphone.dialog.util;

import android.content.Context;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.dialog.InputDialog;

public class InputDialogUtil {

    /**
     * The parameter hit is passed to the builder as the field's hint.
     */
    public void show(Context context, String title, String hit, String helperText, InputDialog.CallBack callBack) {
        new InputDialog.Builder()
                .title(title)
                .context(context)
                .callBack(callBack)
                .helperText(helperText)
                .hint(hit)
                .build()
                .show();
    }

    public void showCreateEq(Context context, InputDialog.CallBack callBack) {
        show(context, context.getString(R.string.public_eq_create_eq), context.getString(R.string.public_eq_input_name), context.getString(R.string.public_eq_name_no_empty), callBack);
    }

    public void showUpdateEq(Context context, InputDialog.CallBack callBack) {
        show(context, context.getString(R.string.public_eq_update_eq), context.getString(R.string.public_eq_input_name), context.getString(R.string.public_eq_name_no_empty), callBack);
    }

}
