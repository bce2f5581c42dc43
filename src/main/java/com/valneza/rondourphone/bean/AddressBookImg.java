/*
 * Wraps an image URL string as a QuickMultipleItem with item type code 2.
 */
package com.valneza.rondourphone.bean;

import com.valneza.rondourphone.bean.multi.QuickMultipleItem;

public class AddressBookImg extends QuickMultipleItem<String> {

    public AddressBookImg(String glideUrl) {
        super(2,glideUrl);
    }
}
