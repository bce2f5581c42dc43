/*
 * Shows the charging case's watch faces ("dials") in a list, keeps the highlighted item in step
 * with the connected device, and sends the user's choice to the device over Bluetooth. ZYWL
 * devices use one set of commands and other devices use another. initView builds the adapter and
 * sends the first queries. The device's answers come back as events in handleLiveDataEvent, which
 * set the selected index and the screen size and, on device info, start requestCover. requestCover
 * loads the online dials and then appends the custom dial as the last item. Path messages rewrite
 * that last item, and unBind resets everything.
 */
package com.valneza.rondourphone.ui.charging.itemview.charging.dial;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.CustomDail;
import com.valneza.rondourphone.bean.LocalDial;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.CustomPathMessage;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ViewChargingDialBinding;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.LocalDailParamSet;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.impl.DailModel;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.activity.OnLineDialActivity;
import com.valneza.rondourphone.ui.charging.adapter.DialAdapter;
import com.valneza.rondourphone.ui.charging.itemview.action.BaseActionView;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.ScreenUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.view.RecycleViewDivider;
import com.tools.base.bean.CustomDailSizeInfo;
import com.tools.base.wrapper.DeviceSetCmdWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel view whose list shows the server's online dials plus, once fetched, one custom dial at
 * the end.
 */
public class ChargingDialView extends BaseActionView<ViewChargingDialBinding> {

    /**
     * Created in initView only when the view is visible. Its selection index mirrors the local
     * dial the device reports.
     */
    DialAdapter adapter;

    /**
     * Server URL of the custom dial, kept as the fallback image when a path message arrives with
     * an empty local path. unBind resets it to an empty string.
     */
    private String backGroundImagePath;

    public ChargingDialView(Context context) {
        super(context);
    }

    public ChargingDialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingDialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isRequestCover = false;

