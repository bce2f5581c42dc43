/*
 * Holds an app version name and its update notes as a mutable holder. Both fields stay null until
 * their setters run.
 */
package com.valneza.rondourphone.bean;

/**
 * @desc 版本更新对象
 */
public class VersionUpdate {

    private String newVersionName; //app版本
    private String versionDesc; //更新内容

    public String getNewVersionName() {
        return newVersionName;
    }

    public String getVersionDesc() {
        return versionDesc;
    }


    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }
}
