/*
 * Configures third-party libraries at startup: system font scale is excluded from AutoSize scaling
 * and the Bluetooth manager is initialized. It then reports success before fetching the
 * device-setting list from the server.
 */
package com.valneza.rondourphone.task.impl;

import android.app.Application;

import com.valneza.rondourphone.bean.DeviceSetting;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.impl.CompanyModel;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.task.base.BaseTask;

import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * @Description:  第三方配置任务
 */
public class ConfigTask extends BaseTask {

    @Override
    public void doWork(Application application) {
        super.doWork(application);
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        BtManager.getInstance().init(application);
        // Success is signalled before the request, so startup does not wait on the network and a
        // failed request never triggers a task retry.
        mCallback.onWorkerFinish(this);
        new CompanyModel().getCompanyList(new SingleRespCallBack<List<DeviceSetting>>() {
            @Override
            public void onFail(int respCode, String errorMsg) {

            }

            @Override
            public void onSuccess(List<DeviceSetting> data) {
                // A null list is skipped and onFail does nothing, so SpManager is written only
                // with a non-null result.
                if (data != null) {
                    SpManager.setSmartWatchs(data);
                }
            }
        });
    }
}
