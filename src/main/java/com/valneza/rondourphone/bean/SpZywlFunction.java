/*
 * Holds a device address with a shared-base FunctionList; the no-argument constructor starts with
 * an empty address and a new list instead of nulls.
 */
package com.valneza.rondourphone.bean;

import com.tools.base.bean.FunctionList;

public class SpZywlFunction {
    public String address;
    public FunctionList functionList;

    public SpZywlFunction() {
        address = "";
        functionList = new FunctionList();
    }

    public SpZywlFunction(String address, FunctionList functionList) {
        this.address = address;
        this.functionList = functionList;
    }

}
