/*
 * Decodes reply and report frames from a headset into typed values and publishes each one as a
 * ZycxLiveDataEvent. Every incoming packet goes to handle. handle first feeds the packet to a
 * BufferLowSize reassembler, whose callback calls handle again with complete frames, then checks
 * the header and length and dispatches on the command byte. Multi-entry payloads are walked as
 * count-prefixed type/length/value or type/status lists, and each value goes to parseDeviceInfo,
 * parseQueryParams or parseUploadParams. One shared INSTANCE keeps the latest function list,
 * battery and device info in public fields, and also pushes each new function list to a
 * BaseObservable on the Android main thread.
 */
package com.valneza.rondourphone.manager.handler.g9.headset;

import android.text.TextUtils;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.SpZycxFunction;
import com.valneza.rondourphone.bean.livedata.SignModeUploadData;
import com.valneza.rondourphone.bean.livedata.SpatialSoundModeUploadData;
import com.valneza.rondourphone.bean.livedata.ZycxLiveDataEvent;
import com.valneza.rondourphone.bt.BtBondTask;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.g9.buffer.BufferLowSize;
import com.valneza.rondourphone.observable.BaseObservable;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.KeyEvent;
import com.valneza.rondourphone.sdk.cmd.enums.KeyFunction;
import com.valneza.rondourphone.sdk.cmd.enums.PanoramicSound;
import com.valneza.rondourphone.sdk.cmd.enums.SignMode;
import com.valneza.rondourphone.sdk.cmd.enums.SpatialSoundMode;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.DeviceControllerUtil;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.LogUtil;
import com.tools.sdk.bluetooth.connect.biz.DataReceiverCallBack;
import com.tools.util.ByteDataConvertUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DataReceiverCallBack so the connection layer can hand it raw packets. handle returns
 * false when a packet fails its checks, and true once a frame passes them, even when the command
 * byte is not one it decodes.
 */
public class ZycxHeadSetDataHandler implements DataReceiverCallBack {

    private final static LogUtil.Logger logger = LogUtil.Logger.getLogger(ZycxHeadSetDataHandler.class);


    /**
     * The constructor is private, so every caller and the static accessor share this one instance
     * and the cached fields below.
     */
    public final static ZycxHeadSetDataHandler INSTANCE = new ZycxHeadSetDataHandler();
    /**
     * Subscribers registered here receive each newly parsed function list; handle delivers these
     * notifications on the Android main thread.
     */
    private BaseObservable<DataConvert.FunctionList> functionObserver = new BaseObservable();

    /**
     * Static shortcut to the singleton's observable; handle itself uses it to publish a parsed
     * function list.
     */
    public static BaseObservable<DataConvert.FunctionList> getFunctionObservable() {

        return INSTANCE.functionObserver;
    }


    /**
     * Latest function list from command 0x82. Each such frame replaces it with a new object, so
     * anyone holding an older reference keeps the older data.
     */
    public DataConvert.FunctionList functionList = new DataConvert.FunctionList();
    /**
     * Latest left and right battery. It is replaced, not mutated, on each battery report: command
     * 0x87 state type 0, upload type 0 or query type 14.
     */
    public DataConvert.Battery battery = new DataConvert.Battery();
    /**
     * Reassembles packets that arrive split across notifications; the constructor sets up how
     * completed frames re-enter handle.
     */
    public BufferLowSize bufferLowSize = new BufferLowSize(192);
    /**
     * Latest device info from command 0x83. A new object is built for each frame, so fields the
     * headset omits are left at the DeviceInfo defaults rather than carried over from earlier
     * frames.
     */
    public DataConvert.DeviceInfo deviceInfo = new DataConvert.DeviceInfo();

    /**
     * Wires the reassembler's callback back to handle, so a frame completed from several fragments
     * goes through the same dispatch as a frame that arrived whole.
     */
    private ZycxHeadSetDataHandler() {
        bufferLowSize.setCallback(new BufferLowSize.Callback() {
            @Override
            public void handCmd(byte[] paquet) {
                ZycxHeadSetDataHandler.this.handle(paquet);
            }
        });
    }


    public void clear() {

    }

