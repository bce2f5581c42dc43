/*
 * Hosts the headset tab: it binds fragment_headset, keeps the scroll view and the LinearLayout
 * holding the headset item views, and listens on the app-wide LiveDataBus message stream. When a
 * device-connection change arrives, reInit scrolls back to the top and asks each BaseActionView
 * child to rebuild its delegate, so every item redraws for the new device. initViews must have run
 * before any event reaches reInit, because reInit uses the two cached view fields.
 */
package com.valneza.rondourphone.ui.headset.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.builder.BindSetting;
import com.valneza.rondourphone.base.fragment.TabFragment;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.FragmentHeadsetBinding;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionView;
import com.tools.base.cmd.common.ICmdDesc;

public class HeadSetFragment extends TabFragment<BasePresenter, FragmentHeadsetBinding> {
    protected NestedScrollView scrollView;
    protected LinearLayout hsViewParent;

    @Override
    public TabType getTabType() {
        return TabType.HeadSet;
    }

    @Override
    public void initViews() {
        super.initViews();
        scrollView = getBinding().scrollView;
        hsViewParent = getBinding().hsViewParent;
    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Observing with the fragment as owner ties the subscription to its lifecycle, so the
        // callback stops once the fragment is destroyed.
        LiveDataBus.messageEvent().observe(this, new Observer<BaseLiveDataEvent>() {
            @Override
            public void onChanged(BaseLiveDataEvent event) {
                ICmdDesc desc = event.getDesc();

                // Only a DEVICE_CONNECTED_CHANGED descriptor triggers a reset; every other
                // command, FUNCTION_LIST included, is ignored here.
                if (desc != CMD.HeadSet.FUNCTION_LIST && desc == CMD.Common.DEVICE_CONNECTED_CHANGED) {
                    reInit();
                }
            }
        });
    }


    public void reInit() {
        scrollView.smoothScrollTo(0,0);
        // Only direct children are visited, and any that are not BaseActionView are skipped.
        for (int i = 0; i < hsViewParent.getChildCount(); i++) {
            View childAt = hsViewParent.getChildAt(i);
            if (childAt instanceof BaseActionView) {
                ((BaseActionView) childAt).reInit();
            }
        }
    }

    @Override
    public FragmentHeadsetBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHeadsetBinding.inflate(inflater,container,false);
    }

    @NonNull
    @Override
    public BindSetting getViewBindInfo() {
        return createBindInfo(R.layout.fragment_headset);
    }
}
