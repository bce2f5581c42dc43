/*
 * Carries one incoming message: the package it came from, the sender's phone number, its content
 * and an optional title.
 */
package com.valneza.rondourphone.bean;

public class SmsBean {
    /**
     * 来源
     */
    private String packageName;
    /**
     * 手机号
     */
    private String phoneNumber;
    /**
     * 内容
     */
    private String content;
    /**
     * Not set by the constructor, so it stays null until setTitle is called.
     */
    private String title;

    public SmsBean(String packageName, String phoneNumber, String content) {
        this.packageName = packageName;
        this.phoneNumber = phoneNumber;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SmsBean{" +
                "packageName='" + packageName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
