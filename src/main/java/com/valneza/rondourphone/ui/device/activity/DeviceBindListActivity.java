/*
 * Lists saved devices and connects to one when the user taps a row, scans a QR code holding a
 * Bluetooth address, or, at start with no MainActivity open, auto-connects to the first saved
 * device. A long press removes a saved device and releases its connection. Connection results
 * arrive as CONNECTION_STATE events on LiveDataBus and are acted on only while click is true. On
 * success toMainActivity passes the device to an existing MainActivity through deviceInput, or
 * starts a new one with it as an extra, and then closes this screen.
 */
package com.valneza.rondourphone.ui.device.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.BleDevice;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databind.common.DeviceDataResult;
import com.valneza.rondourphone.databinding.ActivityDeviceBindListBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.valneza.rondourphone.permission.DefaultPermissionCallBack;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.service.BluetoothBondServiceBind;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.device.adapter.BaseMainDeviceAdapter;
import com.valneza.rondourphone.ui.device.adapter.DeviceBindListAdapter;
import com.valneza.rondourphone.ui.device.adapter.DeviceMultiManagerAdapter;
import com.valneza.rondourphone.ui.main.activity.MainActivity;
import com.valneza.rondourphone.util.ActivityStack;
import com.valneza.rondourphone.util.BluetoothUtil;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.permission.PermissionsUtil;
import com.valneza.rondourphone.util.RxUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.hjq.permissions.XXPermissions;
import com.tools.base.callback.biz.ConnectCallback;
import com.tools.sdk.bluetooth.connect.BluetoothConnection;
import com.tools.sdk.bluetooth.connect.biz.ConnectionCallBack;
import com.tools.sdk.config.ConnectConfig;
import com.tools.util.BTUtils;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.List;

/**
 * Screen with a title bar. Its layout comes from getViewBinding, and its title buttons open the QR
 * scanner or the scan list.
 */
public class DeviceBindListActivity extends MvpActivity<BasePresenter, ActivityDeviceBindListBinding> {
    /**
     * 是否由用户点击触发连接，只有点击后才处理连接状态
     */
    private boolean click = false;
    /**
     * Replaced on every onDataSizeChanged call, so any listener must be attached there, after the
     * new adapter is created.
     */
    private BaseMainDeviceAdapter mAdapter;
    /**
     * Created in initData. toMainActivity uses it to hand the chosen device back when a
     * MainActivity is already in the stack.
     */
    private DeviceDataResult deviceInput;
    /**
     * Intent extra key under which toMainActivity passes the Device to a newly started
     * MainActivity.
     */
    public static final String DEVICE_KEY = "DEVICE_KEY";
    public static boolean isDeviceFinishing = false;

    /**
     * The scanner opens only when none of these are missing; otherwise all of them are requested
     * together.
     */
    final String[] permissions = new String[]{
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
    };

