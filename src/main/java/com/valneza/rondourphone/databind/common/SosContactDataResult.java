/*
 * Carries one AddressBook under the extra key "addressBook" and launches AddSosContactActivity.
 * input writes the field, and parseIntent restores it from a received event.
 */
package com.valneza.rondourphone.databind.common;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.rondourphone.bean.AddressBook;
import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.ui.charging.activity.AddSosContactActivity;

public class SosContactDataResult extends DataResult {

    private AddressBook addressBook;

    public SosContactDataResult(AppCompatActivity activity) {
        super(activity, AddSosContactActivity.class);
    }

    public SosContactDataResult(AppCompatActivity activity, boolean isPusher) {
        super(activity, AddSosContactActivity.class, isPusher);
    }

    @Override
    public void input(Intent intent) {
        super.input(intent);
        if (intent == null) return;
        // The same key is read in parseIntent, so renaming it on only one side loses the value
        // without any error.
        intent.putExtra("addressBook", addressBook);
    }

    public AddressBook getAddressBook() {
        return addressBook;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // The cast requires the stored extra to be an AddressBook. An absent extra resets the
        // field to null.
        addressBook = (AddressBook) intent.getSerializableExtra("addressBook");
    }

    public void setAddressBook(AddressBook addressBook) {
        this.addressBook = addressBook;
    }
}
