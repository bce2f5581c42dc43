/*
 * Shows the headset's EQ presets in a three-column grid and lets the user pick one or open the
 * custom EQ screen. The starting type comes from the launching intent through an EqTypeDataResult,
 * which also opens EqCustomModeActivity and hands back the type to return. Taps go to the
 * presenter, which answers through refreshAdapter, refreshInfo and refreshCustomInfo to move the
 * check mark and update the custom row. On back press the selected grid item, or a fallback, is
 * written into the result before the screen closes.
 */
package com.valneza.rondourphone.ui.headset.activity.eq;

import android.graphics.Color;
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
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.ui.headset.adapter.EqModeAdapter;
import com.valneza.rondourphone.ui.headset.presenter.EqModeListPresenter;
import com.valneza.rondourphone.ui.headset.view.IEqModeListView;
import com.valneza.rondourphone.view.RecycleViewDivider;

public class EqModeListNewActivity extends MvpActivity<EqModeListPresenter, ActivityEqmodelistBinding> implements IEqModeListView {

    protected RecyclerView rcyEqModeList;
    protected LinearLayout linEqModeCustom;
    protected LinearLayout parent;
    protected ImageView imgEqCustomChecked;
    protected TextView tvCustomName;
    private EqModeAdapter mAdapter;


    /**
     * Carries the EQ type in from the intent and out as the activity result, and is also the
     * launcher for the custom EQ screen.
     */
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
    public EQType getDefaultEqType() {
        // Fallback used by onBackPressed when nothing is selected: NORMAL if the adapter holds no
        // items, otherwise the first preset in the grid.
        if (mAdapter.getData().isEmpty()) {
            return EQType.NORMAL;
        }

        return mAdapter.getData().get(0);
    }

    @Override
    public ActivityEqmodelistBinding getViewBinding() {
        return ActivityEqmodelistBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        super.initViews();

        rcyEqModeList = getBinding().rcyEqmodeList;
        linEqModeCustom = getBinding().linEqmodeCustom;
        parent = getBinding().parent;
        imgEqCustomChecked = getBinding().imgEqCustomChecked;
        tvCustomName = getBinding().tvCustomName;

        mTitleLayout.tvTitle.setText(R.string.public_eq_mode);
        mTitleLayout.enableSave(false);

        // Three presets per row; with eight presets the grid would show rows of 3, 3 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcyEqModeList.setLayoutManager(gridLayoutManager);


        // Two transparent 5dp dividers, one per direction, space the grid cells both vertically
        // and horizontally.
        rcyEqModeList.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.VERTICAL, dp2px(5), Color.TRANSPARENT));
        rcyEqModeList.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.HORIZONTAL, dp2px(5), Color.TRANSPARENT));

        mEqTypeInput = new EqTypeDataResult(this);
        mEqTypeInput.parseIntent(getIntent());
        // The callback sends whatever type mEqTypeInput holds at that time to the presenter, so
        // the shown selection follows the returned value.
        mEqTypeInput.setCallback(() -> mPresenter.onEqTypeRefreshed(mEqTypeInput.getEqType()));

        EQType temp_eqType = mEqTypeInput.getEqType();
        // The adapter takes the incoming type at construction, so a preset type is marked before
        // the presenter has reported anything.
        mAdapter = new EqModeAdapter(temp_eqType);

        rcyEqModeList.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.cst_parent);
        // While Bluetooth is disconnected a tap only shows the disconnected notice; otherwise the
        // presenter decides and the check mark moves only through its refresh calls.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!isBleConnected()) {
                showDeviceDisconnected();
                return;
            }

            EQType item = mAdapter.getItem(position);

            mPresenter.onLocalEQTypeSelected(item);
        });

        // 如果是自定义模式
        if (temp_eqType.isCustomEqType()) {
            // A custom incoming type is passed to the presenter right away so it can fill in the
            // custom row.
            mPresenter.onEqTypeRefreshed(temp_eqType);
        }

        // 显示自定义模式开关
        if (!(ZycxHeadSetDataHandler.INSTANCE.functionList.getCustomEqExpand().gain > 0
                && ZycxHeadSetDataHandler.INSTANCE.functionList.isSupport(DataConvert.Function.CUSTOM_EQ))) {
            linEqModeCustom.setVisibility(View.GONE);
        } else {
            linEqModeCustom.setVisibility(View.VISIBLE);
        }
        linEqModeCustom.setOnClickListener(this::onBindClick);
    }

    @Override
    public void onBackPressed() {
        mEqTypeInput.release();
        // An index of -1, for example after refreshAdapter with a type that is not in the grid,
        // makes getDefaultEqType supply the result instead.
        if (mAdapter.getSelectIndex() >= 0) {
            mEqTypeInput.setEqType(mAdapter.getData().get(mAdapter.getSelectIndex()));
        } else {
            mEqTypeInput.setEqType(getDefaultEqType());
        }

        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the chosen type.
        mEqTypeInput.setResult();

        super.onBackPressed();
    }

    public void onBindClick(View obj) {
        // Only the custom row is routed here; for any other view id nothing happens.
        if (obj.getId() == R.id.lin_eqmode_custom) {
            mEqTypeInput.setClazz(EqCustomModeActivity.class);
            mEqTypeInput.launcher();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEqTypeInput.release();
    }

    @Override
    public void refreshAdapter(EQType type) {
        // The whole grid is redrawn so the old item loses its check and the new one gets it.
        mAdapter.setSelectIndex(mAdapter.getItemPosition(type));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshCustomInfo(EqCustomInfo eqCustomInfo) {

        // Shows the custom preset's name and the checked icon to mark custom EQ as active.
        this.tvCustomName.setText(eqCustomInfo.getName());
        imgEqCustomChecked.setImageResource(R.mipmap.hczl_icon_eqmode_custom_checked);
    }

    @Override
    public void refreshInfo(EQType type) {

        // Puts the custom row back to its tip text and enter icon, then selects the given preset
        // in the grid.
        tvCustomName.setText(R.string.public_eq_custom_tips);
        imgEqCustomChecked.setImageResource(R.mipmap.hczl_icon_item_layout_enter1);
        mAdapter.setSelectIndex(mAdapter.getItemPosition(type));
    }
}
