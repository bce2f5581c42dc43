/*
 * Confirm/cancel dialog that shows a title and a message taken from its builder. After the texts
 * are set, an optional delegate callback gets the dialog so the caller can adjust its binding
 * before the buttons are wired. Either button then reports to the callback, if any, and dismisses.
 */
package com.valneza.rondourphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.DialogCommonBinding;

public class CommonDialog extends BaseDialog<CommonDialog.Builder, DialogCommonBinding> {
    private String message;
    private String title;
    private CallBack callBack;
    private DelegateCallBack delegateCallBack;

    /**
     * The builder's context must be an AppCompatActivity, as BaseDialog requires.
     */
    public CommonDialog(Builder builder) {
        super(builder.context, builder);
    }

    @Override
    public DialogCommonBinding getViewBinding(LayoutInflater inflater) {
        return DialogCommonBinding.inflate(inflater);
    }

    @Override
    public void initBuilder(Builder builder) {
        super.initBuilder(builder);
        this.message = builder.message;
        this.title = builder.title;
        this.callBack = builder.callBack;
        this.delegateCallBack = builder.delegateCallBack;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        // Runs after the texts are set, so changes the delegate makes through getBinding, such as
        // replacing the title, are not overwritten.
        if (null != delegateCallBack) {
            delegateCallBack.onDelegate(this);
        }
        binding.tvCancel.setOnClickListener(this::onBindClick);
        binding.tvConfirm.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View view) {
        int id = view.getId();
        // Confirm and cancel both fall through to the shared dismiss after their callback; a click
        // from any other view returns without dismissing.
        if (id == R.id.tv_confirm) {
            if (null != callBack) {
                callBack.onConfirm(CommonDialog.this);
            }
        } else if (id == R.id.tv_cancel) {
            if (null != callBack) {
                callBack.onCancel(CommonDialog.this);
            }
        } else {
            return;
        }
        dismiss();
    }


    /**
     * Callback base with empty methods: callers override only the method they need, as the cancel
     * prompt in DailDialog does with onConfirm.
     */
    public static class SimpleCallBack implements CallBack {
        @Override
        public void onConfirm(Dialog dialog) {
        }

        @Override
        public void onCancel(Dialog dialog) {
        }
    }

    /**
     * Lets a caller customise the freshly built dialog, for example through its view binding, from
     * inside initView.
     */
    public interface DelegateCallBack {
        void onDelegate(CommonDialog dialog);
    }

    public interface CallBack {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static final class Builder {
        private String message;
        private String title;
        private CallBack callBack;
        private Context context;
        private DelegateCallBack delegateCallBack;

        public CommonDialog build() {
            return new CommonDialog(this);
        }

        public Builder callBack(CallBack val) {
            callBack = val;
            return this;
        }

        public Builder context(Context val) {
            context = val;
            return this;
        }

        public Builder delegateCallBack(DelegateCallBack val) {
            delegateCallBack = val;
            return this;
        }

        public Builder message(String val) {
            message = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }
    }
}
