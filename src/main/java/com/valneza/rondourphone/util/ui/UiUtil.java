/*
 * Groups one-line view updates behind static helpers, so callers can change a view that may
 * already be gone without checking it first.
 */
package com.valneza.rondourphone.util.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * View setters that do nothing when the view is null (for example a binding already released).
 */
public class UiUtil {

    /**
     * false hides the view with GONE.
     */
    public static void setVisibility(View view, boolean visible) {
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * resId must be a string resource; an int goes to setText(int), which loads the resource
     * rather than showing the number.
     */
    public static void setText(TextView view, int resId) {
        if (view != null) {
            view.setText(resId);
        }
    }

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * color is an ARGB value, not a colour resource id.
     */
    public static void setTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    /**
     * The trimmed text, "" for a null view.
     */
    public static String getText(EditText view) {
        // trim strips leading and trailing whitespace, so a field holding only spaces reads as "".
        return view == null ? "" : view.getText().toString().trim();
    }

    public static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /**
     * Drawables at their intrinsic size.
     */
    public static void setCompoundDrawables(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (view != null) {
            // A null argument leaves that side without a drawable.
            view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    /**
     * Replaces only the left drawable.
     */
    public static void setLeftCompoundDrawables(TextView view, Drawable left) {
        if (view != null) {
            // getCompoundDrawables returns left, top, right and bottom in that order; indexes 1 to
            // 3 are passed back unchanged, so only the left one changes.
            Drawable[] drawables = view.getCompoundDrawables();
            view.setCompoundDrawablesWithIntrinsicBounds(left, drawables[1], drawables[2], drawables[3]);
        }
    }

    public static void setOnCheckedChangeListener(CompoundButton button, CompoundButton.OnCheckedChangeListener listener) {
        if (button != null) {
            // A null listener removes the current one.
            button.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * The text shrinks to fit the view's size.
     */
    public static void setAutoSizeTextTypeWithDefaults(TextView view) {
        if (view != null) {
            // UNIFORM with defaults scales the text between the library's default minimum and
            // maximum sizes.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(view, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
    }
}
