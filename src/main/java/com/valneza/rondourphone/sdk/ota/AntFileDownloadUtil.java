/*
 * Fetches the list of update files for the stored product and project ids, downloads each file
 * into a folder chosen by its type, reads each finished file into an OtaBean and reports the
 * outcome to the one registered OnUpgradeListener. getFirmwareUpdateInfo is the entry point.
 * mStatus goes from STATUS_NONE to STATUS_GET_FIRMWARE_INFO to STATUS_DOWNLOAD_UPDATE_FILE, and
 * reset puts it back, so a second request during a run is ignored. The download callbacks share
 * the counters and the bean list, and downloadComplete fires once every file has reported.
 */
package com.valneza.rondourphone.sdk.ota;

import com.valneza.rondourphone.constant.AppConstant;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.server.bean.FirmwareUpdateInfo;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.impl.OtaModel;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.download.DownLoadUtil;
import com.valneza.rondourphone.util.download.OnDownLoadListener;
import com.tools.base.bean.OtaBean;
import com.tools.base.wrapper.OtaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AntFileDownloadUtil {
    /**
     * Created lazily by the first getInstance call and shared afterwards.
     */
    private static AntFileDownloadUtil instance;
    private final String TAG = getClass().getSimpleName() + "--->>>";
    public final int STATUS_NONE = 0;
    public final int STATUS_GET_FIRMWARE_INFO = 1;
    public final int STATUS_DOWNLOAD_UPDATE_FILE = 2;
    /**
     * Gate for getFirmwareUpdateInfo: any value other than STATUS_NONE makes a new request return
     * at once.
     */
    private int mStatus = STATUS_NONE;
    /**
     * Counts only successful downloads. mCurrentUpdateIndex counts every finished download, and
     * mMaxUpdateFileCount is the total for the run.
     */
    private int mSuccessed = 0;
    private int mMaxUpdateFileCount = 0;
    private int mCurrentUpdateIndex = 0;

    /**
     * Holds the bean built by the most recent successful download; each success replaces it.
     */
    OtaBean bean;
    private OtaModel iOtaModel = new OtaModel();

    private OnUpgradeListener listener;
    /**
     * Beans are added in the order their downloads finish, not in server order; OTAManager sorts
     * its copy by type.
     */
    private List<OtaBean> mOtaBeans = new ArrayList<>();

    private AntFileDownloadUtil() {
    }


    /**
     * Clears the results of any earlier run before setting the new total, so the counters describe
     * only this list.
     */
    private void downLoadUpdateFile(List<FirmwareUpdateInfo> files) {
        reset();
        mStatus = STATUS_DOWNLOAD_UPDATE_FILE;
        mMaxUpdateFileCount = files.size();
        for (FirmwareUpdateInfo info : files) {
            final String url = info.getUrl();
            String parent = getParent(info.getType());
            // The file name is the URL's last path segment. For example, a type 1 URL ending in
            // /app.bin gives the firmware folder, a separator and app.bin. onSuccess reads the
            // file back from this path.
            final String path = String.format("%s%s", parent, url.substring(url.lastIndexOf("/") + 1));

            CommonUtil.postDelayed(() -> DownLoadUtil.downLoadFile(url, parent, new OnDownLoadListener() {
                @Override
                public void onFail(int errCode, String msg) {
                    synchronized (AntFileDownloadUtil.this) {
                        // A failure still counts as finished, so the run completes. mSuccessed
                        // stays below the total, so downloadComplete reports onFail.
                        mCurrentUpdateIndex++;
                    }
                    if (mCurrentUpdateIndex >= mMaxUpdateFileCount) {
                        downloadComplete();
                    }
                    LogUtil.d(TAG + "update failed:");
                }

                @Override
                public void onSuccess() {
                    LogUtil.d("下载文件成功，文件路径 = " + path);
                    synchronized (AntFileDownloadUtil.this) {
                        mCurrentUpdateIndex++;
                        mSuccessed++;
                        bean = new OtaBean();
                        bean.setType(info.getType());
                        // The downloaded file's bytes become the bean payload, along with the
                        // server's type and version.
                        bean.setValues(OtaUtil.readFileBytes(path));
                        bean.setVersion(info.getVersion());
                        mOtaBeans.add(bean);
                    }
                    // For example, with 3 files, the third callback to arrive raises the index to
                    // 3 and triggers downloadComplete.
                    if (mCurrentUpdateIndex >= mMaxUpdateFileCount) {
                        downloadComplete();
                    }
                }
            }));
        }
    }

    /**
     * Success needs every file to be downloaded; 2 of 3 gives onFail(1, ...). The reset afterwards
     * clears the list handed to onDownLoadFinish, so a listener must copy it before returning.
     */
    private void downloadComplete() {
        if (listener == null) {
            return;
        }

        if (mSuccessed >= mMaxUpdateFileCount) {
            LogUtil.d(TAG + "下载完成... 启动更新");
            listener.onDownLoadFinish(mOtaBeans);
        } else {
            listener.onFail(1, "下载部分文件失败");
        }
        reset();
    }


    public static AntFileDownloadUtil getInstance() {
        return instance == null ? (instance = new AntFileDownloadUtil()) : instance;
    }

    /**
     * Type 1 maps to the firmware folder, type 2 to the image folder and any other type to the
     * font folder, each ending with a separator.
     */
    private String getParent(int type) {
        String result;
        switch (type) {
            case 1:
                result = new StringBuilder().append(AppConstant.getFirmwareBinFile())
                        .append(File.separator).toString();
                break;
            case 2:
                result = new StringBuilder().append(AppConstant.getImageBinFile())
                        .append(File.separator).toString();
                break;
            default:
                result = new StringBuilder().append(AppConstant.getFontBinFile())
                        .append(File.separator).toString();
        }
        return result;
    }

    /**
     * Leaves the listener and the last bean untouched.
     */
    private void reset() {
        mStatus = STATUS_NONE;
        mOtaBeans.clear();
        mSuccessed = 0;
        mMaxUpdateFileCount = 0;
        mCurrentUpdateIndex = 0;
    }

    /**
     * Asks the current Bluetooth connection to connect before the server request. A non-empty
     * result calls onDownLoadStart and starts the downloads. A null or empty result gives
     * onFail(1, ...), and a server failure passes its code through; both are followed by reset.
     */
    public void getFirmwareUpdateInfo() {
        if (mStatus != STATUS_NONE) {
            LogUtil.d(TAG + " 已经在获取了");
            return;
        }
        mStatus = STATUS_GET_FIRMWARE_INFO;
        BtManager.getInstance().currentConnection().connection().connect();

        Integer productId = DataManager.getProductId();
        Integer projectId = DataManager.getProjectId();
        iOtaModel.getFirmwareUpdateInfo(productId, projectId, new SingleRespCallBack<List<FirmwareUpdateInfo>>() {
            @Override
            public void onFail(int errCode, String msg) {
                if (listener != null)
                    listener.onFail(errCode, msg);
                reset();
            }

            @Override
            public void onSuccess(List<FirmwareUpdateInfo> firmwareUpdateInfos) {
                if (firmwareUpdateInfos != null && firmwareUpdateInfos.size() > 0) {
                    if (listener != null)
                        listener.onDownLoadStart();
                    LogUtil.d(TAG + "update size:" + firmwareUpdateInfos.size());
                    downLoadUpdateFile(firmwareUpdateInfos);
                } else {
                    if (listener != null)
                        listener.onFail(1, "没有可升级文件");
                    reset();
                }
            }
        });
    }

    public int getStatus() {
        return mStatus;
    }


    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setCallBack(OnUpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * onFail receives either a server error code or 1, which covers both no available files and
     * some downloads failing.
     */
    public interface OnUpgradeListener {
        void onDownLoadStart();

        void onFail(int errCode, String msg);

        void onDownLoadFinish(List<OtaBean> otaBeans);
    }
}
