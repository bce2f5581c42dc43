/*
 * Requests DailService's new, cover and custom data for a project and product. Non-positive ids
 * are rejected before any request; otherwise the call and the callback go to a new PipLine.
 */
package com.valneza.rondourphone.server.impl;

import com.valneza.rondourphone.bean.CustomDail;
import com.valneza.rondourphone.bean.LocalDial;
import com.valneza.rondourphone.server.bean.NetworkDailList;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.pipline.PipLine;
import com.valneza.rondourphone.server.service.DailService;

import java.util.List;

public class DailModel extends BaseModel<DailService> {
    public DailModel() {
        super(DailService.class);
    }

    public void getNew(int projectId, int productId, int pageIndex, SingleRespCallBack<NetworkDailList> back) {
        // If either id is zero or below, this fails at once with code -1 and an empty message,
        // skipping the network check and the onStart that PipLine would run.
        if (projectId <= 0 || productId <= 0) {
            back.onFail(-1, "");
            return;
        }
        // Page size is fixed at 20, and pageIndex is passed through unchecked.
        new PipLine<NetworkDailList>().request(mImpl.getNetworkDail(projectId, productId, pageIndex, 20), back);
    }

    public void getCover(int projectId, int productId, SingleRespCallBack<List<LocalDial>> back) {
        if (projectId <= 0 || productId <= 0) {
            back.onFail(-1, "");
            return;
        }
        new PipLine<List<LocalDial>>().request(mImpl.getLocalDialList(projectId, productId), back);
    }

    public void getCustom(int projectId, int productId, SingleRespCallBack<CustomDail> back) {
        if (projectId <= 0 || productId <= 0) {
            back.onFail(-1, "");
            return;
        }
        new PipLine<CustomDail>().request(mImpl.getCustomDail(projectId, productId), back);
    }
}
