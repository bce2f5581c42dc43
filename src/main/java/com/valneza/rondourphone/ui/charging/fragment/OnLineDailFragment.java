/*
 * Shows a paged list of online dials that the presenter loads; tapping a dial opens a DailDialog
 * with that dial's image URL and bin URL. initViews builds the adapter and item decorations and
 * starts the first load, unless there is no network. initEvents sets up load-more and dereferences
 * mAdapter, so initViews must run first. Results come back through onDataLoaded or
 * onDataLoadFailed, and each page is appended to what is already shown.
 */
package com.valneza.rondourphone.ui.charging.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.builder.BindSetting;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.fragment.MvpFragment;
import com.valneza.rondourphone.databinding.FragmentOnlineDialBinding;
import com.valneza.rondourphone.dialog.DailDialog;
import com.valneza.rondourphone.server.bean.NetworkDail;
import com.valneza.rondourphone.ui.charging.adapter.OnLineDialAdapter;
import com.valneza.rondourphone.ui.charging.presenter.OnLineDailPresenter;
import com.valneza.rondourphone.ui.charging.view.OnLineDialView;
import com.valneza.rondourphone.util.NetworkUtils;
import com.valneza.rondourphone.util.ScreenUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.view.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

public class OnLineDailFragment extends MvpFragment<OnLineDailPresenter, FragmentOnlineDialBinding> implements OnLineDialView {


    private OnLineDialAdapter mAdapter;

    /**
     * Spacing in pixels, used both for the item decorations and for the one-time list padding.
     */
    private int hDivider;
    private int wDivider;

    @Override
    @NonNull
    public BindSetting getViewBindInfo() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        // This page is built without the shared title layout.
        builder.attachTitleLayout(false);
        return builder.build();
    }

    @Override
    public FragmentOnlineDialBinding getViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentOnlineDialBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Load-more starts disabled; a pre-load number of 1 lets the next request start one item
        // before the end of the list.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(true);
        mAdapter.getLoadMoreModule().setPreLoadNumber(1);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more request asks the presenter for another batch; the answer comes
                // back through onDataLoaded or onDataLoadFailed.
                mPresenter.onLoadData();
            }
        });


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Both URLs come from the tapped dial and are handed to the dialog builder
                // together with the host activity.
                NetworkDail item = mAdapter.getItem(position);
                DailDialog.Builder builder = new DailDialog.Builder()
                        .context(getActivity())
                        .url(item.getDailUrl())
                        .binUrl(item.getDailBinUrl());
                new DailDialog(builder).show();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both gaps are 10 dp converted to pixels.
        hDivider = ScreenUtil.dp2px(10);
        wDivider = ScreenUtil.dp2px(10);
        mAdapter = new OnLineDialAdapter();
        getBinding().rcyOnlineDial.addItemDecoration(new RecycleViewDivider(getActivity(), 1, wDivider, 0));
        getBinding().rcyOnlineDial.addItemDecoration(new RecycleViewDivider(getActivity(), 0, hDivider, 0));
        getBinding().rcyOnlineDial.setAdapter(mAdapter);


        // When offline the page shows a toast and stops here, so no load is ever started and the
        // list stays empty.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.show(getActivity(), R.string.login_net_unconnct);
            return;
        }
        mPresenter.onLoadData();


    }

    /*********************************************************************************
     * InterFace
     *********************************************************************************/
    @Override
    public void onDataLoadFailed() {
        ToastUtil.show(getActivity(), R.string.public_tip_netWorkError);
        // Puts the load-more footer into its failed state after the error toast.
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onDataLoaded(List<NetworkDail> list) {

        // The padding is applied only on the first result, while the start padding is still 0;
        // later pages leave it unchanged.
        if (getBinding().rcyOnlineDial.getPaddingStart() == 0) {
            getBinding().rcyOnlineDial.setPaddingRelative(hDivider, wDivider, 0, 0);
        }
        // Appends rather than replaces, so earlier pages stay in the list.
        mAdapter.addData(list);

        mAdapter.getLoadMoreModule().loadMoreComplete();

        // A null or empty page ends paging, so no further load-more is triggered after the current
        // page is marked complete.
        if (null == list || list.isEmpty()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