    /**
     * Accepts a frame laid out as 0xC0, a command byte, a two-byte big-endian data length, the
     * data, then two trailing bytes this method does not read. It returns false when the header or
     * length checks fail and true otherwise, including for command bytes that have no case.
     * Decoded values leave through ZycxLiveDataEvent.post2LiveData, not through the return value.
     */
    @Override
    public boolean handle(byte[] paquet) {
        logger.d("耳机协议处理", ByteDataConvertUtil.bytesToHexWithSpaces(paquet), " address:", BtManager.getInstance().currentConnection().connection().getAddress());
        // As in ZycxDelegate, every packet reaches bufferLowSize first, so a frame split over
        // several notifications comes back here whole.
        bufferLowSize.handleByte(paquet);
        // 包长度不足包头和校验时直接忽略
        if (paquet == null || paquet.length < 6) {
            return false;
        }
        // 判断这个包是不是以192[0xC0]作为开头，如果不是就直接忽略了
        if (ByteDataConvertUtil.bytesToIntBigEndian(paquet, 0, 1) != 192) {
            logger.d("不是设备回复消息");
            return false;
        }
        // 校验data的长度是否正常
        int dataLength = ByteDataConvertUtil.bytesToIntBigEndian(paquet, 2, 2);
        // The data length must cover every byte beyond the 4-byte header and the 2 trailing bytes.
        // Example: a 10-byte packet passes only when bytes 2-3 read 4; the same packet claiming 5
        // is rejected, and so is any frame with an empty payload.
        if (dataLength != (paquet.length - 6) || dataLength == 0) {
            logger.d("设备长度对不上");
            return false;
        }
        // 根据命令类型分发
        int commandType = paquet[1];
        switch (commandType) {
            case (byte) 0x80:
                // 这个是回复给应用设备的MTU 不作任何处理
                byte[] mtuData = new byte[dataLength];
                // The MTU payload is copied only for the log line; nothing is stored or posted for
                // this command.
                System.arraycopy(paquet, 4, mtuData, 0, dataLength);
                logger.d("设置MTU回调", ByteDataConvertUtil.bytesToHexWithSpaces(mtuData));
                break;
            case (byte) 0x82:
                // 解析功能列表
                byte[] functionData = new byte[dataLength];
                System.arraycopy(paquet, 4, functionData, 0, dataLength);
                final DataConvert.FunctionList functionList = DataConvert.parseFunctionList(functionData);
                // Stored before any notification goes out, so a subscriber that reads the public
                // field while being notified sees the new list.
                this.functionList = functionList;
                // The final observeOn moves delivery to the Android main thread, so the function
                // observers are called later and asynchronously, not inside this call to handle.
                Observable.just(0).observeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> getFunctionObservable().notifyAllData(functionList));
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.FUNCTION_LIST)
                        .value(functionList)
                        .build()
                        .post2LiveData();
                logger.d("解析功能列表", functionList);
                break;
            case (byte) 0x83:
                // 获取设备信息
                byte[] deviceInfoData = new byte[dataLength];
                System.arraycopy(paquet, 4, deviceInfoData, 0, dataLength);
                // 第一个字节表示条目数量，每条为 type、length、value
                int nameType = ByteDataConvertUtil.bytesToIntBigEndian(deviceInfoData, 0, 1);
                int position = 1;
                final DataConvert.DeviceInfo deviceInfo = new DataConvert.DeviceInfo();
                for (int index = 0; index < nameType; index++) {
                    // Stops when fewer than two bytes remain for a type and length pair, so a
                    // short payload keeps the entries read so far instead of throwing.
                    if (position + 2 > deviceInfoData.length) {
                        break;
                    }
                    int type = ByteDataConvertUtil.bytesToIntBigEndian(deviceInfoData, position, 1);
                    int length = ByteDataConvertUtil.bytesToIntBigEndian(deviceInfoData, position + 1, 1);
                    byte[] valueData = new byte[length];
                    position += 2;
                    // An entry whose declared length runs past the payload ends the walk; entries
                    // parsed before it are still kept.
                    if (position + length > deviceInfoData.length) {
                        break;
                    }
                    // Zero-length entries are skipped. Adding zero leaves position just past their
                    // two header bytes, which is where the next entry starts.
                    if (length == 0) {
                        position += length;
                        continue;
                    }
                    System.arraycopy(deviceInfoData, position, valueData, 0, length);
                    parseDeviceInfo(deviceInfo, valueData, type);
                    position += length;
                }
                // The whole object is replaced even when the walk stopped early, so a truncated
                // frame drops fields that an earlier full frame had set.
                this.deviceInfo = deviceInfo;
                new ZycxLiveDataEvent.Builder<DataConvert.DeviceInfo>()
                        .remark(CMD.HeadSet.GET_DEVICE_INFO)
                        .value(deviceInfo)
                        .build()
                        .post2LiveData();
                logger.d("解析设备信息", deviceInfo);
                // Uses btMacAddress as filled by parseDeviceInfo, so the value registered depends
                // on whether this frame carried a type 6 entry.
                BtBondTask.getInstance().addDevice(deviceInfo.btMacAddress, true, BtDeviceUtils.Company.ZYCX);

