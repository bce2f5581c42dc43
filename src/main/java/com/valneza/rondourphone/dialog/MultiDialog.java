/*
 * A dialog with a title, a message, one button for each MultiEvent and a fixed cancel button.
 * initBuilder copies the builder's values, and initView writes the texts and then inflates the
 * event buttons into the button group. Each event button runs its own listener and then dismisses
 * the dialog, while cancel only dismisses.
 */
package com.valneza.rondourphone.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.DialogMultiBinding;
import com.valneza.rondourphone.view.SelectorMaterialButton;

public class MultiDialog extends BaseDialog<MultiDialog.Builder,DialogMultiBinding> {
    private String title;
    private String message;
    private MultiEvent[] multiEvents;

    private MultiDialog(Builder builder) {
        super(builder.context, builder);
    }


    //动态添加按钮
    private void addMultiView() {
        // A null events array leaves only the layout's own buttons, such as cancel.
        if (multiEvents == null)  return;

        // Walking backward and inserting each button at index 0 keeps array order ahead of the
        // existing children: events [A, B, C] insert C, then B, then A, giving A, B, C.
        for (int i = multiEvents.length - 1; i >= 0; i--) {
            MultiEvent multiEvent = multiEvents[i];
            SelectorMaterialButton btn =(SelectorMaterialButton) LayoutInflater.
                    from(context).
                    inflate(R.layout.btn_multi_dialog,null);
            btn.setAllCaps(false);
            btn.setText(multiEvent.title);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event's listener runs before dismiss, so it can still use the dialog's
                    // views.
                    multiEvent.onClickListener.onClick(v);
                    dismiss();
                }
            });
            binding.linBtnGroup.addView(btn,0);
        }
    }


    @Override
    public DialogMultiBinding getViewBinding(LayoutInflater inflater) {
        return DialogMultiBinding.inflate(inflater);
    }

    @Override
    public void initBuilder(Builder t) {
        super.initBuilder(t);
        this.message = t.message;
        this.title = t.title;
        this.multiEvents = t.multiEvents;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        addMultiView();
        binding.btnCancel.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public static final class Builder {
        private String title;
        private String message;
        private MultiEvent[] multiEvents;
        private Context context;

        public MultiDialog build() {
            return new MultiDialog(this);
        }

        public Builder context(Context val) {
            context = val;
            return this;
        }

        public Builder events(MultiEvent[] val) {
            multiEvents = val;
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

    /**
     * Both fields are assigned directly; title becomes the button text.
     */
    public static class MultiEvent {
        public View.OnClickListener onClickListener;
        public String title;

    }
}
