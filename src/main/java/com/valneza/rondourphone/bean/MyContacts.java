/*
 * Immutable value for one contact: four strings fixed by the constructor and read only through
 * getters, so an instance can be handed between lists and threads without being copied.
 */
package com.valneza.rondourphone.bean;

/**
 * A phone contact read by ContactUtils; pinyin is its index letter ("A"-"Z", or "#").
 */
public class MyContacts {
    private final String contactsId;
    private final String name;
    private final String phone;
    private final String pinyin;

    public MyContacts(String contactsId, String name, String phone, String pinyin) {
        this.contactsId = contactsId;
        this.name = name;
        this.phone = phone;
        this.pinyin = pinyin;
    }

    public String getContactsId() {
        return contactsId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }
}