                // 将耳机地址信息保存
                SpZycxFunction spZycxFunction = SpManager.getG9FunctionList(MyApp.getInstance().getCurrentDevice().getAddress());
                if(!TextUtils.isEmpty(spZycxFunction.address)){
                    spZycxFunction.headSetAddress = deviceInfo.btMacAddress;
                    SpManager.addG9FunctionList(spZycxFunction);
                }

                break;
            case (byte) 0x84:
                // 查询指定参数设置
                byte[] queryData = new byte[dataLength];
                System.arraycopy(paquet, 4, queryData, 0, dataLength);
                // 看看有多少条回复
                // 第一个字节也是个数value
                int typeSize = ByteDataConvertUtil.bytesToIntBigEndian(queryData, 0, 1);
                int queryOffset = 1;
                for (int index = 0; index < typeSize; index++) {
                    // Ends the walk when no room remains for a type and length pair.
                    if (queryOffset + 2 > queryData.length) {
                        break;
                    }
                    // 解析type
                    final int type = ByteDataConvertUtil.bytesToIntBigEndian(queryData, queryOffset, 1);
                    // 解析剩余长度
                    final int length = ByteDataConvertUtil.bytesToIntBigEndian(queryData, queryOffset + 1, 1);
                    // 解析下一个条
                    if (length == 0) {
                        queryOffset += 2;
                        queryOffset += length;
                        continue;
                    }
                    byte[] paramData = new byte[length];
                    queryOffset += 2;
                    // A value that runs past the payload stops the walk; values parsed before it
                    // have already been posted.
                    if (queryOffset + length > queryData.length) {
                        break;
                    }
                    System.arraycopy(queryData, queryOffset, paramData, 0, length);
                    parseQueryParams(paramData, type);
                    queryOffset += length;
                }
                break;
            case (byte) 0x85:
                // 设置指定参数的结果返回
                byte[] resultData = new byte[dataLength];
                System.arraycopy(paquet, 4, resultData, 0, dataLength);
                // Each result is two bytes, type then status, and status 0 means success. Example:
                // payload [2, 1,0, 5,1] posts one Result for QueryParam ordinal 1 with success
                // true and one for ordinal 5 with success false.
                int size = ByteDataConvertUtil.bytesToIntBigEndian(resultData, 0, 1);
                int resultOffset = 1;
                for (int index = 0; index < size; index++) {
                    if (resultOffset + 2 > resultData.length) {
                        break;
                    }
                    int type = ByteDataConvertUtil.bytesToIntBigEndian(resultData, resultOffset, 1);
                    boolean success = ByteDataConvertUtil.bytesToIntBigEndian(resultData, resultOffset + 1, 1) == 0x0;
                    // The offset advances before the range check, so skipping an unknown type
                    // still moves the loop on to the next pair.
                    resultOffset += 2;

                    ZYCXHeadsetCmdWrapper.QueryParam[] queryParams = ZYCXHeadsetCmdWrapper.QueryParam.values();
                    // type is used as an ordinal into QueryParam.values(), so reordering that enum
                    // changes which parameter each result names. Types out of range are skipped
                    // without posting.
                    if (type < 0 || type >= queryParams.length) {
                        continue;
                    }
                    // A new Result is built per entry, so observers get one event per acknowledged
                    // parameter rather than a combined list.
                    Result result = new Result();
                    result.queryParam = queryParams[type];
                    result.success = success;

                    new ZycxLiveDataEvent.Builder<>()
                            .remark(CMD.HeadSet.SET_PARAMS_RESULT)
                            .value(result)
                            .build()
                            .post2LiveData();

                    logger.d("设置参数回调", result);
                }
                break;
            case (byte) 0x86:
                // 设备控制的结果返回
                byte[] controllerData = new byte[dataLength];
                System.arraycopy(paquet, 4, controllerData, 0, dataLength);
                // Only one result per frame. Byte 0 is an ordinal into
                // DeviceControllerEnum.values() and byte 1 is the status, with 0 meaning success.
                // Frames shorter than two bytes, or with an ordinal out of range, post nothing.
                int deviceTye = ByteDataConvertUtil.bytesToIntBigEndian(controllerData, 0, 1);
                DeviceControllerUtil.DeviceControllerEnum[] controllerEnums = DeviceControllerUtil.DeviceControllerEnum.values();
                if (controllerData.length < 2 || deviceTye < 0 || deviceTye >= controllerEnums.length) {
                    break;
                }
                boolean isDeviceSuccess = ByteDataConvertUtil.bytesToIntBigEndian(controllerData, 1, 1) == 0x0;

