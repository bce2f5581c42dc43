/*
 * Lays out watch-face thumbnails in a list, each sized from the device screen dimensions in
 * mSizeInfo and enlarged for the item at selectIndex. Plain faces show one image. Faces carrying a
 * custom-dial bean show a background plus time, top and bottom overlays, placed by the custom-dial
 * settings stored in SpManager. Images load through Glide, and local files are cropped to a circle
 * or a rounded square depending on the connected watch's style. Nothing binds until setSizeInfo
 * has been called, and neither setter refreshes the list by itself.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.LocalDial;
import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.itemview.charging.dial.ChargingDialView;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.ScreenUtil;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tools.base.bean.CustomDail;
import com.tools.base.bean.CustomDailSizeInfo;
import com.tools.base.bean.constans.DisplayLocationEnum;
import com.tools.base.bean.constans.DisplayTypeEnum;
import com.tools.base.bean.constans.WatchStyleEnum;

import java.io.File;
import java.util.List;

public class DialAdapter extends BaseQuickAdapter<LocalDial, BaseViewHolder> {
    /**
     * Tagged with ChargingDialView's class, so its output appears under that name.
     */
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(ChargingDialView.class);
    /**
     * Target screen size; while null, convert returns without binding anything.
     */
    private CustomDailSizeInfo mSizeInfo;
    /**
     * Adapter position drawn 1.2 times larger; the default 0 is the first item.
     */
    private int selectIndex = 0;

    public DialAdapter() {
        super(R.layout.item_charging_dial);
    }

    /**
     * Loads the time image from the dial's own bean, then applies the position and the top and
     * bottom overlays from the stored settings in customDail. The time image loads even when
     * customDail is null. A null customDail or position returns before the overlays are touched,
     * so they keep whatever they last showed.
     */
    private void loadDialChanged(CustomDail customDail, ImageView imgTime, ImageView imgTimeTop, ImageView imgTimeBottom, com.valneza.rondourphone.bean.CustomDail dailItem) {

        loadImage(dailItem.getTimeUrl(), imgTime);

        if (customDail == null) {
            return;
        }

        DisplayLocationEnum position = customDail.getPosition();

        if (position == null) {
            return;
        }

        int dp5 = ScreenUtil.dp2px(5);

        // Expects img_time to sit directly in a RelativeLayout, whose gravity places the time
        // block with 5dp padding on every side.
        RelativeLayout relativeLayout = (RelativeLayout) imgTime.getParent();

        // A position that matches no case leaves the previous padding and gravity.
        switch (position) {
            case LEFT_TOP:
                relativeLayout.setPadding(dp5, dp5, dp5, dp5);
                relativeLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                break;
            case LEFT_BOTTOM:
                relativeLayout.setPadding(dp5, dp5, dp5, dp5);
                relativeLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                break;
            case LEFT_CENTER:
                relativeLayout.setPadding(dp5, dp5, dp5, dp5);
                relativeLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            case RIGHT_TOP:
                relativeLayout.setPadding(dp5, dp5, dp5, dp5);
                relativeLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
                break;
            case RIGHT_BOTTOM:
                relativeLayout.setPadding(dp5, dp5, dp5, dp5);
                relativeLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                break;
            case RIGHT_CENTER:
                relativeLayout.setPadding(dp5, dp5, dp5, dp5);
                relativeLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
            case MIDDLE_TOP:
                relativeLayout.setPadding(dp5, dp5, dp5, dp5);
                relativeLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            case MIDDLE_CENTER:
                relativeLayout.setPadding(dp5, dp5, dp5, dp5);
                relativeLayout.setGravity(Gravity.CENTER);
                break;
            case MIDDLE_BOTTOM:
                relativeLayout.setPadding(dp5, dp5, dp5, dp5);
                relativeLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
        }


        // The top and bottom slots each show the date image only when set to DATE and are cleared
        // otherwise, so a recycled view does not keep an old date.
        DisplayTypeEnum timeTop = customDail.getTimeTop();

        switch (timeTop) {
            case DATE:
                loadImage(dailItem.getDateUrl(), imgTimeTop);
                break;
            default:
                imgTimeTop.setImageDrawable(null);
                break;
        }

        DisplayTypeEnum timeBottom = customDail.getTimeBottom();

        switch (timeBottom) {
            case DATE:
                loadImage(dailItem.getDateUrl(), imgTimeBottom);
                break;
            default:
                imgTimeBottom.setImageDrawable(null);
                break;
        }

    }

    /**
     * Loads the URL into the view with Glide's default handling, tied to the view's context.
     */
    private void loadImage(String url, ImageView imageView) {
        LogUtil.d("加载url:", url, " id:", imageView.getId());
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * Chooses the Glide request by source: local files get a shape matching the watch, and remote
     * URLs are fit-centered. Both are decoded at the given width and height and show a placeholder
     * while loading.
     */
    private void loadView(@NonNull LocalDial item, int width, int height, ImageView imgDial) {
        RequestBuilder apply;
        if (item.isLocal()) {
            // Defaults to rounded corners; only a Zywl or Zycx connection reporting a circular
            // style switches to a circle crop, so any other device gets 10dp corners.
            boolean isCircleWatch = false;
            if (BtManager.getInstance().isZywl()) {
                isCircleWatch = ZywlDataHandler.INSTANCE.functionList.getWatchStyle() == WatchStyleEnum.CIRCLE.getValue();
            } else if (BtManager.getInstance().isZycx()) {
                if (ZycxDelegate.INSTANCE.functionList.getWatchStyleExpand().watchStyle == WatchStyleEnum.CIRCLE) {
                    isCircleWatch = true;
                }
            }
            apply = Glide.with(getContext())
                    .load(Uri.fromFile(new File(item.getUrl())))
                    .override(width, height)
                    .placeholder(R.drawable.icon_market_default)
                    .transform(isCircleWatch ? new CircleCrop() : new RoundedCorners(ScreenUtil.dp2px(10)));
        } else {
            apply = Glide.with(getContext())
                    .load(item.getUrl())
                    .override(width, height)
                    .placeholder(R.drawable.icon_market_default)
                    .fitCenter();
        }
        apply.into(imgDial);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LocalDial dial) {

        // The position is looked up from the item, so the enlargement follows the item's index in
        // the data.
        int itemPosition = getItemPosition(dial);
        CustomDailSizeInfo sizeInfo = mSizeInfo;
        if (sizeInfo == null) {
            return;
        }
        int height = sizeInfo.getScreenHeight();
        int width = sizeInfo.getScreenWidth();


        if (itemPosition == selectIndex) {
            // Multiplying an int by a float truncates: 240 x 280 becomes 288 x 336, and 233
            // becomes 279 because 279.6 is cut down.
            height *= 1.2f;
            width *= 1.2f;
        }


        if (dial.getCustomDail() != null) {
            // setGone with false shows the view; true hides it.
            baseViewHolder.setGone(R.id.lin_custom_dial, false);
            baseViewHolder.setGone(R.id.lin_one_dial, true);

            ImageView imgTimeTop = baseViewHolder.getView(R.id.img_time_top);
            ImageView imgTimeBottom = baseViewHolder.getView(R.id.img_time_bottom);
            ImageView imgTime = baseViewHolder.getView(R.id.img_time);

            // Overlay visibility is adjusted only for Zycx devices; for others the three views
            // keep whatever visibility they already had.
            boolean supportZycxEdit = BtManager.getInstance().isZycx();
            if (supportZycxEdit) {
                DataConvert.CustomDailExpand customDailExpand = ZycxDelegate.INSTANCE.functionList.getCustomDailExpand();
                boolean showDisplayLocation = !customDailExpand.getSupportDisplayLocation().isEmpty();
                List<DataConvert.CustomDailExpand.ClosePosition> closePositions = customDailExpand.getClosePositions();
                // A non-empty close-position list decides each overlay separately by membership;
                // otherwise all three follow whether any display location is supported.
                if (!closePositions.isEmpty()) {
                    UiUtil.setVisibility(imgTimeTop, closePositions.contains(DataConvert.CustomDailExpand.ClosePosition.TIME_TOP_SET));
                    UiUtil.setVisibility(imgTime, closePositions.contains(DataConvert.CustomDailExpand.ClosePosition.TTME_STE));
                    UiUtil.setVisibility(imgTimeBottom, closePositions.contains(DataConvert.CustomDailExpand.ClosePosition.TIME_BOTTOM_SET));
                } else {
                    UiUtil.setVisibility(imgTimeTop, showDisplayLocation);
                    UiUtil.setVisibility(imgTime, showDisplayLocation);
                    UiUtil.setVisibility(imgTimeBottom, showDisplayLocation);
                }
            }


            ImageView viewById = baseViewHolder.getView(R.id.iv_bg);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewById.getLayoutParams();
            // Layout params are reassigned only when the size changes, avoiding a relayout on
            // every bind; iv_bg, lin_display and lin_custom_dial all get the same size.
            if (layoutParams.width != width || layoutParams.height != height) {
                layoutParams.width = width;
                layoutParams.height = height;
                viewById.setLayoutParams(layoutParams);
            }
            View linDisplay = baseViewHolder.getView(R.id.lin_display);
            layoutParams = (ViewGroup.MarginLayoutParams) linDisplay.getLayoutParams();
            if (layoutParams.width != width || layoutParams.height != height) {
                layoutParams.width = width;
                layoutParams.height = height;
                linDisplay.setLayoutParams(layoutParams);
            }
            View linCustomDial = baseViewHolder.getView(R.id.lin_custom_dial);
            layoutParams = (ViewGroup.MarginLayoutParams) linCustomDial.getLayoutParams();
            if (layoutParams.width != width || layoutParams.height != height) {
                layoutParams.width = width;
                layoutParams.height = height;
                linCustomDial.setLayoutParams(layoutParams);
            }

            loadView(dial, width, height, baseViewHolder.getView(R.id.iv_bg));

            // Position and top/bottom settings come from stored preferences, while the image URLs
            // come from this dial's bean.
            loadDialChanged(SpManager.getCustomDail(), imgTime, imgTimeTop, imgTimeBottom, dial.getCustomDail());

        } else {
            ImageView imgDial = baseViewHolder.getView(R.id.img_dial);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imgDial.getLayoutParams();

            if (layoutParams.width != width || layoutParams.height != height) {
                layoutParams.width = width;
                layoutParams.height = height;
                imgDial.setLayoutParams(layoutParams);
            }

            baseViewHolder.setGone(R.id.lin_one_dial, false);
            baseViewHolder.setGone(R.id.lin_custom_dial, true);

            loadView(dial, width, height, imgDial);
        }
    }

    /**
     * Only stores the index; the enlarged size appears when rows are next bound.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * Only stores the size; rows already bound keep their old state until they are bound again.
     */
    public void setSizeInfo(CustomDailSizeInfo sizeInfo) {
        mSizeInfo = sizeInfo;
        logger.d("设置sizeInfo");
    }

}
