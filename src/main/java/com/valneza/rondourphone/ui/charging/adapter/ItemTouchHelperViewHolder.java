/*
 * Row holder callbacks for when a touch drag starts and ends.
 */
package com.valneza.rondourphone.ui.charging.adapter;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
