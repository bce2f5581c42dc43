/*
 * Runs a grouped firmware transfer over a link that subclasses supply through sendData,
 * isConnected and the CMD_ methods. fillOtaData loads the file. onGroupInfoReceived takes the
 * device's packet size, group size and timeout, works out the totals and starts at group 1.
 * pushData sends one group's packets, and startGroupCheck asks the device to verify them while a
 * GroupCheckTimeOutRunnable waits. onGroupCheck then moves on, resends the listed packets or
 * fails. resume asks for status, and onUpgradeStatus restarts inside the interrupted group.
 */
package com.valneza.rondourphone.ota.zycx;

import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.ZycxLiveDataEvent;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.util.LogUtil;
import com.tools.base.bean.OtaBean;
import com.tools.parser.protocol.parser.ota.OtaUpdateCallBack;
import com.tools.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class OtaDelegate {

    public static final int ERROR_BLUE_DISCONNECT = -1;

    public static final int ERROR_DATA_VALUE = -2;

    public static final int ERROR_DATA_INCORRECT = -3;

    public static final int ERROR_OTHER = 4;

    /**
     * reSend compares mRepeatFailCount against this with >, so four resend rounds pass and the
     * fifth request fails.
     */
    private final int mMaxRepeatFailCount = 3;

    private final long DELAY_REPEAT = 1500;

    private LogUtil.Logger logger = LogUtil.Logger.getLogger(OtaDelegate.class);

    private boolean isSppChannel = false;

    private OtaUpdateCallBack mCallBack;

    /**
     * 重传失败次数
     */
    private int mRepeatFailCount = 0;

    /**
     * 升级数据的相关信息
     */
    private PackageInfo mPackageInfo;

    /**
     * 当前正在发送的数据
     */
    private List<byte[]> mSendingByte;

    private int mRepeatLengthFailCount = 0;

    /**
     * 是否断点续传
     */
    private boolean isResume = false;

    /**
     * Its timeout count is zeroed only in onGroupCheck, when the device answers a check.
     */
    private GroupCheckTimeOutRunnable mRunnable;

    public OtaDelegate() {
        this(false);
    }

    public OtaDelegate(boolean isSppChannel) {
        mPackageInfo = new PackageInfo();
        mSendingByte = new ArrayList<>();
        this.isSppChannel = isSppChannel;
        // mGroupTimeOutRunnable is already set here, because field initializers run before the
        // constructor body even when declared below it.
        this.mRunnable = new GroupCheckTimeOutRunnable(mGroupTimeOutRunnable);
    }


    /**
     * 超时重传组检验结果
     */
    final GroupCheckTimeOutRunnable.CallBack mGroupTimeOutRunnable = new GroupCheckTimeOutRunnable.CallBack() {
        @Override
        public void onTimeOutInterval() {
            // Any queued copy is dropped before reposting. While disconnected, the method returns
            // without posting again, so the timeouts stop.
            HandlerUtil.removeCallbacks(mRunnable);
            if (!isConnected()) {
                return;
            }
            if (mSendingByte != null) {
                int index = mPackageInfo.getIndex();

                double progress = ((double) index / mPackageInfo.getTotalGroup()) * 100;

                logger.i("组校验超时正在发送第:" + index + "组 总共" + mPackageInfo.getTotalGroup()
                        + " 组进度：" + progress + " % 包数量:" + mSendingByte.size());

                // Resends the whole current group; startGroupCheck then asks again and reposts the
                // timer, whose count keeps rising until a reply resets it.
                for (byte[] bytes : mSendingByte) {
                    sendData(bytes, true);
                }
                startGroupCheck();
            }
        }

        @Override
        public void onTimeOutMax() {
            // After maxTimeOutCount resends without a reply, reports tag 100 and stops the upgrade
            // through onError.
            onError(100, true);
        }
    };

    /**
     * 组校验
     */
    public abstract void CMD_GROUP_CHECK();

    /**
     * 升级结束通知
     */
    public abstract void CMD_UPGRADE_NOTIFICATION();

    /**
     * 查询升级包 状态接口
     */
    public abstract void CMD_UPGRADE_STATUS();

    /**
     * 是否已连接
     *
     * @return 是否已连接
     */
    public abstract boolean isConnected();

    /**
     * 发送多少包数据超过最大次数
     */
    public abstract void onFailSendMax();

    /**
     * 发送数据
     *
     * @param data 数据
     */
    public abstract void sendData(byte[] data);

    /**
     * 发送数据
     *
     * @param data  数据
     * @param check 是否需要回调
     */
    public abstract void sendData(byte[] data, boolean check);

    /**
     * 停止升级
     */
    public abstract void stopUpgrade();

    /**
     * 处理组检验
     *
     * @param result 组检验结果
     */
    public void onGroupCheck(DataConvert.GroupCheckResult result) {
        // With no file loaded, a check reply is answered by stopping the upgrade.
        if (mPackageInfo.getDataLength() == 0) {
            stopUpgrade();
            return;
        }
        // Any reply cancels the pending timeout and zeroes its count, so the timeout limit applies
        // to each run of unanswered checks.
        removeTimeOutRunnable();
        mRunnable.reset();
        // SUCCESS moves to the next group, and RE_TRY_TRANSPORT resends the listed packets.
        // UPGRADE_SUCCESS only clears the timeout above. Any other result reports tag 1 and stops.
        if (result.result == DataConvert.GroupCheckResult.Result.SUCCESS) {
            mPackageInfo.setIndex(mPackageInfo.getIndex() + 1);
            pushData();
            // Uses the index after pushData, in whole percent: group 2 of 4 gives 50.
            int progress = (int) (((float) mPackageInfo.getIndex() / mPackageInfo.getTotalGroup()) * 100);
            if (mCallBack != null) {
                mCallBack.onProgress(progress);
            }
        } else if (result.result == DataConvert.GroupCheckResult.Result.RE_TRY_TRANSPORT) {
            reSend(result.transport.count, result.transport.retryIds);
        } else if (result.result == DataConvert.GroupCheckResult.Result.UPGRADE_SUCCESS) {
        } else {
            onError(1, true);
        }
    }

    /**
     * 返回升级信息
     *
     * @param upgradeInfo 升级信息
     */
    public void onGroupInfoReceived(DataConvert.UpgradeInfo upgradeInfo) {

        // A refused start becomes a FAILED UpgradeResult posted as a live-data event, not a direct
        // callback.
        if (upgradeInfo.result != DataConvert.UpgradeInfo.Result.SUCCESS) {
            buildFailedResult();
            return;
        }
        /**
         * 获取到最大发送长度 填充数据
         */
        mPackageInfo.setMaxSendLen(upgradeInfo.maxSendLength);
        mPackageInfo.setPackageCount(upgradeInfo.groupPackageCount);
        fillPackageInfo(mPackageInfo.getMaxSendLen(), mPackageInfo.getPackageCount());

        // The device gives the timeout in seconds, so 10 becomes 10000 ms for the next post.
        mRunnable.setTimeOutDuration(upgradeInfo.groupCheckTimeOut * 1000L);
        startSendData();
    }

    /**
     * 停止升级
     */
    public void onStopUpgrade(int type) {
        // Type 1 stops only when file data is present; any other type clears the local state.
        if (type == 1) {
            if (mPackageInfo.getData().length > 0) {
                stopUpgrade();
            }
        } else {
            // stop 回调
            reset();
        }
    }

    public void onUpgradeResult(DataConvert.UpgradeResult upgradeResult) {
        // State is cleared before the end notification is sent. The outcome is reported 1500 ms
        // later, and any result other than SUCCESSFUL reports -1.
        reset();

        CMD_UPGRADE_NOTIFICATION();

        HandlerUtil.postDelayed(() -> {
            if (upgradeResult.result == DataConvert.UpgradeResult.Result.SUCCESSFUL) {
                if (mCallBack != null) {
                    mCallBack.onSuccess();
                }
            } else {
                if (mCallBack != null) {
                    mCallBack.onFail(-1);
                }
            }
        }, 3 * 500);
    }

    /**
     * 上一次升级结果
     *
     * @param upgradeStatus 升级包状态
     */
    public void onUpgradeStatus(DataConvert.UpgradeStatus upgradeStatus) {

        // The file length the device recorded must match the loaded file; otherwise the upgrade
        // fails with ERROR_DATA_INCORRECT and stops.
        if (mPackageInfo.getDataLength() != upgradeStatus.upgradeInfo.fileLength) {
            logger.d("当前数据包与后台收到的数据包长度不一致,停止升级....");
            onError(ERROR_DATA_INCORRECT, true);
            return;
        }
        /**
         * 上一次发送的数据
         */
        final int pullIndex = upgradeStatus.upgradeInfo.groupCount;

        // Packet size, file type and group size come from the device, so the group arithmetic
        // matches what it already holds. A group size of 0 makes the division below throw
        // ArithmeticException.
        mPackageInfo.setMaxSendLen(upgradeStatus.upgradeInfo.maxSendLength);
        mPackageInfo.setDataLength(upgradeStatus.upgradeInfo.fileLength);
        mPackageInfo.setFileType(upgradeStatus.upgradeInfo.fileType);
        mPackageInfo.setPackageCount(upgradeStatus.upgradeInfo.groupPackageCount);

        /**
         * 当前包的索引
         */
        int index = pullIndex / mPackageInfo.getPackageCount() + 1;

        mPackageInfo.setIndex(index);
        // The index selects the group to resend. For example, 25 with 10 per group gives 3.
        logger.d("继续上一次发送的索引:" + index);

        /**
         * 继续上一次的包投递
         */
        mSendingByte = mPackageInfo.getNext();

        /**
         * 剩余多少小包
         */
        int littlePackage = (pullIndex % mPackageInfo.getPackageCount());

        // littlePackage is the 1-based position to restart from. With 25 received and 10 per group
        // it is 5, so positions 4 to 9 are resent. With 30 received, it is group 4 starting at
        // position 9.
        if (littlePackage == 0) {
            littlePackage = mPackageInfo.getPackageCount();
        }

        // An empty group, or a start position past its end, cannot be continued, so the upgrade is
        // stopped and the state cleared.
        if (mSendingByte.isEmpty() || littlePackage > mSendingByte.size()) {
            stopUpgrade();
            reset();
            return;
        }

        for (int i = littlePackage - 1; i < mSendingByte.size(); i++) {
            logger.d("开始重发第:" + index + " 第 " + i + " 小包");
            sendData(mSendingByte.get(i), true);
        }

        /**
         * 调用组校验
         */
        startGroupCheck();

    }

    public void postTimeOutRunnable() {
        // Removing first keeps at most one timeout pending.
        HandlerUtil.removeCallbacks(mRunnable);

        mRunnable.post();
    }

    public void removeTimeOutRunnable() {
        HandlerUtil.removeCallbacks(mRunnable);
    }

    /**
     * Clears the package info, retry count, sending group and resume flag. The timeout runnable
     * and its count are left untouched.
     */
    public void reset() {
        mPackageInfo.reset();
        mRepeatFailCount = 0;
        mSendingByte = new ArrayList<>();
        isResume = false;
    }

    public void resume() {
        // Without a loaded file there is nothing to resume, so the upgrade is stopped.
        if (mPackageInfo.getDataLength() <= 0) {
            stopUpgrade();
            return;
        }
        // Once group info exists, isResume lets only one status query through until reset clears
        // it. Before that, every call sends a query.
        if (mPackageInfo.getPackageCount() != 0) {
            if (isResume) {
                return;
            }
            isResume = true;
        }
        CMD_UPGRADE_STATUS();
    }

    /**
     * 开始组校验
     */
    public void startGroupCheck() {
        // While disconnected, no check is sent and no timeout is posted.
        if (!isConnected()) {
            return;
        }
        CMD_GROUP_CHECK();
        postTimeOutRunnable();
    }

    /**
     * 开始发送数据
     */
    public void startSendData() {

        if (mCallBack != null) {
            mCallBack.onStart();
        }
        mPackageInfo.setIndex(1);

        pushData();
    }

    public void setCallBack(OtaUpdateCallBack callBack) {
        this.mCallBack = callBack;
    }

    public boolean isSync() {
        return mPackageInfo.getDataLength() > 0;
    }

    public void onError(int tag, boolean clearPostTimeOut) {
        if (mCallBack != null) {
            mCallBack.onFail(tag);
        }

        // A disconnect also cancels the pending check timeout. clearPostTimeOut decides whether
        // stopUpgrade runs.
        if (tag == ERROR_BLUE_DISCONNECT) {
            removeTimeOutRunnable();
        }

        if (clearPostTimeOut) {
            stopUpgrade();
        }
    }

    /**
     * 填充升级数据: the file, its type and length, before onGroupInfoReceived splits it
     */
    public void fillOtaData(OtaBean otaBean) {
        mPackageInfo.setData(otaBean.getValues());
        mPackageInfo.setFileType(otaBean.getType());
        mPackageInfo.setDataLength(otaBean.getValues().length);
    }

    /**
     * 新版获取到数据长度
     *
     * @param maxSendLen   最大发送长度
     * @param packageCount 每组包数
     */
    private void fillPackageInfo(int maxSendLen, int packageCount) {
        /**
         * 总数据长度
         */
        final int totalLen = mPackageInfo.getDataLength();
        mPackageInfo.setGroupLen(maxSendLen);
        mPackageInfo.setPackageCount(packageCount);
        /**
         * 总包数量
         */
        int totalPackage = (totalLen / maxSendLen);
        int r = (totalLen % maxSendLen);

        if (r != 0) {
            totalPackage++;
        }

        /**
         * 总组数量
         */
        int totalGroup = totalPackage / packageCount;

        r = (totalPackage % packageCount);
        if (r != 0) {
            totalGroup++;
        }

        /**
         * 最后一包数据长度
         */
        int lastLen = totalLen % maxSendLen;
        // An exact fit leaves a full last packet, so 1024 bytes at 128 give 128, not 0.
        if (lastLen == 0) {
            lastLen = maxSendLen;
        }
        mPackageInfo.setLastLen(lastLen);//最后一包的数据长度
        mPackageInfo.setTotalPkg(totalPackage);//总包数
        mPackageInfo.setTotalGroup(totalGroup);//总组数
        logger.d(mPackageInfo);
    }


    /**
     * 推送数据
     */
    private void pushData() {
        if (!isConnected()) {
            return;
        }
        // Each new group starts with a fresh resend budget.
        mRepeatFailCount = 0;
        //获取数据  开始进行组发送
        int index = mPackageInfo.getIndex();

        double progress = ((double) index / mPackageInfo.getTotalGroup()) * 100;


        mSendingByte = mPackageInfo.getNext();

        logger.i("当前正在发送第:" + index + "组 总共" + mPackageInfo.getTotalGroup()
                + " 组进度：" + progress + " % 包数量:" + mSendingByte.size());

        // An empty group sends nothing and starts no check or timer.
        if (mSendingByte.isEmpty()) {
            return;
        }
        for (byte[] b : mSendingByte) {
            sendData(b, true);
        }
        // 开启计时器
        startGroupCheck();
    }

    /**
     * 对失败的包进行重传
     *
     * @param counts 错误包数
     * @param errors 错误包列表
     */
    private void reSend(int counts, List<Integer> errors) {
        // Over the limit, reports tag 2 and leaves the rest to onFailSendMax. The count rises only
        // after each delayed resend, so requests within DELAY_REPEAT of each other all pass this
        // check.
        if (mRepeatFailCount > mMaxRepeatFailCount) {
            if (mCallBack != null) {
                mCallBack.onFail(2);
            }
            onFailSendMax();
            return;
        }
        /**
         * 延时发送防止后台运算数据不过来
         */
        HandlerUtil.postDelayed(() -> {


            // Returns without a new group check, so no timeout is posted for this round.
            if (mPackageInfo.getPackageCount() == 0 || mSendingByte.size() == 0) {
                return;
            }

            /**
             * 先跳到出错的组
             */
            if (errors.size() > 0) {
                // Rounds up to the group holding the first failed packet. Packet 24 with 10 per
                // group gives 25, not a multiple, so the group is 2 + 1 = 3. Packet 29 gives 30, a
                // multiple, so the group is 3 + 0 = 3.
                int index = errors.get(0) + 1;

                /**
                 * 不是倍数+1
                 */
                int r = index % mPackageInfo.getPackageCount() == 0 ? 1 : 0;

                index = (index / mPackageInfo.getPackageCount()) + (r ^ 1);

                mPackageInfo.setIndex(index);

                mSendingByte = mPackageInfo.getNext();
            }

            logger.i("存在重传数据" + counts + "个包");

            for (Integer i : errors) {
                // Reduces the packet number to its position in the group, so 24 gives 4. Positions
                // beyond a short group are skipped.
                i = i % mPackageInfo.getPackageCount();

                if (i >= mSendingByte.size()) {
                    logger.d("重新发送的包 大于该包索引....");
                    continue;
                }

                int index = mPackageInfo.getIndex();

                double total = (double) index / mPackageInfo.getTotalGroup();

                // A zero group total would make the division NaN or infinite, so progress is
                // logged as 0.
                if (mPackageInfo.getTotalGroup() == 0) {
                    total = 0;
                }

                double progress = total * 100;


                logger.i("组校验重传包正在发送第:" + index + "组 总共" + mPackageInfo.getTotalGroup()
                        + " 组进度：" + progress + " % 包数量:" + mSendingByte.size());
                sendData(mSendingByte.get(i), true);
            }
            /**
             * 重发之后重新组校验
             */
            startGroupCheck();
            // Counted after the resend, for the limit checked at the top.
            mRepeatFailCount++;
        }, DELAY_REPEAT);
    }

    /**
     * 通知失败原因
     */
    private void buildFailedResult() {
        DataConvert.UpgradeResult result = new DataConvert.UpgradeResult();
        result.result = DataConvert.UpgradeResult.Result.FAILED;
        buildUpgradeResult(result);
    }

    private void buildUpgradeResult(DataConvert.UpgradeResult result) {
        // Posts the result under CMD.PROTOCOL_2.UPGRADE_RESULT, so observers of that live data
        // receive it.
        BaseLiveDataEvent<DataConvert.UpgradeResult> alertEvent = new ZycxLiveDataEvent.Builder<DataConvert.UpgradeResult>()
                .remark(CMD.PROTOCOL_2.UPGRADE_RESULT)
                .value(result)
                .build();
        alertEvent.post2LiveData();
    }
}
