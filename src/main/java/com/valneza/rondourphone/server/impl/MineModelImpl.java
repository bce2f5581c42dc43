/*
 * Checks for an app update by passing the version code and name to ApkService and running the call
 * through PipLine.
 */
package com.valneza.rondourphone.server.impl;

import com.valneza.rondourphone.bean.VersionUpdate;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.pipline.PipLine;
import com.valneza.rondourphone.server.service.ApkService;

public class MineModelImpl extends BaseModel<ApkService> implements MineModel {
    public MineModelImpl() {
        super(ApkService.class);
    }

    @Override
    public void checkApk(int code, String name, SingleRespCallBack<VersionUpdate> callBack) {
        // No arguments are checked here; PipLine handles a null callback and the offline state.
        new PipLine<VersionUpdate>().request(mImpl.updateApp(code, name), callBack);
    }
}
