/*
 * Relays firmware-upgrade events to every registered OtaStatusCallBack. Each on* method logs its
 * arguments and posts a matching dispatch method. That dispatch method copies the callback list at
 * run time and calls the same method on each entry with the arguments unchanged. Unlike
 * ConnectListener, no method here checks for registered callbacks first, so every event is posted
 * and an empty list simply yields no calls.
 */
package com.tools.base.callback.listener;

import com.tools.base.callback.biz.OtaStatusCallBack;

public class OtaStatusListener extends BaseListener<OtaStatusCallBack> implements OtaStatusCallBack {
    @Override
    public void onGroupCheck(int status, int rePkgNum, int[] bytes) {

        // Logs only the array length, and 0 for a null array; for example, an array of 3 entries
        // logs 3.
        logger.debug(this + " onGroupCheck, status ", status, " rePkgNum ", rePkgNum, " list", bytes != null ? bytes.length : 0);
        // The same array reference reaches every callback, so a change one callback makes to it is
        // seen by the callbacks after it.
        post(() -> dispatchGroupCheck(status, rePkgNum, bytes));
    }


    @Override
    public void onStartUpgrade(int perfect_len, int perfect_package_interval_ms, int maxPackageCount) {
        logger.debug(this + " onStartUpgrade, maxLen ", perfect_len, " pkg ", perfect_package_interval_ms, " timeOut", maxPackageCount);
        post(() -> dispatchStartUpgrade(perfect_len, perfect_package_interval_ms, maxPackageCount));
    }


    @Override
    public void onStopUpgrade(int result) {
        logger.debug(this + " onStopUpgrade, result ", result);
        post(() -> dispatchStopUpgrade(result));
    }


    @Override
    public void onSubcontractingInfoExchange(int maxSendLen, int maxReceiveLen) {
        logger.debug(this + " onSubcontractingInfoExchange, maxSendLen ", maxSendLen, " maxReceiveLen ", maxReceiveLen);
        post(() -> dispatchSubcontractingInfoExchange(maxSendLen, maxReceiveLen));
    }


    @Override
    public void onUpgradeChanged(int maxLen, int packageCount, int startIndex, int dataLength) {
        logger.debug(this + " onUpgradeChanged, maxLen ", maxLen, " packageCount ", packageCount, " startIndex ", startIndex, " dataLength ", dataLength);
        post(() -> dispatchUpgradeChanged(maxLen, packageCount, startIndex, dataLength));
    }


    @Override
    public void onUpgradeNotification(int result, int fileType, int fileLen) {
        logger.debug(this + " onUpgradeNotification, result ", result, " fileType ", fileType, " fileLen", fileLen);
        post(() -> dispatchUpgradeNotification(result, fileType, fileLen));
    }


    @Override
    public void onUpgradeStatus(int status) {
        logger.debug(this + " onUpgradeStatus, status ", status);
        post(() -> dispatchUpgradeStatus(status));
    }

    /**
     * Runs wherever HandlerUtil.runOnMainThread executes it, and reads the callback list at that
     * point, not when the event arrived.
     */
    private void dispatchUpgradeStatus(int status) {
        for (OtaStatusCallBack callBack : getCallBacks()) {
            callBack.onUpgradeStatus(status);
        }
    }

    private void dispatchUpgradeNotification(int result, int fileType, int fileLen) {
        for (OtaStatusCallBack callBack : getCallBacks()) {
            callBack.onUpgradeNotification(result, fileType, fileLen);
        }
    }

    private void dispatchSubcontractingInfoExchange(int maxSendLen, int maxReceiveLen) {
        for (OtaStatusCallBack callBack : getCallBacks()) {
            callBack.onSubcontractingInfoExchange(maxSendLen, maxReceiveLen);
        }
    }

    private void dispatchStopUpgrade(int result) {
        for (OtaStatusCallBack callBack : getCallBacks()) {
            callBack.onStopUpgrade(result);
        }
    }

    private void dispatchUpgradeChanged(int maxLen, int packageCount, int startIndex, int dataLength) {
        for (OtaStatusCallBack callBack : getCallBacks()) {
            callBack.onUpgradeChanged(maxLen, packageCount, startIndex, dataLength);
        }
    }

    private void dispatchStartUpgrade(int perfect_len, int perfect_package_interval_ms, int maxPackageCount) {
        for (OtaStatusCallBack callBack : getCallBacks()) {
            callBack.onStartUpgrade(perfect_len, perfect_package_interval_ms, maxPackageCount);
        }
    }

    private void dispatchGroupCheck(int status, int rePkgNum, int[] bytes) {
        for (OtaStatusCallBack callBack : getCallBacks()) {
            callBack.onGroupCheck(status, rePkgNum, bytes);
        }
    }

}
