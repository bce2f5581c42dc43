/*
 * Pairs a title with a list of text lines as one Serializable question entry.
 */
package com.valneza.rondourphone.bean;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {
    private String title;
    private List<String> data;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getData.
     */
    public Question(String title, List<String> data) {
        this.title = title;
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
