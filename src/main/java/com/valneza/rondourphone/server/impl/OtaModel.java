/*
 * Looks up firmware update info for a project and product through OtaService, delivered as a list
 * via PipLine.
 */
package com.valneza.rondourphone.server.impl;

import com.valneza.rondourphone.server.bean.FirmwareUpdateInfo;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.pipline.PipLine;
import com.valneza.rondourphone.server.service.OtaService;

import java.util.List;

public class OtaModel extends BaseModel<OtaService> {
    public OtaModel() {
        super(OtaService.class);
    }

    public void getFirmwareUpdateInfo(int projectId, int productId, SingleRespCallBack<List<FirmwareUpdateInfo>> backCall) {
        // Non-positive ids fail immediately with code -1 and an empty message, before any network
        // work.
        if (projectId <= 0 || productId <= 0) {
            backCall.onFail(-1, "");
            return;
        }

        new PipLine<List<FirmwareUpdateInfo>>().request(mImpl.deviceUpdate(projectId, productId), backCall);
    }
}
