/*
 * Plain holder for a contact's name and phone number; the setters store any value, including null,
 * without checks.
 */
package com.tools.base.bean;

/**
 * 通讯录联系人
 */
public class Contact {
    private String name;
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
