/*
 * Lists nearby Bluetooth LE devices and connects to the one the user taps. initData calls
 * startScan, which first makes sure Bluetooth is on, then that the scan permissions are held, and
 * only then has the presenter scan. The presenter's results arrive through onBleDeviceFind, each
 * passed through getDevice into the adapter, and onScanStop starts another scan while nothing has
 * been found. A tap asks for BLUETOOTH_CONNECT, then either asks to enable Bluetooth or passes the
 * device to the presenter. The showLoading callbacks drive the dialogs, and success hands the
 * device to MainActivity. mAdapter and permissionBluetooth are created in initViews, so that must
 * run before initData and initEvents.
 */
package com.valneza.rondourphone.ui.device.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.bean.BleDevice;
import com.valneza.rondourphone.bean.ConnectDeviceInfo;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.bean.DeviceSetting;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.databind.common.DeviceDataResult;
import com.valneza.rondourphone.databinding.ActivityScanDeviceBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.HintDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.permission.DefaultPermissionCallBack;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.device.adapter.ScanDeviceAdapter;
import com.valneza.rondourphone.ui.device.presenter.ScanDevicePresenter;
import com.valneza.rondourphone.ui.device.view.ScanDeviceView;
import com.valneza.rondourphone.ui.main.activity.MainActivity;
import com.valneza.rondourphone.util.ActivityStack;
import com.valneza.rondourphone.util.BluetoothUtil;
import com.valneza.rondourphone.util.ManufacturerDataUtil;
import com.valneza.rondourphone.util.permission.PermissionsUtil;
import com.valneza.rondourphone.util.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class ScanDeviceActivity extends MvpActivity<ScanDevicePresenter, ActivityScanDeviceBinding> implements ScanDeviceView {

    private static final String KEY_CONNECT_DEVICE_INFO = "KEY_CONNECT_DEVICE_INFO";

    @Override
    @NonNull
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true)
                .parentId(R.id.parent);
        return builder.build();
    }

    /**
     * Stays null until initViews assigns it; the click listener and every scan callback
     * dereference it.
     */
    ScanDeviceAdapter mAdapter;


    /**
     * Merges a scan result with locally stored settings. The type is 1 when the stored device type
     * string ends in "box" and 0 otherwise. The company defaults to that same string, but valid
     * manufacturer data replaces it: protocol 0 gives "ZYWL" and protocol 1 gives "ZYCX". A
     * setting type ending in "box" with a valid protocol-1 record yields type 1 and company
     * "ZYCX".
     */
    static Device getDevice(BleDevice bleDevice) {
        DeviceSetting deviceSetting = DataManager.getLocalDeviceSetting(bleDevice.getDeviceName(), bleDevice.getAddress());

        Device device = Device.from(bleDevice);
        if (deviceSetting.getDeviceType().endsWith("box")) {
            deviceSetting.setType(1);
        } else {
            deviceSetting.setType(0);
        }
        device.setDeviceType(deviceSetting.getType());
        String company = deviceSetting.getDeviceType();

        // A null or empty scan record skips parsing, and so does invalid data or any other
        // protocol value; the company then keeps the stored type string.
        if (bleDevice.getScanRecord() != null && bleDevice.getScanRecord().length != 0) {
            BleDevice.CustomManufacturerData customManufacturerData = ManufacturerDataUtil.parseManufactureData(bleDevice.getScanRecord());
            if (customManufacturerData.isDataValid()) {
                if (customManufacturerData.protocol == 0) {
                    company = "ZYWL";
                } else if (customManufacturerData.protocol == 1) {
                    company = "ZYCX";
                }
            }
        }

        device.setCompany(company);

        device.setRssi(bleDevice.getRssi());
        device.setDeviceType(deviceSetting.getType());
        device.setPreviewUrl(deviceSetting.getPreviewUrlBig());
        return device;
    }

    /**
     * The same array feeds both the grant check in isPermissionIsGranted and the XXPermissions
     * request built in initViews, so the two always cover the same permissions.
     */
    private final String[] permissions = new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};


    /**
     * True only when none of the listed permissions is missing.
     */
    private boolean isPermissionIsGranted() {
        return !new PermissionsUtil(this).lacksPermissions(permissions);
    }

    /**
     * Built once in initViews and reused by every requestLauncherPermission call.
     */
    private XXPermissions permissionBluetooth;


    /**
     * Once everything is granted, the activity shows the list again and empties it before
     * scanning. The adapter's backing list is cleared directly, so notifyDataSetChanged is needed
     * to refresh the RecyclerView; without it the rows from the last scan would stay on screen.
     */
    private void requestLauncherPermission() {
        permissionBluetooth.request(new DefaultPermissionCallBack() {
            @Override
            public void onPermissionAllGranted() {
                super.onPermissionAllGranted();
                // 开始扫描
                showView(false);
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mPresenter.startScan();

                showDeviceHintDialog();
            }
        });
    }


    private void showDeviceHintDialog() {
    }

    /**
     * true shows the empty-state view and hides the list; false does the reverse.
     */
    private void showView(boolean isShowTip) {
        getBinding().rcyScanDevice.setVisibility(isShowTip ? View.GONE : View.VISIBLE);
        getBinding().emptyview.getRoot().setVisibility(isShowTip ? View.VISIBLE : View.GONE);
    }


    public static void start(Context context, ConnectDeviceInfo deviceInfo) {
        Intent intent = new Intent(context, ScanDeviceActivity.class);
        intent.putExtra(KEY_CONNECT_DEVICE_INFO, deviceInfo);
        context.startActivity(intent);
    }


    @Override
    public ActivityScanDeviceBinding getViewBinding() {
        return ActivityScanDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        startScan();
    }

    /**
     * The Bluetooth state is checked before permissions, and the method returns after showing the
     * hint. If permissions are missing, an explanation dialog comes first and the request is made
     * only on confirm, so cancelling leaves no scan running.
     */
    private void startScan() {
        if (!BluetoothUtil.isOpen()) {
            // Confirming this hint runs EnableBluetoothCallBack.onConfirm.
            DialogUtil.hint().show(this, getString(R.string.public_enable_bluetooth), getString(R.string.public_enable_bt_if_scan), new EnableBluetoothCallBack());
            return;
        }
        if (!isPermissionIsGranted()) {
            DialogUtil.common().showBlePermissionDesc(this, new CommonDialog.SimpleCallBack() {
                @Override
                public void onConfirm(Dialog dialog) {
                    super.onConfirm(dialog);
                    requestLauncherPermission();
                }

            });
        } else {
            requestLauncherPermission();
        }
    }

    /**
     * On confirm, asks for BLUETOOTH_CONNECT; ConfirmPermissionCallback turns the grant into
     * startBluetoothEnableRequest.
     */
    class EnableBluetoothCallBack implements HintDialog.CallBack {

        /**
         * Uses REQUEST_BT_CODE so that onActivityResult restarts the scan.
         */
        void startBluetoothEnableRequest(List<String> permissions, boolean all) {
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            ScanDeviceActivity.this.startActivityForResult(intent, REQUEST_BT_CODE);
        }

        public void onConfirm(Dialog dialog) {
            XXPermissions.with(ScanDeviceActivity.this).permission("android.permission.BLUETOOTH_CONNECT").request(new ConfirmPermissionCallback(this));
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initEvents() {
        super.initEvents();
        mAdapter.setOnItemClickListener(new ScanItemClickListener());
    }

    /**
     * Each tap asks for BLUETOOTH_CONNECT first; ItemClickPermissionCallback holds the tapped
     * position until the grant arrives.
     */
    class ScanItemClickListener implements OnItemClickListener {

        /**
         * With Bluetooth off, sends the enable request with REQUEST_BT_CODE, the value
         * onActivityResult checks. The tap is not replayed; a rescan follows instead.
         */
        void connectOrRequestBluetooth(int position, List<String> permissions, boolean all) {
            if (!BluetoothUtil.isOpen()) {
                Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                ScanDeviceActivity.this.startActivityForResult(intent, REQUEST_BT_CODE);
            } else {
                // 连接设备
                Device device = ScanDeviceActivity.this.mAdapter.getItem(position);
                // Hands the tapped entry to the presenter; the showLoading and showTimeOut methods
                // below show the outcome.
                ScanDeviceActivity.this.mPresenter.connectDevice(device);
            }
        }

        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            XXPermissions.with(ScanDeviceActivity.this).permission("android.permission.BLUETOOTH_CONNECT").request(new ItemClickPermissionCallback(this, position));
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        // enableSave is set to true and then false, so the save action ends up disabled.
        mTitleLayout.enableSave(true);
        mTitleLayout.enableSave(false);
        mTitleLayout.tvTitle.setText(R.string.public_device_list);

        mAdapter = new ScanDeviceAdapter();
        getBinding().rcyScanDevice.setAdapter(mAdapter);

        showView(false);
        // Must happen here, before initData, because startScan goes on to
        // requestLauncherPermission, which uses this object.
        permissionBluetooth = XXPermissions.with(this).permission(permissions);
    }

    /**
     * The list click and the enable dialog both send the enable request with this code, which
     * onActivityResult checks.
     */
    private static final int REQUEST_BT_CODE = 16;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to any result for this code, accepted or refused; the scan restarts only if
        // Bluetooth is now actually on, judged by BluetoothUtil rather than by resultCode.
        if (requestCode == REQUEST_BT_CODE) {
            if (BluetoothUtil.isOpen()) {
                startScan();
            }
        }
    }

    @Override
    public void onBleDeviceFind(BleDevice bleDevice) {
        // A single result is converted and appended at the end of the list.
        Device device = getDevice(bleDevice);
        mAdapter.addData(device);
    }

    @Override
    public void onBleDeviceFind(List<BleDevice> bleDevice) {
        logger.d("onBleDeviceFind start", TimeUtil.defaultFormatTime());
        List<Device> list = new ArrayList<>();
        for (BleDevice bleDevice1 :
                bleDevice) {
            list.add(getDevice(bleDevice1));
        }
        mAdapter.setNewInstance(list);
    }


    // 停止扫描，如果没有搜索到任何设备，就循环扫描
    @Override
    public void onScanStop() {
        logger.d("onScanStop");
        // The scan only loops while the list is empty, with the empty view shown each time; once
        // any device is listed, the scan stays stopped.
        if (mAdapter.getData().isEmpty()) {
            showView(true);
            logger.d("开始扫描");
            mPresenter.startScan();
        }
    }

    @Override
    public void showLoadingFailed() {
        action().dialog().showFailed(null);
    }

    @Override
    public void showLoadingStart() {
        action().dialog().showLoading();
    }


    @Override
    public void showLoadingSuccessful(Device device) {
        // The device is saved and made current before the success dialog, so both are in place by
        // the time the dialog's callback runs.
        SpManager.addConnectDevice(device);

        MyApp.getInstance().setCurrentDevice(device);

        action().dialog().showSuccess(() -> {
            // If MainActivity is already on the stack, it posts SPLASH_FINISH and returns the
            // device as a result through DeviceDataResult. Otherwise it starts MainActivity with
            // the device under DEVICE_KEY. Either branch then finishes this activity.
            if (ActivityStack.getInstance().haveClass(MainActivity.class)) {
                LiveDataBus.get("SPLASH_FINISH").post(true);
                DeviceDataResult result=new DeviceDataResult(ScanDeviceActivity.this,true);
                result.setDevice(device);
                result.setResult();
            } else {
                Intent it = getIntent(MainActivity.class);
                it.putExtra("DEVICE_KEY", device);
                startActivity(it);
            }
            finishAfterTransition();
        });
    }

    @Override
    public void showTimeOut() {
        // The loading dialog is dismissed first, then a hint opens with the three tip strings
        // joined by newlines.
        action().dialog().dismiss();

        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.public_not_find_headset_tip_1)).append("\n").append(getString(R.string.public_not_find_headset_tip_2)).append("\n").append(getString(R.string.public_not_find_headset_tip_3));
        DialogUtil.hint().show(this, getString(R.string.public_not_find_headset), sb.toString());
    }
}
