/*
 * Holds one contact entry with its name, pinyin, phone number, contact id and a selected flag, for
 * use in a selectable contact list; it is Serializable so it can be passed whole between
 * components.
 */
package com.valneza.rondourphone.bean;

import java.io.Serializable;
import java.util.Objects;

public class AddressBook implements Serializable {

    public static final int UNSELECTED = 0;
    public static final int SELECTED = 1;

    private String name;
    private String pinyin;
    private String phoneNumber;
    private String contactsId;
    /**
     * Holds UNSELECTED (0) or SELECTED (1); setStatus accepts any int, and only the value 1 makes
     * isSelected true.
     */
    private int status = UNSELECTED;//0:未选中 1:选中


    public AddressBook() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddressBook addressBook = (AddressBook) o;
        if (status != addressBook.status) return false;
        if (!Objects.equals(name, addressBook.name)) return false;
        if (!Objects.equals(pinyin, addressBook.pinyin)) return false;
        if (!Objects.equals(phoneNumber, addressBook.phoneNumber))
            return false;
        return Objects.equals(contactsId, addressBook.contactsId);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (pinyin != null ? pinyin.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (contactsId != null ? contactsId.hashCode() : 0);
        result = 31 * result + status;
        return result;
    }

    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * True only when status is exactly SELECTED; any other stored value, not just 0, reads as
     * unselected.
     */
    public boolean isSelected(){
        return status == SELECTED;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AddressBook{" +
                "name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", contactsId=" + contactsId +
                ", status=" + status +
                '}';
    }
}
