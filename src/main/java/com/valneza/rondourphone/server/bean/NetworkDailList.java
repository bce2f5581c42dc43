/*
 * Gson wrapper for the JSON list of watch faces; the list is null if that key is absent.
 */
package com.valneza.rondourphone.server.bean;

import java.util.List;

public class NetworkDailList {

    private List<NetworkDail> list;

    public List<NetworkDail> getList() {
        return list;
    }

    public void setList(List<NetworkDail> list) {
        this.list = list;
    }
}
