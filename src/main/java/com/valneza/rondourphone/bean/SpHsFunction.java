/*
 * Pairs a device address and a headset address with a DataConvert.FunctionList in public, directly
 * mutable fields.
 */
package com.valneza.rondourphone.bean;

import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;

public class SpHsFunction {
    public String address;
    public DataConvert.FunctionList functionList;
    public String headSetAddress;

    /**
     * Fills both addresses with empty strings and a new FunctionList, so no field starts as null.
     */
    public SpHsFunction() {
        address = "";
        functionList = new DataConvert.FunctionList();
        headSetAddress = "";
    }

    /**
     * Stores the given address and list as they are and leaves headSetAddress null, unlike the
     * no-argument constructor; setHeadSetAddress fills it in afterward.
     */
    public SpHsFunction(String address, DataConvert.FunctionList functionList) {
        this.address = address;
        this.functionList = functionList;
    }

    public void setHeadSetAddress(String headSetAddress) {
        this.headSetAddress = headSetAddress;
    }
}
