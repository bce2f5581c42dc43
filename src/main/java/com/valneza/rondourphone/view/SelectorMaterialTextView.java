/*
 * Sets a MaterialTextView's text colour by state: pressed, selected, or normal. The three colours
 * come from styled attributes, with fixed fallbacks.
 */
package com.valneza.rondourphone.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * 按状态切换文字颜色的 MaterialTextView
 */
public class SelectorMaterialTextView extends MaterialTextView {

    private int pressColor;
    private int normalColor;
    private int selectedColor;

    public SelectorMaterialTextView(@NonNull Context context) {
        this(context, null);
    }

    public SelectorMaterialTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorMaterialTextView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.SelectorMaterialTextView);
        // The selected fallback equals the normal fallback, so without that attribute selection
        // leaves the colour unchanged.
        pressColor = typedArray.getColor(2, 0xFF000000);
        normalColor = typedArray.getColor(1, 0xFFFFFFFF);
        selectedColor = typedArray.getColor(3, 0xFFFFFFFF);
        typedArray.recycle();
        // Order matters: the first matching state set wins, so a view both pressed and selected
        // shows pressColor, and setSelected(true) alone shows selectedColor; the empty set is the
        // catch-all default.
        ColorStateList textList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected}, new int[]{}}, new int[]{pressColor,
                selectedColor, normalColor});
        setTextColor(textList);
    }
}
