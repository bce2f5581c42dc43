/*
 * View side of the custom EQ screen. EqCustomPresenter calls it to show dialogs whose callbacks
 * carry each change, and to refresh after the list changes.
 */
package com.valneza.rondourphone.ui.headset.view;

import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.InputDialog;

import java.util.List;

/**
 * 自定义EQ界面.
 *
 */
public interface IEqCustomModeView extends IBaseView {

    /**
     * 显示创建自定义EQ的输入框.
     */
    void showCreateEqView(InputDialog.SimpleCallBack callBack);

    // 显示编辑自定义EQ的输入框
    void showEditEqView(InputDialog.SimpleCallBack callBack);

     // 提示是否删除自定义EQ
    void showDeleteEqView(CommonDialog.SimpleCallBack callBack);

     // 提示是否重置自定义EQ
    void showResetEqView(CommonDialog.SimpleCallBack callBack);

    void initCustomAdapter(List<EqCustomInfo> customInfoList);

    int getXLabelsCount();

    void onDataChanged();

    /**
     * Receives 0 after a preset is created and -1 after one is deleted.
     */
    void setSelectIndex(int index);
}
