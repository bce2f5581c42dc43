package com.valneza.rondourphone.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.rondourphone.databinding.CustomTitleLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar of a screen (custom_title_layout): back icon on the left, title, and on the right
 * either the single save icon or a row of images added with addImageView.
 */
public class TitleLayout extends FrameLayout {
    public TextView tvTitle;
    public ImageView ivTitleLeft;
    public ImageView ivTitleRight;
    public LinearLayout linTitleRight;

    // Images added with alwaysShow false; hideMulti hides and shows them.
    private final List<View> multiImages = new ArrayList<>();

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CustomTitleLayoutBinding binding = CustomTitleLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        tvTitle = binding.tvTitle;
        ivTitleLeft = binding.ivTitleLeft;
        ivTitleRight = binding.ivTitleRight;
        linTitleRight = binding.linTitleRight;
        // Back closes the screen unless the activity sets its own listener.
        ivTitleLeft.setOnClickListener(v -> ((Activity) getContext()).finish());
        linTitleRight.setVisibility(GONE);
    }

    public void enableLeft(boolean enable) {
        ivTitleLeft.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void enableSave(boolean enable) {
        ivTitleRight.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    /**
     * Shows the row of added images in place of the save icon.
     */
    public void enableMultiImage(boolean enable) {
        linTitleRight.setVisibility(enable ? VISIBLE : GONE);
        ivTitleRight.setVisibility(enable ? GONE : VISIBLE);
    }

    public void hideMulti(boolean hide) {
        for (View view : multiImages) {
            view.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    public void addImageView(int res, OnClickListener listener) {
        addImageView(res, listener, true);
    }

    /**
     * Appends an image to the right row; with alwaysShow false, hideMulti(true) hides it.
     */
    public void addImageView(int res, OnClickListener listener, boolean alwaysShow) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(res);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setOnClickListener(listener);
        linTitleRight.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (!alwaysShow) {
            multiImages.add(imageView);
        }
    }
}
