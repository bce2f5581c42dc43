/*
 * A TextView that, like the button variant, uses the theme's default text view style and runs
 * UiUtil's auto-size setup. It also widens the letter spacing whenever BtManager reports a
 * non-Chinese setting.
 */
package com.valneza.rondourphone.adapt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.util.ui.UiUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 支持 autoSizeTextType 的 TextView
 */
public class AdaptTextView extends AppCompatTextView {
    public AdaptTextView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public AdaptTextView(@NonNull @NotNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        // Like AdaptButton and AdaptEditText, this keeps the theme default style, here the
        // platform textViewStyle.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AdaptTextView(@NonNull @NotNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        UiUtil.setAutoSizeTextTypeWithDefaults(this);
        // Letter spacing is measured in ems, so 0.05f adds a twentieth of the text size between
        // characters. The check runs once, at construction, so a later language change does not
        // affect views that already exist.
        if (!BtManager.getInstance().isChinese()) {
            setLetterSpacing(0.05f);
        }
    }
}
