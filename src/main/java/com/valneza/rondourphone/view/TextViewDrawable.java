package com.valneza.rondourphone.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text row with a left icon that can be swapped at the size the layout gave it.
 */
public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context) {
        super(context);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows drawable on the left with the bounds of the left icon it replaces, so app icons of any
     * size fit the row; without a previous icon it keeps its own size.
     */
    public void resetLeftDrawable(Drawable drawable) {
        // The layout's icons may still be relative (start/end, not yet resolved) here.
        Drawable[] relative = getCompoundDrawablesRelative();
        Drawable[] drawables = getCompoundDrawables();
        Drawable old = relative[0] != null ? relative[0] : drawables[0];
        if (old != null) {
            drawable.setBounds(old.getBounds());
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        setCompoundDrawablesRelative(drawable, drawables[1], relative[2] != null ? relative[2] : drawables[2], drawables[3]);
    }
}