                Result2 result = new Result2();
                result.queryParam = controllerEnums[deviceTye];
                result.success = isDeviceSuccess;

                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.DEVICE_CONTROLLER)
                        .value(result)
                        .build()
                        .post2LiveData();

                logger.d("设备控制回调", result);
                break;
            case (byte) 0x87:
                // 设备状态上报，第二个字节为0时忽略
                byte[] stateData = new byte[dataLength];
                System.arraycopy(paquet, 4, stateData, 0, dataLength);
                // Byte 0 is the state type, and byte 1 must be non-zero for the rest to be read.
                // Type 0 carries left then right battery in bytes 2 and 3. Type 1 carries a music
                // state that is true when byte 2 is 0. Type 4 carries a connection flag that is
                // true only when byte 2 is 1. Other types post nothing.
                int stateType = ByteDataConvertUtil.bytesToIntBigEndian(stateData, 0, 1);
                if (stateData.length < 2 || ByteDataConvertUtil.bytesToIntBigEndian(stateData, 1, 1) == 0) {
                    break;
                }
                // Each branch checks that the payload holds the bytes it reads, so a frame too
                // short for its type posts nothing.
                if (stateType == 0 && stateData.length >= 4) {
                    // 耳机电量 第一个是左耳 第二个是右耳
                    battery = new DataConvert.Battery();
                    battery.leftBattery = ByteDataConvertUtil.bytesToIntBigEndian(stateData, 2, 1);
                    battery.rightBattery = ByteDataConvertUtil.bytesToIntBigEndian(stateData, 3, 1);
                    new ZycxLiveDataEvent.Builder<>()
                            .remark(CMD.HeadSet.HEADSET_BATTERY_COUPLE)
                            .value(battery)
                            .build()
                            .post2LiveData();
                } else if (stateType == 1 && stateData.length >= 3) {
                    new ZycxLiveDataEvent.Builder<>()
                            .remark(CMD.HeadSet.MUSIC_STATE)
                            .value(ByteDataConvertUtil.bytesToIntBigEndian(stateData, 2, 1) == 0)
                            .build()
                            .post2LiveData();
                } else if (stateType == 4 && stateData.length >= 3) {
                    boolean btConnected = ByteDataConvertUtil.bytesToIntBigEndian(stateData, 2, 1) == 1;
                    logger.d("经典蓝牙连接状态:", btConnected);
                    new ZycxLiveDataEvent.Builder<>()
                            .remark(CMD.HeadSet.BT_CONNECT_STATE)
                            .value(btConnected)
                            .build()
                            .post2LiveData();
                }
                break;
            case (byte) 0x88:
                // 参数上报
                byte[] uploadData = new byte[dataLength];
                System.arraycopy(paquet, 4, uploadData, 0, dataLength);
                // 第一个字节表示条目数量，每条为 type、length、value
                int reportType = ByteDataConvertUtil.bytesToIntBigEndian(uploadData, 0, 1);
                int uploadOffset = 1;
                for (int index = 0; index < reportType; index++) {
                    if (uploadOffset + 2 > uploadData.length) {
                        break;
                    }
                    int type = ByteDataConvertUtil.bytesToIntBigEndian(uploadData, uploadOffset, 1);
                    int length = ByteDataConvertUtil.bytesToIntBigEndian(uploadData, uploadOffset + 1, 1);
                    byte[] uploadValue = new byte[length];
                    uploadOffset += 2;
                    if (uploadOffset + length > uploadData.length) {
                        break;
                    }
                    if (length == 0) {
                        uploadOffset += length;
                        continue;
                    }
                    System.arraycopy(uploadData, uploadOffset, uploadValue, 0, length);
                    // A value reaches parseUploadParams only with at least one byte, because
                    // zero-length entries are skipped above.
                    parseUploadParams(uploadValue, type);
                    uploadOffset += length;
                }
                break;
        }
        // Also reached for unknown command bytes, so true means the frame was well-formed, not
        // that its command was decoded.
        return true;
    }

    /**
     * Decodes one value from a 0x88 parameter report, chosen by its type, and posts it as a
     * ZycxLiveDataEvent. The empty check lets every case read b[0]; only the battery case needs a
     * second byte, and it checks for it. Type 18 and types above 20 have no case and are ignored.
     */
    public void parseUploadParams(byte[] b, int type) {
        if (b.length == 0) {
            return;
        }
        switch (type) {
            case 0:
                // Needs both a left and a right byte; a one-byte battery value is ignored and the
                // shared field is left unchanged.
                if (b.length < 2) {
                    break;
                }
                battery = new DataConvert.Battery();
                battery.leftBattery = ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1);
                battery.rightBattery = ByteDataConvertUtil.bytesToIntBigEndian(b, 1, 1);
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.HEADSET_BATTERY_COUPLE)
                        .value(battery)
                        .build()
                        .post2LiveData();
                break;
            case 1:
                // One byte carries both sides: bit 0 of b[0] is the left flag and bit 1 the right
                // flag, and each is posted as its own event.
                boolean leftSelf = ByteDataConvertUtil.getBit(b[0], 0) == 1;
                boolean rightSelf = ByteDataConvertUtil.getBit(b[0], 1) == 1;
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.LEFT_FIND_DEVICE)
                        .value(leftSelf)
                        .build()
                        .post2LiveData();
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.RIGHT_FIND_DEVICE)
                        .value(rightSelf)
                        .build()
                        .post2LiveData();
                break;
            case 2:
                // True only when the byte is 0; any other value gives false.
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.PHONE_CONTROL)
                        .value(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 0)
                        .build()
                        .post2LiveData();
                break;
            case 3:
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.MUSIC_STATE)
                        .value(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 0)
                        .build()
                        .post2LiveData();
                break;
            case 4:
                // The raw byte goes through DataConvert.ExaMode.getExaMode, so what is posted for
                // an unlisted value is whatever that lookup returns.
                DataConvert.ExaMode exaMode = DataConvert.ExaMode.getExaMode(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1));
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.GET_EXA_MODE)
                        .value(exaMode)
                        .build()
                        .post2LiveData();
                break;
            case 5:
                PanoramicSound panoramicSound = PanoramicSound.getPanoramicSound(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1));
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.GET_PANORAMIC_SOUND)
                        .value(panoramicSound)
                        .build()
                        .post2LiveData();
                break;
            case 6:
                // For this and the following on/off parameters, only the value 1 means enabled; 0
                // and every other value post false.
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.IN_EAR_ENABLE)
                        .value(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 1)
                        .build()
                        .post2LiveData();
                break;
            case 7:
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.FAST_MODE)
                        .value(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 1)
                        .build()
                        .post2LiveData();
                break;
            case 8:
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.WIND_NOISE)
                        .value(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 1)
                        .build()
                        .post2LiveData();
                break;
            case 9:
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.BASS_UP)
                        .value(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 1)
                        .build()
                        .post2LiveData();
                break;
            case 10:
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.LOW_FREQUENCY)
                        .value(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 1)
                        .build()
                        .post2LiveData();
                break;
            case 11:
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.COUPLET_MODE)
                        .value(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 1)
                        .build()
                        .post2LiveData();
                break;
            case 12:
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.DESKTOP_MODE)
                        .value(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 1)
                        .build()
                        .post2LiveData();
                break;
            case 13:
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.SHAKE_MODE)
                        .value(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 1)
                        .build()
                        .post2LiveData();
                break;
            case 14:
                DataConvert.EQType eqType = DataConvert.EQType.getEQType(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1));
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.GET_EQ_TYPE)
                        .value(eqType)
                        .build()
                        .post2LiveData();
                break;
            case 15:
                // 耳机音量
                int volume = ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1);
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.HEADSET_BATTERY)
                        .value(volume)
                        .build()
                        .post2LiveData();
                break;
            case 16:
                // 自定义按键数量
                int keySize = ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1);
                Map<Integer, DataConvert.KeyEventSetting> eventSettingIntegerMap = new HashMap<>();
                List<DataConvert.KeyEventSetting> defaultKeySetting;
                // More than 8 entries selects the debugX9 defaults, otherwise debug802G. The
                // defaults supply the keys that the headset does not report.
                if (keySize > 8) {
                    defaultKeySetting = DataConvert.KeyEventSetting.debugX9();
                } else {
                    defaultKeySetting = DataConvert.KeyEventSetting.debug802G();
                }
                // 将原来默认数据包装起来
                for (DataConvert.KeyEventSetting defaultK : defaultKeySetting) {
                    // Defaults are keyed by keyEvent.getKey(), while reported entries are looked
                    // up by their raw key byte, so an entry overrides a default only when those
                    // two values are equal.
                    eventSettingIntegerMap.put(defaultK.keyEvent.getKey(), defaultK);
                }
                // 遍历赋值
                for (int index = 0; index < keySize; index++) {
                    // 数据介绍 rhk
                    // r表示当前数据是控制左耳还是右耳 00表示左耳 01表示右耳
                    // h表示keyevent的 Value
                    // k表示功能的value
                    int keyIndex = index * 3;
                    // An entry needs its byte at keyIndex + 3. Example: b = [2, 0,1,5, 1,1,7]
                    // gives key 1 left function 5, then key 1 right function 7, both merged into
                    // one setting. If b were only six bytes long, the second entry would be
                    // dropped because 6 >= 6.
                    if (keyIndex + 3 >= b.length) {
                        break;
                    }
                    // 取出耳机位置
                    int earSize = ByteDataConvertUtil.bytesToIntBigEndian(b, keyIndex + 1, 1);
                    // 取出keyEvent
                    int keyValue = ByteDataConvertUtil.bytesToIntBigEndian(b, keyIndex + 2, 1);
                    // 到MAP中取数据
                    DataConvert.KeyEventSetting keyEventSetting = eventSettingIntegerMap.get(keyValue);
                    // A key not among the defaults gets a new setting, and its other side stays at
                    // the KeyEventSetting default unless another entry fills it.
                    if (keyEventSetting == null) {
                        keyEventSetting = new DataConvert.KeyEventSetting();
                        eventSettingIntegerMap.put(keyValue, keyEventSetting);
                    }
                    // 设置KEYEVENT
                    keyEventSetting.keyEvent = KeyEvent.ZycxParser.getKeyByValue(keyValue);
                    // 解析KeyFunction 并且赋值
                    int keyFuncIndex = keyIndex + 3;
                    int keyFuncValue = ByteDataConvertUtil.bytesToIntBigEndian(b, keyFuncIndex, 1);
                    // 左耳
                    if (earSize == 0) {
                        keyEventSetting.left = KeyFunction.ZycxParser.getKeyByValue(keyFuncValue);
                    } else {
                        keyEventSetting.right = KeyFunction.ZycxParser.getKeyByValue(keyFuncValue);
                    }
                }
                // HashMap values come out in no guaranteed order, so observers receive the
                // settings unordered.
                List<DataConvert.KeyEventSetting> keyEventSettings = new ArrayList<>(eventSettingIntegerMap.values());

                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.GET_KEY_SETTING)
                        .value(keyEventSettings)
                        .build()
                        .post2LiveData();
                break;
            case 17:
                // Same connection flag as state type 4 of command 0x87: true only for the value 1.
                boolean connectState = ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1) == 1;
                logger.d("经典蓝牙连接状态:", connectState);
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.BT_CONNECT_STATE)
                        .value(connectState)
                        .build()
                        .post2LiveData();
                break;
            case 19:
                // 音效
                SpatialSoundMode spatialSoundMode = SpatialSoundMode.getSpatialSoundMode(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1));
                // The true flag marks this value as coming from a parameter report; the query path
                // in parseQueryParams posts the same data type with false.
                SpatialSoundModeUploadData spatialData = new SpatialSoundModeUploadData(spatialSoundMode, true);
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.SPATIAL_SOUND_MODE)
                        .value(spatialData)
                        .build()
                        .post2LiveData();
                logger.d("音效模式：", spatialSoundMode);
                break;
            case 20:
                // 信号
                SignMode signMode = SignMode.getSignMode(ByteDataConvertUtil.bytesToIntBigEndian(b, 0, 1));
                // Same true flag as the sound mode above, separating this report from the query
                // reply that posts SignModeUploadData with false.
                SignModeUploadData signData = new SignModeUploadData(signMode, true);
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.SIGN_MODE)
                        .value(signData)
                        .build()
                        .post2LiveData();
                logger.d("信号模式：", signMode);
                break;
        }
    }

    /**
     * Copies one device-info entry into the given object by type. Types 1 and 6 become hex
     * strings, types 0, 2, 3, 4, 5 and 7 become UTF-8 text, and other types are ignored. Every
     * Java platform must support UTF-8, so the catch blocks only satisfy the checked exception.
     */
    private void parseDeviceInfo(DataConvert.DeviceInfo deviceInfo, byte[] data, int type) {
        switch (type) {
            case 0:
                try {
                    // A later entry of the same type in the same frame overwrites this value.
                    deviceInfo.deviceName = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    logger.d("解析设备名称出错");
                }
                break;
            case 1:
                deviceInfo.bleMacAddress = ByteDataConvertUtil.bytesToHex(data);
                break;
            case 2:
                try {
                    deviceInfo.serial = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // 解码失败时忽略
                }
                break;
            case 3:
                try {
                    deviceInfo.hardwareVersion = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // 解码失败时忽略
                }
                break;
            case 4:
                try {
                    deviceInfo.softwareVersion = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // 解码失败时忽略
                }
                break;
            case 5:
                try {
                    deviceInfo.bleName = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // 解码失败时忽略
                }
                break;
            case 6:
                deviceInfo.btMacAddress = ByteDataConvertUtil.bytesToHex(data);
                break;
            case 7:
                try {
                    deviceInfo.btName = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // 解码失败时忽略
                }
                break;
        }
    }

    /**
     * Decodes one value from a 0x84 query reply and posts it. Its type numbers form a separate
     * table from parseUploadParams: key settings are 0 here but 16 there, and battery is 14 here
     * but 0 there. Type 2 and types above 16 have no case and are ignored. handle never passes an
     * empty array, so each case may read data[0].
     */
    private void parseQueryParams(byte[] data, int type) {
        switch (type) {
            // 自定义按键数量
            case 0:
                // 自定义按键数量
                int keySize = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                Map<Integer, DataConvert.KeyEventSetting> eventSettingIntegerMap = new HashMap<>();
                List<DataConvert.KeyEventSetting> defaultKeySetting;
                if (keySize > 8) {
                    defaultKeySetting = DataConvert.KeyEventSetting.debugX9();
                } else {
                    defaultKeySetting = DataConvert.KeyEventSetting.debug802G();
                }
                // 将原来默认数据包装起来
                for (DataConvert.KeyEventSetting defaultK : defaultKeySetting) {
                    eventSettingIntegerMap.put(defaultK.keyEvent.getKey(), defaultK);
                }
                // 遍历赋值
                for (int index = 0; index < keySize; index++) {
                    // 数据介绍 rhk
                    // r表示当前数据是控制左耳还是右耳 00表示左耳 01表示右耳
                    // h表示keyevent的 Value
                    // k表示功能的value
                    int keyIndex = index * 3;
                    // As in the upload path, each entry needs the byte at keyIndex + 3, so a
                    // payload of 3k + 1 bytes holds exactly k complete entries.
                    if (keyIndex + 3 >= data.length) {
                        break;
                    }
                    // 取出耳机位置
                    int earSize = ByteDataConvertUtil.bytesToIntBigEndian(data, keyIndex + 1, 1);
                    // 取出keyEvent
                    int keyValue = ByteDataConvertUtil.bytesToIntBigEndian(data, keyIndex + 2, 1);
                    // 到MAP中取数据
                    DataConvert.KeyEventSetting keyEventSetting = eventSettingIntegerMap.get(keyValue);
                    if (keyEventSetting == null) {
                        keyEventSetting = new DataConvert.KeyEventSetting();
                        eventSettingIntegerMap.put(keyValue, keyEventSetting);
                    }
                    // 设置KEYEVENT
                    keyEventSetting.keyEvent = KeyEvent.ZycxParser.getKeyByValue(keyValue);
                    // 解析KeyFunction 并且赋值
                    int keyFuncIndex = keyIndex + 3;
                    int keyFuncValue = ByteDataConvertUtil.bytesToIntBigEndian(data, keyFuncIndex, 1);
                    // 左耳
                    if (earSize == 0) {
                        keyEventSetting.left = KeyFunction.ZycxParser.getKeyByValue(keyFuncValue);
                    } else {
                        keyEventSetting.right = KeyFunction.ZycxParser.getKeyByValue(keyFuncValue);
                    }
                }
                List<DataConvert.KeyEventSetting> keyEventSettings = new ArrayList<>(eventSettingIntegerMap.values());
                logger.d("自定义按键：", keyEventSettings);

                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.GET_KEY_SETTING)
                        .value(keyEventSettings)
                        .build()
                        .post2LiveData();
                break;
            case 1:
                // EQ 类型
                int eqt = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                // The raw byte goes through DataConvert.EQType.getEQType, so an unlisted value
                // posts whatever that lookup returns.
                DataConvert.EQType eqType = DataConvert.EQType.getEQType(eqt);
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.GET_EQ_TYPE)
                        .value(eqType)
                        .build()
                        .post2LiveData();
                logger.d("eq类型：", eqType);
                break;
            case 3:
                // 环境音
                DataConvert.ExaMode exaMode = DataConvert.ExaMode.getExaMode(ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1));
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.GET_EXA_MODE)
                        .value(exaMode)
                        .build()
                        .post2LiveData();
                logger.d("环境音：", exaMode);
                break;
            case 4:
                // 空间音效
                PanoramicSound panoramicSound = PanoramicSound.getPanoramicSound(
                        ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1)
                );
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.GET_PANORAMIC_SOUND)
                        .value(panoramicSound)
                        .build()
                        .post2LiveData();
                logger.d("空间音效：", panoramicSound);
                break;
            case 5:
                // 入耳检测
                boolean isInEarEnable = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) == 1;
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.IN_EAR_ENABLE)
                        .value(isInEarEnable)
                        .build()
                        .post2LiveData();
                logger.d("入耳感知：", isInEarEnable);
                break;
            case 6:
                // 极速模式
                boolean isFastMode = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) == 1;
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.FAST_MODE)
                        .value(isFastMode)
                        .build()
                        .post2LiveData();
                logger.d("极速模式：", isFastMode);
                break;
            case 7:
                // 抗风噪
                boolean isWindNoise = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) == 1;
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.WIND_NOISE)
                        .value(isWindNoise)
                        .build()
                        .post2LiveData();
                logger.d("抗风噪模式：", isWindNoise);
                break;
            case 8:
                // 低音增强
                boolean isWoof = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) == 1;
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.BASS_UP)
                        .value(isWoof)
                        .build()
                        .post2LiveData();
                logger.d("低音增强模式：", isWoof);
                break;
            case 9:
                // 低频增强
                boolean isLowFrequency = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) == 1;
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.LOW_FREQUENCY)
                        .value(isLowFrequency)
                        .build()
                        .post2LiveData();
                logger.d("低频增强模式：", isLowFrequency);
                break;
            case 10:
                // 对联模式
                boolean isCoupletmode = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) == 1;
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.COUPLET_MODE)
                        .value(isCoupletmode)
                        .build()
                        .post2LiveData();
                logger.d("对联模式：", isCoupletmode);
                break;
            case 11:
                // 桌面模式
                boolean isDeskmode = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) == 1;
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.DESKTOP_MODE)
                        .value(isDeskmode)
                        .build()
                        .post2LiveData();
                logger.d("桌面模式：", isDeskmode);
                break;
            case 12:
                // 摇一摇切歌模式
                boolean isShakemode = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1) == 1;
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.SHAKE_MODE)
                        .value(isShakemode)
                        .build()
                        .post2LiveData();
                logger.d("摇一摇切歌模式：", isShakemode);
                break;
            case 13:
                // 耳机音量
                int volume = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.HEADSET_BATTERY)
                        .value(volume)
                        .build()
                        .post2LiveData();
                logger.d("耳机音量：", volume);
                break;
            case 14:
                // 耳机电量 第一个是左耳 第二个是右耳
                if (data.length < 2) {
                    break;
                }
                battery = new DataConvert.Battery();
                battery.leftBattery = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                battery.rightBattery = ByteDataConvertUtil.bytesToIntBigEndian(data, 1, 1);
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.HEADSET_BATTERY_COUPLE)
                        .value(battery)
                        .build()
                        .post2LiveData();
                logger.d("耳机电量：", battery);
                break;
            case 15:
                // 音效模式
                SpatialSoundMode spatialSoundMode = SpatialSoundMode.getSpatialSoundMode(
                        ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1)
                );
                // false marks this as a query reply; the report path posts the same data type with
                // true.
                SpatialSoundModeUploadData spatialSoundModeUploadData = new SpatialSoundModeUploadData(spatialSoundMode, false);
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.SPATIAL_SOUND_MODE)
                        .value(spatialSoundModeUploadData)
                        .build()
                        .post2LiveData();
                logger.d("音效模式：", spatialSoundMode);
                break;
            case 16:
                // 信号模式
                SignMode signMode = SignMode.getSignMode(
                        ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1)
                );
                // false marks a query reply here as well, matching the sound mode case above.
                SignModeUploadData signModeUploadData = new SignModeUploadData(signMode, false);
                new ZycxLiveDataEvent.Builder<>()
                        .remark(CMD.HeadSet.SIGN_MODE)
                        .value(signModeUploadData)
                        .build()
                        .post2LiveData();
                logger.d("信号模式：", signMode);
                break;
        }
    }

    /**
     * Acknowledgement for one set-parameter entry of command 0x85. handle assigns both fields
     * before posting, so the initial values show only for a Result built elsewhere. As an inner
     * class, each instance holds a reference to the handler.
     */
    public class Result {
        public ZYCXHeadsetCmdWrapper.QueryParam queryParam = ZYCXHeadsetCmdWrapper.QueryParam.CUSTOM_KEY_EVENT;
        public boolean success = false;

        @Override
        public String toString() {
            return "Result{" +
                    "queryParam=" + queryParam +
                    ", success=" + success +
                    '}';
        }
    }

    /**
     * Acknowledgement for a device control reply, command 0x86. Like Result, both fields are set
     * by handle before posting, but queryParam here holds a DeviceControllerEnum rather than a
     * QueryParam.
     */
    public class Result2 {
        public DeviceControllerUtil.DeviceControllerEnum queryParam = DeviceControllerUtil.DeviceControllerEnum.DEVICE_CONTROLLER;
        public boolean success = false;

        @Override
        public String toString() {
            return "Result{" +
                    "queryParam=" + queryParam +
                    ", success=" + success +
                    '}';
        }
    }
}
