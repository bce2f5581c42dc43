/*
 * Mutable holder for a local music entry: a file path, a separate file name and an int version,
 * each stored by its setter without checks.
 */
package com.tools.base.bean;

/**
 * 本地音乐: file path, name sent to the device and version.
 */
public class LocalMusicInfo {
    private String file;
    private String fileName;
    private int version;

    public String getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public int getVersion() {
        return version;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
