/*
 * A Button whose constructors all lead into the three-argument one. That constructor applies the
 * theme's default button style and then runs the auto-size text setup in UiUtil.
 */
package com.valneza.rondourphone.adapt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.valneza.rondourphone.util.ui.UiUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 支持 autoSizeTextType 的 Button
 */
public class AdaptButton extends AppCompatButton {
    public AdaptButton(@NonNull @NotNull Context context) {
        // A null AttributeSet means no XML attributes, so only the theme style applies.
        this(context, null);
    }

    public AdaptButton(@NonNull @NotNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        // Passing the theme's buttonStyle attribute applies the theme default button style, as
        // AppCompatButton does.
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public AdaptButton(@NonNull @NotNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This runs after super has read the XML and style attributes, so its settings are applied
        // on top of them.
        UiUtil.setAutoSizeTextTypeWithDefaults(this);
    }
}
