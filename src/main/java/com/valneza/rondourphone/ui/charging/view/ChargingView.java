/*
 * Contract for a charging screen that receives function-list updates; its three methods take the
 * list types from two DataConvert handlers and from the shared tools bean.
 */
package com.valneza.rondourphone.ui.charging.view;

import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.tools.base.bean.FunctionList;

public interface ChargingView extends IBaseView {
    public void onFunctionListChanged(DataConvert.FunctionList functionList);
    public void onFunctionListChanged2(com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.FunctionList functionList);
    public void onFunctionListChanged(FunctionList functionList);

}
