/*
 * Contract for checking for an app update by version code and name, answered asynchronously.
 */
package com.valneza.rondourphone.server.impl;

import com.valneza.rondourphone.bean.VersionUpdate;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;

public interface MineModel {
    void checkApk(int code, String name, SingleRespCallBack<VersionUpdate> callBack);
}
