/*
 * Pairs a device address with a DataConvert function list and a separate headset address, all
 * public and mutable.
 */
package com.valneza.rondourphone.bean;

import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;

public class SpZycxFunction {

    public String address;
    public DataConvert.FunctionList functionList;
    public String headSetAddress;

    public SpZycxFunction() {
        address = "";
        functionList = new DataConvert.FunctionList();
        headSetAddress = "";
    }

    /**
     * Only the no-argument constructor fills headSetAddress, so after this one it stays null until
     * setHeadSetAddress runs.
     */
    public SpZycxFunction(String address, DataConvert.FunctionList functionList) {
        this.address = address;
        this.functionList = functionList;
    }

    public void setHeadSetAddress(String headSetAddress) {
        this.headSetAddress = headSetAddress;
    }
}
