/*
 * Keeps one process-wide manager holding the application, a player manager, a device-connection
 * manager and the selected device, and sends commands over that device's connection. The device
 * set by setConnectingDevice decides which connection currentConnection, isConnected and both
 * sendCmd overloads use. With no device set, currentConnection returns a placeholder connection.
 * Application commands are wrapped as library commands, or split into framed commands by
 * formatMultiCmd when they are too large on a ZYCX setup. init must run before the language and
 * resource methods, which read the stored application.
 */
package com.valneza.rondourphone.sdk;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;

import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.cmd.base.BaseCmd;
import com.valneza.rondourphone.manager.connect.ConnectDeviceManager;
import com.valneza.rondourphone.manager.player.PlayerManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.LogUtil;
import com.tools.sdk.bluetooth.connect.BleConnection;
import com.tools.sdk.bluetooth.connect.BluetoothConnection;
import com.tools.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BtManager {
    private static BtManager instance;

    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(BtManager.class);
    /**
     * 语言
     */
    public static final int LANGUAGE_ZH_CN = 1;
    /**
     * Codes returned by getLanguageType; English, 0, is also the fallback for any unlisted
     * language.
     */
    public static final int LANGUAGE_EN = 0;
    public static final int LANGUAGE_JP = 2;
    public static final int LANGUAGE_KR = 3;
    public static final int LANGUAGE_DE = 4;
    public static final int LANGUAGE_FR = 5;
    public static final int LANGUAGE_ES = 6;
    public static final int LANGUAGE_AR = 7;
    public static final int LANGUAGE_RU = 8;
    public static final int LANGUAGE_ZH_TW = 9;
    public static final int LANGUAGE_IT = 10;
    public static final int LANGUAGE_PT = 11;
    public static final int LANGUAGE_HI = 12;
    public static final int LANGUAGE_UK = 31;

    // 蓝牙连接部分
    private BleConnection empty = new BleConnection() {
    };
    /**
     * Null until init runs; getLanguageType, getResources and isChinese dereference it.
     */
    private Application application;
    private PlayerManager playerManager;
    private ConnectDeviceManager connectDeviceManager;

    /**
     * Null means no device is selected: currentConnection then returns the placeholder and
     * isConnected returns false.
     */
    private Device connectingDevice;

    private BtManager() {
        this.playerManager = new PlayerManager();
        this.connectDeviceManager = new ConnectDeviceManager();
    }

    /**
     * Splits an oversized command into frames, each with an eight-byte header and at most mtu - 10
     * payload bytes. The command's last two bytes are dropped and its bytes 0 and 1 are repeated
     * in every frame. Payload is copied from offset 4. Each header also carries that frame's chunk
     * length, the frame count and the frame index.
     */
    private static List<com.tools.base.cmd.base.BaseCmd> formatMultiCmd(BaseCmd baseCmd) {
        byte[] bytes = baseCmd.getBytes();
        // Fewer than two command bytes make this array size negative and throw.
        byte[] data = new byte[bytes.length - 2];
        System.arraycopy(bytes, 0, data, 0, bytes.length - 2);

        List<com.tools.base.cmd.base.BaseCmd> cmdList = new ArrayList<>();
        byte length1 = data[1];
        byte length0 = data[0];
        // The value from getConnectionState() serves as the frame-size limit; it must be above 10,
        // since at 10 eachDataLength is 0 and the modulo below throws ArithmeticException.
        int mtu = BtManager.getInstance().currentConnection().connection().getConnectionState();
        // Payload length, read big-endian from bytes 2 and 3.
        int length = ByteDataConvertUtil.bytesToIntBigEndian(data, 2, 2);
        // Non-final frames are mtu - 2 bytes, 8 header bytes plus mtu - 10 payload bytes; with mtu
        // 247 that is 237 payload bytes in a 245-byte array.
        int eachDataLength = mtu - 6 - 4;
        int groupNum;

        // Ceiling division: a length of 500 at 237 per frame gives two full frames plus a
        // remainder, so groupNum is 3. A length of 0 gives no frames and an empty list.
        if (length % eachDataLength == 0) {
            groupNum = length / eachDataLength;
        } else {
            groupNum = (length / eachDataLength) + 1;
        }

        // Copying starts at offset 4, so the last frame takes length mod eachDataLength bytes.
        // For example, 500 mod 237 = 26, or a full frame when that is 0.
        int lastSelectLength = length % eachDataLength;
        if (lastSelectLength == 0) {
            lastSelectLength = eachDataLength;
        }
        // The count and each index are written index 1 first, reversing the byte order the
        // converter returns.
        byte[] groupNumByte = ByteDataConvertUtil.intToBytesLittleEndian(groupNum, 2);

        for (int selectId = 0; selectId < groupNum; selectId++) {
            byte[] selectIdByte = ByteDataConvertUtil.intToBytesLittleEndian(selectId, 2);

            byte[] selectData;
            if (selectId != groupNum - 1) {
                selectData = new byte[mtu - 2];
                selectData[0] = length0;
                selectData[1] = length1;
                // formatLength's two bytes are likewise stored index 1 first, then index 0.
                byte[] length2 = ZycxCmdWrapper.formatLength(eachDataLength);
                selectData[2] = length2[1];
                selectData[3] = length2[0];
                selectData[4] = groupNumByte[1];
                selectData[5] = groupNumByte[0];
                selectData[6] = selectIdByte[1];
                selectData[7] = selectIdByte[0];
                logger.d("第", (selectId) + " 组", "每组数据长度", eachDataLength, " srcPos", (selectId * eachDataLength + 4));
                // Frame i copies from offset 4 + i * eachDataLength, so length must fit in data
                // after those four bytes, or arraycopy throws IndexOutOfBoundsException.
                System.arraycopy(data, selectId * eachDataLength + 4, selectData, 8, eachDataLength);
            } else {
                // The last frame is sized to its remainder; with the numbers above it is 8 + 26 =
                // 34 bytes.
                selectData = new byte[8 + lastSelectLength];
                selectData[0] = length0;
                selectData[1] = length1;
                byte[] length2 = ZycxCmdWrapper.formatLength(lastSelectLength);
                selectData[2] = length2[1];
                selectData[3] = length2[0];
                selectData[4] = groupNumByte[1];
                selectData[5] = groupNumByte[0];
                selectData[6] = selectIdByte[1];
                selectData[7] = selectIdByte[0];
                logger.d("最后一组", "每组数据长度", lastSelectLength, " srcPos", (selectId * eachDataLength + 4));
                System.arraycopy(data, selectId * eachDataLength + 4, selectData, 8, lastSelectLength);
            }
            // Headset frames (0xC0) carry the headset's check, as ZYCXHeadsetCmdWrapper builds them.
            byte[] crc = length0 == (byte) 0xC0 ? ZYCXHeadsetCmdWrapper.getCrc(selectData) : ZycxCmdWrapper.getCrc(selectData);
            // Every frame reports the original remark and command id, and its data is the result
            // of the check step.
            cmdList.add(new com.tools.base.cmd.base.BaseCmd() {
                @Override
                public String getDesc() {
                    return baseCmd.getRemark();
                }

                @Override
                public byte[] getData() {
                    return crc;
                }

                @Override
                public Runnable getTimeoutRunnable() {
                    return super.getTimeoutRunnable();
                }

                @Override
                public int getValue() {
                    return baseCmd.getCmdID();
                }
            });
        }
        return cmdList;
    }

    public static ConnectDeviceManager getConnectManager() {
        return getInstance().connectDeviceManager;
    }

    /**
     * Double-checked creation under the class lock; once created, calls return the same instance
     * without locking.
     */
    public static BtManager getInstance() {
        if (instance == null) {
            synchronized (BtManager.class) {
                if (instance == null) {
                    instance = new BtManager();
                }
            }
        }
        return instance;
    }

    public static PlayerManager getPlayerManager() {
        return getInstance().playerManager;
    }

    /**
     * 发送指令（字节数组）
     */
    public static void sendBytes(byte[] data) {
        // Raw bytes go out unsplit and unwrapped, and nothing is logged when the link is down.
        BluetoothConnection connection = getInstance().currentConnection();
        if (connection != null && connection.connection().isConnected()) {
            connection.pusher().send(data);
        }
    }

    /**
     * 发送指令（自定义对象）
     */
    public static void sendCmd(BaseCmd baseCmd) {
        BluetoothConnection connection = getInstance().currentConnection();

        if (!connection.connection().isConnected()) {
            logger.d("currentDevice", getInstance().connectingDevice);
            logger.d("添加指令失败,", ByteDataConvertUtil.bytesToHexWithSpaces(baseCmd.getBytes()), " remark:", baseCmd.getRemark());
            return;
        }
        int mtu = connection.connection().getConnectionState();
        // Splitting happens only on a ZYCX setup and only when the whole command exceeds mtu - 6
        // bytes: with mtu 247, a 242-byte command is split and a 241-byte one is sent whole.
        if (baseCmd.getBytes().length > mtu - 6 && BtManager.getInstance().isZycx()) {
            List<com.tools.base.cmd.base.BaseCmd> baseCmds = formatMultiCmd(baseCmd);
            for (com.tools.base.cmd.base.BaseCmd cmd : baseCmds) {
                // Each frame is a library command, so this call goes to the other overload rather
                // than back into this one.
                sendCmd(cmd);
            }
            return;
        }

        // A command within the limit is wrapped so the library sees its original bytes, remark and
        // command id.
        sendCmd(new com.tools.base.cmd.base.BaseCmd() {
            @Override
            public byte[] getData() {
                return baseCmd.getBytes();
            }

            @Override
            public String getDesc() {
                return baseCmd.getRemark();
            }

            @Override
            public Runnable getTimeoutRunnable() {
                return super.getTimeoutRunnable();
            }

            @Override
            public int getValue() {
                return baseCmd.getCmdID();
            }

        });
    }

    /**
     * 发送指令（自定义对象）
     */
    public static void sendCmd(com.tools.base.cmd.base.BaseCmd baseCmd) {
        BluetoothConnection connection = getInstance().currentConnection();

        if (!connection.connection().isConnected()) {
            logger.d("currentDevice", getInstance().connectingDevice);
            logger.d("添加指令失败,", ByteDataConvertUtil.bytesToHexWithSpaces(baseCmd.getData()), " remark:", baseCmd.getDesc());
            return;
        }
        logger.d("connection", connection.connection().getAddress());

        connection.pusher().send(baseCmd);
    }

    /**
     * Disconnects every connection the connection manager holds, not only the selected device's.
     */
    public void closeBle() {
        List<BluetoothConnection> allConnections = getConnectManager().getAllConnections();
        for (BluetoothConnection each : allConnections) {
            each.connection().disconnect();
        }
    }

    /**
     * @return 当前连接
     */
    public BluetoothConnection currentConnection() {
        // The connection is looked up by the device's address together with its connection type.
        if (connectingDevice != null) {
            return BtManager.getInstance().connectDeviceManager.getConnection(connectingDevice.getAddress(),
                    connectingDevice.getConnectionType());
        }
        return empty;
    }

    public Application getApplication() {
        return application;
    }

    public Device getConnectingDevice() {
        return connectingDevice;
    }

    /**
     * 获取语言
     */
    public int getLanguageType() {
        // On API 24 and above the first locale of the application's configuration is used; below
        // that the default locale.
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = application.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = Locale.getDefault();
        }

        logger.i("mLocale.getDisplayLanguage() = " + locale.getLanguage());
        String language = locale.getLanguage();
        int languageType;
        // Unlisted languages, English included, fall through to LANGUAGE_EN.
        switch (language) {
            case "ko":
                languageType = LANGUAGE_KR;
                break;
            case "ja":
                languageType = LANGUAGE_JP;
                break;
            case "de":
                languageType = LANGUAGE_DE;
                break;
            case "fr":
                languageType = LANGUAGE_FR;
                break;
            case "es":
                languageType = LANGUAGE_ES;
                break;
            case "ar":
                languageType = LANGUAGE_AR;
                break;
            case "ru":
                languageType = LANGUAGE_RU;
                break;
            case "it":
                languageType = LANGUAGE_IT;
                break;
            case "pt":
                languageType = LANGUAGE_PT;
                break;
            case "hi":
                languageType = LANGUAGE_HI;
                break;
            case "uk":
                languageType = LANGUAGE_UK;
                break;
            case "zh":
                // Only country CN, in any letter case, maps to LANGUAGE_ZH_CN; any other country,
                // including an empty one, maps to LANGUAGE_ZH_TW.
                String country = locale.getCountry();
                if (country.toUpperCase().equals("CN")) {
                    languageType = LANGUAGE_ZH_CN;
                } else {
                    languageType = LANGUAGE_ZH_TW;
                }
                break;
            default:
                languageType = LANGUAGE_EN;
                break;
        }
        return languageType;
    }

    public Resources getResources() {
        return application.getResources();
    }


    /**
     * Must run before getLanguageType, getResources and isChinese; it also hands the application
     * to the player manager.
     */
    public void init(Application application) {
        this.application = application;
        this.playerManager.init(this.application);
    }

    /**
     * @return 当前语言是否为中文
     */
    public boolean isChinese() {
        int languageType = getLanguageType();
        return languageType == LANGUAGE_ZH_CN || languageType == LANGUAGE_ZH_TW;
    }

    public boolean isConnected() {
        if (connectingDevice != null) {
            return BtManager.getConnectManager().isConnected(connectingDevice.getAddress(),
                    connectingDevice.getConnectionType());
        }
        return false;
    }

    /**
     * Depends only on BtDeviceUtils, not on the selected device; sendCmd uses it to decide whether
     * to split.
     */
    public boolean isZycx() {
        return BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX);
    }

    public boolean isZywl() {
        return BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYWL);
    }

    /**
     * Calls connect on every known connection, not just the selected one.
     */
    public void openBle() {
        List<BluetoothConnection> allConnections = getConnectManager().getAllConnections();
        for (BluetoothConnection each : allConnections) {
            each.connection().connect();
        }
    }

    /**
     * Reconnects whatever currentConnection returns, which is the placeholder when no device is
     * selected.
     */
    public void reconnectDevice() {
        currentConnection().connection().connect();
    }

    /**
     * Changing the device redirects later sends and connection checks to that device's connection.
     */
    public void setConnectingDevice(Device connectingDevice) {
        this.connectingDevice = connectingDevice;
    }
}
