package com.valneza.rondourphone.ui.headset.view;

import com.valneza.rondourphone.base.view.IBaseView;

/**
 * 手势设置View.
 *
 */
public interface IGestureSettingView extends IBaseView {


}
