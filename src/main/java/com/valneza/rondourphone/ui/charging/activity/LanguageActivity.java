/*
 * Lists the device's supported display languages and lets the user pick one, for two device
 * families told apart by isZywl and isZycx. initViews fills the adapter from the cached function
 * list of the matching handler and wires clicks that send a write command. initEvents sends a
 * query for the current language, and the LiveDataBus event that answers it marks that language as
 * selected in the list.
 */
package com.valneza.rondourphone.ui.charging.activity;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ActivityLanguageBinding;
import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.LanguageParamSet;
import com.valneza.rondourphone.ui.charging.adapter.LanguageAdapter;
import com.valneza.rondourphone.util.RxUtil;
import com.tools.base.bean.FunctionList;
import com.tools.base.bean.constans.LanguageEnum;
import com.tools.base.wrapper.DeviceSetCmdWrapper;

/**
 * 语言设置界面
 */
public class LanguageActivity extends MvpActivity<BasePresenter, ActivityLanguageBinding> {

    /**
     * Created in initViews; the bus observer in initEvents uses it, so it must exist before a
     * language event arrives.
     */
    private LanguageAdapter mAdapter;

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true)
                .parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityLanguageBinding getViewBinding() {
        return ActivityLanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEvents() {
        super.initEvents();


        //查询设备语言
        if (isZywl()) {
            // If neither isZywl nor isZycx holds, no query is sent and the list keeps no reported
            // selection.
            BtManager.sendCmd(DeviceSetCmdWrapper.readDeviceLanguage());
        } else if (isZycx()) {
            BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.LANGUAGE));
        }

        // Bound to this activity's lifecycle, so the observer stops receiving events once the
        // activity is destroyed.
        LiveDataBus.get(BaseLiveDataEvent.class).observe(this, event -> {
            // Finds the reported enum in the supported list by identity; if it is absent, the
            // previous select index stays.
            if (event.getDesc() == CMD.PROTOCOL_1.GET_DEVICE_LANGUAGE) {
                LanguageEnum languageEnum = (LanguageEnum) event.getValue();
                FunctionList functionList = ZywlDataHandler.INSTANCE.functionList;
                for (int i = 0; i < functionList.getLanguageEnumList().size(); i++) {
                    if (languageEnum == functionList.getLanguageEnumList().get(i)) {
                        this.mAdapter.setSelectIndex(i);
                        break;
                    }
                }
                // Re-attaching the adapter and resetting its data redraws the list with the new
                // selection.
                getBinding().rcyLanguage.setAdapter(mAdapter);
                mAdapter.setNewInstance(functionList.getLanguageEnumList());
            } else if (event.getDesc() == CMD.PROTOCOL_2.LANGUAGE) {
                LanguageEnum languageEnum = (LanguageEnum) event.getValue();
                DataConvert.FunctionList functionList = ZycxDelegate.INSTANCE.functionList;
                for (int i = 0; i < functionList.getLanguageEnums().size(); i++) {
                    if (languageEnum == functionList.getLanguageEnums().get(i)) {
                        this.mAdapter.setSelectIndex(i);
                        break;
                    }
                }
                getBinding().rcyLanguage.setAdapter(mAdapter);
                mAdapter.setNewInstance(functionList.getLanguageEnums());
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.public_language_setting);
        mTitleLayout.enableSave(false);
        mAdapter = new LanguageAdapter();
        getBinding().rcyLanguage.setAdapter(mAdapter);
        if (isZywl()) {
            FunctionList functionList = ZywlDataHandler.INSTANCE.functionList;
            mAdapter.setNewInstance(functionList.getLanguageEnumList());
        } else {
            DataConvert.FunctionList functionList = ZycxDelegate.INSTANCE.functionList;
            mAdapter.setNewInstance(functionList.getLanguageEnums());
        }
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the language already selected sends nothing.
            if (mAdapter.getSelectIndex() == position) {
                return;
            }
            // The work is in the second callback, after a 100 ms delay; the first callback does
            // nothing.
            RxUtil.delayStart(100L, index -> {
            }, () -> {
                // The selection is changed before the connection check, so the list shows the new
                // choice even when nothing is sent.
                mAdapter.setSelectIndex(position);
                mAdapter.notifyDataSetChanged();
                if (!isBleConnected()) {
                    showDeviceDisconnected();
                    return;
                }
                // The language is read back from the adapter data at the new index; Zywl sends its
                // value, and Zycx wraps the enum in LanguageParamSet.
                LanguageEnum le = (LanguageEnum) mAdapter.getData().get(mAdapter.getSelectIndex());
                if (isZywl()) {
                    BtManager.sendCmd(DeviceSetCmdWrapper.writeDeviceLanguage(le.getValue()));
                } else {
                    BtManager.sendCmd(ZycxCmdWrapper.paramSet(new LanguageParamSet(le)));
                }
            });
        });
    }
}
