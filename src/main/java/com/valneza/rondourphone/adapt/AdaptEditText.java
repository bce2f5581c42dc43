package com.valneza.rondourphone.adapt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.valneza.rondourphone.util.ui.UiUtil;

import org.jetbrains.annotations.NotNull;

public class AdaptEditText extends AppCompatEditText {
    public AdaptEditText(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public AdaptEditText(@NonNull @NotNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        // Passing the edit text style attribute looks up the theme default edit text style, so
        // the XML attributes are applied on top of it.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public AdaptEditText(@NonNull @NotNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after super has applied the XML attributes, so this auto-size setting is the last
        // one set.
        UiUtil.setAutoSizeTextTypeWithDefaults(this);
    }
}
