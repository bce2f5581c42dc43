/*
 * Connects a BLE GATT characteristic to a command queue. `dataSender` is the queue-facing adapter
 * and calls `doSend`, which writes a command either in one write or as split packets and holds
 * `busy` true while a reply is awaited. A reply arrives through `callOnCharacteristicChanged`, or
 * the main-looper timeout message fires, and either one clears `busy`. `writeData` only succeeds
 * after `callOnBluetoothGattCharacteristicValid` has supplied the characteristic and gatt and
 * `connectState` is Connected. A change to Failed or Started stops the sender and drops the
 * receiver.
 */
package com.tools.sdk.bluetooth.connect.impl.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tools.base.cmd.base.BaseCmd;
import com.tools.base.cmd.data.MultiPackCmd;
import com.tools.base.cmd.data.OtaCmd;
import com.tools.sdk.bluetooth.connect.biz.BleDataHandlerCallBack;
import com.tools.sdk.bluetooth.connect.biz.DataReceiverCallBack;
import com.tools.sdk.config.BLEProtocolConfig;
import com.tools.sdk.config.BLEProtocolUtil;
import com.tools.sdk.queue.DataProvider;
import com.tools.sdk.queue.DataSender;
import com.tools.sdk.queue.IProvider;
import com.tools.util.BluetoothUtil;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.HandlerUtil;
import com.tools.util.LogUtil;

import java.util.List;

@SuppressLint("MissingPermission")
public class BleDataHandlerDelegate implements BleDataHandlerCallBack {

    public static final LogUtil.Logger logger = new LogUtil.Logger(BleDataHandlerDelegate.class);

    /**
     * Logs under DataProvider's class, so send messages appear alongside the queue provider's own
     * log output.
     */
    public static final LogUtil.Logger providerLogger = new LogUtil.Logger(DataProvider.class);

    // 数据接收回调
    public DataReceiverCallBack dataReceiver;

    /**
     * Set by each notification and reset before each send; doSend checks it so no timeout is armed
     * when a reply arrived before the write finished.
     */
    public boolean received = false; // 是否收到数据

    /**
     * Set only by callOnBluetoothGattCharacteristicValid, together with gatt; writeData returns
     * false while either is null.
     */
    public BluetoothGattCharacteristic characteristic;

    public BluetoothGatt gatt;

    public final Object lock = new Object();

    /**
     * Stays 20 until onChangeMtu; doSend waits for a reply only when the payload is shorter than
     * mtu - 15, so with 20 only payloads under 5 bytes wait.
     */
    public int mtu = 20;

    // 是否忙碌（有指令正在执行）
    public volatile boolean busy = false;

    /**
     * The command whose reply is awaited; it is set only when a timeout is armed and is read on
     * notification to cancel its timeout runnable.
     */
    public BaseCmd currentCmd;

    /**
     * Runs on the main looper; a message delivered after the configured timeout means no reply
     * came, so the queue is freed. Messages are empty, so removeCallbacksAndMessages(null) cancels
     * them.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received = false;
            busy = false;
        }
    };

    /**
     * Starts as Failed, so canSend and writeData refuse until a Connected state is reported.
     */
    public State connectState = State.Failed;

    /**
     * The queue asks canSend and isBusy before transmit, which hands the command to doSend.
     */
    public DataSender dataSender = new DataSender() {

        @Override
        public void transmit(BaseCmd baseCmd, IProvider<BaseCmd> dataProvider) {
            doSend(baseCmd);
        }

        @Override
        public boolean canSend(BaseCmd baseCmd) {
            return connectState == State.Connected;
        }

        @Override
        public boolean isBusy() {
            return busy;
        }
    };


    /**
     * Null command, null payload or empty payload are rejected before the command's own
     * isResponseValue check runs.
     */
    public static boolean isResponseValid(BaseCmd cmd, byte[] response) {
        if (cmd == null || response == null) {
            return false;
        }
        if (response.length == 0) {
            return false;
        }
        return cmd.isResponseValue(response);
    }

