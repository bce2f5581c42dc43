/*
 * A dialog that asks for one line of text and dismisses itself only when its callback allows it.
 * Builder collects the title, hint, helper text, context and callback, and initBuilder copies them
 * into fields. initView, which reads those fields and so must run after initBuilder, puts them
 * into the bound views and sends both buttons to onBindClick. Confirming with an empty field shows
 * the helper text as an error and keeps the dialog open. Otherwise the callback's boolean result
 * decides whether the dialog closes.
 */
package com.valneza.rondourphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.DialogSingleInputBinding;

public class InputDialog extends BaseDialog<InputDialog.Builder,DialogSingleInputBinding> {
    private String title;
    private String hint;
    private String helperText;
    private CallBack callBack;

    public InputDialog(Builder builder) {
        super(builder.context, builder);
    }

    @Override
    public DialogSingleInputBinding getViewBinding(LayoutInflater inflater) {
        return DialogSingleInputBinding.inflate(inflater);
    }

    @Override
    public void initBuilder(Builder t) {
        super.initBuilder(t);
        this.title = t.title;
        this.hint = t.hint;
        this.helperText = t.helperText;
        this.context = t.context;
        this.callBack = t.callBack;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        binding.tvTitle.setText(title);
        binding.userInputLayout.setHint(hint);
        binding.userInputLayout.setHelperText(helperText);
        binding.tvConfirm.setOnClickListener(this::onBindClick);
        binding.tvCancel.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
                // TextUtils.isEmpty only checks for null or zero length, so input made only of
                // spaces counts as filled in.
                if (TextUtils.isEmpty(binding.userInputEdit.getText().toString())){
                    // The helper text doubles as the error message, so a null helper text shows no
                    // error while the dialog still stays open.
                    binding.userInputLayout.setError(helperText);
                    binding.userInputEdit.setFocusable(true);
                    binding.userInputEdit.setFocusableInTouchMode(true);
                    binding.userInputEdit.requestFocus();
                    return;
                }
                // With no callback, confirm always closes the dialog; a callback that returns
                // false, for example after failed validation, keeps it open.
                if (callBack == null ? false :
                        !callBack.onConfirm(this,binding.userInputEdit.getText().toString())) {
                    return;
                }
                break;
            case R.id.tv_cancel:
                // Cancel follows the same rule: no callback closes the dialog, and false from
                // onCancel keeps it showing.
                if (callBack == null ? false : !callBack.onCancel(this)) {
                    return;
                }
                break;
            // Clicks from any other view return early and never reach dismiss.
            default:
                return;
        }
        dismiss();
    }


    public static final class Builder {
        private String title;
        private String hint;
        private String helperText;
        private Context context;
        private CallBack callBack;

        public InputDialog build() {
            return new InputDialog(this);
        }

        public Builder callBack(CallBack val) {
            callBack = val;
            return this;
        }



        public Builder context(Context val) {
            context = val;
            return this;
        }

        public Builder helperText(String val) {
            helperText = val;
            return this;
        }

        public Builder hint(String val) {
            hint = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }
    }



    /**
     * Each method returns true to let the dialog dismiss and false to keep it open; the dialog is
     * passed in so the callback can close it itself.
     */
    public interface CallBack {
        boolean onConfirm(Dialog dialog, String userInputValue);
        boolean onCancel(Dialog dialog);
    }

    /**
     * Both methods return true, so either button always closes the dialog.
     */
    public static class SimpleCallBack implements CallBack {
        @Override
        public boolean onConfirm(Dialog dialog, String userInputValue) {
            return true;
        }

        @Override
        public boolean onCancel(Dialog dialog) {
            return true;
        }
    }
}
