package com.valneza.rondourphone.base.helper;

import android.view.ViewGroup;

import com.valneza.rondourphone.view.TitleLayout;

/**
 * 描述:view 相关操作
 */
public class ViewHelper {
    /**
     * Delegates with null params, so the default full-width, wrap-content params apply.
     */
    public static TitleLayout addTitleLayout(ViewGroup container) {
        return addTitleLayout(container, null);
    }

    /**
     * Creates a TitleLayout using the container's context and inserts it as the container's first
     * child, defaulting to full-width, wrap-content layout params when none are given.
     */
    public static TitleLayout addTitleLayout(ViewGroup container, ViewGroup.LayoutParams params) {
        TitleLayout layout = new TitleLayout(container.getContext());
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Index 0 puts the title before any existing children, at the top of a vertical
        // LinearLayout for example.
        container.addView(layout, 0, params);
        return layout;
    }

}
