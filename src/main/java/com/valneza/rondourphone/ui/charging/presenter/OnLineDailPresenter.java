/*
 * Pages through the server's online dial list. Each successful load advances the page counter, and
 * resetData returns it to the first page. Results and failures are passed to the view while it
 * still exists.
 */
package com.valneza.rondourphone.ui.charging.presenter;

import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.server.bean.NetworkDailList;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.impl.DailModel;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.ui.charging.view.OnLineDialView;

public class OnLineDailPresenter extends BasePresenter<OnLineDialView> {

    private DailModel mModel;
    /**
     * Zero-based page sent with the next request.
     */
    private int page = 0;

    public OnLineDailPresenter() {
        super();
        mModel = new DailModel();
    }

    public void resetData() {
        page = 0;
    }

    public void onLoadData() {
        Integer productId = DataManager.getProductId();
        Integer projectId = DataManager.getProjectId();
        // A failure leaves page unchanged, so calling again requests the same page.
        mModel.getNew(productId, projectId, page, new SingleRespCallBack<NetworkDailList>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (isViewExists()) {
                    getView().onDataLoadFailed();
                }
            }

            @Override
            public void onSuccess(NetworkDailList networkDailList) {
                // The page advances before the view and list checks. A response with a null list,
                // or one that arrives after the view is gone, still moves the next request on by
                // one page.
                page += 1;
                if (!isViewExists() || networkDailList == null || networkDailList.getList() == null) return;
                getView().onDataLoaded(networkDailList.getList());
            }
        });
    }
}
