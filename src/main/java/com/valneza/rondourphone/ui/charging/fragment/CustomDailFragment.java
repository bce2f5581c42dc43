/*
 * Lets the user build a custom watch dial: pick a background photo, place the time, choose what
 * shows above and below it, pick a font color, then send the result to the connected device.
 * initViews reads capability data for whichever device family BtManager reports. It sizes the
 * preview, builds the position labels and hides unsupported controls, then calls mPresenter.init.
 * Each edit writes into the presenter's shared mDisplayDial and then runs updateParams, which
 * redraws the preview, sends the settings command, saves them and posts the last synced background
 * path. The send button hands the preview bitmap to the presenter, and isSync blocks edits until
 * onOtaSuccess or onOtaFail clears it.
 */
package com.valneza.rondourphone.ui.charging.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.builder.BindSetting;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.fragment.MvpFragment;
import com.valneza.rondourphone.bean.CustomDail;
import com.valneza.rondourphone.bean.livedata.ZycxLiveDataEvent;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.FragmentCustomDailBinding;
import com.valneza.rondourphone.dialog.ListDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.CustomDailParamSet;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.activity.OnLineDialActivity;
import com.valneza.rondourphone.ui.charging.presenter.CustomDailPresenter;
import com.valneza.rondourphone.ui.charging.view.CustomDailView;
import com.valneza.rondourphone.ui.delegate.PhotoPickerDelegate;
import com.valneza.rondourphone.util.GetFilePathFromUri;
import com.valneza.rondourphone.util.ScreenUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.tools.base.bean.CustomDailExpand;
import com.tools.base.bean.constans.DisplayLocationEnum;
import com.tools.base.bean.constans.DisplayTypeEnum;
import com.tools.base.bean.constans.WatchStyleEnum;
import com.tools.base.wrapper.DeviceSetCmdWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves both as the presenter's view and as the click listener for every clickable row; onClick
 * just forwards to onBindClick.
 */
