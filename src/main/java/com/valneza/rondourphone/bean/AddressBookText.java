/*
 * Wraps an Integer value as a QuickMultipleItem with item type code 1.
 */
package com.valneza.rondourphone.bean;

import com.valneza.rondourphone.bean.multi.QuickMultipleItem;

public class AddressBookText extends QuickMultipleItem<Integer> {
    public AddressBookText(Integer name) {
        super(1,name);
    }
}
