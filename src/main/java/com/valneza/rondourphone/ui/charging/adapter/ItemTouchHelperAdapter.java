/*
 * Callback contract for moving a list item between positions and for dismissing one.
 */
package com.valneza.rondourphone.ui.charging.adapter;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