public class CustomDailFragment extends MvpFragment<CustomDailPresenter, FragmentCustomDailBinding>
        implements CustomDailView, View.OnClickListener {
    /**
     * Created in initEvents; onActivityResult forwards into it, so it has to exist before any
     * picker result arrives.
     */
    private PhotoPickerDelegate mDelegate;
    /**
     * True from the moment a send starts until onOtaSuccess or onOtaFail. While true, onBindClick
     * and onRadioCheckMsg return at once, and setColor stops writing the font color into
     * mDisplayDial.
     */
    private boolean isSync = false;
    /**
     * Top padding in pixels for the time block when it sits in a top position. Zycx devices use
     * dp2px(40)+5, Zywl devices use the scaled hint height plus 5, and any other device keeps 0.
     */
    private int offsetY = 0;
    /**
     * Labels shown in the time-position picker. onBindClick turns the chosen label's index into a
     * DisplayLocationEnum, so the order of this array is part of that mapping.
     */
    private String[] timeArray = null;
    /**
     * Labels for the above-time and below-time pickers. updateParams and onBindClick index this
     * array with DisplayTypeEnum.getValue(), so those values have to stay 0 or 1.
     */
    private String[] contentArray = null;
    /**
     * True only when watchStyleEnum is CIRCLE. It swaps in the five circular labels and turns on
     * the index-to-location remapping in the Zywl picker, and in the Zycx picker when
     * displayLocationEnums is empty.
     */
    private boolean isCircle = false;

    /**
     * Chooses the Glide crop in getTransformation; it stays SQUARE unless initViews finds a style
     * from the device.
     */
    private WatchStyleEnum watchStyleEnum = WatchStyleEnum.SQUARE;
    /**
     * Filled only for Zycx devices that are not circular and list supported locations. The list is
     * in the same order as timeArray, so a picker index selects the location directly.
     */
    private List<DisplayLocationEnum> displayLocationEnums = new ArrayList<>();

    //选择本地图库图片的地址
    private String localPath;
    //上次同步成功的自定义背景图地址
    private String firstLocalPath;

    /**
     * Crops both background loads to the device's shape. CIRCLE gives CircleCrop, RADIUS gives
     * 10dp rounded corners, and SQUARE or any other style keeps the CenterCrop set first.
     */
    private Transformation getTransformation() {
        Transformation transformation = new CenterCrop();
        switch (watchStyleEnum) {
            case CIRCLE:
                transformation = new CircleCrop();
                break;
            case RADIUS:
                transformation = new RoundedCorners(ScreenUtil.dp2px(10));
                break;
            case SQUARE:
                default:
                break;
        }
        return transformation;
    }

    /**
     * Scales the fixed preview width by the device's height-to-width ratio using float division.
     * For example, a 240x280 screen and a preview width of 660 px give (280/240)*660 = 770 px.
     */
    @Override
    public int getDisplayHeight() {
        float width = mPresenter.getScreenWidth();
        float height = mPresenter.getScreenHeight();
        return (int) ((height / width) * getDisplayWidth());
    }

    /**
     * The preview is always 220dp wide; getDisplayHeight derives the height from this width.
     */
    @Override
    public int getDisplayWidth() {
        return ScreenUtil.dp2px(220);
    }

    /**
     * The fragment gets no title layout from the base class.
     */
    @NonNull
    @Override
    public BindSetting getViewBindInfo() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(false);
        return builder.build();
    }

    /**
     * Inflates without attaching; the fragment framework adds the root to the container itself.
     */
    @Override
    public FragmentCustomDailBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCustomDailBinding.inflate(inflater, container, false);
    }

    /**
     * Registers listeners and the photo picker. It also reads the last synced background path,
     * which onOtaSuccess falls back to and updateParams posts.
     */
    @Override
    public void initEvents() {
        super.initEvents();
        firstLocalPath = SpManager.getCustomDailLocalPath();
        // The crop size equals the device screen size in pixels, so a cropped photo has the
        // device's aspect ratio before it is scaled into the preview.
        mDelegate = new PhotoPickerDelegate(this) {
            @Override
            public int getCropHeight() {
                return mPresenter.getScreenHeight();
            }

            @Override
            public int getCropWidth() {
                return mPresenter.getScreenWidth();
            }
        };
        mDelegate.setCircle(isCircle);
        // Turns the picked Uri into a file path and keeps it in localPath. onOtaSuccess saves that
        // path after a send; until then it only changes the preview.
        mDelegate.setCallBack(uri -> {
            localPath = GetFilePathFromUri.getFileAbsolutePath(getActivity(), uri);
            loadIntoBg(localPath);
        });
        // Every one of these clicks goes through onClick to onBindClick, so the isSync guard
        // covers them all.
        getBinding().viewAdd.setOnClickListener(this);
        getBinding().viewReset.setOnClickListener(this);
        getBinding().tvSync.setOnClickListener(this);
        getBinding().imgTime.setOnClickListener(this);
        getBinding().viewTime.setOnClickListener(this);
        getBinding().viewTimeTopContent.setOnClickListener(this);
        getBinding().viewTimeBottomContent.setOnClickListener(this);
        // The seven color swatches share one handler, which maps the view id to a color resource.
        getBinding().ivBlack.setOnCheckedChangeListener(this::onRadioCheckMsg);
        getBinding().ivOrange.setOnCheckedChangeListener(this::onRadioCheckMsg);
        getBinding().ivBlue.setOnCheckedChangeListener(this::onRadioCheckMsg);
        getBinding().ivGreen.setOnCheckedChangeListener(this::onRadioCheckMsg);
        getBinding().ivYellow.setOnCheckedChangeListener(this::onRadioCheckMsg);
        getBinding().ivPurse.setOnCheckedChangeListener(this::onRadioCheckMsg);
        getBinding().ivWhite.setOnCheckedChangeListener(this::onRadioCheckMsg);
    }

    /**
     * Sizes the preview, sets default label arrays, then replaces labels, offsets, style and
     * visibility per device family. mPresenter.init is called last, after timeArray, offsetY,
     * isCircle and watchStyleEnum have their final values.
     */
    @Override
    public void initViews() {
        super.initViews();
        getBinding().tvSync.setText(R.string.device_dial_sendDial);
        // ivBg only gets a new height, while viewBg gets both width and height from the same
        // preview size.
        ViewGroup.LayoutParams bgParams = getBinding().ivBg.getLayoutParams();
        bgParams.height = getDisplayHeight();
        getBinding().ivBg.setLayoutParams(bgParams);
        ViewGroup.LayoutParams viewParams = getBinding().viewBg.getLayoutParams();
        viewParams.height = getDisplayHeight();
        viewParams.width = getDisplayWidth();
        getBinding().viewBg.setLayoutParams(viewParams);
        // Six rectangular positions. Zywl devices that are not circular, and devices of neither
        // family, keep these.
        timeArray = new String[]{
                getString(R.string.device_dial_leftTop),
                getString(R.string.device_dial_leftMiddle),
                getString(R.string.device_dial_leftBottom),
                getString(R.string.device_dial_rightTop),
                getString(R.string.device_dial_rightMiddle),
                getString(R.string.device_dial_rightBottom)};

        // Position in this array equals the DisplayTypeEnum value: index 0 is "close", index 1 is
        // "date".
        contentArray = new String[]{
                getString(R.string.device_dial_close),
                getString(R.string.device_dial_date)};

        if (BtManager.getInstance().isZycx()) {
            boolean hasDisplayLocation = false;

            ZycxDelegate zycxDelegate = ZycxDelegate.INSTANCE;
            final DataConvert.CustomDailExpand customDailExpand = zycxDelegate.functionList.getCustomDailExpand();
            // True when the device lists at least one supported location; it only decides row
            // visibility when closePositions is empty.
            hasDisplayLocation = !customDailExpand.getSupportDisplayLocation().isEmpty();

            int height = getDisplayHeight();
            // Fixed offset for this family: 40dp converted to pixels, plus 5 px.
            offsetY = SmartUtil.dp2px(40) + 5;

            //是否支持颜色调节
            UiUtil.setVisibility(getBinding().linCustomColor, customDailExpand.colorSupport);

            // Taken from the device's watch style data with no null fallback, unlike the Zywl
            // branch.
            watchStyleEnum = zycxDelegate.functionList.getWatchStyleExpand().watchStyle;
            isCircle = (watchStyleEnum == WatchStyleEnum.CIRCLE);
            // The circular labels run top, bottom, left, right, center; the switch in onBindClick
            // maps indexes 0 to 4 in exactly this order.
            if (isCircle) {
                timeArray = new String[]{
                        getString(R.string.device_dial_top),
                        getString(R.string.device_dial_bottom),
                        getString(R.string.device_dial_left),
                        getString(R.string.device_dial_right),
                        getString(R.string.device_dial_center)
                };
            } else if (!customDailExpand.getSupportDisplayLocation().isEmpty()) {
                // Builds one label per listed location, in the device's order, so timeArray[i]
                // describes displayLocationEnums.get(i).
                List<String> equipment = new ArrayList<>();
                for (DisplayLocationEnum it : customDailExpand.getSupportDisplayLocation()) {
                    switch (it) {
                        case LEFT_TOP:
                            equipment.add(getString(R.string.device_dial_leftTop));
                            break;
                        case MIDDLE_TOP:
                            equipment.add(getString(R.string.device_dial_top));
                            break;
                        case RIGHT_TOP:
                            equipment.add(getString(R.string.device_dial_rightTop));
                            break;
                        case LEFT_CENTER:
                            equipment.add(getString(R.string.device_dial_leftMiddle));
                            break;
                        case MIDDLE_CENTER:
                            equipment.add(getString(R.string.device_dial_center));
                            break;
                        case RIGHT_CENTER:
                            equipment.add(getString(R.string.device_dial_rightMiddle));
                            break;
                        case LEFT_BOTTOM:
                            equipment.add(getString(R.string.device_dial_leftBottom));
                            break;
                        case MIDDLE_BOTTOM:
                            equipment.add(getString(R.string.device_dial_bottom));
                            break;
                        case RIGHT_BOTTOM:
                            equipment.add(getString(R.string.device_dial_rightBottom));
                            break;
                    }
                }
                timeArray = equipment.toArray(new String[equipment.size()]);
                // Filled only here. A circular device skips this branch, so its list stays empty
                // and the picker uses the index remapping instead.
                displayLocationEnums.addAll(customDailExpand.getSupportDisplayLocation());
            }

            // If the device lists close positions, each of the three rows and its preview image is
            // shown only when listed. Otherwise all six follow hasDisplayLocation.
            final List<DataConvert.CustomDailExpand.ClosePosition> closePositions = customDailExpand.getClosePositions();
            if (!closePositions.isEmpty()) {
                UiUtil.setVisibility(getBinding().viewTime, closePositions.contains(DataConvert.CustomDailExpand.ClosePosition.TTME_STE));
                UiUtil.setVisibility(getBinding().viewTimeTopContent, closePositions.contains(DataConvert.CustomDailExpand.ClosePosition.TIME_TOP_SET));
                UiUtil.setVisibility(getBinding().viewTimeBottomContent, closePositions.contains(DataConvert.CustomDailExpand.ClosePosition.TIME_BOTTOM_SET));
                //图片
                UiUtil.setVisibility(getBinding().imgTimeTop, closePositions.contains(DataConvert.CustomDailExpand.ClosePosition.TIME_TOP_SET));
                UiUtil.setVisibility(getBinding().imgTime, closePositions.contains(DataConvert.CustomDailExpand.ClosePosition.TTME_STE));
                UiUtil.setVisibility(getBinding().imgTimeBottom, closePositions.contains(DataConvert.CustomDailExpand.ClosePosition.TIME_BOTTOM_SET));
            } else {
                UiUtil.setVisibility(getBinding().viewTimeTopContent, hasDisplayLocation);
                UiUtil.setVisibility(getBinding().viewTime, hasDisplayLocation);
                UiUtil.setVisibility(getBinding().viewTimeBottomContent, hasDisplayLocation);
                //图片
                UiUtil.setVisibility(getBinding().imgTimeTop, hasDisplayLocation);
                UiUtil.setVisibility(getBinding().imgTime, hasDisplayLocation);
                UiUtil.setVisibility(getBinding().imgTimeBottom, hasDisplayLocation);
            }

        } else if (BtManager.getInstance().isZywl()) {
            ZywlDataHandler zywlDataHandler = ZywlDataHandler.INSTANCE;
            // For this family, support for a custom watch alone decides whether the three option
            // rows are shown.
            boolean hasDisplayLocation = zywlDataHandler.functionList.isSupportCustomWatch();

            //按设备屏幕高度换算提示图片的显示高度
            final CustomDailExpand customDailExpand = zywlDataHandler.functionList.getCustomDailExpand();
            // Scales the device's y offset into preview pixels: h = previewHeight * yOffset /
            // screenHeight. For example, 770 * (40/280) = 110 px for the hint image, giving
            // offsetY = 115.
            float imgHeight = getDisplayHeight();
            float diallingInterface = customDailExpand.screenHeight;
            float hintGraph = customDailExpand.yOffset;
            final float h = imgHeight * (hintGraph / diallingInterface);
            ViewGroup.LayoutParams hintGraphParams = getBinding().ivChargeShowingHint.getLayoutParams();
            hintGraphParams.height = (int) h;
            logger.d("提示图片高度:", hintGraphParams.height);
            getBinding().ivChargeShowingHint.setLayoutParams(hintGraphParams);

            offsetY = (int) h + 5;
            logger.d("offsetY:", offsetY);

            //是否支持颜色调节
            UiUtil.setVisibility(getBinding().linCustomColor, zywlDataHandler.functionList.isSupportCustomColor());

            //手表风格
            int watchStyle = zywlDataHandler.functionList.getWatchStyle();
            // If the device's value has no matching style, the lookup gives null and the code
            // falls back to SQUARE.
            watchStyleEnum = WatchStyleEnum.getWatchStyleByValue(watchStyle);
            if (watchStyleEnum == null) {
                watchStyleEnum = WatchStyleEnum.SQUARE;
            }
            isCircle = (watchStyleEnum == WatchStyleEnum.CIRCLE);
            // Circular devices get the five circular labels; others keep the six defaults, and
            // displayLocationEnums stays empty for this family.
            if (isCircle) {
                timeArray = new String[]{
                        getString(R.string.device_dial_top),
                        getString(R.string.device_dial_bottom),
                        getString(R.string.device_dial_left),
                        getString(R.string.device_dial_right),
                        getString(R.string.device_dial_center)
                };
            }
            // Only the three option rows are toggled here; the preview images keep their layout
            // visibility.
            UiUtil.setVisibility(getBinding().viewTimeTopContent, hasDisplayLocation);
            UiUtil.setVisibility(getBinding().viewTime, hasDisplayLocation);
            UiUtil.setVisibility(getBinding().viewTimeBottomContent, hasDisplayLocation);

        }
        // Called only after every field above is settled.
        mPresenter.init();
    }

    @Override
    public void loadCustomPath(String filePath) {
        loadIntoBg(filePath);
    }

    @Override
    public void loadNetWorkDail(CustomDail customDail) {
        if (isCircle) {
            int defPadding = ScreenUtil.dp2px(10);
            int topPadding = defPadding + offsetY;
            getBinding().linDisplay.setPadding(defPadding, topPadding, defPadding, defPadding);
            getBinding().linDisplay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        }
        action().glide().load(customDail.getDailUrl())
                .override(getDisplayWidth(), getDisplayHeight())
                .transform(getTransformation())
                .into(getBinding().ivBg);

        loadImage(customDail.getTimeUrl(), getBinding().imgTime);
    }

    @Override
    public void loadParamsChanged(com.tools.base.bean.CustomDail mDisplayDial) {
        switch (mDisplayDial.getPosition()) {
            case LEFT_TOP:
                getBinding().tvTimePosition.setText(getString(R.string.device_dial_leftTop));
                break;
            case LEFT_CENTER:
                if (isCircle) {
                    getBinding().tvTimePosition.setText(getString(R.string.device_dial_left));
                } else {
                    getBinding().tvTimePosition.setText(getString(R.string.device_dial_leftMiddle));
                }
                break;
            case LEFT_BOTTOM:
                getBinding().tvTimePosition.setText(getString(R.string.device_dial_leftBottom));
                break;
            case RIGHT_TOP:
                getBinding().tvTimePosition.setText(getString(R.string.device_dial_rightTop));
                break;
            case RIGHT_CENTER:
                if (isCircle) {
                    getBinding().tvTimePosition.setText(getString(R.string.device_dial_right));
                } else {
                    getBinding().tvTimePosition.setText(getString(R.string.device_dial_rightMiddle));
                }
                break;
            case RIGHT_BOTTOM:
                getBinding().tvTimePosition.setText(getString(R.string.device_dial_rightBottom));
                break;
            case MIDDLE_TOP:
                getBinding().tvTimePosition.setText(getString(R.string.device_dial_top));
                break;
            case MIDDLE_CENTER:
                getBinding().tvTimePosition.setText(getString(R.string.device_dial_center));
                break;
            case MIDDLE_BOTTOM:
                getBinding().tvTimePosition.setText(getString(R.string.device_dial_bottom));
                break;
            default:
        }

        updateParams();
    }

    /**
     * Loads the image as a center-cropped bitmap and doubles both sides without filtering, so
     * 40x20 becomes 80x40 with hard pixel edges. A zero-width result is ignored. onLoadCleared
     * does nothing, so the bitmap set by this target is not removed by it.
     */
    private void loadImage(String url, ImageView target) {
        CustomTarget<Bitmap> bitmapCustomTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource.getWidth() == 0) {
                    return;
                }
                // Scaling happens before setImageBitmap; any color filter already set on the
                // ImageView still tints the new bitmap.
                Bitmap newBitmap = Bitmap.createScaledBitmap(resource, resource.getWidth() * 2, resource.getHeight() * 2, false);
                target.setImageBitmap(newBitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };

        action().glide().asBitmap().load(url).centerCrop().into(bitmapCustomTarget);
    }

    /**
     * Uses the same size and crop as the network dial, so the bitmap later taken from ivBg for
     * sending has the preview's dimensions.
     */
    private void loadIntoBg(String localPath) {
        File file = new File(localPath);
        action()
                .glide()
                .load(Uri.fromFile(file))
                .override(getDisplayWidth(), getDisplayHeight())
                .transform(getTransformation())
                .into(getBinding().ivBg);
    }

    //更新颜色同时刷新相关数据
    private void setColor(@ColorRes int colorRes) {
        // Uses the refreshing path, so picking the current color again does nothing.
        setColor(colorRes, true);
    }

    /**
     * When refreshing, an unchanged color returns early with no tint, command or save. Otherwise
     * all three time images are tinted. The font color is stored only when no send is running, and
     * updateParams runs only when refreshing.
     */
    private void setColor(@ColorRes int colorRes, boolean isRefreshData) {
        int color = getResources().getColor(colorRes);
        if (color == mPresenter.mDisplayDial.getFontColor() && isRefreshData) {
            return;
        }

        getBinding().imgTime.setColorFilter(color);
        getBinding().imgTimeBottom.setColorFilter(color);
        getBinding().imgTimeTop.setColorFilter(color);

        if (!isSync) {
            mPresenter.mDisplayDial.setFontColor(color);
        }
        if (isRefreshData) {
            updateParams();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.d("onActivityResult ", resultCode, " resultCode", resultCode);
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    public void onBindClick(View view) {
        // Every tap, including another send, is ignored while a send is running.
        if (isSync) {
            return;
        }
        switch (view.getId()) {
            case R.id.view_add: //自定义背景图
                mDelegate.showHeaderDialog();
                break;
            case R.id.view_reset://恢复默认背景
                // Sets localPath to an empty string rather than null, so the next onOtaSuccess
                // saves that empty string instead of falling back to firstLocalPath.
                localPath = "";
                mPresenter.reset();
                break;
            case R.id.tv_sync:
                // Sends whatever bitmap the preview shows, and does nothing if ivBg has no
                // drawable yet. isSync is set before the presenter task starts, so edits are
                // locked for the whole send.
                BitmapDrawable drawable = (BitmapDrawable) getBinding().ivBg.getDrawable();
                if (drawable == null) {
                    return;
                }
                isSync = true;
                mPresenter.startCustomDailTask(drawable.getBitmap());
                break;
            case R.id.view_time_top_content:
                // The current DisplayTypeEnum value picks the preselected label. In onConfirm, the
                // chosen label's index becomes the new value, e.g. "date" at index 1 sets type 1.
                int defTTPosition = mPresenter.mDisplayDial.getTimeTop().getValue();
                String defTTContent = contentArray[defTTPosition];
                DialogUtil.list()
                        .show(getActivity(), Arrays.asList(contentArray), defTTContent, new ListDialog.SimpleCallBack<String>() {
                            @Override
                            public void onConfirm(String value, Dialog dialog) {
                                int displayLocation = Arrays.asList(contentArray).indexOf(value);
                                mPresenter.mDisplayDial.setTimeTop(DisplayTypeEnum.getDisplayTypeByValue(displayLocation));
                                updateParams();
                            }
                        });
                break;
            case R.id.view_time_bottom_content:
                int defTBPosition = mPresenter.mDisplayDial.getTimeBottom().getValue();
                String defTBContent = contentArray[defTBPosition];
                DialogUtil.list()
                        .show(getActivity(), Arrays.asList(contentArray), defTBContent, new ListDialog.SimpleCallBack<String>() {
                            @Override
                            public void onConfirm(String value, Dialog dialog) {
                                int position = Arrays.asList(contentArray).indexOf(value);
                                mPresenter.mDisplayDial.setTimeBottom(DisplayTypeEnum.getDisplayTypeByValue(position));
                                updateParams();
                            }
                        });
                break;
            case R.id.view_time:
                // Preselects whatever text the position label currently shows.
                String position = getBinding().tvTimePosition.getText().toString();
                if (BtManager.getInstance().isZywl()) {
                    DialogUtil.list()
                            .show(getActivity(), Arrays.asList(timeArray), position, new ListDialog.SimpleCallBack<String>() {
                                @Override
                                public void onConfirm(String value, Dialog dialog) {
                                    // On a non-circular device the label index is used as the
                                    // location value directly. On a circular one it is remapped;
                                    // for example, index 2 ("left") becomes LEFT_CENTER. A label
                                    // not found gives -1, which the circular default turns into
                                    // MIDDLE_TOP.
                                    int displayLocation = Arrays.asList(timeArray).indexOf(value);
                                    if (isCircle) {
                                        switch (displayLocation) {
                                            case 0:
                                                displayLocation = DisplayLocationEnum.MIDDLE_TOP.getValue();
                                                break;
                                            case 1:
                                                displayLocation = DisplayLocationEnum.MIDDLE_BOTTOM.getValue();
                                                break;
                                            case 2:
                                                displayLocation = DisplayLocationEnum.LEFT_CENTER.getValue();
                                                break;
                                            case 3:
                                                displayLocation = DisplayLocationEnum.RIGHT_CENTER.getValue();
                                                break;
                                            case 4:
                                                displayLocation = DisplayLocationEnum.MIDDLE_CENTER.getValue();
                                                break;
                                            default:
                                                displayLocation = DisplayLocationEnum.MIDDLE_TOP.getValue();
                                                break;
                                        }
                                    }
                                    UiUtil.setText(getBinding().tvTimePosition, value);
                                    mPresenter.mDisplayDial.setPosition(DisplayLocationEnum.getDisplayLocationByValue(displayLocation));
                                    updateParams();
                                }
                            });
                } else if (BtManager.getInstance().isZycx()) {
                    DialogUtil.list()
                            .show(getActivity(), Arrays.asList(timeArray), position, new ListDialog.SimpleCallBack<String>() {
                                @Override
                                public void onConfirm(String value, Dialog dialog) {
                                    // With a device-supplied location list, the index selects from
                                    // it directly. For example, if the list is [MIDDLE_TOP,
                                    // LEFT_BOTTOM], choosing the second label sets LEFT_BOTTOM.
                                    // Without such a list, the same remapping as the Zywl branch
                                    // applies.
                                    int displayLocation = Arrays.asList(timeArray).indexOf(value);
                                    if (displayLocationEnums.isEmpty()) {
                                        if (isCircle) {
                                            switch (displayLocation) {
                                                case 0:
                                                    displayLocation = DisplayLocationEnum.MIDDLE_TOP.getValue();
                                                    break;
                                                case 1:
                                                    displayLocation = DisplayLocationEnum.MIDDLE_BOTTOM.getValue();
                                                    break;
                                                case 2:
                                                    displayLocation = DisplayLocationEnum.LEFT_CENTER.getValue();
                                                    break;
                                                case 3:
                                                    displayLocation = DisplayLocationEnum.RIGHT_CENTER.getValue();
                                                    break;
                                                case 4:
                                                    displayLocation = DisplayLocationEnum.MIDDLE_CENTER.getValue();
                                                    break;
                                                default:
                                                    displayLocation = DisplayLocationEnum.MIDDLE_TOP.getValue();
                                                    break;
                                            }
                                        }
                                        mPresenter.mDisplayDial.setPosition(DisplayLocationEnum.getDisplayLocationByValue(displayLocation));
                                    } else {
                                        mPresenter.mDisplayDial.setPosition(displayLocationEnums.get(displayLocation));
                                    }
                                    UiUtil.setText(getBinding().tvTimePosition, value);
                                    updateParams();
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        onBindClick(v);
    }

    @Override
    public void onOtaFail() {
        isSync = false;
        getBinding().tvSync.finished();
        getBinding().tvSync.setText(R.string.device_dial_sendDial);
        ToastUtil.show(getContext(), R.string.public_tip_setupFail);
        OnLineDialActivity activity = ((OnLineDialActivity) getActivity());
        if (activity != null) {
            activity.setUpdating(false);
        }
    }

    @Override
    public void onOtaProgress(int progress) {
        getBinding().tvSync.setProgress(progress);
        UiUtil.setText(getBinding().tvSync, String.format("%d%%", progress));
    }

    @Override
    public void onOtaStart() {
        OnLineDialActivity activity = ((OnLineDialActivity) getActivity());
        if (activity != null) {
            activity.setUpdating(true);
        }
        getBinding().tvSync.setText(R.string.public_in_transmitting);
    }

    @Override
    public void onOtaSuccess() {
        getBinding().tvSync.finished();
        getBinding().tvSync.setText(R.string.device_dial_sendDial);
        ToastUtil.show(getContext(), R.string.public_tip_setupSuccess);
        OnLineDialActivity activity = ((OnLineDialActivity) getActivity());
        if (activity != null) {
            activity.setUpdating(false);
        }
        isSync = false;

        if (localPath == null) {
            localPath = firstLocalPath;
        }
        SpManager.setCustomDailLocalPath(localPath);
        firstLocalPath = localPath;
        new ZycxLiveDataEvent.Builder<String>()
                .remark(CMD.Common.CUSTOM_PATH)
                .value(localPath)
                .build()
                .post2LiveData();
    }

    //更新色块的选中的状态
    private View mLastRadioCheckView;

    /**
     * Handles color swatch changes. Only a change made by a press passes, so changes made in code
     * are ignored. The previous swatch loses its selected state before this one gains it, and an
     * unknown id returns after that switch without changing color.
     */
    public void onRadioCheckMsg(CompoundButton compoundButton, boolean isCheck) {
        //禁止在ota更新颜色
        if (isSync) {
            return;
        }
        if (!compoundButton.isPressed()) {
            return;
        }
        if (mLastRadioCheckView != null) {
            mLastRadioCheckView.setSelected(false);
        }
        mLastRadioCheckView = compoundButton;
        mLastRadioCheckView.setSelected(true);

        int colorRes;
        switch (compoundButton.getId()) {
            case R.id.iv_black:
                colorRes = R.color.color_black;
                break;
            case R.id.iv_orange:
                colorRes = R.color.color_orange;
                break;
            case R.id.iv_blue:
                colorRes = R.color.color_blue;
                break;
            case R.id.iv_green:
                colorRes = R.color.color_green;
                break;
            case R.id.iv_yellow:
                colorRes = R.color.color_yellow;
                break;
            case R.id.iv_purse:
                colorRes = R.color.color_purse;
                break;
            case R.id.iv_white:
                colorRes = R.color.color_white;
                break;
            default:
                return;
        }
        setColor(colorRes);
    }

    @Override
    public void updateParams() {
        if (mPresenter.customDail == null) {
            return;
        }
        final CustomDail defaultCustomDial = mPresenter.customDail;
        loadImage(defaultCustomDial.getTimeUrl(), getBinding().imgTime);
        final com.tools.base.bean.CustomDail displayDial = mPresenter.mDisplayDial;

        // Top positions use offsetY as top padding so the time block clears the top area; every
        // other position uses 10dp on all sides.
        DisplayLocationEnum displayLocation = displayDial.getPosition();
        int defPadding = ScreenUtil.dp2px(10);
        switch (displayLocation) {
            case LEFT_TOP:
                getBinding().linDisplay.setPadding(defPadding, offsetY, defPadding, defPadding);
                getBinding().linDisplay.setGravity(Gravity.TOP | Gravity.LEFT);
                break;
            case LEFT_CENTER:
                getBinding().linDisplay.setPadding(defPadding, defPadding, defPadding, defPadding);
                getBinding().linDisplay.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            case LEFT_BOTTOM:
                getBinding().linDisplay.setPadding(defPadding, defPadding, defPadding, defPadding);
                getBinding().linDisplay.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                break;
            case RIGHT_TOP:
                getBinding().linDisplay.setPadding(defPadding, offsetY, defPadding, defPadding);
                getBinding().linDisplay.setGravity(Gravity.TOP | Gravity.RIGHT);
                break;
            case RIGHT_CENTER:
                getBinding().linDisplay.setPadding(defPadding, defPadding, defPadding, defPadding);
                getBinding().linDisplay.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
            case RIGHT_BOTTOM:
                getBinding().linDisplay.setPadding(defPadding, defPadding, defPadding, defPadding);
                getBinding().linDisplay.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                break;
            case MIDDLE_TOP:
                getBinding().linDisplay.setPadding(defPadding, offsetY, defPadding, defPadding);
                getBinding().linDisplay.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            case MIDDLE_CENTER:
                getBinding().linDisplay.setPadding(defPadding, defPadding, defPadding, defPadding);
                getBinding().linDisplay.setGravity(Gravity.CENTER);
                break;
            case MIDDLE_BOTTOM:
                getBinding().linDisplay.setPadding(defPadding, defPadding, defPadding, defPadding);
                getBinding().linDisplay.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
        }


        // Only DATE shows an image above or below the time; every other type clears that image.
        DisplayTypeEnum timeTop = displayDial.getTimeTop();
        switch (timeTop) {
            case DATE:
                loadImage(defaultCustomDial.getDateUrl(), getBinding().imgTimeTop);
                break;
            default:
                getBinding().imgTimeTop.setImageDrawable(null);
        }

        DisplayTypeEnum timeBottom = displayDial.getTimeBottom();
        switch (timeBottom) {
            case DATE:
                loadImage(defaultCustomDial.getDateUrl(), getBinding().imgTimeBottom);
                break;
            default:
                getBinding().imgTimeBottom.setImageDrawable(null);
        }


        // Both values index contentArray directly, so each has to be 0 or 1.
        getBinding().tvTimeTopContent.setText(contentArray[timeTop.getValue()]);
        getBinding().tvTimeBottomContent.setText(contentArray[timeBottom.getValue()]);

        // Zywl devices get the packed color int plus enum values. Zycx devices get the color split
        // into 0 to 255 channels; for example, 0xFFFF8800 gives r=255, g=136, b=0, and alpha is
        // not sent.
        if (BtManager.getInstance().isZywl()) {
            BtManager.sendCmd(DeviceSetCmdWrapper.writeCustomDail(
                    mPresenter.mDisplayDial.getFontColor(),
                    displayDial.getPosition().getValue(),
                    displayDial.getTimeTop().getValue(),
                    displayDial.getTimeBottom().getValue()
            ));
        } else if (BtManager.getInstance().isZycx()) {
            DataConvert.CustomDailParams params = new DataConvert.CustomDailParams();

            int r = Color.red(mPresenter.mDisplayDial.getFontColor());
            int g = Color.green(mPresenter.mDisplayDial.getFontColor());
            int b = Color.blue(mPresenter.mDisplayDial.getFontColor());

            params.r = (r);
            params.g = g;
            params.b = b;
            params.displayTypeTop = timeTop;
            params.displayTypeBottom = timeBottom;
            params.displayLocation = displayLocation;

            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new CustomDailParamSet(params)));
        }
        //保存数据
        SpManager.setCustomDail(displayDial);
        // Posts firstLocalPath, the last synced background, not the unsent localPath.
        new ZycxLiveDataEvent.Builder<String>()
                .remark(CMD.Common.CUSTOM_PATH)
                .value(firstLocalPath)
                .build()
                .post2LiveData();
    }
}