    /**
     * Only one fetch runs at a time; the flag is cleared when a fetch ends (a reply dropped or
     * empty, the custom dial's reply, a failure) or by unBind.
     * The online dials are fetched first, and the custom dial is fetched only after a non-empty
     * online list arrives, so the custom dial always lands after the online dials.
     */
    private void requestCover() {
        if (isRequestCover) {
            logger.d("正在获取表盘返回..:");
            return;
        }
        isRequestCover = true;
        logger.d("开始获取表盘接口。");
        Integer productId = DataManager.getProductId();
        Integer projectId = DataManager.getProjectId();
        DailModel dialModel = new DailModel();
        dialModel.getCover(productId, projectId, new SingleRespCallBack<List<LocalDial>>() {
            @Override
            public void onSuccess(List<LocalDial> localDials) {
                // A reply that arrives after the view has left the window is dropped, but the flag
                // is still cleared so a later fetch can start.
                if (!isAttachedToWindow()) {
                    isRequestCover = false;
                    return;
                }

                logger.d("获取到在线表盘", productId, " -", projectId);
                if (localDials == null || localDials.isEmpty()) {
                    // An empty or null reply replaces the old contents, so stale dials vanish, and
                    // the custom dial fetch is skipped.
                    adapter.setList(new ArrayList<>());
                    isRequestCover = false;
                    return;
                }

                adapter.setList(localDials);
                // The first online dial is kept only so its width and height can be copied onto
                // the custom dial.
                LocalDial localDial = localDials.get(0);
                new DailModel().getCustom(productId, projectId, new SingleRespCallBack.RespSuccessHolder<CustomDail>() {
                    @Override
                    public void onSuccess(CustomDail customDail) {
                        // The flag is cleared before the null check, so a null custom dial still
                        // ends the fetch.
                        isRequestCover = false;
                        if (customDail == null)
                            return;

                        logger.d("获取到自定义表盘:", customDail);
                        backGroundImagePath = customDail.getDailUrl();
                        LocalDial dial = new LocalDial();
                        dial.setCustomDail(customDail);
                        // A locally saved custom image wins. If SpManager holds a non-empty path,
                        // the dial shows that file and is marked local. Otherwise it shows the
                        // server URL and is marked remote.
                        if (TextUtils.isEmpty(SpManager.getCustomDailLocalPath())) {
                            dial.setUrl(customDail.getDailUrl());
                            dial.setLocal(false);
                        } else {
                            dial.setUrl(SpManager.getCustomDailLocalPath());
                            dial.setLocal(true);
                        }

                        // The custom dial takes the size of the online dials
                        dial.setDailWidth(localDial.getDailWidth());
                        dial.setDailHeight(localDial.getDailHeight());

                        logger.d("addCustom..");
                        // addData appends at the end, which is why both path handlers edit the
                        // last item of the list.
                        adapter.addData(dial);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        isRequestCover = false;
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String msg) {
                isRequestCover = false;
            }
        });
    }


    @Override
    public ViewChargingDialBinding getViewBinding(LayoutInflater layoutInflater) {
        return ViewChargingDialBinding.inflate(layoutInflater, this, true);
    }


    @Override
    public void initView(Context context) {
        super.initView(context);
        // An invisible view skips all setup, and onResume checks isVisible before it touches the
        // adapter.
        if (!isVisible()) {
            return;
        }

        adapter = new DialAdapter();

        // 4dp of spacing is converted to pixels for the divider between items.
        int dp2px = ScreenUtil.dp2px(4f);
        getBinding().rcyDial.addItemDecoration(new RecycleViewDivider(context, 0, dp2px, 0));
        getBinding().rcyDial.setAdapter(adapter);
        // The highlight moves at once, without waiting for the device. The list position is sent
        // as the local dial index, so tapping the third item sends 2.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.setSelectIndex(position);
            this.adapter.notifyDataSetChanged();

            if (isCompany(BtDeviceUtils.Company.ZYWL)) {
                BtManager.sendCmd(DeviceSetCmdWrapper.writeLocalDial(position));
            } else {
                BtManager.sendCmd(ZycxCmdWrapper.paramSet(new LocalDailParamSet(position)));
            }
        });

        // The custom dial is the last item of the list
        LiveDataBus.get(CustomPathMessage.class).observe(activity, message -> {
            // Nothing is updated until the list has loaded.
            if (adapter.getData().isEmpty())
                return;

            String localPath = message.getLocalPath();
            LocalDial dailBean = adapter.getData().get(adapter.getData().size() - 1);
            // An empty path means the server image should be shown again. If no server image is
            // known either, the item is left as it is. For example, an empty path with
            // backGroundImagePath "u" sets the last item's URL to "u" and marks it remote.
            if (TextUtils.isEmpty(localPath)) {
                if (TextUtils.isEmpty(backGroundImagePath))
                    return;
                dailBean.setLocal(false);
                localPath = backGroundImagePath;
            } else {
                dailBean.setLocal(true);
            }
            dailBean.setUrl(localPath);
            adapter.notifyDataSetChanged();
        });
        // ZYWL devices are asked for the custom dial size and the current local dial, and
        // handleLiveDataEvent applies the size and index events. Other devices are asked only for
        // the local dial. Their screen size is read from the device info already cached in
        // ZycxDelegate.
        if (isCompany(BtDeviceUtils.Company.ZYWL)) {
            BtManager.sendCmd(DeviceSetCmdWrapper.readCustomDailSize());
            BtManager.sendCmd(DeviceSetCmdWrapper.readLocalDial());
        } else {
            BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.LOCAL_DAIL));
            // The custom dial's size info is built from the device's screen width and height.
            DataConvert.DeviceInfo deviceInfo = ZycxDelegate.INSTANCE.deviceInfo;
            CustomDailSizeInfo sizeInfo = new CustomDailSizeInfo();
            sizeInfo.setScreenHeight(deviceInfo.screenHeight);
            sizeInfo.setScreenWidth(deviceInfo.screenWidth);
            adapter.setSizeInfo(sizeInfo);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        getBinding().tvPlayerControlHint.setOnClickListener(view ->
                DialogUtil.hint().showDialWallpaperDialog(getContext(), null));

        // The online dial screen only opens while the device is connected. Otherwise a disconnect
        // toast is shown.
        getBinding().viewGestureEnter.setOnClickListener(view -> {
            if (!BtManager.getInstance().isConnected()) {
                ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                return;
            }
            toActivity(OnLineDialActivity.class);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fetch runs only while the list is empty, so coming back to a view that has already
        // loaded does not fetch again.
        if (isVisible() && adapter.getItemCount() <= 0)
            requestCover();
    }

    @Override
    public void handleLiveDataEvent(BaseLiveDataEvent event) {
        super.handleLiveDataEvent(event);
        // Only a successful connection sends the queries again, so the highlight and size follow
        // the newly connected device. Other connection states end here with no action.
        if (event.getDesc() == CMD.Common.CONNECTION_STATE) {
            ConnectDelegate.State state = (ConnectDelegate.State) event.getValue();
            if (state == ConnectDelegate.State.Success) {
                if (isCompany(BtDeviceUtils.Company.ZYWL)) {
                    BtManager.sendCmd(DeviceSetCmdWrapper.readCustomDailSize());
                    BtManager.sendCmd(DeviceSetCmdWrapper.readLocalDial());
                }else{
                    BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.LOCAL_DAIL));
                }
            }
            return;
        }

        // When the connected device changes, the same queries as at startup are sent.
        if (event.getDesc() == CMD.Common.DEVICE_CONNECTED_CHANGED) {
            if (isCompany(BtDeviceUtils.Company.ZYWL)) {
                BtManager.sendCmd(DeviceSetCmdWrapper.readCustomDailSize());
                BtManager.sendCmd(DeviceSetCmdWrapper.readLocalDial());
            }else{
                BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.LOCAL_DAIL));
            }
            return;
        }

        // Applies the same last-item update as the CustomPathMessage observer, with the path taken
        // from the event value.
        if (event.getDesc() == CMD.Common.CUSTOM_PATH) {
            if (adapter.getData().isEmpty())
                return;

            String localPath = (String) event.getValue();
            LocalDial dailBean = adapter.getData().get(adapter.getData().size() - 1);
            if (TextUtils.isEmpty(localPath)) {
                if (TextUtils.isEmpty(backGroundImagePath)) {
                    return;
                }
                dailBean.setLocal(false);
                localPath = backGroundImagePath;
            } else {
                dailBean.setLocal(true);
            }
            dailBean.setUrl(localPath);
            adapter.notifyDataSetChanged();
        }

        // A refresh reads back only the selected dial, not the custom dial size.
        if (event.getDesc() == CMD.Common.REFRESH_STATE) {
            if (isCompany(BtDeviceUtils.Company.ZYWL)) {
                BtManager.sendCmd(DeviceSetCmdWrapper.readLocalDial());
            } else {
                BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.LOCAL_DAIL));
            }

            return;
        }

        // Device info starts the dial fetch. If one is already running, requestCover's guard
        // ignores this call.
        if (event.getDesc() == CMD.PROTOCOL_1.GET_DEVICE_INFO) {
            requestCover();
            return;
        }

        if (event.getDesc() == CMD.PROTOCOL_1.GET_LOCAL_DIAL) {
            // The event value is the index of the dial currently active on the device.
            adapter.setSelectIndex((Integer) event.getValue());
            adapter.notifyDataSetChanged();
            return;
        }

        if (event.getDesc() == CMD.PROTOCOL_1.GET_CUSTOM_DIAL_SIZE) {
            adapter.setSizeInfo((CustomDailSizeInfo) event.getValue());
            adapter.notifyDataSetChanged();
            return;
        }

        if (event.getDesc() == CMD.PROTOCOL_2.LOCAL_DAIL) {
            logger.d("setIndex..");
            adapter.setSelectIndex((Integer) event.getValue());
            adapter.notifyDataSetChanged();
            return;
        }

        // Builds the size info from the reported screen dimensions before fetching, so the list
        // has a size to go with the dials.
        if (event.getDesc() == CMD.PROTOCOL_2.GET_DEVICE_INFO) {
            DataConvert.DeviceInfo deviceInfo = (DataConvert.DeviceInfo) event.getValue();
            CustomDailSizeInfo sizeInfo = new CustomDailSizeInfo();
            sizeInfo.setScreenHeight(deviceInfo.screenHeight);
            sizeInfo.setScreenWidth(deviceInfo.screenWidth);
            adapter.setSizeInfo(sizeInfo);
            adapter.notifyDataSetChanged();
            logger.d("设置SIZE..");
            requestCover();
        }
    }

    /**
     * Clears the list, sets the selection back to 0, empties the fallback URL and drops the fetch
     * guard, so the next requestCover starts from scratch.
     */
    public void unBind() {
        adapter.setSelectIndex(0);
        adapter.setList(new ArrayList<>());
        backGroundImagePath = "";
        isRequestCover = false;
    }
}
