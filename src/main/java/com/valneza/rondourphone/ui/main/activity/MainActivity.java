/*
 * Main screen for one connected device. It takes the Device from the launching intent, registers
 * it with BtManager and ConnectionReceiver, and has BindFragmentManager and TabLayoutHelper pick
 * the tab set: Charging, HeadSet or Charging_HeadSet. Pull-to-refresh and the title refresh icon
 * both go through startRefreshEvent, which queues bonding in BtBondTask and starts a sync when
 * SyncUtil allows. LiveDataBus function-list events add the headset tab and queue bonding. The
 * title shutdown icon opens a dialog that either sends a shutdown command, picked by protocol
 * family and tab, or runs the unbind path, which clears stored data, releases connections and
 * returns to DeviceBindListActivity.
 */
package com.valneza.rondourphone.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.fragment.TabFragment;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.bean.SpHsFunction;
import com.valneza.rondourphone.bean.SpZycxFunction;
import com.valneza.rondourphone.bean.SpZywlFunction;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.bt.BtBondTask;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databind.common.DeviceDataResult;
import com.valneza.rondourphone.databinding.ActivityMainBinding;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.notification.CheckNotification;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol.BindDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol.BtNotifyDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol.SettingDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.service.BluetoothRemoveBondService;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.fragment.ChargingFragment;
import com.valneza.rondourphone.ui.device.activity.DeviceBindListActivity;
import com.valneza.rondourphone.ui.headset.fragment.HeadSetFragment;
import com.valneza.rondourphone.util.BluetoothUtil;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.RxUtil;
import com.valneza.rondourphone.util.SyncUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.XXPermissions;
import com.tools.base.wrapper.DeviceSetCmdWrapper;
import com.tools.base.wrapper.SystemControlWrapper;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MainActivity extends MvpActivity<BasePresenter, ActivityMainBinding> {

    /**
     * Milliseconds used for two things: how long the refresh layout's indicator stays before
     * finishing, and how long the title refresh icon spins.
     */
    final int refreshTime = 1000;
    /**
     * Current device. It is never null after initData, since a missing intent extra is replaced by
     * an empty Device. It is swapped through onDeviceChanged when deviceInput reports a different
     * device.
     */
    private Device connectDeviceInfo;
    private BindFragmentManager mHelper;
    private TabLayoutHelper tabLayoutHelper;
    private DeviceDataResult deviceInput;
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long lastTime;
    /**
     * On the headset tab the dialog offers only shutdown; on other tabs it also offers unbinding.
     * unBindViewListener is read from the field when a click happens, so it being declared after
     * this field does not matter.
     */
    final View.OnClickListener shutdownClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mHelper.isHeadSetFragment()) {
                DialogUtil.multi().showShutDownDialog2(MainActivity.this, view -> shutDown());
            } else {
                DialogUtil.multi().showShutDownDialog(MainActivity.this, view -> shutDown(), unBindViewListener);
            }
        }
    };
    final View.OnClickListener unBindViewListener = v -> unBindDeviceAction();

    public static void handleListChanged(List dataList, boolean isCharging) {

    }

    @Override
    @NonNull
    public MvpBindSetting getBindSetting() {
        // Attaches the shared title layout (mTitleLayout) under the view with id R.id.parent.
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        // A missing or wrong-keyed extra yields null, so an empty Device stands in and later calls
        // such as getAddress and isHeadSet do not throw.
        connectDeviceInfo = (Device) getIntent().getSerializableExtra("DEVICE_KEY");
        if (connectDeviceInfo == null) {
            connectDeviceInfo = new Device();
        }
        initDeviceInfo();

        // mHelper must exist before TabLayoutHelper, which receives it, and before
        // onFragmentChanged, which resets its type.
        mHelper = new BindFragmentManager(getSupportFragmentManager());
        tabLayoutHelper = new TabLayoutHelper(getBinding().mainBottom.tabHomeBottom, mHelper);
        // isNewDevice is false here, so the fragment update runs after RxUtil's 600 ms delay
        // instead of loading stored headset functions right away.
        onFragmentChanged(connectDeviceInfo, false);
        // On each fragment switch the shutdown icon is re-evaluated and the title is set. The
        // charging tab shows the device name. The headset tab shows the btName from
        // ZycxHeadSetDataHandler only when its deviceInfo is known; otherwise the title is left as
        // it was.
        tabLayoutHelper.addCallBack(new IBindFragment.CallBack() {
            @Override
            public void onTypeChanged(IBindFragment.Type type) {

            }

            @Override
            public void onFragmentChanged(Fragment fragment) {
                enableShutDownIcon();
                if (fragment instanceof ChargingFragment) {
                    mTitleLayout.tvTitle.setText(connectDeviceInfo.getDeviceName());
                } else if (fragment instanceof HeadSetFragment) {
                    if (ZycxHeadSetDataHandler.INSTANCE.deviceInfo != null) {
                        mTitleLayout.tvTitle.setText(ZycxHeadSetDataHandler.INSTANCE.deviceInfo.btName);
                    }
                }
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        getBinding().mainBottom.tabHomeBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                logger.d("onTabSelected:", tab.getPosition());
                // The headset tab is taken to be the last bound fragment. With two fragments,
                // position 1 is the headset tab: the multi image is hidden and pull-to-refresh is
                // disabled there.
                boolean isHeadSetTab = tab.getPosition() == mHelper.getBindFragmentSize() - 1;
                mTitleLayout.hideMulti(isHeadSetTab);
                getBinding().refreshLayout.setEnabled(!isHeadSetTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        getBinding().refreshLayout.setEnableLoadMore(false);
        // Both early exits finish the refresh at once so the indicator does not keep spinning.
        // Bluetooth off shows a hint dialog. Not connected calls openBle. Only a live connection
        // reaches startRefreshEvent.
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!BluetoothUtil.isOpen()) {
                getBinding().refreshLayout.finishRefresh(true);
                DialogUtil.hint().showBluetoothNoOpened(MainActivity.this);
                return;
            }
            if (!BtManager.getInstance().isConnected()) {
                getBinding().refreshLayout.finishRefresh(true);
                BtManager.getInstance().openBle();
                return;
            }
            startRefreshEvent();
        });

        // PROTOCOL_2.FUNCTION_LIST adds the headset tab unless the type is already
        // Charging_HeadSet, then queues bonding for a non-headset device. PROTOCOL_1.FUNCTION only
        // queues bonding for a non-headset device. Every other event except HeadSet.FUNCTION_LIST
        // is ignored.
        LiveDataBus.get(BaseLiveDataEvent.class).observe(this, dataEvent -> {
            if (dataEvent.getDesc() == CMD.PROTOCOL_2.FUNCTION_LIST) {
                if (mHelper.getCurrentType() != IBindFragment.Type.Charging_HeadSet) {
                    addHeadSetFragment();
                }
                if (connectDeviceInfo.isHeadSet()) {
                    return;
                }
            } else if (dataEvent.getDesc() == CMD.PROTOCOL_1.FUNCTION) {
                if (connectDeviceInfo.isHeadSet()) {
                    return;
                }
            } else if (dataEvent.getDesc() == CMD.HeadSet.FUNCTION_LIST) {
                // The headset answered, directly or behind the case: its tab is installed.
                addHeadSetFragment();
                return;
            } else {
                return;
            }
            // Reached only by a function-list event for a non-headset device. It queues the device
            // address with false, whereas startRefreshEvent passes true for a headset address.
            BtBondTask.getInstance().addDevice(connectDeviceInfo.getAddress(), false, BtDeviceUtils.getCurrentCompany());
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // Notifies observers of the "SPLASH_FINISH" channel with true.
        LiveDataBus.get("SPLASH_FINISH").post(true);
        LiveDataBus.messageEvent().observe(this, new Observer<BaseLiveDataEvent>() {
            @Override
            public void onChanged(BaseLiveDataEvent baseLiveDataEvent) {
                logger.d("收到数据", baseLiveDataEvent.getValue());
            }
        });
        // Runs when a device is chosen. A device equal to the current one only clears
        // DeviceBindListActivity.isDeviceFinishing. A different one is stored first through
        // onDeviceChanged, because onFragmentChanged reads the connectDeviceInfo field, not its
        // argument. Then the old charging fragment is unbound, tab 0 is selected and
        // DEVICE_CONNECTED_CHANGED is posted.
        deviceInput = new DeviceDataResult(this, false);
        deviceInput.setCallback(
                () -> {
                    DeviceBindListActivity.isDeviceFinishing = false;
                    Device input = deviceInput.getDevice();
                    if (!input.equals(connectDeviceInfo)) {
                        onDeviceChanged(input);
                        onFragmentChanged(input, true);
                        ChargingFragment chargingFragment = (ChargingFragment) mHelper.findBindFragment(TabFragment.TabType.Charging);
                        if (chargingFragment != null) {
                            chargingFragment.unBind();
                        }
                        tabLayoutHelper.onTabSelected(0);
                        new BaseLiveDataEvent<>(true, null, CMD.Common.DEVICE_CONNECTED_CHANGED).post2LiveData();
                    }
                }

        );

        // The refresh icon is added before the shutdown icon. startRefreshEvent animates child 0
        // of linTitleRight and enableShutDownIcon toggles child 1, so those indexes depend on this
        // order.
        addFactoryAction();
        addShutDownAction();
        mTitleLayout.enableMultiImage(true);
        mTitleLayout.enableLeft(true);
        mTitleLayout.ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toTargetActivity(DeviceBindListActivity.class);
            }
        });
        CheckNotification.reEnabledNotification(this);

        // Asks for the POST_NOTIFICATIONS runtime permission through XXPermissions;
        // MainPermissionCallback receives the outcome.
        XXPermissions.with(this)
                .permission("android.permission.POST_NOTIFICATIONS")
                .request(new MainPermissionCallback());
    }

    private void addFactoryAction() {
        mTitleLayout.addImageView(R.mipmap.hczl_icon_title_right_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshEvent();
            }
        }, false);
    }

    private void addShutDownAction() {
        mTitleLayout.addImageView(R.mipmap.hczl_icon_title_layout_shutdown, shutdownClickListener);
    }

    /**
     * Removes the stored function list of whichever protocol family BtManager reports, then the
     * stored device, all keyed by the current device address.
     */
    private void clearFunction() {
        if (BtManager.getInstance().isZycx()) {
            SpManager.removeG9FunctionList(connectDeviceInfo.getAddress());
        } else if (BtManager.getInstance().isZywl()) {
            SpManager.removeFunctionList(connectDeviceInfo.getAddress());
        }
        SpManager.removeDevice(connectDeviceInfo.getAddress());
    }

    /**
     * Shared by startup and device switching, so the title, BtManager's connecting device and
     * ConnectionReceiver always point at the same Device.
     */
    private void initDeviceInfo() {
        mTitleLayout.tvTitle.setText(connectDeviceInfo.getDeviceName());

        BtManager.getInstance().setConnectingDevice(connectDeviceInfo);
        ConnectionReceiver.setConnectDeviceInfo(connectDeviceInfo);
    }

    private void onDeviceChanged(Device input) {
        connectDeviceInfo = input;
        initDeviceInfo();
    }


    /**
     * Disconnected: Charging tabs only, nothing else. Headset device that is new: HeadSet tabs,
     * stored headset functions loaded and the shutdown icon updated at once. Headset device
     * otherwise: after 600 ms the stored list is loaded and the headset fragment re-initialised.
     * Other devices: Charging tabs, and after 600 ms updateBoxFunction runs.
     */
    private void onFragmentChanged(Device input, boolean isNewDevice) {
        if (!BtManager.getInstance().isConnected()) {
            mHelper.resetType(IBindFragment.Type.Charging);
            return;
        }
        Consumer<Long> consumer;
        Action action;
        if (connectDeviceInfo.isHeadSet()) {
            mHelper.resetType(IBindFragment.Type.HeadSet);
            if (isNewDevice) {
                SpHsFunction spHsFunction = SpManager.getHsFunctionList(connectDeviceInfo.getAddress());
                ZycxHeadSetDataHandler.INSTANCE.functionList = spHsFunction.functionList;
                enableShutDownIcon();
                return;
            }
            consumer = data -> {
                HeadSetFragment headSetFragment = (HeadSetFragment) mHelper.findBindFragment(TabFragment.TabType.HeadSet);
                SpHsFunction spHsFunction = SpManager.getHsFunctionList(connectDeviceInfo.getAddress());
                ZycxHeadSetDataHandler.INSTANCE.functionList = spHsFunction.functionList;
                headSetFragment.reInit();
            };
            action = () -> {

            };
        } else {
            mHelper.resetType(IBindFragment.Type.Charging);
            consumer = data -> {
                ChargingFragment chargingFragment = (ChargingFragment) mHelper.findBindFragment(TabFragment.TabType.Charging);
                updateBoxFunction(chargingFragment, isNewDevice);
            };
            action = () -> {

            };
        }

        // The consumer runs after the 600 ms delay; the action passed here does nothing in either
        // branch.
        RxUtil.delayStart(600, consumer, action);
    }

    public void addHeadSetFragment() {
        // A headset answered: a headset device gets its own tabs, a case gets the headset tab too.
        mHelper.resetType(connectDeviceInfo.isHeadSet() ? IBindFragment.Type.HeadSet : IBindFragment.Type.Charging_HeadSet);
    }

    /**
     * Outside the headset tab the shutdown icon is always shown. On the headset tab it is shown
     * only when the headset function list supports SHUTDOWN. An empty linTitleRight, before the
     * icons are added, leaves everything untouched.
     */
    private void enableShutDownIcon() {
        if (!mHelper.isHeadSetFragment()) {
            if (mTitleLayout.linTitleRight.getChildCount() > 0) {
                mTitleLayout.linTitleRight.getChildAt(1).setVisibility(View.VISIBLE);
            }
        } else {
            if (!ZycxHeadSetDataHandler.INSTANCE.functionList.isSupport(DataConvert.Function.SHUTDOWN)) {
                if (mTitleLayout.linTitleRight.getChildCount() <= 0) {
                    return;
                }
                mTitleLayout.linTitleRight.getChildAt(1).setVisibility(View.GONE);
            } else {
                if (mTitleLayout.linTitleRight.getChildCount() <= 0) {
                    return;
                }
                mTitleLayout.linTitleRight.getChildAt(1).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ZYWL-type connections use the same system shutdown command on either tab. ZYCX-type ones
     * send the same SHUT_DOWN setting through the headset wrapper on the headset tab and through
     * the case wrapper otherwise.
     */
    private void shutDown() {
        if (mHelper.isHeadSetFragment()) {
            if (isZywl()) {
                BtManager.sendCmd(SystemControlWrapper.createShutDownCommand());
            } else if (isZycx()) {
                BtManager.sendCmd(ZYCXHeadsetCmdWrapper.deviceControl(new SettingDeviceControl(SettingDeviceControl.SettingDeviceControlEnum.SHUT_DOWN)));
            }
        } else {
            if (isZywl()) {
                BtManager.sendCmd(SystemControlWrapper.createShutDownCommand());
            } else if (isZycx()) {
                BtManager.sendCmd(ZycxCmdWrapper.deviceControl(new SettingDeviceControl(SettingDeviceControl.SettingDeviceControlEnum.SHUT_DOWN)));
            }
        }
    }

    /**
     * Bonding and sync start only when SyncUtil says refreshing is due. The headset tab queues the
     * headset MAC with true; other tabs queue the device address with false. The indicator finish
     * and icon spin happen on every call, so the user sees feedback even when no sync starts.
     */
    private void startRefreshEvent() {
        if (SyncUtil.isRefreshingTime()) {
            if (mHelper.isHeadSetFragment()) {
                BtBondTask.getInstance().addDevice(ZycxHeadSetDataHandler.INSTANCE.deviceInfo.btMacAddress, true, BtDeviceUtils.getCurrentCompany());
            } else {
                BtBondTask.getInstance().addDevice(connectDeviceInfo.getAddress(), false, BtDeviceUtils.getCurrentCompany());
            }
            SyncUtil.startSync();
        }
        getBinding().refreshLayout.finishRefresh(refreshTime, true, false);
        startRefreshImageView(mTitleLayout.linTitleRight.getChildAt(0));
    }


    /**
     * An icon that still has an animation is left alone, so taps within refreshTime do not restart
     * it. The infinitely repeating rotation is stopped only by the delayed clearAnimation after
     * refreshTime.
     */
    private void startRefreshImageView(View childAt) {
        if (childAt.getAnimation() != null) {
            return;
        }
        Animation refreshAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_refresh);
        refreshAnim.setRepeatCount(Animation.INFINITE);
        refreshAnim.setRepeatMode(Animation.RESTART);
        childAt.startAnimation(refreshAnim);
        CommonUtil.postDelayed(() -> {
            childAt.clearAnimation();
        }, refreshTime);
    }

    /**
     * The connecting device is read before being set to null, because its address is still needed
     * to remove it from SpManager. After one second the bind list is opened with CLEAR_TOP and
     * NEW_TASK and this activity finishes.
     */
    private void unBindDevice() {
        showLoading();
        Device deleDevice = BtManager.getInstance().getConnectingDevice();
        BtManager.getInstance().currentConnection().release();
        BtManager.getConnectManager().release(deleDevice);
        BtManager.getInstance().setConnectingDevice(null);
        SpManager.removeDevice(deleDevice.getAddress());

        DeviceBindListActivity.isDeviceFinishing = true;
        CommonUtil.postDelayed(() -> {
            Intent intent = new Intent(MainActivity.this, DeviceBindListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finishAfterTransition();
        }, 1000);
    }

    /**
     * Device type 1 takes the branch that clears all SpManager data, removes the bond and bond
     * task for the device, and for ZYCX also for the headset address from the stored list. It
     * sends an unbind command when the function list supports one and unbinds the charging
     * fragment. Any other type removes only the headset's bond.
     */
    private void unBindDeviceAction() {
        if (connectDeviceInfo.getDeviceType() == 1) {
            SpManager.clear();
            BtBondTask.getInstance().removeDevice(connectDeviceInfo.getAddress());
            new BluetoothRemoveBondService().start(connectDeviceInfo.getAddress());
            if (isZycx()) {
                SpZycxFunction spZycxFunction = SpManager.getG9FunctionList(connectDeviceInfo.getAddress());
                BtBondTask.getInstance().removeDevice(spZycxFunction.headSetAddress);
                BluetoothUtil.removeBond(spZycxFunction.headSetAddress);
                new BluetoothRemoveBondService().start(spZycxFunction.headSetAddress);
                if (ZycxDelegate.INSTANCE.functionList.isSupport(com.valneza.rondourphone.manager.handler.g9.cang.DataConvert.Function.BIND)) {
                    BtManager.sendCmd(ZycxCmdWrapper.deviceControl(new BindDeviceControl(false)));
                }
            } else if (isZywl()) {
                if (ZywlDataHandler.INSTANCE.functionList.isSupportBindOrUnbind()) {
                    BtManager.sendCmd(DeviceSetCmdWrapper.writeUnbindDevice());
                }
            }
            ChargingFragment chargingFragment = (ChargingFragment) mHelper.findBindFragment(TabFragment.TabType.Charging);
            chargingFragment.unBind();
        } else {
            BtBondTask.getInstance().removeDevice(ZycxHeadSetDataHandler.INSTANCE.deviceInfo.btMacAddress);
            BluetoothUtil.removeBond(ZycxHeadSetDataHandler.INSTANCE.deviceInfo.btMacAddress);
        }

        // When an unbind or bind command was supported, unBindDevice waits one second behind the
        // loading view. ConnectDelegate.reset below runs immediately, before that delayed release.
        clearFunction();
        if (isZywl() && ZywlDataHandler.INSTANCE.functionList.isSupportBindOrUnbind()) {
            showLoading();
            CommonUtil.postDelayed(() -> {
                unBindDevice();
            }, 1000);
        } else if (isZycx() && ZycxDelegate.INSTANCE.functionList.isSupport(com.valneza.rondourphone.manager.handler.g9.cang.DataConvert.Function.BIND)) {
            showLoading();
            CommonUtil.postDelayed(() -> {
                unBindDevice();
            }, 1000);
        } else {
            unBindDevice();
        }

        ConnectDelegate.getInstance().reset();
    }

    /**
     * When BLE is not connected or the device is new, the in-memory function list is replaced by
     * the one stored for this address. If it supports classic Bluetooth, bonding is queued; ZYCX
     * also sends a BtNotify(true) command. A company that is neither ZYCX nor ZYWL leaves the
     * fragment unchanged.
     */
    private void updateBoxFunction(ChargingFragment chargingFragment, boolean isNewDevice) {
        if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {
            if (!isBleConnected() || isNewDevice) {
                SpZycxFunction spZycxFunction = SpManager.getG9FunctionList(connectDeviceInfo.getAddress());
                ZycxDelegate.INSTANCE.functionList = spZycxFunction.functionList;
            }
            if (ZycxDelegate.INSTANCE.functionList.isSupport(com.valneza.rondourphone.manager.handler.g9.cang.DataConvert.Function.CLASSIC_BLUETOOTH)) {
                BtManager.sendCmd(ZycxCmdWrapper.deviceControl(new BtNotifyDeviceControl(true)));
                BtBondTask.getInstance().addDevice(connectDeviceInfo.getAddress(), false, BtDeviceUtils.getCurrentCompany());
            }
            chargingFragment.updateByFunctionList(ZycxDelegate.INSTANCE.functionList);
        } else if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYWL)) {
            if (!isBleConnected() || isNewDevice) {
                SpZywlFunction spZywlFunction = SpManager.getFunctionList(connectDeviceInfo.getAddress());
                ZywlDataHandler.INSTANCE.functionList = spZywlFunction.functionList;
            }
            if (ZywlDataHandler.INSTANCE.functionList.isSupportBt()) {
                BtBondTask.getInstance().addDevice(connectDeviceInfo.getAddress(), false, BtDeviceUtils.getCurrentCompany());
            }
            chargingFragment.updateByFunctionList(ZywlDataHandler.INSTANCE.functionList);
        }
    }

    // A second back press within three seconds sends the task to the background
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 12500 (2500 <
        // 3000) moves the task back. A press at 14000 instead would show the toast again.
        // moveTaskToBack keeps the activity instead of finishing it.
        if ((System.currentTimeMillis() - lastTime) >= 3000L) {
            lastTime = System.currentTimeMillis();
            ToastUtil.show(getApplicationContext(), R.string.public_onclick_again);
        } else moveTaskToBack(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the device chooser's resources after the base class has torn down.
        deviceInput.release();
    }

    /**
     * Hides the whole window and the content view at once, then finishes 300 ms later.
     */
    public void release() {
        getWindow().getDecorView().setVisibility(View.GONE);
        findViewById(R.id.view_content).setVisibility(View.GONE);
        CommonUtil.postDelayed(() -> {
            finish();
        }, 300);
    }
}
