/*
 * Callbacks a presenter uses to drive a custom dial screen: loading a local path or a network
 * dial, reporting display size, applying parameter changes, and relaying OTA start, progress,
 * success and failure.
 */
package com.valneza.rondourphone.ui.charging.view;

import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.bean.CustomDail;

public interface CustomDailView extends IBaseView {
    void loadCustomPath(String path);

    void loadNetWorkDail(CustomDail dail);

    int getDisplayWidth();

    int getDisplayHeight();

    void loadParamsChanged(com.tools.base.bean.CustomDail customDail);

    void onOtaStart();

    void onOtaFail();

    void onOtaProgress(int percent);

    void onOtaSuccess();

    void updateParams();
}
