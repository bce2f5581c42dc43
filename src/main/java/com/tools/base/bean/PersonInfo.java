package com.tools.base.bean;

/**
 * 个人资料, as read from the device (age and height already divided by 10).
 */
public class PersonInfo {
    private int userId, sex, age, height;

    public PersonInfo(int userId, int sex, int age, int height) {
        this.userId = userId;
        this.sex = sex;
        this.age = age;
        this.height = height;
    }

    @Override
    public String toString() {
        return "PersonInfo{" +
                "userId=" + userId +
                ", sex=" + sex +
                ", age=" + age +
                ", height=" + height +
                '}';
    }
}
