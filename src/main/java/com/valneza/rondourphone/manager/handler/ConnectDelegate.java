/*
 * Runs the phone side of a Bluetooth device connection. Connection callbacks post State values on
 * LiveDataBus under CMD.Common.CONNECTION_STATE. On success, the device's company and type choose
 * a data receiver and a start-up command sequence. Function-list replies come back as
 * BaseLiveDataEvent, which the observer registered in the constructor sends to onHandleEvent;
 * there the list is stored, follow-up commands are sent and Success is posted. One shared
 * MyRunnable acts as a 10-second watchdog between the start-up commands and that reply, and any of
 * the three function-list events, a failure or reset cancels it.
 */
package com.valneza.rondourphone.manager.handler;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.bean.SpHsFunction;
import com.valneza.rondourphone.bean.SpZycxFunction;
import com.valneza.rondourphone.bean.SpZywlFunction;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.base.BaseCmd;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol.BindDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol.ClearBtLinkKeyDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.NotificationParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.TimeParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.UUIDParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zywl.ZywlCmdWrapper;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.util.BluetoothUtil;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.RxUtil;
import com.valneza.rondourphone.util.SyncUtil;
import com.tools.base.bean.FunctionList;
import com.tools.base.callback.biz.ConnectCallback;
import com.tools.base.sp.SDKLocalData;
import com.tools.base.wrapper.DeviceInfoCmdWrapper;
import com.tools.base.wrapper.DeviceReminderCmdWrapper;
import com.tools.base.wrapper.DeviceSetCmdWrapper;
import com.tools.sdk.bluetooth.connect.BluetoothConnection;
import com.tools.sdk.bluetooth.connect.util.PairedDeviceUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ConnectDelegate implements ConnectCallback {

    /**
     * These are the payloads posted under CONNECTION_STATE. GET_FUNCTION_TIME_OUT is posted only
     * by MyRunnable, after no function list arrived in time.
     */
    public enum State {
        Start, Connecting, Success, Failed,GET_FUNCTION_TIME_OUT;
    }

    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(ConnectDelegate.class);

    /**
     * This is the shared instance. The constructor is public, so each further instance registers
     * its own bus observer and creates its own watchdog.
     */
    private static final ConnectDelegate INSTANCE = new ConnectDelegate();


    public ConnectDelegate() {
        // 订阅默认 LiveDataBus
        LiveDataBus.get(BaseLiveDataEvent.class).observeForever(event -> onHandleEvent(event));
        // A single watchdog object is reused for every attempt, so the later removeRunnable calls
        // cancel exactly the instance posted in onConnectSuccess.
        myRunnable = new MyRunnable();
    }

    public static ConnectDelegate getInstance() {
        return INSTANCE;
    }

    @Override
    public void onConnectFailed() {
        new BaseLiveDataEvent<State>(State.Failed, null, CMD.Common.CONNECTION_STATE).post2LiveData();
        SyncUtil.reset();
        // Cancelling here stops a failed attempt from later posting GET_FUNCTION_TIME_OUT and
        // tearing down the link.
        CommonUtil.removeRunnable(myRunnable);

        // After 300 ms the current connection is retried, but only when Bluetooth is on and the
        // connection exists and is not already connected. The empty Action is the completion
        // callback.
        RxUtil.delayStart(300, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                LogUtil.d("重连....");
                if (!BluetoothUtil.isOpen()) {
                    return;
                }
                BluetoothConnection currentConnection = BtManager.getInstance().currentConnection();
                if (currentConnection != null && currentConnection.connection() != null && !currentConnection.connection().isConnected()) {
                    currentConnection.connection().connect();
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            }
        });

    }

    @Override
    public void onConnectStart() {
        new BaseLiveDataEvent<State>(State.Start, null, CMD.Common.CONNECTION_STATE).post2LiveData();
    }

    @Override
    public void onConnectSuccess() {
        Device currentDevice = MyApp.getInstance().getCurrentDevice();
        // With no current device, no command is sent and no watchdog is armed.
        if (currentDevice == null) {
            return;
        }
        BtManager.getInstance().setConnectingDevice(currentDevice);
        BluetoothConnection connection = BtManager.getConnectManager().getConnection(currentDevice);
        logger.d("当前连接的公司,",BtDeviceUtils.getCurrentCompany());
        // cmd holds the last command of whichever branch runs. It is sent once at the end, right
        // before the watchdog starts.
        BaseCmd cmd = null;
        if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYWL)) {
            // The receiver is set before any command goes out, so every reply is parsed by the
            // handler for this protocol.
            connection.pusher().setDataReceiver(ZywlDataHandler.INSTANCE);
            BtManager.sendCmd(DeviceSetCmdWrapper.writePhoneType(1));
            // UUID.fromString throws IllegalArgumentException if the stored device UUID is not in
            // UUID format, which aborts the rest of the handshake.
            BtManager.sendCmd(DeviceSetCmdWrapper.writeDeviceUuid(UUID.fromString(SDKLocalData.getInstance().getDeviceUuid())));

            DataConvert.Time time = DataConvert.Time.defaultTime();
            BtManager.sendCmd(DeviceInfoCmdWrapper.writeDeviceTime(time.year, time.month, time.day, time.hour,
                    time.minute, time.second));
            BtManager.sendCmd(DeviceInfoCmdWrapper.readFirmwareVersion());

            cmd = ZywlCmdWrapper.getFunctionList();

        } else if (BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX)) {


            // Device type 0 gets the headset receiver, and only its function list is requested.
            // Any other type takes the longer case handshake below.
            if (currentDevice.getDeviceType() == 0) {
                connection.pusher().setDataReceiver(ZycxHeadSetDataHandler.INSTANCE);
                cmd = ZYCXHeadsetCmdWrapper.getFunctionList();
            } else {
                connection.pusher().setDataReceiver(ZycxDelegate.INSTANCE);
                ZycxHeadSetDataHandler.INSTANCE.bufferLowSize.release();
                logger.d("开始设置MTU ,时间,通知");

                // The MTU command takes the current connection state from the underlying
                // connection, so this branch needs connection.connection() to be non-null.
                BtManager.sendCmd(ZycxCmdWrapper.setMtu(connection.connection().getConnectionState()));
                BtManager.sendCmd(ZycxCmdWrapper.setPhoneType(false));

                BtManager.sendCmd(ZycxCmdWrapper.paramSet(new UUIDParamSet(UUID.fromString(SDKLocalData.getInstance().getDeviceUuid()))));


                // 设置通知
                byte flag1 = (byte) (SpManager.getPhoneEnable() ? 0xff : 0xfe);
                byte flag2 = (byte) 0xff;
                byte appBit = (byte) 0xff;
                byte sms = (byte) 0xff;
                byte callRecord = (byte) 0xff;
                byte sedantary = (byte) 0xff;
                byte daoqi = (byte) 0xff;
                byte clockLimit = (byte) 0xff;
                // There are eight bytes in the order built here. Only the first one varies: 0xff
                // when SpManager.getPhoneEnable() is true, and 0xfe, with the lowest bit cleared,
                // when it is false.
                byte[] flags = new byte[]{flag1, flag2, appBit, sms, callRecord, sedantary, daoqi, clockLimit};
                BtManager.sendCmd(ZycxCmdWrapper.paramSet(new NotificationParamSet(flags)));

                // In this branch the function list is requested in the middle of the sequence. The
                // time set and the headset-state query still follow it.
                BtManager.sendCmd(ZycxCmdWrapper.getFunctionList());
                BtManager.sendCmd(ZycxCmdWrapper.paramSet(new TimeParamSet(DataConvert.Time.defaultTime())));
                cmd = ZycxCmdWrapper.queryStatus(ZycxCmdWrapper.QueryStatus.HEADSET_CONNECT_STATE);
            }

        } else {
            // For any other company, the method returns before sending anything or arming the
            // watchdog.
            return;
        }
        BtManager.sendCmd(cmd);
        myRunnable.setAddress(currentDevice.getAddress());
        // The watchdog needs the address set first. 10 * 1000 gives 10000 ms for a function list
        // to arrive before MyRunnable runs.
        CommonUtil.postDelayed(myRunnable, 10 * 1000);
    }

    private MyRunnable myRunnable;

    @Override
    public void onConnecting() {
        new BaseLiveDataEvent<State>(State.Connecting, null, CMD.Common.CONNECTION_STATE).post2LiveData();
    }


    /**
     * This handles every BaseLiveDataEvent on the default bus. Only the three function-list
     * descriptors act, and each uses the current device's address as the key when it stores the
     * list.
     */
    public void onHandleEvent(BaseLiveDataEvent event) {
        Device currentDevice = MyApp.getInstance().getCurrentDevice();
        if (currentDevice == null) {
            return;
        }
        String address = currentDevice.getAddress();
        if (event.getDesc() == CMD.PROTOCOL_1.FUNCTION) {

            // The function list has arrived, so the pending timeout is cancelled before any
            // follow-up command is sent.
            CommonUtil.removeRunnable(myRunnable);

            // Both write the same reminder setting, so the user's call reminder choice goes last.
            BtManager.sendCmd(DeviceReminderCmdWrapper.writeReminderSupport());
            BtManager.sendCmd(DeviceReminderCmdWrapper.writeReminderEnable(SpManager.getPhoneEnable()));


            // The payload must be a FunctionList; a different type throws ClassCastException here,
            // before anything is stored or Success is posted.
            SpZywlFunction spZywlFunction = new SpZywlFunction(address, (FunctionList) event.getValue());
            // Bind is sent only when the device reports bind/unbind support.
            if (spZywlFunction.functionList.isSupportBindOrUnbind()) {
                BtManager.sendCmd(DeviceSetCmdWrapper.writeBindDevice());
            }
            SpManager.addFunctionList(spZywlFunction);
            new BaseLiveDataEvent<State>(State.Success, null, CMD.Common.CONNECTION_STATE).post2LiveData();
        } else if (event.getDesc() == CMD.PROTOCOL_2.FUNCTION_LIST) {
            logger.d("收到功能列表,", event.getValue());
            CommonUtil.removeRunnable(myRunnable);
            SpZycxFunction spZycxFunction = new SpZycxFunction(address, (DataConvert.FunctionList) event.getValue());
            // The bind command needs both conditions: the device lists BIND support, and
            // DataManager does not already record the address as bonded.
            if (spZycxFunction.functionList.isSupport(DataConvert.Function.BIND) && !DataManager.isDeviceBonded(address)) {
                //只有当设别不再配对列表的时候才开启配对功能
                BtManager.sendCmd(ZycxCmdWrapper.deviceControl(new BindDeviceControl(true)));
            }

            // The list is stored before the pairing check, so it is saved whichever path follows.
            SpManager.addG9FunctionList(spZycxFunction);

            // 系统配对列表没有说明系统没连接过，要去清楚设备绑定信息
            if (PairedDeviceUtils.findBondedDevice(address) == null) {
                BtManager.sendCmd(ZycxCmdWrapper.deviceControl(new ClearBtLinkKeyDeviceControl()));

                BtManager.sendCmd(ZycxCmdWrapper.getDeviceInfo());
                BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.CUSTOM_DAIL));
                // On this path Success arrives 3000 ms later, after the clear, info and dial
                // commands have been sent. On the paired path below, the delay is only 500 ms.
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new BaseLiveDataEvent<State>(State.Success, null, CMD.Common.CONNECTION_STATE).post2LiveData();
                    }
                }, 1000 * 3);
            } else {
                BtManager.sendCmd(ZycxCmdWrapper.getDeviceInfo());
                BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.CUSTOM_DAIL));
                new BaseLiveDataEvent<State>(State.Success, null, CMD.Common.CONNECTION_STATE).post2LiveData(500, TimeUnit.MILLISECONDS);
            }

        }  else if (event.getDesc() == CMD.HeadSet.FUNCTION_LIST) {
            // The headset list is stored; Success is posted only when the headset itself is the
            // connected device (type 0), not when a case reports the headset behind it.
            CommonUtil.removeRunnable(myRunnable);
            com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.FunctionList value = (com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.FunctionList) event.getValue();
            SpHsFunction spZycxFunction = new SpHsFunction(address, value);
            SpManager.addHsFunctionList(spZycxFunction);
            // This reads the current device again rather than using the one checked at the top of
            // the method, so its type is checked at the moment the reply arrives.
            if (MyApp.getInstance().getCurrentDevice().getDeviceType() == 0) {
                new BaseLiveDataEvent<State>(State.Success, null, CMD.Common.CONNECTION_STATE).post2LiveData();
            }
        }
    }

    /**
     * Cancels a pending watchdog without posting any State.
     */
    public void reset() {
        CommonUtil.removeRunnable(myRunnable);
    }

    /**
     * This is the function-list timeout. It runs only if none of the three function-list events
     * removed it within 10 s of onConnectSuccess.
     */
    public class MyRunnable implements Runnable {
        /**
         * This is set by onConnectSuccess before each post. Before the first post it is null, and
         * no device address will match it.
         */
        private String address;

        private MyRunnable() {
        }

        @Override
        public void run() {

            boolean isLink = false;
            // The address is looked up among SpManager's connected devices to decide how to end
            // the attempt.
            for (Device device : SpManager.getConnectDevice()) {
                if (device.getAddress().equals(address)) {
                    isLink = true;
                    break;
                }
            }
            // A device in that list only has its connection disconnected. Any other device has its
            // connection released through the connect manager, on channel argument 1 in both
            // cases.
            if (isLink) {
                //获取到功能列表超时时，断开蓝牙的连接
                BtManager.getConnectManager().getConnection(address, 1).connection().disconnect();
            } else {
                BtManager.getConnectManager().release(address, 1);
            }
            // The timeout state is posted on both paths, after the link has been disconnected or
            // released.
            new BaseLiveDataEvent<State>(State.GET_FUNCTION_TIME_OUT, null, CMD.Common.CONNECTION_STATE).post2LiveData();
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