    /**
     * Registered during field initialisation because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> scanResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The code holds the device's Bluetooth address; it connects like a tap on a row.
                if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                    return;
                }
                String address = result.getData().getStringExtra(CaptureActivity.CODED_CONTENT);
                // checkBluetoothAddress guards getRemoteDevice, which throws on a malformed
                // address. A valid address of an unknown device may still give a null name, which
                // the next check rejects.
                String name = BluetoothAdapter.checkBluetoothAddress(address) ? BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getName() : null;
                // As in the scan list, only a named device the catalogue knows is taken, built as
                // the scan list builds it (company and type); a saved device is taken as saved.
                if (TextUtils.isEmpty(name) || DataManager.getLocalDeviceSetting(name, address) == null) {
                    DialogUtil.common().showScanQrCodeNotValidDialog(this, null);
                    return;
                }
                BleDevice bleDevice = new BleDevice();
                bleDevice.setDeviceName(name);
                bleDevice.setAddress(address);
                Device device = ScanDeviceActivity.getDevice(bleDevice);
                // Every saved entry is compared, and the last one whose address matches replaces
                // the built device. With no match, the device built from the scan is kept.
                for (Device saved : SpManager.getConnectDevice()) {
                    device = saved.getAddress().equals(address) ? saved : device;
                }
                // Without this the CONNECTION_STATE listener ignores the result of this
                // connection.
                click = true;
                connectToDevice(device);
            });

    @SuppressLint("MissingPermission")
    private void connectToDevice(Device device) {
        // Set before connecting because the success branch of the event listener reads the current
        // device to save it and open the main screen.
        MyApp.getInstance().setCurrentDevice(device);
        // Sets a static default, so the chosen mode applies to every connection made afterwards,
        // not only to this device.
        ConnectConfig.connectModeDefault = BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX) ? ConnectConfig.connectModeManual : ConnectConfig.connectModeAuto;

        // An already connected device skips the connect call and goes straight to the main screen.
        if (BtManager.getConnectManager().getConnection(device).connection().isConnected()) {
            toMainActivity(device);
            return;
        }

        if (!BluetoothUtil.isOpen()) {
            // With Bluetooth off this tap ends without connecting; the permission callback leads
            // to requestBluetoothEnable, and the user must tap again.
            XXPermissions.with(this).permission(Manifest.permission.BLUETOOTH_CONNECT).request(new BindListPermissionCallback(this));
            return;
        }

        // These callbacks only drive the dialog. Success is handled by the CONNECTION_STATE event
        // in initEvents, so onConnectSuccess is left empty.
        BtManager.getConnectManager().connect(device.getAddress(), device.getConnectionType(), new ConnectCallback() {
            @Override
            public void onConnectFailed() {
                // Keeps the failure dialog from being shown on an activity that is closing.
                if (isFinishing()) {
                    return;
                }
                action().dialog().showFailed(null);
            }

            @Override
            public void onConnectStart() {
                action().dialog().showLoading();
            }

            @Override
            public void onConnectSuccess() {

            }

            @Override
            public void onConnecting() {
                action().dialog().showLoading();
            }
        });
    }

    /**
     * Auto-connect path used from initData. It passes no callback and does not set click, so it
     * moves to the main screen at once without waiting for the connection result.
     */
    private final DefaultPermissionCallBack BluetoothAutoConnectPermission = new DefaultPermissionCallBack() {
        @Override
        public void onPermissionAllGranted() {
            super.onPermissionAllGranted();

            // Guards get(0) in case the saved list became empty before the permission answer
            // arrived.
            if (mAdapter.getData().isEmpty()) {
                return;
            }
            Device device = mAdapter.getData().get(0);
            MyApp.getInstance().setCurrentDevice(device);
            BtManager.getConnectManager().connect(device.getAddress(), device.getConnectionType(), null);

            toMainActivity(device);
        }
    };

