/*
 * Holds one emergency contact's name and phone number. Both are plain strings, stored by their
 * setters without checks, and are null until set.
 */
package com.tools.base.bean;

/**
 * 紧急联系人
 */
public class SosContact {
    private String contactName;
    private String contactPhoneNumber;

    public String getContactName() {
        return contactName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }
}