    /**
     * Only a reply that matches currentCmd cancels its timeout runnable, but every notification is
     * passed to dataReceiver and frees the queue.
     */
    @Override
    public void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (isResponseValid(currentCmd, value)) {
            if (currentCmd.getTimeoutRunnable() != null) {
                HandlerUtil.removeCallbacks(currentCmd.getTimeoutRunnable());
            }
        }

        // Held under lock so doSend's check of received and its arming of the timeout cannot
        // interleave with this update.
        synchronized (lock) {
            try {
                received = true;
                logger.debug("收到数据: address :",
                        gatt.getDevice().getAddress(), "data :", ByteDataConvertUtil.bytesToHexWithSpaces(value));
                if (dataReceiver != null) {
                    dataReceiver.handle(value);
                }
                busy = false;
                timeoutHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                logger.error("处理蓝牙数据时出错", e.getMessage());
                e.printStackTrace();
                received = false;
                busy = false;
                timeoutHandler.removeCallbacksAndMessages(null);
            }
        }
    }


    @Override
    public void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        logger.debug("特征写入数据成功: address :",
                gatt.getDevice().getAddress(), "data :", ByteDataConvertUtil.bytesToHexWithSpaces(value));
    }


    @Override
    public void callOnBluetoothGattCharacteristicValid(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        this.characteristic = characteristic;
        this.gatt = gatt;
    }


    @Override
    public void setDataReceiver(DataReceiverCallBack dataReceiver) {
        this.dataReceiver = dataReceiver;
    }


    @Override
    public void clearCmd() {
    }


    /**
     * 是否已连接
     */
    public final boolean isConnected() {
        return State.Connected == connectState;
    }

    public final void sleep(int mills) {
        try {
            Thread.sleep(mills);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进行拆包发送
     *
     * @return true 仅代表发送成功且拆包的数据发送完成后写入成功才算真正成功
     */
    public final boolean sendMultiPack(MultiPackCmd cmd) {
        // Packets are written in order, with a pause after every write.
        boolean isLoseFrame = false; // 是否丢失数据
        List<byte[]> packs = cmd.buildPackets();
        int frameCount = 64;
        int sleep = 20; // 发包延迟
        // For example, 100 packets exceed 64 and wait 15 ms each, about 1.5 s; 10 packets wait 20
        // ms each.
        if (packs.size() > frameCount) {
            sleep = 15;
        }
        int i = 0;
        int count = 0;
        while (i < packs.size() && !isLoseFrame) {
            byte[] pack = packs.get(i);
            boolean success = writeData(pack);
            int tempSleep = sleep;
            sleep(tempSleep);
            // When Bluetooth is unavailable, a failed write still advances, so the loop runs out
            // instead of retrying.
            if (success || !BluetoothUtil.isBluetoothAvailable()) {
                i++;
            } else {
                logger.debug("写入数据失败,开始重试" + ByteDataConvertUtil.bytesToHexWithSpaces(pack));
                // count is shared by all packets of the command and is not reset per packet, so
                // the eleventh failure in total ends the send with false; each retry first waits
                // 300 ms.
                if (count < 10) {
                    count++;
                    sleep(300);
                } else {
                    isLoseFrame = true;
                }
            }
        }
        return !isLoseFrame;
    }

    /**
     * 写入数据
     */
    public final boolean writeData(byte[] data) {
        // Returns false without writing unless connected and both characteristic and gatt are set.
        if (State.Connected != connectState) {
            logger.error(" send(), isConnectedAndReady = false. send failed");
            return false;
        }
        if (characteristic != null && gatt != null) {
            int charaProp = this.characteristic.getProperties();

            if ((charaProp | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                this.characteristic.setValue(data);
                // The value is already set on the characteristic; the write goes out only if it
                // supports write or write-without-response.
                if ((this.characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE |
                        BluetoothGattCharacteristic.PROPERTY_WRITE)) == 0) {
                    logger.error(" send(), characteristic.properties error!");
                    return false;
                }

                // The platform call reports whether the write was started, not that the device
                // received it.
                boolean f = gatt.writeCharacteristic(this.characteristic);
                if (!f) {
                    logger.error(" send(), writeCharacteristic() error!");
                }
                return f;
            } else {
                logger.error(" send(), characteristic error!");
                return false;
            }
        } else {
            return false;
        }
    }

    public final void doSend(BaseCmd cmd) {

        // An empty command clears busy so the queue can move to the next one.
        if (cmd == null || cmd.getData().length == 0) {
            logger.debug("队列数据为空 103行");
            providerLogger.debug("数据为空不发送");
            busy = false;
            return;
        }
        logger.debug("开始执行cmd:" + cmd.getDesc());
        providerLogger.debug("开始发送数据:", ByteDataConvertUtil.bytesToHexWithSpaces(cmd.getData()));
        busy = true;
        // Resetting received here means the check after the write sees only replies that arrived
        // after this point.
        synchronized (lock) {
            received = false;
        }

        long timeout = BLEProtocolUtil.getInstance().getConfig().timeout;

        byte[] data = cmd.getData();
        boolean result = false;
        // Multi-packet commands go through sendMultiPack, while data from getData still drives the
        // length check below.
        if (cmd instanceof MultiPackCmd) {
            MultiPackCmd multiPackCmd = (MultiPackCmd) cmd;
            result = sendMultiPack(multiPackCmd);
        } else {
            result = writeData(data);
        }
        if (result) {
            logger.debug("写入数据成功 115 发送未响应延迟信息");
            logger.debug("写入数据成功,数据长度:" + data.length);
            // Short payloads wait for a reply: the timeout message and the command's own timeout
            // runnable are armed and busy stays true. Longer payloads pause 20 ms and free the
            // queue at once. For example, with mtu 247 any payload under 232 bytes waits.
            if (data.length < mtu - 15) {
                synchronized (lock) {
                    // A reply that already arrived has cleared busy, so nothing is armed then.
                    if (!received) {
                        timeoutHandler.sendMessageDelayed(Message.obtain(), timeout);
                        busy = true;
                        if (cmd.getTimeoutRunnable() != null) {
                            HandlerUtil.postDelayed(cmd.getTimeoutRunnable(), cmd.getDuration());
                        }
                        this.currentCmd = cmd;
                    }
                }
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                busy = false;
            }

        } else {
            // busy is cleared so the queue continues; failListener is notified only while still
            // connected.
            logger.error("写入数据失败:" + ByteDataConvertUtil.bytesToHexWithSpaces(cmd.getData()));
            busy = false;
            BLEProtocolConfig config = BLEProtocolUtil.getInstance().getConfig();
            if (isConnected() && config.failListener != null) {
                config.failListener.onCmdSendFailed(cmd);
            }
        }

    }

    /**
     * Failed and Started both call release, while Connecting and Connected only record the state;
     * this block locks on this, not on lock.
     */
    public void onConnectingStateChanged(State state) {
        providerLogger.debug("连接状态改变:", state);
        synchronized (this) {
            connectState = state;
            switch (state) {
                case Failed:
                case Started:
                    release();
                    break;
            }
        }

    }


    /**
     * Stops the sender and clears the receiver; characteristic and gatt keep their values.
     */
    @Override
    public void release() {
        dataSender.stop();
        logger.debug("设置dataReceiver null");
        dataReceiver = null;
    }


    @Override
    public void send(BaseCmd cmd) {
        // An OtaCmd whose value is 4 is written directly, bypassing the queue and busy tracking,
        // and the write result is ignored.
        if (cmd instanceof OtaCmd && ((OtaCmd) cmd).getValue() == 4) {
            // 特殊处理
            writeData(cmd.getData());
        } else {
            dataSender.sendCmd(cmd);
        }
    }

    @Override
    public void send(final byte[] data) {
        // Raw bytes are wrapped in an anonymous command so they pass through the same queue as
        // other commands.
        dataSender.sendCmd(new BaseCmd() {
            @Override
            public byte[] getData() {
                return data;
            }
        });
    }


    @Override
    public void onChangeMtu(int mtu) {

        // Only stores the value, which changes which later payloads wait for a reply in doSend.
        this.mtu = mtu;
    }
}
