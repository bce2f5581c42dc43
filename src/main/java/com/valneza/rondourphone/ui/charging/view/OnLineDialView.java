/*
 * Receives the outcome of loading online dials: a list of NetworkDail entries on success, or a
 * bare failure signal.
 */
package com.valneza.rondourphone.ui.charging.view;

import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.server.bean.NetworkDail;

import java.util.List;

public interface OnLineDialView extends IBaseView {
    void onDataLoaded(List<NetworkDail> body);

    void onDataLoadFailed();
}
