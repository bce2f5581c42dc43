/*
 * Gives each model an mImpl service instance of type T, created through RequestManager.create at
 * construction.
 */
package com.valneza.rondourphone.server.impl;

import com.valneza.rondourphone.server.RequestManager;

public class BaseModel<T> {
    protected T mImpl;

    public BaseModel(Class<T> cls) {
        mImpl = RequestManager.create(cls);
    }

}
