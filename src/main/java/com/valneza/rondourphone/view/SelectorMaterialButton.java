/*
 * Sets a MaterialButton's text colour by state: one colour while pressed, one while focused, and a
 * normal colour otherwise. All three are read from styled attributes, with fixed fallback colours.
 * Letter spacing is widened when BtManager.getInstance().isChinese() returns false.
 */
package com.valneza.rondourphone.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.sdk.BtManager;
import com.google.android.material.button.MaterialButton;

/**
 * selector 材料按钮
 */
public class SelectorMaterialButton extends MaterialButton {

    private int focusColor;
    private int pressColor;
    private int normalColor;

    public SelectorMaterialButton(@NonNull Context context) {
        this(context, null);
    }

    public SelectorMaterialButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorMaterialButton(@NonNull Context context,
                                  @Nullable AttributeSet attributeSet,
                                  int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.SelectorMaterialButton);
        // The literals are fallbacks used when the matching attribute is not set in XML.
        focusColor = typedArray.getColor(1, 0xFFFF0000);
        pressColor = typedArray.getColor(3, 0xFF000000);
        normalColor = typedArray.getColor(2, 0xFFFFFFFF);
        typedArray.recycle();
        // A ColorStateList uses the first state set that matches, so a button both pressed and
        // focused shows pressColor; the empty set matches every state and must stay last.
        ColorStateList textList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused}, new int[]{}}, new int[]{pressColor,
                focusColor, normalColor});
        setTextColor(textList);
        if (!BtManager.getInstance().isChinese()) {
            // 0.05 em of extra spacing; otherwise the button keeps its default letter spacing.
            setLetterSpacing(0.05f);
        }
    }
}
