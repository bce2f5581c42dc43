/*
 * Immutable description of one music file: name, singer, duration and location, all fixed by the
 * constructor with no setters. Implementing Serializable lets an instance be put whole into an
 * Intent or Bundle extra.
 */
package com.valneza.rondourphone.bean;

import java.io.Serializable;

/**
 * A music file on the phone (MusicUtil).
 */
public class MusicInfo implements Serializable {
    private final String fileName;
    private final String singer;
    /**
     * Milliseconds.
     */
    private final long duration;
    private final String fileUrl;

    public MusicInfo(String fileName, String singer, long duration, String fileUrl) {
        this.fileName = fileName;
        this.singer = singer;
        this.duration = duration;
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSinger() {
        return singer;
    }

    public long getDuration() {
        return duration;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
