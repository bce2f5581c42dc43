/*
 * Lists the EQ modes for the headset and holds an entry row that opens the custom EQ screen. The
 * starting EQ type comes from the intent through EqTypeDataResult, and the adapter marks it as
 * selected. Taps on a mode go to the presenter, which calls back refreshAdapter, refreshInfo or
 * refreshCustomInfo to update the selection and the custom row. On back the selected mode is
 * returned to the caller, or the first mode when nothing is selected.
 */
package com.valneza.rondourphone.ui.headset.activity.eq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.databind.common.EqTypeDataResult;
import com.valneza.rondourphone.databinding.ActivityEqmodelistBinding;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.ui.headset.adapter.EqModeAdapter;
import com.valneza.rondourphone.ui.headset.presenter.EqModeListPresenter;
import com.valneza.rondourphone.ui.headset.view.IEqModeListView;
import com.valneza.rondourphone.view.RecycleViewDivider;

public class EqModeListActivity extends MvpActivity<EqModeListPresenter, ActivityEqmodelistBinding> implements IEqModeListView {
    protected RecyclerView rcyEqModeList;
    protected LinearLayout parent;
    protected ImageView imgEqCustomChecked;
    protected TextView tvCustomName;
    private EqModeAdapter mAdapter;

    private EqTypeDataResult mEqTypeInput;


    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true)
                .parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityEqmodelistBinding getViewBinding() {
        return ActivityEqmodelistBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        super.initViews();

        rcyEqModeList = getBinding().rcyEqmodeList;
        parent = getBinding().parent;
        imgEqCustomChecked = getBinding().imgEqCustomChecked;
        tvCustomName = getBinding().tvCustomName;

        mTitleLayout.tvTitle.setText(R.string.public_eq_mode);
        mTitleLayout.enableSave(false);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcyEqModeList.setLayoutManager(layoutManager);
        rcyEqModeList.addItemDecoration(new RecycleViewDivider(this, 1, dp2px(5), 0));
        rcyEqModeList.addItemDecoration(new RecycleViewDivider(this, 0, dp2px(5), 0));


        // The incoming EQ type is parsed from the intent first, because the adapter's initial
        // selection is built from it. The callback hands the helper's current type to the
        // presenter.
        mEqTypeInput = new EqTypeDataResult(this);
        mEqTypeInput.parseIntent(getIntent());
        mEqTypeInput.setCallback(() -> {
            mPresenter.onEqTypeRefreshed(mEqTypeInput.getEqType());
        });

        EQType localEqType = mEqTypeInput.getEqType();
        mAdapter = new EqModeAdapter(localEqType);
        rcyEqModeList.setAdapter(mAdapter);
        // Only taps on the cst_parent child view count as selecting a mode, and they are ignored
        // while the headset is disconnected.
        mAdapter.addChildClickViewIds(R.id.cst_parent);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!isBleConnected()) {
                showDeviceDisconnected();
                return;
            }
            mPresenter.onLocalEQTypeSelected(mAdapter.getItem(position));
        });

        // A custom type has no entry among the listed modes, so the presenter is asked to refresh
        // the custom row instead.
        if (localEqType.isCustomEqType()) {

            // 刷新自定义 EQ 状态
            mPresenter.onEqTypeRefreshed(localEqType);

        }

    }

    @Override
    public void onBackPressed() {
        mEqTypeInput.release();

        // If no mode is selected, the first adapter item is returned, which needs a non-empty
        // list.
        if (mAdapter.getSelectIndex() >= 0) {
            mEqTypeInput.setEqType(mAdapter.getData().get(mAdapter.getSelectIndex()));

        } else {
            EQType eqMode = getDefaultEqType();
            mEqTypeInput.setEqType(eqMode);

        }
        mEqTypeInput.setResult();
        super.onBackPressed();
    }

    @Override
    public EQType getDefaultEqType() {
        return mAdapter.getData().get(0);
    }

    /**
     * Puts the custom row back to its hint text and unchecked icon, then selects the given type in
     * the list.
     */
    @Override
    public void refreshInfo(EQType eqType) {

        tvCustomName.setText(R.string.public_eq_custom_tips);
        imgEqCustomChecked.setImageResource(R.mipmap.hczl_icon_item_layout_enter1);
        mAdapter.setSelectIndex(mAdapter.getItemPosition(eqType));

    }

    /**
     * The custom row launches EqCustomModeActivity through mEqTypeInput, which carries the EQ type
     * to that screen and back.
     */
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.lin_eqmode_custom:
                mEqTypeInput.setClazz(EqCustomModeActivity.class);
                mEqTypeInput.launcher();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEqTypeInput.release();
    }

    /**
     * Marks the custom row as active by showing the preset's name and the checked icon.
     */
    @Override
    public void refreshCustomInfo(EqCustomInfo info) {

        tvCustomName.setText(info.getName());

        imgEqCustomChecked.setImageResource(R.mipmap.hczl_icon_eqmode_custom_checked);

    }

    /**
     * Moves the list selection without touching the custom row, then redraws every item.
     */
    @Override
    public void refreshAdapter(EQType localEQType) {
        mAdapter.setSelectIndex(mAdapter.getItemPosition(localEQType));
        mAdapter.notifyDataSetChanged();
    }
}
