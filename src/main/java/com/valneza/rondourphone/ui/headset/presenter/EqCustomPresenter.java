/*
 * Manages the user's custom EQ presets for the custom EQ screen. It keeps one working list, loaded
 * from SpManager in onCreated, and shares it with the view's adapter. Create, edit, delete and
 * reset each ask the view to show a dialog, change the list only in that dialog's confirm
 * callback, then call onDataChanged so the adapter redraws. The list holds up to three named
 * presets plus an empty placeholder item, which delete restores when none is left. For ZYCX
 * headsets, delete and updateToDevice also send EQ commands through BtManager.
 */
package com.valneza.rondourphone.ui.headset.presenter;

import android.app.Dialog;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.databinding.DialogSingleInputBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.InputDialog;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.EqCustomModeParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.EqModeParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.headset.view.IEqCustomModeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义EQ的逻辑处理类.
 *
 */
public class EqCustomPresenter extends BasePresenter<IEqCustomModeView> {

    /**
     * Same list instance handed to initCustomAdapter, so every change made here is what the
     * adapter shows; it is null until onCreated runs.
     */
    private List<EqCustomInfo> eqCustomInfoList;


    /**
     * 创建新的自定义eq.
     */
    public void create() {
        getView().showCreateEqView(new InputDialog.SimpleCallBack() {
            @Override
            public boolean onConfirm(Dialog dialog, String inputContent) {
                super.onConfirm(dialog, inputContent);
                // 检查是否重名
                if (isNameExists(inputContent)) {
                    ((DialogSingleInputBinding) ((InputDialog) dialog).getBinding()).userInputLayout.
                            setHelperText(MyApp.getInstance().getString(R.string.public_custom_eq_name_exists));
                    // A duplicate name sets the helper text on the input layout and returns false,
                    // leaving the list untouched.
                    return false;
                }
                final EqCustomInfo eqCustomInfo = EqCustomInfo.create(inputContent);
                // A new preset starts reset to one value per X label the view currently shows.
                eqCustomInfo.reset(getView().getXLabelsCount());
                // 已有三个时移除第三个
                if (eqCustomInfoList.size() >= 3) {
                    // Caps the list at three entries. With [A, B, C], creating D drops C at index
                    // 2 and then inserts D first, giving [D, A, B]. Whatever sits at index 2 is
                    // dropped, placeholder or not.
                    eqCustomInfoList.remove(2);
                }

                eqCustomInfoList.add(0, eqCustomInfo);
                // The new preset is at index 0, so it becomes the selection.
                getView().setSelectIndex(0);
                getView().onDataChanged();
                return true;
            }
        });
    }

    /**
     * 删除自定义EQ.
     */
    public void delete(final EqCustomInfo info) {
        getView().showDeleteEqView(new CommonDialog.SimpleCallBack() {
            @Override
            public void onConfirm(Dialog dialog) {
                super.onConfirm(dialog);
                eqCustomInfoList.remove(info);
                // Clears the selection, because the removed item may have been the selected one.
                getView().setSelectIndex(-1);
                // 检查是不是已经有一个空item了，没有了就要填上去
                if (!hasEmptyView(eqCustomInfoList)) {
                    // Keeps one placeholder. Deleting B from [A, B, C] leaves [A, C], which gets
                    // an empty item appended to become [A, C, empty].
                    eqCustomInfoList.add(EqCustomInfo.empty());
                }
                // 删除后切换到默认模式
                if (isZycx()) {
                    BtManager.sendCmd(ZYCXHeadsetCmdWrapper.paramSet(new EqModeParamSet(EQType.ZYCX_DEFAULT)));
                }

                getView().onDataChanged();
            }
        });
    }

    /**
     * 编辑自定义EQ.
     */
    public void edit(final EqCustomInfo info) {
        getView().showEditEqView(new InputDialog.SimpleCallBack() {
            @Override
            public boolean onConfirm(Dialog dialog, String inputContent) {
                super.onConfirm(dialog, inputContent);
                // Renames the item in place; list order and selection are unchanged.
                info.setName(inputContent);
                getView().onDataChanged();
                return true;
            }
        });
    }

    /**
     * 初始化UI等.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        // A fresh ArrayList, so the presenter can add and remove items without touching the list
        // SpManager returned.
        eqCustomInfoList = new ArrayList<>();
        eqCustomInfoList.addAll(SpManager.getEqCustomInfo());
        if (eqCustomInfoList.isEmpty()) {
            // An empty saved list still yields one placeholder item for the adapter.
            eqCustomInfoList.add(EqCustomInfo.empty());
        }
        getView().initCustomAdapter(eqCustomInfoList);
    }

    /**
     * 重置数据.
     *
     * @param info 需要重置的数据.
     */
    public void reset(final EqCustomInfo info) {
        getView().showResetEqView(new CommonDialog.SimpleCallBack() {
            @Override
            public void onConfirm(Dialog dialog) {
                super.onConfirm(dialog);
                info.reset(getView().getXLabelsCount());
                getView().onDataChanged();
            }
        });

    }

    /**
     * 更新自定义参数到设备.
     *
     * @param info 点击选中的需要更新到设备的customEQInfo
     */
    public void updateToDevice(EqCustomInfo info) {
        if (isZycx()) {
            // Copies the headset's current custom EQ expansion setting from the shared handler
            // into info before info is packed into the command.
            info.setCustomEqExpand(ZycxHeadSetDataHandler.INSTANCE.functionList.getCustomEqExpand());
            BtManager.sendCmd(ZYCXHeadsetCmdWrapper.paramSet(new EqCustomModeParamSet(info)));
        }
    }


    /**
     * 是否有重名.
     *
     * @param name EQ名字
     * @return true | false
     */
    private boolean isNameExists(String name) {
        // Empty placeholder items are skipped, so their names never count; matching is exact and
        // case-sensitive through equals.
        for (EqCustomInfo entity : eqCustomInfoList) {
            if (!entity.isEmptyItem() && entity.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any item in list is a placeholder.
     */
    private boolean hasEmptyView(List<EqCustomInfo> list) {
        for (EqCustomInfo entity : list) {
            if (entity.isEmptyItem()) {
                return true;
            }
        }
        return false;
    }
}
