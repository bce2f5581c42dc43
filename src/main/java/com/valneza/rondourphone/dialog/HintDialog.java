/*
 * One-button notice dialog with a title, a message and an optional animated GIF. The builder
 * supplies the texts, a drawable resource for the GIF and a callback. Pressing confirm dismisses
 * the dialog and then notifies the callback.
 */
package com.valneza.rondourphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.DialogHintBinding;

import pl.droidsonroids.gif.GifDrawable;

public class HintDialog extends BaseDialog<HintDialog.Builder, DialogHintBinding> {
    private String message;
    private String title;
    /**
     * Zero means no GIF: the image view keeps its layout visibility and no animation starts.
     */
    private int gifId;
    private CallBack mCallBack;

    /**
     * The builder's context must be an AppCompatActivity, as BaseDialog requires.
     */
    public HintDialog(Builder builder) {
        super(builder.context, builder);
    }

    @Override
    public DialogHintBinding getViewBinding(LayoutInflater inflater) {
        return DialogHintBinding.inflate(inflater);
    }

    @Override
    public void initBuilder(Builder builder) {
        super.initBuilder(builder);
        this.message = builder.message;
        this.title = builder.title;
        this.context = builder.context;
        this.gifId = builder.gifId;
        this.mCallBack = builder.callBack;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        if (0 != gifId) {
            binding.imgGif.setVisibility(View.VISIBLE);
            // The following cast requires the drawable the view ends up holding to be a
            // GifDrawable, so gifId should name a GIF resource; start then plays the animation.
            binding.imgGif.setImageResource(gifId);
            ((GifDrawable) binding.imgGif.getDrawable()).start();
        }
        binding.tvConfirm.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // Dismissal comes before the callback, so the dialog is already closing when onConfirm
            // runs.
            dismiss();
            if (null != mCallBack) {
                mCallBack.onConfirm(HintDialog.this);
            }
        }
    }

    public interface CallBack {
        void onConfirm(Dialog dialog);
    }

    public static final class Builder {
        private String message;
        private String title;
        private CallBack callBack;
        private Context context;
        /**
         * Left at its default of 0, no GIF is shown.
         */
        @DrawableRes
        private int gifId;


        public HintDialog build() {
            return new HintDialog(this);
        }

        public Builder callBack(CallBack val) {
            callBack = val;
            return this;
        }

        public Builder context(Context val) {
            context = val;
            return this;
        }

        public Builder gifId(int val) {
            gifId = val;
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
