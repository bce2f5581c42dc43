/*
 * Shows the custom EQ screen, where the user selects, creates, renames, resets and deletes custom
 * presets in a grid and drags per-band gain points on a chart. The presenter drives the list
 * through initCustomAdapter, onDataChanged, setSelectIndex and the dialog callbacks. A chart drag
 * writes the new line into the selected preset, sends it to the headset through the presenter,
 * redraws the chart and saves the whole list with SpManager. The button fields are assigned in
 * initViews, so initViews must run before initEvents. Pressing back reports a default or custom EQ
 * type to the caller through EqTypeDataResult, depending on whether a preset is selected.
 */
package com.valneza.rondourphone.ui.headset.activity.eq;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.databind.common.EqTypeDataResult;
import com.valneza.rondourphone.databinding.ActivityEqCustomModeBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.InputDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.headset.adapter.EqCustomModeAdapter;
import com.valneza.rondourphone.ui.headset.presenter.EqCustomPresenter;
import com.valneza.rondourphone.ui.headset.view.IEqCustomModeView;
import com.valneza.rondourphone.util.ScreenUtil;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.valneza.rondourphone.view.RecycleViewDivider;
import com.valneza.rondourphone.view.chart.DragChartLineView;
import com.valneza.rondourphone.view.chart.SlideYChartPoint;
import com.valneza.rondourphone.view.chart.SlideYLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class EqCustomModeActivity extends MvpActivity<EqCustomPresenter, ActivityEqCustomModeBinding> implements IEqCustomModeView {
    protected ImageView imgReset;
    protected ImageView imgDelete;
    protected ImageView imgEdit;
    protected DragChartLineView dragView;
    protected RecyclerView rcyEqCustomList;
    protected LinearLayout parent;
    EqCustomModeAdapter mAdapter;
    /**
     * Carries the EQ type chosen here back to the calling screen when back is pressed.
     */
    private EqTypeDataResult mEqTypeInput;
    private DataConvert.CustomEqExpand customEqExpand;
    /**
     * Holds one zero gain per frequency band. Its length sets the number of chart points, the
     * number of x labels and getXLabelsCount.
     */
    private float[] resetXValues;

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true)
                .parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityEqCustomModeBinding getViewBinding() {
        return ActivityEqCustomModeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        imgReset.setOnClickListener(this::onBindClick);
        imgDelete.setOnClickListener(this::onBindClick);
        imgEdit.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View v) {

        // Reset, delete and edit all act on the preset that is selected now. The presenter shows
        // the dialog for each action and applies it.
        EqCustomInfo info = mAdapter.getItem(mAdapter.getSelectIndex());

        switch (v.getId()) {
            case R.id.img_reset:
                mPresenter.reset(info);
                break;

            case R.id.img_delete:
                mPresenter.delete(info);
                break;

            case R.id.img_edit:
                mPresenter.edit(info);
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        imgReset = getBinding().imgReset;
        imgDelete = getBinding().imgDelete;
        imgEdit = getBinding().imgEdit;
        dragView = getBinding().dragView;
        rcyEqCustomList = getBinding().rcyEqCustomList;
        parent = getBinding().parent;

        mTitleLayout.tvTitle.setText(R.string.public_eq_custom_eq);
        mTitleLayout.enableSave(false);

        // The grid has three columns, and 5 dp dividers are added in both orientations.
        // initCustomAdapter and onDataChanged later switch it to one column when the list has a
        // single entry.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcyEqCustomList.addItemDecoration(new RecycleViewDivider(this, 1, dp2px(5), 0));
        rcyEqCustomList.addItemDecoration(new RecycleViewDivider(this, 0, dp2px(5), 0));
        rcyEqCustomList.setLayoutManager(layoutManager);
        mAdapter = new EqCustomModeAdapter();
        rcyEqCustomList.setAdapter(mAdapter);
        mEqTypeInput = new EqTypeDataResult(this, true);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                // While the headset is disconnected, taps only show the disconnected notice, so no
                // preset can be created or selected.
                if (!isBleConnected()) {
                    showDeviceDisconnected();
                    return;
                }


                // An empty item works as the add tile and starts creation. Any other item becomes
                // the selection, and onDataChanged then sends it to the device and draws it.
                if (mAdapter.getItem(position).isEmptyItem()) {
                    mPresenter.create();
                } else {
                    setSelectIndex(position);
                    onDataChanged();
                }
            }
        });

        // The band list comes from the headset handler singleton, so the chart's band count
        // follows what the connected headset reports.
        customEqExpand = ZycxHeadSetDataHandler.INSTANCE.functionList.getCustomEqExpand();
        resetXValues = new float[customEqExpand.freqInfoList.size()];
        for (int i = 0; i < resetXValues.length; i++) {
            resetXValues[i] = 0.0f;
        }
        initDragView();

    }

    @Override
    public int getXLabelsCount() {
        return (int) resetXValues.length;
    }

    private void initDragView() {
        dragView.setChartBackgroundColor(Color.WHITE);
        String[] xlabels = new String[resetXValues.length];
        for (int i = 0; i < resetXValues.length; i++) {
            DataConvert.CustomEqExpand.FreqInfo freqInfo = customEqExpand.freqInfoList.get(i);
            // Frequencies of 1000 and up are divided by 1000 and get a K suffix. Lower frequencies
            // are shown as they are.
            if (freqInfo.freq >= 1000) {
                xlabels[i] = (freqInfo.freq / 1000) + "K";
            } else {
                xlabels[i] = String.valueOf(freqInfo.freq);
            }
        }

        dragView.setLineColor(Color.parseColor("#e8e8e8"));
        dragView.setLineWidth(ScreenUtil.dp2px(2.0f));

        dragView.setOutCircleColor(Color.WHITE);
        dragView.setOutCircleRadius(ScreenUtil.dp2px(8.0f));
        dragView.setInnerCircleRadius(ScreenUtil.dp2px(4.0f));

        dragView.setConnectLineColor(Color.parseColor("#feb72c"));
        dragView.setConnectLineWidth(ScreenUtil.dp2px(2.0f));

        dragView.setXLabelColor(Color.parseColor("#b6b6b7"));
        dragView.setXLabelSize(ScreenUtil.dp2px(12.0f));

        dragView.setYLabelColor(Color.parseColor("#b6b6b7"));
        dragView.setYLabelSize(ScreenUtil.dp2px(12.0f));

        // The chart starts flat at zero in every band until a preset is selected and drawn.
        dragView.setYValues(resetXValues);
        dragView.setXLabels(xlabels);

        dragView.setOnTouchChangeListener(new DragChartLineView.OnTouchChangeListener() {

            @Override
            public void onSlideYLineChanged(SlideYLine line) {

                EqCustomModeAdapter mAdapter = EqCustomModeActivity.this.mAdapter;
                EqCustomInfo info = mAdapter.getItem(mAdapter.getSelectIndex());
                // A drag with no selected preset is discarded and nothing is sent or saved.
                if (info == null) {
                    return;
                }

                // The line is stored on the preset before updateCustomInfo, so the value sent and
                // saved is the dragged shape.
                info.setSlideYLine(line);

                updateCustomInfo(info);

            }

        });

    }

    /**
     * Sends the preset to the headset, redraws the chart from the preset's own points and saves
     * the full adapter list. When the headset is disconnected it returns early, so nothing is
     * sent, redrawn or saved. A line already set on the preset stays in memory only.
     */
    private void updateCustomInfo(@NonNull EqCustomInfo info) {

        if (!isBleConnected()) {
            showDeviceDisconnected();
            return;
        }

        mPresenter.updateToDevice(info);
        dragView.setYValues(formatYValue(info.getSlideYLine().getPoints()));
        SpManager.setEqCustomInfo(mAdapter.getData());

    }

    /**
     * Turns the points into one y value per point, in order, using each point's center y. This
     * keeps the chart's y array the same length as the point list.
     */
    private float[] formatYValue(List<SlideYChartPoint> points) {
        float[] ys = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            ys[i] = points.get(i).getCenterY();
        }
        return ys;
    }

    @Override
    public void onBackPressed() {

        // With no selection the result is NORMAL, or ZYCX_DEFAULT on a ZYCX headset. A selected,
        // non-null preset gives CUSTOM, or ZYCX_CUSTOM.
        EQType eqMode = EQType.NORMAL;
        if (BtManager.getInstance().isZycx()) {
            eqMode = EQType.ZYCX_DEFAULT;
        }
        if (mAdapter.getSelectIndex() >= 0) {
            EqCustomInfo info = mAdapter.getItem(mAdapter.getSelectIndex());
            if (info != null) {
                eqMode = EQType.CUSTOM;
                if (BtManager.getInstance().isZycx()) {
                    eqMode = EQType.ZYCX_CUSTOM;
                }
            }
        }

        // The result is set before super.onBackPressed so it is in place when this screen
        // finishes.
        mEqTypeInput.setEqType(eqMode);
        mEqTypeInput.setResult();
        super.onBackPressed();
    }

    @Override
    public void showResetEqView(CommonDialog.SimpleCallBack callBack) {
        DialogUtil.common().showResetCustomEq(this, callBack);
    }

    /**
     * With one entry the grid uses a single column, the action buttons are hidden, the chart is
     * cleared and the presenter is asked to start creation at once. With more entries the first
     * checked preset is selected, sent and drawn.
     */
    @Override
    public void initCustomAdapter(List<EqCustomInfo> infos) {

        GridLayoutManager layoutManager = (GridLayoutManager) rcyEqCustomList.getLayoutManager();
        boolean enable = true;

        if (infos.size() == 1) {


            layoutManager.setSpanCount(1);


            enable = false;
        } else {
            layoutManager.setSpanCount(3);

        }


        setViewEnable(imgReset, enable);
        setViewEnable(imgDelete, enable);
        setViewEnable(imgEdit, enable);

        // The new list is installed before any updateCustomInfo call, so the save inside that call
        // writes this list.
        mAdapter.setNewInstance(infos);


        if (!enable) {

            dragView.setEmptyPoint();
            mPresenter.create();

        } else {

            // From here enable means a checked preset was found. When none is checked, the chart
            // is cleared and the buttons are hidden.
            enable = false;
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).isChecked()) {
                    updateCustomInfo(infos.get(i));
                    mAdapter.setSelectIndex(i);
                    mAdapter.notifyDataSetChanged();
                    enable = true;
                    break;
                }
            }

            if (!enable) {
                dragView.setEmptyPoint();
                setViewEnable(imgReset, enable);
                setViewEnable(imgDelete, enable);
                setViewEnable(imgEdit, enable);
            }

        }

    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the row does not shift when it is
     * hidden. The view is also disabled, which blocks clicks.
     */
    private void setViewEnable(View view, boolean enable) {
        view.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        UiUtil.setEnabled(view, enable);
    }

    @Override
    public void showCreateEqView(InputDialog.SimpleCallBack callBack) {
        DialogUtil.input().showCreateEq(this, callBack);
    }

    @Override
    public void showDeleteEqView(CommonDialog.SimpleCallBack callBack) {
        DialogUtil.common().showDeleteCustomEq(this, callBack);
    }

    @Override
    public void showEditEqView(InputDialog.SimpleCallBack callBack) {
        DialogUtil.input().showUpdateEq(this, callBack);
    }

    /**
     * Rebuilds the screen after the presenter changes the list. It picks one or three columns,
     * then sends and draws the selected preset or clears the chart when none is selected. Finally
     * it refreshes the grid and saves the list.
     */
    @Override
    public void onDataChanged() {
        GridLayoutManager layoutManager = (GridLayoutManager) rcyEqCustomList.getLayoutManager();


        if (mAdapter.getData().size() == 1) {

            layoutManager.setSpanCount(1);


        } else {

            layoutManager.setSpanCount(3);
        }

        int selectIndex = mAdapter.getSelectIndex();
        if (selectIndex >= 0) {
            updateCustomInfo(mAdapter.getItem(selectIndex));
        } else {
            dragView.setEmptyPoint();
        }
        mAdapter.notifyDataSetChanged();
        SpManager.setEqCustomInfo(mAdapter.getData());

    }

    /**
     * A negative position means nothing is selected, and the reset, delete and edit buttons are
     * hidden and disabled.
     */
    @Override
    public void setSelectIndex(int position) {
        mAdapter.setSelectIndex(position);
        boolean enable = position >= 0;

        setViewEnable(imgReset, enable);
        setViewEnable(imgDelete, enable);
        setViewEnable(imgEdit, enable);
    }

}
