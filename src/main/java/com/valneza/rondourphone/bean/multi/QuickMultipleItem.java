/*
 * Wraps one data object with a view-type code and a grid span size, so a multi-type list adapter
 * can pick a layout and a column width for each item; the adapter reads the type through
 * getItemType and the payload through getT.
 */
package com.valneza.rondourphone.bean.multi;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuickMultipleItem<T> implements MultiItemEntity {
    public static final int RESET = -1;

    public static final int TEXT = 1;

    public static final int IMG = 2;

    public static final int TEXT_IMG = 3;
    private T data;
    /**
     * {@link QuickMultipleItem#TEXT}
     * {@link QuickMultipleItem#IMG}
     * {@link QuickMultipleItem#TEXT_IMG}
     */
    private int itemType;
    private int spanSize;
    /**
     * Both constructors set this to RESET, and nothing in this class reads or changes it
     * afterwards.
     */
    private int progress;

    public QuickMultipleItem(int itemType, int spanSize, T data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
        this.progress = RESET;
    }

    /**
     * Leaves spanSize at 0, so getSpanSize returns 0 for items built this way.
     */
    public QuickMultipleItem(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
        this.progress = RESET;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public T getT() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
