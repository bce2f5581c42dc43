/*
 * Shows the current EQ preset with previous, next and list buttons. The eqType field holds the
 * current selection, and onEqTypeChanged sets it along with the label. The default in initView,
 * the list screen's result callback, arrow clicks and delegate reports all feed it. Only arrow
 * clicks then ask the delegate to send the type. The label text comes from the delegate's getText.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.eqmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databind.common.EqTypeDataResult;
import com.valneza.rondourphone.databinding.ViewHeadsetEqmodeInfoBinding;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.ui.headset.activity.eq.EqModeListNewActivity;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionView;

public class HSEqModeView extends BaseActionView<ViewHeadsetEqmodeInfoBinding, BaseEQModeDelegate> {
    private EQType eqType;
    private EqTypeDataResult mEqTypeInput;

    public HSEqModeView(Context context) {
        super(context);
    }

    public HSEqModeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HSEqModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewHeadsetEqmodeInfoBinding getViewBinding(LayoutInflater inflater) {
        return ViewHeadsetEqmodeInfoBinding.inflate(inflater, this, true);
    }

    @Override
    public BaseEQModeDelegate initDelegate() {
        return new ZycxEqModeDelegate(this);
    }

    private String getId(EQType eqType) {
        return mDelegate.getText(eqType);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Runs before mEqTypeInput exists, and needs mDelegate because getId calls
        // mDelegate.getText.
        onEqTypeChanged(mDelegate.getDefaultEqType());
        // The context must be an AppCompatActivity, or this cast throws.
        mEqTypeInput = new EqTypeDataResult((AppCompatActivity) context);
        // A result from the list screen is displayed but not sent from here.
        mEqTypeInput.setCallback(() -> onEqTypeChanged(mEqTypeInput.getEqType()));
        getBinding().imgNext.setOnClickListener(this::onBindClick);
        getBinding().imgPrevious.setOnClickListener(this::onBindClick);
        getBinding().imgToEqmodeList.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.img_previous:
                eqType = mDelegate.switch2Last(eqType);
                logger.d("上一个", eqType);
                onEqTypeChanged(eqType);
                break;
            case R.id.img_next:
                onEqTypeChanged(eqType = mDelegate.switch2Next(eqType));
                logger.d("下一个", eqType);
                break;
            case R.id.img_to_eqmode_list:
                // The list screen opens only when isZycx() holds, starting at the current type.
                // This branch returns, so no command is sent.
                if (isZycx()) {
                    mEqTypeInput.setClazz(EqModeListNewActivity.class);
                    mEqTypeInput.setEqType(eqType);
                    mEqTypeInput.launcher();
                }
                logger.d("当前", eqType);
                return;
            default:
                return;
        }
        // Reached only after a previous or next step, so the newly shown type is sent.
        mDelegate.sendEqCommand(eqType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEqTypeInput != null) mEqTypeInput.release();
    }

    public void onEqTypeChanged(EQType eqType) {
        this.eqType = eqType;
        getBinding().btnEffectCinema.setText(getId(eqType));
    }
}
