/*
 * Headset action-list item view: it inflates its layout into itself and uses a ZycxActionDelegate,
 * which shows or hides the factory-reset entry from the device's function list. On reInit every
 * entry is hidden before the base class builds the new delegate.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.databinding.ViewHeadsetActionListBinding;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionView;

public class HsActionListView extends BaseActionView<ViewHeadsetActionListBinding, ZycxActionDelegate> {

    public HsActionListView(Context context) {
        super(context);
    }

    public HsActionListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HsActionListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewHeadsetActionListBinding getViewBinding(LayoutInflater inflater) {
        return ViewHeadsetActionListBinding.inflate(inflater,this,true);
    }

    @Override
    public ZycxActionDelegate initDelegate() {
        return new ZycxActionDelegate(this);
    }

    @Override
    public void initView(Context mContext) {
        super.initView(mContext);


    }


    @Override
    public void onMessageEvent(BaseLiveDataEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void reInit() {
        // Child 0 is the layout root added by getViewBinding; hiding all its children means only
        // entries the new delegate makes visible again, such as msgFactory when FACTORY is
        // supported, reappear.
        ViewGroup vg = (ViewGroup) getChildAt(0);
        for (int i = 0; i < vg.getChildCount(); i++) {
            vg.getChildAt(i).setVisibility(GONE);
        }
        super.reInit();
    }

}
