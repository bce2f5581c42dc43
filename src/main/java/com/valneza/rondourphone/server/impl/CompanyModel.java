package com.valneza.rondourphone.server.impl;

import com.valneza.rondourphone.bean.DeviceSetting;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.pipline.PipLine;
import com.valneza.rondourphone.server.service.CompanyService;

import java.util.List;

public class CompanyModel extends BaseModel<CompanyService> {

    public CompanyModel() {
        super(CompanyService.class);
    }

    public void getCompanyList(SingleRespCallBack<List<DeviceSetting>> back) {
        // Sends the fixed package name "com.valneza.rondure", not the running app's package name as
        // WeatherModel does.
        new PipLine<List<DeviceSetting>>().request(mImpl.getValidDevice("com.valneza.rondure"), back);
    }
}
