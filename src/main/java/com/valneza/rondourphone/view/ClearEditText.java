package com.valneza.rondourphone.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Edit box with a clear icon at its right end: a tap on the icon empties the text. The icon is the
 * layout's drawableEnd/drawableRight, else the platform clear icon; it is hidden until
 * setClearIconVisible(true).
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearIcon;
    private boolean clearIconVisible;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout's end icon may still be relative (not yet resolved) here.
        Drawable[] relative = getCompoundDrawablesRelative();
        Drawable[] drawables = getCompoundDrawables();
        clearIcon = relative[2] != null ? relative[2] : drawables[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
            setCompoundDrawablesRelative(relative[0] != null ? relative[0] : drawables[0], drawables[1], clearIcon, drawables[3]);
        }
        clearIcon.mutate();
        setClearIconVisible(false);
    }

    /**
     * Shows or hides the clear icon; its room stays, so the text does not move.
     */
    public void setClearIconVisible(boolean visible) {
        clearIconVisible = visible;
        clearIcon.setAlpha(visible ? 255 : 0);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the shown clear icon empties the text.
        if (clearIconVisible && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