    /**
     * Chooses the layout from the count. At 0 or 1 device it uses the single-device adapter in a
     * vertical list with the type label and scroll hint hidden. For example, at 2 devices it uses
     * the multi-device adapter in a horizontal list with both shown. The layout manager is assumed
     * to be a LinearLayoutManager.
     */
    private void onDataSizeChanged(int size) {
        LinearLayoutManager manager = (LinearLayoutManager) getBinding().rcyScanDevice.getLayoutManager();
        if (size <= 1) {
            mAdapter = new DeviceBindListAdapter();
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            getBinding().tvDeviceType.setVisibility(View.GONE);
            getBinding().tvDeviceScrollHint.setVisibility(View.GONE);
        } else {
            mAdapter = new DeviceMultiManagerAdapter();
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().tvDeviceType.setVisibility(View.VISIBLE);
            getBinding().tvDeviceScrollHint.setVisibility(View.VISIBLE);
        }

        // The rows are reloaded from storage rather than taken from the caller, so storage must
        // already hold the current list.
        List<Device> connectDevices = SpManager.getConnectDevice();

        getBinding().rcyScanDevice.setAdapter(mAdapter);
        mAdapter.setNewInstance(connectDevices);


        // With no saved device, tapping the empty view opens the device scan list.
        mAdapter.setEmptyView(R.layout.empty_device_manager);
        mAdapter.getEmptyLayout().setOnClickListener(view -> {
            toTargetActivity(ScanDeviceActivity.class);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            click = true;
            Device itemData = mAdapter.getItem(position);
            connectToDevice(itemData);
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Device device = mAdapter.getItem(position);
                // Sets click even though no connection starts here, so CONNECTION_STATE events are
                // handled from now on.
                click = true;
                DialogUtil.common().showRemoveBind(DeviceBindListActivity.this, new CommonDialog.SimpleCallBack() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Storage is updated before onDataSizeChanged runs below, because that
                        // call reloads the rows from SpManager; otherwise the removed device would
                        // come back.
                        SpManager.removeDevice(device.getAddress());
                        mAdapter.removeAt(position);
                        unBindDeviceAction(device);
                        if (mAdapter.getData().isEmpty()) {
                            // With no saved device left, the title's back button is disabled.
                            mTitleLayout.enableLeft(false);
                        }
                        // Rebuilds the adapter for the new count. For example, going from 2
                        // devices to 1 switches from the horizontal multi-device list to the
                        // vertical single-device list.
                        onDataSizeChanged(mAdapter.getItemCount());
                        super.onConfirm(dialog);
                    }
                });
                return true;
            }
        });
    }

    /**
     * Called by BindListPermissionCallback once BLUETOOTH_CONNECT is granted.
     */
    void requestBluetoothEnable() {
        // Shows the system prompt that asks the user to turn Bluetooth on.
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 16);
    }

    /**
     * Opens the QR scanner with beep, vibration and barcode decoding on, app-coloured frame and
     * scan lines, and a framed rather than full-screen scan area. The result returns to
     * scanResult.
     */
    final void toCaptureActivity() {
        Intent intent = new Intent(DeviceBindListActivity.this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.color_app);
        config.setFrameLineColor(R.color.color_app);
        config.setScanLineColor(R.color.color_app);
        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);
        scanResult.launch(intent);
    }


    private void toMainActivity(Device currentDevice) {
        //清除其他已连接设备的命令
        for (BluetoothConnection connection : BtManager.getConnectManager().getAllConnections()) {
            ConnectionCallBack connectionCallBack = connection.connection();
            if (connectionCallBack == null || !connectionCallBack.isConnected()) {
                continue;
            }
            if (!connectionCallBack.getAddress().equals(currentDevice.getAddress())) {
                connection.clearCmd();
            }
        }
        // 已经实例化
        if (ActivityStack.getInstance().haveClass(MainActivity.class)) {
            deviceInput.setDevice(currentDevice);
            deviceInput.setResult();
        } else {
            Intent intent = getIntent(MainActivity.class);
            intent.putExtra(DEVICE_KEY, currentDevice);
            startActivity(intent, makeSceneTransitionAnimation().toBundle());

        }
        // Runs on both branches, so this screen always closes after choosing a device.
        finishAfterTransition();
    }

    private void unBindDeviceAction(@NonNull Device device) {
        // For a device that is not connected, only the storage removal done by the caller applies.
        if (!BtManager.getConnectManager().isConnected(device.getAddress(), device.getConnectionType())) {
            // 设备没有连接
            return;
        }
        // For device type 1 it also clears all SpManager data, removes the system bond when
        // Bluetooth is on, and stops the bond service.
        if (device.getDeviceType() == 1) {
            SpManager.clear();
            if (BluetoothUtil.isOpen()) {
                BTUtils.removeBond(this, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress()));
            }
            BluetoothBondServiceBind.stop();
            BtDeviceUtils.Company company = BtDeviceUtils.getCompanyByDevice(device);
            if (BtDeviceUtils.Company.ZYCX == company) {
                SpManager.removeG9FunctionList(device.getAddress());
            } else if (BtDeviceUtils.Company.ZYWL == company) {
                SpManager.removeFunctionList(device.getAddress());
            }
        }
        // Both function lists are removed for every connected device, whatever its company.
        SpManager.removeG9FunctionList(device.getAddress());
        SpManager.removeFunctionList(device.getAddress());
        BtManager.getConnectManager().release(device);
        // After 300 ms, if the removed device is still the app's current device and a MainActivity
        // exists, that activity is released.
        RxUtil.delayStart(300L, (Long aLong) -> {
            Device currentDevice = MyApp.getInstance().getCurrentDevice();
            MainActivity activity = (MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class);
            if (device.equals(currentDevice) && activity != null) {
                activity.release();
            }
        }, () -> {
        });
        BtDeviceUtils.Company company = BtDeviceUtils.getCompanyByDevice(device);
        if (company == BtDeviceUtils.Company.ZYCX) {
            SpManager.removeG9FunctionList(device.getAddress());
        } else if (company == BtDeviceUtils.Company.ZYWL) {

            SpManager.removeFunctionList(device.getAddress());
        }
    }


    @Override
    public @NonNull
    MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        // Attaches the title layout that mTitleLayout uses in initViews, with R.id.parent as the
        // parent view.
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override public ActivityDeviceBindListBinding getViewBinding() {
        return ActivityDeviceBindListBinding.inflate(getLayoutInflater());
    }

    @Override public void initData() {
        super.initData();
        // Must be created before any path reaches toMainActivity, which uses it when MainActivity
        // is in the stack.
        deviceInput = new DeviceDataResult(this, true);
        List<Device> connectDevice = SpManager.getConnectDevice();
        onDataSizeChanged(connectDevice.size());
        mAdapter.setNewInstance(connectDevice);
        // Auto-connect runs only when devices are saved and no MainActivity is open, meaning the
        // app was started on this screen.
        if (connectDevice.size() > 0) {
            if (!ActivityStack.getInstance().haveClass(MainActivity.class)) {
                xxPermission().permission(Manifest.permission.BLUETOOTH_CONNECT).request(BluetoothAutoConnectPermission);
            }
        }
    }

    @Override public void initEvents() {
        super.initEvents();
        // Closes this screen when a SPLASH_FINISH event is posted.
        LiveDataBus.get().with("SPLASH_FINISH", Boolean.class).observe(this, aBoolean -> finish());

        LiveDataBus.get(BaseLiveDataEvent.class).observe(this, new Observer<BaseLiveDataEvent>() {
            @Override
            public void onChanged(BaseLiveDataEvent event) {
                if (event.getDesc() == CMD.Common.CONNECTION_STATE && click) {
                    // The event value is cast to State, so CONNECTION_STATE events must carry a
                    // ConnectDelegate.State.
                    ConnectDelegate.State state = (ConnectDelegate.State) event.getValue();
                    // On success the current device is saved, a success dialog is shown, and the
                    // main screen opens when the dialog finishes.
                    if (state == ConnectDelegate.State.Success) {
                        // Saved as the scan list saves it; a device already saved stays as it is.
                        SpManager.addConnectDevice(MyApp.getInstance().getCurrentDevice());
                        action().dialog().showSuccess(() -> {
                            toMainActivity(MyApp.getInstance().getCurrentDevice());
                        });
                    } else if (state == ConnectDelegate.State.GET_FUNCTION_TIME_OUT) {
                        action().dialog().dismiss();
                        StringBuffer sb = new StringBuffer()
                                .append(getString(R.string.public_not_find_headset_tip_1)).append("\n")
                                .append(getString(R.string.public_not_find_headset_tip_2)).append("\n")
                                .append(getString(R.string.public_not_find_headset_tip_3));
                        DialogUtil.hint().show(
                                DeviceBindListActivity.this,
                                getString(R.string.public_not_find_headset),
                                sb.toString());
                        click = false;
                    } else if (state == ConnectDelegate.State.Failed) {
                        // On failure click is reset, the loading dialog is hidden, and the rows
                        // are redrawn.
                        click = false;
                        dismissLoading();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.public_connect_device);
        // Back is enabled only when a MainActivity is in the stack to return to.
        mTitleLayout.enableLeft(ActivityStack.getInstance().haveClass(MainActivity.class));
        mTitleLayout.enableMultiImage(true);
        mTitleLayout.addImageView(R.mipmap.icon_scan_qrcode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!new PermissionsUtil(DeviceBindListActivity.this).lacksPermissions(permissions)) {
                    toCaptureActivity();
                } else {
                    // If any permission is missing, an explanation dialog is shown first. Only on
                    // confirm are all listed permissions requested, and that callback handles the
                    // result.
                    DialogUtil.common().showCameraPermission(DeviceBindListActivity.this, new CommonDialog.SimpleCallBack() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            super.onConfirm(dialog);
                            XXPermissions.with(DeviceBindListActivity.this).unchecked().permission(permissions).request(new BindScanPermissionCallback(DeviceBindListActivity.this));
                        }
                    });
                }


            }
        });
        // The add button opens the device scan list.
        mTitleLayout.addImageView(R.mipmap.hczl_icon_device_manager_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTargetActivity(ScanDeviceActivity.class);
            }
        });

    }
}
