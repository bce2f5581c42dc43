/*
 * Runs a grouped over-the-air file transfer. The file bytes are kept in a PackageInfo, and
 * prepareTransfer sizes the packets and groups. Each group is written through the abstract
 * sendPacket, then sendAndArmTimeout asks for the group status and arms a timeout.
 * onGroupCheckResult handles the device's reply: it advances to the next group, finishes, resends
 * the listed packets after a delay, or fails through failUpgrade. The packets list, the
 * PackageInfo index and the retry counters are shared by the send, resend and timeout paths, and
 * resetUpgrade clears them together.
 */
package com.tools.parser.protocol.parser.ota;

import com.tools.base.sp.SDKLocalData;
import com.tools.util.HandlerUtil;
import com.tools.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 实现了文件升级的基本流程, 由于ble一次发送包有限所以升级数据是一段一段(按组)发送.
 * {@link #sendFromIndex(int, int)} 或按组发送, 选择哪种方式取决于当前的分组设置
 * {@link #onGroupCheckResult(int, int, int[])} 每一组发送完毕之后根据组校验结果发送下一组或进行数据重传
 * {@link #failUpgrade(int, boolean)} 升级失败时调用, 可选择调用 {@link #finishUpgrade()}
 * {@link #scheduleTimeOut()} {@link #stopTimeOut()} 对于超时的定义是当前组发送完毕后
 * 等待一段时间,如果等待时间内没有收到组校验结果则认为超时, 超时后重发当前组.
 */
public abstract class OtaDelegate {
    public LogUtil.Logger logger = LogUtil.Logger.forClass(OtaDelegate.class);
    /**
     * May be null, and every notification here checks for null first.
     */
    public OtaUpdateCallBack callBack;
    /**
     * When true, chooseSize ignores the MTU and returns the requested length unchanged.
     */
    public boolean noLimit = false;

    public OtaDelegate() {
        this(false);
    }

    public OtaDelegate(boolean noLimit) {
        this.noLimit = noLimit;
        // timeOutCallBack is a field initializer, so it has already run before this constructor
        // body and is non-null here.
        timeOutRunnable = new GroupCheckTimeOutRunnable(timeOutCallBack);
    }

    public GroupCheckTimeOutRunnable timeOutRunnable;
    public PackageInfo packageInfo = new PackageInfo();
    /**
     * resendAfterDelay gives up only once retryCount exceeds this value, so a group can get up to
     * four delayed resends (counts 0 to 3).
     */
    public final int maxRetry = 3;
    /**
     * Also used by onStartResult to delay the start result notification.
     */
    public final long resendDelay = 1500;
    /**
     * Holds the packets of the current group. The timeout path resends this whole list, so each
     * path that changes the group must replace it.
     */
    public List<byte[]> packets = new ArrayList<>();
    public int retryCount = 0;

    /**
     * list holds zero-based absolute packet numbers, and only the first entry picks the group.
     * With packageCount 10 and list[0] 19, pkgIndex is 20, which is exact, so the index is group
     * 2. With list[0] 20 it is group 3.
     */
    private void resendPackets(int[] list, int rePkg) {
        // Returns without sending or counting a retry when there is no grouping or no current
        // packets.
        if (packageInfo.getPackageCount() == 0 || this.packets.size() == 0) {
            return;
        }
        if (list.length > 0) {
            int pkgIndex = list[0] + 1;
            boolean isLast = pkgIndex % packageInfo.getPackageCount() == 0;
            int index = isLast ? pkgIndex / packageInfo.getPackageCount() : pkgIndex / packageInfo.getPackageCount() + 1;
            packageInfo.setIndex(index);
            this.packets = packageInfo.getCurrentPackages();
        }
        logger.info("存在重传数据" + rePkg + "个包");

        for (int j : list) {
            // This is the offset inside the group. With a packageCount of 10, 19 maps to 9.
            // Offsets past a short last group are skipped.
            int buffIndex = j % packageInfo.getPackageCount();
            if (buffIndex >= packets.size()) {
                logger.debug("重新发送的包 大于该包索引....");
                continue;
            }
            int index = packageInfo.getIndex();

            double process = ((double) index / packageInfo.getTotalGroup()) * 100;
            logger.info("组校验重传包正在发送第:" + index + "组 总共" + packageInfo.getTotalGroup() + " 组进度：" + process + " % 包数量:" + packets.size());
            sendPacket(packets.get(buffIndex), true);
        }
        sendAndArmTimeout();
        // Counts resend rounds. sendCurrentGroup sets it back to 0 when a new group starts.
        retryCount++;
    }

    /**
     * 0 maps to onSuccess; any other code is passed to onFail.
     */
    private void notifyResult(int result) {
        if (result == 0) {
            if (callBack != null) {
                callBack.onSuccess();
            }
        } else {
            if (callBack != null) {
                callBack.onFail(result);
            }
        }
    }

    private void resumeUpgrade() {
        sendNextPacket();
    }

    private void resumeTransfer() {
        sendNextPacket();
    }

    /**
     * Cancels any pending timeout so a stale group cannot be resent after the reset. checkRetries
     * is left unchanged.
     */
    public void resetUpgrade() {
        packageInfo.reset();
        retryCount = 0;
        this.packets = new ArrayList<>();
        groupStarted = false;
        stopTimeOut();
    }

    /**
     * Sends every packet of the group at packageInfo's current index, then requests the status.
     * Does nothing while inactive.
     */
    public final void sendCurrentGroup() {
        if (!isActive()) return;

        // Each new group gets a fresh resend budget.
        retryCount = 0;
        int index = packageInfo.getIndex();
        double process = (double) index / packageInfo.getTotalGroup() * 100;
        List<byte[]> currentPackages = packageInfo.getCurrentPackages();

        this.packets = currentPackages;
        logger.info("当前正在发送第:" + index + "组 总共" + packageInfo.getTotalGroup() + " 组进度：" + process + " % 包数量:" + packets.size());
        // An empty group returns before the status query, so no timeout is armed.
        if (packets.isEmpty()) {
            return;
        }

        for (byte[] packet : packets) {
            sendPacket(packet, true);
        }
        sendAndArmTimeout();
    }

    public void stopTimeOut() {
        HandlerUtil.removeCallbacks(timeOutRunnable);
    }

    /**
     * When the budget is spent, failure code 2 is reported before onCheckExhausted. Otherwise the
     * resend runs 1500 ms later on the handler.
     */
    public final void resendAfterDelay(final int rePkg, final int[] list) {
        if (retryCount > maxRetry) {
            if (callBack != null) {
                callBack.onFail(2);
            }
            onCheckExhausted();
            return;
        }
        HandlerUtil.postDelayed(() -> resendPackets(list, rePkg), resendDelay);
    }

    public void setCallBack(OtaUpdateCallBack callBack) {
        this.callBack = callBack;
    }

    public abstract void sendPacket(byte[] list, boolean onceWrite);

    public abstract void sendPayload(byte[] list);

    public abstract void scheduleStatusQuery();

    public abstract void finishUpgrade();

    /**
     * The status request goes out before the timeout is armed. Both are skipped while inactive.
     */
    public void sendAndArmTimeout() {
        if (!isActive()) return;

        sendGroupStatus();
        scheduleTimeOut();
    }


    public abstract boolean isActive();

    public void initPackage(byte[] buffer, int fileType) {
        packageInfo.setData(buffer);
        packageInfo.setFileType(fileType);
        packageInfo.setDataLength(buffer.length);
    }


    /**
     * For example, mtu 244 and groupLen 512 give 244, or 512 when noLimit is set.
     */
    public final int chooseSize(int mtu, int groupLen) {
        return noLimit ? groupLen : Math.min(mtu, groupLen);
    }

    /**
     * With no data it finishes at once. With grouping set up, a repeated call is ignored until
     * handleTimeout clears groupStarted.
     */
    public void startUpgrade() {
        if (packageInfo.getDataLength() <= 0) {
            finishUpgrade();
            return;
        }
        if (packageInfo.getPackageCount() != 0) {
            // 第一次重发包不重发,防止多重发
            if (groupStarted) {
                return;
            }
            groupStarted = true;
        }
        sendNextPacket();
    }

    public boolean groupStarted = false;


    public abstract void sendNextPacket();

    public abstract void sendFromIndex(int fileType, int bufferLen);

    public abstract void sendGroupStatus();

    public abstract void prepareUpgrade();

    public abstract void onCheckExhausted();


    /**
     * Only reason -1 cancels the timeout here. callDefault decides whether finishUpgrade also
     * runs.
     */
    public void failUpgrade(int reason, boolean callDefault) {
        if (callBack != null) {
            callBack.onFail(reason);
        }
        if (reason == -1) {
            stopTimeOut();
        }
        if (callDefault) {
            finishUpgrade();
        }
    }

    /**
     * State is reset and prepared first, and the status is reported resendDelay ms later.
     */
    public void onStartResult(int status, int raw, int raw2) {
        resetUpgrade();

        prepareUpgrade();

        HandlerUtil.postDelayed(() -> notifyResult(status), resendDelay);
    }


    /**
     * With no data length the upgrade just finishes. Every other result cancels the pending
     * timeout before it is handled.
     */
    public void onGroupCheckResult(int status, int rePkg, int[] list) {
        if (packageInfo.getDataLength() == 0) {
            finishUpgrade();
            return;
        }
        stopTimeOut();
        timeOutRunnable.reset();
        logger.debug("组校验结果:  status:" + status + " rePkg:" + rePkg + " list:" + Arrays.toString(list));
        switch (status) {
            case 0:
                // The group index advances before sending. Progress is then an integer percent of
                // index over getTotalGroup().
                packageInfo.setIndex(packageInfo.getIndex() + 1);
                sendCurrentGroup();
                // This is computed after the send, so it reflects the new index. Index 3 of 12
                // groups gives 25.
                int f = (int) (((float) packageInfo.getIndex() / (float) packageInfo.getTotalGroup()) * 100);
                if (callBack != null) {
                    callBack.onProgress(f);
                }
                break;
            case 1://升级完成
                logger.info("升级完成");
                // Only the package state is cleared here. No success callback is made in this
                // case.
                packageInfo.reset();
                break;
            case 2://超过最大次数
                logger.info("超过最大次数");
                failUpgrade(status, true);
                break;
            case 3://无升级过程
                logger.info("无升级过程");
                failUpgrade(status, true);
                break;
            case 4:
                logger.info("其他");
                failUpgrade(status, true);
                break;
            case 5:
                resendAfterDelay(rePkg, list);
                break;
            default:
                logger.info("其他");
                failUpgrade(status, true);
        }
    }

    /**
     * Resumes after the device reports how far it got. With groupLen 10, index 25 gives group 3
     * and remainder 5, so sending starts at list position 4. Index 20 gives group 3 with remainder
     * 0, so it starts at position 0.
     */
    public void resumeFromIndex(int chooseSize, int groupLen, int index, int dataLength) {
        int dataLen = packageInfo.getDataLength();
        logger.debug("本次更新数据长度为:" + dataLen);
        // 下次发送组的tag
        int group = index / groupLen + 1;
        logger.debug(packageInfo);
        // A length mismatch means a different file, so the upgrade fails with -3 and finishes.
        if (packageInfo.getDataLength() != dataLength) {
            logger.debug("当前数据包与后台收到的数据包长度不一致,停止升级....");
            failUpgrade(-3, true);
        } else {
            logger.debug("继续上一次发送的索引:" + group);
            // packageCount comes from groupLen, and the group length from the chooseSize parameter
            // capped by the MTU, as in prepareTransfer.
            packageInfo.setPackageCount(groupLen);
            packageInfo.setGroupLen(chooseSize(SDKLocalData.getInstance().getMtuSize(), chooseSize));
            packageInfo.setIndex(group);
            // Without grouping, the subclass resumes through sendFromIndex instead.
            if (packageInfo.getPackageCount() == 0) {
                sendFromIndex(packageInfo.getFileType(), packageInfo.getDataLength());
            } else {
                packets = packageInfo.getCurrentPackages();
                int remainder = index % packageInfo.getPackageCount();
                // When index falls on a group boundary, sending starts at the first packet of the
                // group.
                int startIndex = remainder == 0 ? 1 : remainder;
                // An empty group or a start past its end finishes, then clears all state.
                if (packets.isEmpty() || startIndex > packets.size()) {
                    finishUpgrade();
                    resetUpgrade();
                    return;
                }
                for (int i = (startIndex) - 1; i < packets.size(); i++) {
                    logger.debug("开始重发第:" + group + " 第 " + i + " 小包");
                    sendPacket(packets.get(i), true);
                }
                sendAndArmTimeout();
            }
        }
    }

    public void scheduleTimeOut() {
        HandlerUtil.removeCallbacks(timeOutRunnable);
        // When index has reached getTotalGroup(), the wait is 15 s instead of 10 s. The earlier
        // removal keeps at most one timeout pending.
        if (packageInfo.getIndex() >= packageInfo.getTotalGroup()) {
            HandlerUtil.postDelayed(timeOutRunnable, 15_000);
        } else {
            HandlerUtil.postDelayed(timeOutRunnable, 10_000);
        }
    }

    /**
     * Shared by both branches of handleTimeout and capped at three retries, 2 s apart.
     */
    public int checkRetries = 0;

    /**
     * Only status 0 is acted on. Mid-transfer it fails with code 3 and resets, and before any
     * group it starts sending.
     */
    public void onUpgradeStatus(int status) {
        logger.debug("升级状态,result = " + status);
        if (status == 0) {
            if (packageInfo.getIndex() > 0) {
                if (callBack != null) {
                    callBack.onFail(3);
                }
                resetUpgrade();
            } else {
                sendNextPacket();
            }
        }
    }

    /**
     * Result 1 finishes only when data is loaded. Any other result resets the state.
     */
    public void onDataStatus(int result) {
        if (result == 1) {
            if (packageInfo.getData().length > 0) {
                finishUpgrade();
            }
        } else {
            resetUpgrade();
        }
    }

    /**
     * index is passed as the group size. Groups are one-based, so the first group sent is index 1,
     * after onStart.
     */
    public void beginUpgrade(int len, int index, int fileType) {
        prepareTransfer(len, index);
        if (callBack != null) {
            callBack.onStart();
        }
        packageInfo.setIndex(1);
        sendCurrentGroup();
    }

    /**
     * Lengths above 20 are accepted as usable. Mid-transfer, a good reply triggers a status query
     * and clears groupStarted so startUpgrade can run again. Before the transfer it records the
     * lengths and starts through sendFromIndex.
     */
    public void handleTimeout(int sendLen, int uartLen) {
        if (packageInfo.getIndex() > 0) {
            if (uartLen > 20 && sendLen > 20) {
                scheduleStatusQuery();
                checkRetries = 0;
                groupStarted = false;
            } else if (checkRetries < 3) {
                checkRetries++;
                HandlerUtil.postDelayed(this::resumeUpgrade, 2000);
            } else {
                finishUpgrade();
            }
            return;
        }

        if (packageInfo.getDataLength() == 0) {
            return;
        }

        if (uartLen > 20 && sendLen > 20) {
            checkRetries = 0;
            packageInfo.setMaxSendLen(sendLen);
            packageInfo.setMaxReceiveLen(uartLen);
            sendFromIndex(packageInfo.getFileType(), packageInfo.getDataLength());
            return;
        }
        if (checkRetries < 3) {
            checkRetries++;
            HandlerUtil.postDelayed(this::resumeTransfer, 2000);
        } else {
            finishUpgrade();
        }
    }

    public boolean hasData() {
        return packageInfo.getDataLength() > 0;
    }

    /**
     * Both counts are ceiling divisions. With total 1000, safeLen 240 and groupLen 3, there are 5
     * packages, 2 groups and a lastLen of 40. A total of 960 gives 4 packages and a lastLen of
     * 240. safeLen and groupLen must be non-zero, or the division throws ArithmeticException. The
     * counts use safeLen itself, not the MTU-capped value.
     */
    public final void prepareTransfer(int safeLen, int groupLen) {
        int total = packageInfo.getDataLength();
        packageInfo.setGroupLen(chooseSize(SDKLocalData.getInstance().getMtuSize(), safeLen));
        packageInfo.setPackageCount(groupLen);
        int totalPackages = total / safeLen + (total % safeLen == 0 ? 0 : 1);
        int totalGroups = totalPackages / groupLen + (totalPackages % groupLen == 0 ? 0 : 1);
        packageInfo.setTotalGroup(totalGroups);
        int lastLen = (total % safeLen == 0) ? safeLen : total % safeLen;
        packageInfo.setLastLen(lastLen);
        packageInfo.setTotalPkg(totalPackages);
        packageInfo.setTotalGroup(totalGroups);
        logger.debug(packageInfo);
    }

    /**
     * The interval path resends the whole current packets list and re-arms the timeout. The max
     * path fails with code 100 and finishes.
     */
    public final GroupCheckTimeOutRunnable.CallBack timeOutCallBack = new GroupCheckTimeOutRunnable.CallBack() {
        @Override
        public void onTimeOutInterval() {
            // Removing it first ensures the re-arm below is the only pending timeout.
            HandlerUtil.removeCallbacks(timeOutRunnable);
            if (!isActive()) return;

            if (OtaDelegate.this.packets != null) {
                int index = packageInfo.getIndex();
                double process = (double) index / packageInfo.getTotalGroup() * 100;


                logger.info("组校验超时正在发送第:" + index + "组 总共" + packageInfo.getTotalGroup() + " 组进度：" + process + " % 包数量:" + packets.size());
                for (byte[] packet : packets) {
                    sendPacket(packet, true);
                }
                sendAndArmTimeout();
            }
        }

        @Override
        public void onTimeOutMax() {
            failUpgrade(100, true);


        }
    };

}
