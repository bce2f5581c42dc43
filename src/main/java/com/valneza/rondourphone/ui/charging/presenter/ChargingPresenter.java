/*
 * Keeps the charging screen's function list in step with the connected device. Once the presenter
 * is created it listens on the app-wide event bus. For each function-list event it hands the view
 * the list cached by the matching protocol handler singleton.
 */
package com.valneza.rondourphone.ui.charging.presenter;

import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.ui.charging.view.ChargingView;

public class ChargingPresenter extends BasePresenter<ChargingView> {

    @Override
    public void onCreated() {
        super.onCreated();
        // Observation is bound to the view's lifecycle owner. Each event's descriptor is checked
        // against three command constants in turn. The two protocol cases refresh through
        // onFunctionListChanged, and the headset case goes to onFunctionListChanged2. Other events
        // are only logged.
        LiveDataBus.get(BaseLiveDataEvent.class).observe(getView().getLifecycleOwner(), baseLiveDataEvent -> {
            logger.d("收到时间", baseLiveDataEvent.getDesc(), " value: ", baseLiveDataEvent.getValue());
            if(baseLiveDataEvent.getDesc() == CMD.PROTOCOL_1.FUNCTION){
                getView().onFunctionListChanged(ZywlDataHandler.INSTANCE.functionList);
            }else if(baseLiveDataEvent.getDesc() == CMD.PROTOCOL_2.FUNCTION_LIST){
                getView().onFunctionListChanged(ZycxDelegate.INSTANCE.functionList);
            } else if (baseLiveDataEvent.getDesc() == CMD.HeadSet.FUNCTION_LIST) {
                getView().onFunctionListChanged2(ZycxHeadSetDataHandler.INSTANCE.functionList);
            }
        });
    }
}
