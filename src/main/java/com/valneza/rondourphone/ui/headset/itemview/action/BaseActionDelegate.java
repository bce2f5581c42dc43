/*
 * Base for the logic object behind a headset item view: it holds the view, subscribes to the
 * headset function-list observable between init and release, and forwards bus events to
 * per-command handlers looked up in mCacheMap. Subclasses override onDataChanged to react to
 * function-list updates and put IAction handlers into mCacheMap.
 */
package com.valneza.rondourphone.ui.headset.itemview.action;

import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.observable.BaseObservable;
import com.valneza.rondourphone.util.LogUtil;
import com.tools.base.cmd.common.ICmdDesc;

import java.util.HashMap;

public class BaseActionDelegate<V> {
    protected final LogUtil.Logger logger = new LogUtil.Logger(getClass());

    /**
     * Keyed by command descriptor; an event whose descriptor has no entry is only logged.
     */
    protected HashMap<ICmdDesc, IAction> mCacheMap;
    protected V mView;

    protected final BaseObservable.CallBack<DataConvert.FunctionList> mDelegateCallBack = new BaseObservable.CallBack<DataConvert.FunctionList>() {
        @Override
        public void onDataChanged(DataConvert.FunctionList d) {
            // Updates are dropped while no view is attached.
            if( mView == null ){
                return;
            }
            BaseActionDelegate.this.onDataChanged(d);
        }
    };

    public BaseActionDelegate(V v) {
        mView = v;
        mCacheMap = new HashMap<>();
    }


    public void onDataChanged(DataConvert.FunctionList d){

    }

    public void command() {

    }
    
    public void init() {
        //内部需要释放
        logger.d("init....");
        ZycxHeadSetDataHandler.getFunctionObservable().addCallBack(mDelegateCallBack);
    }

    /**
     * Must pair with init so the observable drops this callback; the handler map is emptied as
     * well.
     */
    public void release() {
        mCacheMap.clear();
        ZycxHeadSetDataHandler.getFunctionObservable().removeCallBack(mDelegateCallBack);
    }

    public void handleMessage(BaseLiveDataEvent event) {
        IAction action = mCacheMap.get(event.getDesc());
        if (action == null) {
            logger.d("没有实现该函数 remark",event.getDesc(), " value:",event.getValue());
        } else {
            logger.d("impl:",action," handle:",event.getValue());
            // The raw IAction receives the event value without a type check, so each handler must
            // accept whatever type its command carries.
            action.handlerMessage(event.getValue());
        }
    }
}
