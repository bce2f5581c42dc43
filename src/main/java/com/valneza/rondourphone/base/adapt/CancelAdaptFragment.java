package com.valneza.rondourphone.base.adapt;

import android.app.Fragment;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 描述:屏幕适配单位
 */
public class CancelAdaptFragment extends Fragment implements CancelAdapt {
}
