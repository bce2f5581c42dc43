/*
 * Wraps a whole AddressBook entry as a QuickMultipleItem with item type code 3.
 */
package com.valneza.rondourphone.bean;

import com.valneza.rondourphone.bean.multi.QuickMultipleItem;

public class AddressBookTextImg extends QuickMultipleItem<AddressBook> {

    public AddressBookTextImg(AddressBook addressBook) {
        super(3,addressBook);
    }


}
