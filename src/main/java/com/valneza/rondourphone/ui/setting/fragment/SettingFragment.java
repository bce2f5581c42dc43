/*
 * Settings tab screen that registers itself as the click listener for its rows and sends each tap
 * to a web page screen, the feedback screen or an update check. The update check needs a network
 * connection first, then sends the installed version code and name to MineModelImpl.checkApk. A
 * null reply or a failure shows the same toast resource. A returned VersionUpdate is turned into a
 * cleaned multi-line description and shown in an update dialog, whose confirm button opens the app
 * market.
 */
package com.valneza.rondourphone.ui.setting.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.builder.BindSetting;
import com.valneza.rondourphone.base.fragment.TabFragment;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.VersionUpdate;
import com.valneza.rondourphone.databinding.FragmentSettingBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.impl.MineModelImpl;
import com.valneza.rondourphone.ui.setting.activity.FeedbackActivity;
import com.valneza.rondourphone.ui.setting.activity.WebViewActivity;
import com.valneza.rondourphone.util.AppUtil;
import com.valneza.rondourphone.util.MarketUtil;
import com.valneza.rondourphone.util.NetworkUtils;
import com.valneza.rondourphone.util.ui.ToastUtil;

public class SettingFragment extends TabFragment<BasePresenter, FragmentSettingBinding> implements View.OnClickListener {

    @NonNull
    @Override
    public BindSetting getViewBindInfo() {
        return createBindInfo(R.layout.fragment_setting);
    }

    @Override
    public FragmentSettingBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSettingBinding.inflate(inflater, container, false);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        getBinding().settingProtocol.setOnClickListener(this);//用户协议
        getBinding().settingCheckUpdate.setOnClickListener(this);//检查更新
        getBinding().settingFeedback.setOnClickListener(this);//意见反馈
        // The tutorial row is hidden here even though it still gets a listener on the next line.
        getBinding().settingUsingtutorial.setVisibility(View.GONE);
        getBinding().settingUsingtutorial.setOnClickListener(this);//使用教程
        getBinding().settingUserService.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // getVersionName returns null when the package lookup fails, and concatenation then shows
        // the text null after the v prefix.
        getBinding().tvVersionName.setText("v" + AppUtil.getVersionName(getActivity()));
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; any id not listed falls through to the empty default.
        switch (v.getId()) {
            case R.id.setting_usingtutorial://使用教程
                WebViewActivity.start(getActivity(), 3);
                break;
            case R.id.setting_protocol://用户协议
                WebViewActivity.start(getActivity(), 1);
                break;
            case R.id.setting_checkUpdate://检查更新
                checkUpdate();
                break;
            case R.id.setting_user_service:
                WebViewActivity.start(getActivity(), 2);
                break;
            case R.id.setting_feedback://意见反馈
                toTargetActivity(FeedbackActivity.class);
                break;
            default:
                break;
        }
    }
    private void checkUpdate() {
        // Without a network no request is sent; only the error toast is shown.
        if (!NetworkUtils.isNetworkAvailable(getActivity()))
            ToastUtil.show(getActivity(), R.string.public_tip_netWorkError);
        else {
            final int versionCode = AppUtil.getVersionCode(getActivity());
            final String versionName = AppUtil.getVersionName(getActivity());
            // Both the installed version code and the version name go to the server; onSuccess and
            // onFail below handle the reply.
            new MineModelImpl().checkApk(versionCode,versionName, new SingleRespCallBack<VersionUpdate>() {

                @Override
                public void onSuccess(VersionUpdate bean) {
                    // A null bean is treated as no newer version, and it shows the same toast
                    // resource that onFail uses.
                    if (bean == null) {
                        ToastUtil.show(getActivity(), R.string.device_upgrade_newVersion_tip);
                    } else {
                        StringBuilder builder = new StringBuilder("");
                        // The description is split on CR LF pairs, so text separated by a bare LF
                        // stays on one line. For example, the lines [, Fix A, Fix B and ] joined
                        // by CR LF become just Fix A and Fix B.
                        String[] split = bean.getVersionDesc().split("\r\n");
                        if (split != null && split.length > 0) {
                            for (String s : split) {
                                // Lines that are exactly an opening or closing bracket are
                                // dropped; brackets inside longer lines are kept.
                                if (s.equals("["))
                                    continue;
                                if (s.equals("]"))
                                    continue;
                                // Each kept line is rejoined with the platform line separator,
                                // which leaves a trailing separator.
                                builder.append(s + System.getProperty("line.separator"));
                            }
                        }
                        // trim removes that trailing separator and any surrounding blanks before
                        // the text reaches the dialog.
                        String desc = builder.toString().trim();
                        DialogUtil.common().showAppUpdateDialog(getActivity(),//有可用的新版本
                                bean.getNewVersionName(),
                                desc,
                                new CommonDialog.SimpleCallBack() {

                                    @Override
                                    public void onConfirm(Dialog dialog) {
                                        // The dialog is dismissed before moving to the market
                                        // page, and an empty string is passed as the second
                                        // argument.
                                        dialog.dismiss();
                                        MarketUtil.goToMarket(getActivity(),"");
                                    }
                                });
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // A failed request shows the user the same message as the no-update case;
                    // errCode and errMsg are not displayed.
                    ToastUtil.show(getActivity(), R.string.device_upgrade_newVersion_tip);
                }
            });
        }
    }
}
