/*
 * Dialog that previews a watch dial image and pushes its binary to the connected device. Pressing
 * push downloads the file from binUrl into the cloud bin folder, reads its bytes into an OtaBean
 * and starts an OTA transfer, whose callback drives the button's progress and label. While a push
 * runs, the dialog listens for connection changes: a lost link starts a two-minute timeout that
 * fails the push, and a reconnect resumes the transfer and cancels the timeout. isSync blocks a
 * second push until the current one ends, and dismissing stops any transfer and removes the
 * registrations.
 */
package com.valneza.rondourphone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.constant.AppConstant;
import com.valneza.rondourphone.databinding.DialogDailBinding;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.ota.OtaFactory;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.util.ActivityStack;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.HttpDownloader;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.tools.base.bean.OtaBean;
import com.tools.base.callback.biz.ConnectCallback;
import com.tools.base.callback.listener.ConnectListener;
import com.tools.base.wrapper.OtaUtil;
import com.tools.parser.protocol.parser.ota.IOta;
import com.tools.parser.protocol.parser.ota.OtaUpdateCallBack;
import com.tools.util.HandlerUtil;

import java.io.File;

public class DailDialog extends BaseDialog<DailDialog.Builder, DialogDailBinding>
    implements
    ConnectCallback {
    /**
     * Built lazily on the first push and reused after that; the dismiss listener stops it and sets
     * it to null.
     */
    private IOta otaUpdate;
    /**
     * Failure and success both clear isSync, restore the button and unregister the connection
     * callback; only success also closes the dialog, so after a failure the user can push again.
     */
    final OtaUpdateCallBack otaUpdateCallBack = new OtaUpdateCallBack() {
        @Override
        public void onFail(int errorCode) {
            isSync = false;
            binding.tvPush.finished();
            binding.tvPush.setText(R.string.device_dial_sendDial);
            ToastUtil.show(getContext(), R.string.public_tip_setupFail);
            BtManager.getInstance()
                .currentConnection()
                .dispatcher().getListener(ConnectListener.class).removeCallBack(DailDialog.this);
        }

        @Override
        public void onProgress(int progress) {
            binding.tvPush.setProgress(progress);
            // The label shows the raw percentage; e.g. progress 42 gives "42%".
            UiUtil.setText(binding.tvPush, String.format("%d%%", progress));
        }

        @Override
        public void onStart() {
            binding.tvPush.setText(R.string.public_in_transmitting);
        }

        @Override
        public void onSuccess() {
            isSync = false;
            binding.tvPush.finished();
            binding.tvPush.setText(R.string.device_dial_sendDial);
            ToastUtil.show(getContext(), R.string.public_tip_setupSuccess);
            BtManager.getInstance()
                .currentConnection()
                .dispatcher().getListener(ConnectListener.class).removeCallBack(DailDialog.this);
            dismiss();
        }
    };
    private String url;
    private String binUrl;
    // Fails the transfer if the device does not reconnect in time
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reports the timeout through the same onFail path as a failed transfer, which resets
            // the button and unregisters the connection callback, and then closes the dialog.
            OtaUpdateCallBack callBack = otaUpdateCallBack;
            if (null != callBack) {
                callBack.onFail(-100);
            }
            dismiss();
        }
    };
    /**
     * True from the moment a push starts until the download fails or the transfer fails or
     * succeeds; a push pressed in the meantime is ignored.
     */
    private boolean isSync = false;

    public DailDialog(Builder builder) {
        super(builder.context, builder);
    }

    @Override
    public DialogDailBinding getViewBinding(LayoutInflater inflater) {
        return DialogDailBinding.inflate(inflater);
    }

    @Override
    public void initBuilder(Builder builder) {
        super.initBuilder(builder);
        this.url = builder.url;
        this.binUrl = builder.binUrl;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        Glide.with(getContext()).load(url).fitCenter().into(binding.imgPreview);
        // Runs for every way the dialog closes, so a running transfer is stopped, its callback
        // detached and the timeout and connection callback removed, even when the activity is
        // destroyed.
        setOnDismissListener(di -> {
                LogUtil.e("dismiss.........");
                if (null != otaUpdate) {
                    if (otaUpdate.isUpgrading()) {
                        otaUpdate.stopOtaUpgrade();
                    }
                    otaUpdate.setOtaUpdateCallBack(null);
                    otaUpdate = null;
                }
                CommonUtil.removeRunnable(runnable);
                BtManager.getInstance().currentConnection().dispatcher()
                    .getListener(ConnectListener.class).removeCallBack(DailDialog.this);
            }
        );
        binding.tvPush.setOnClickListener(this::onBindClick);
        binding.imgClose.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_push) {
            if (!BtManager.getInstance().isConnected()) {
                ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                return;
            }
            // The connection callback is registered on every push that starts. It is removed
            // first, so it is never added twice.
            if (null == otaUpdate) {
                otaUpdate = OtaFactory.build();
            }
            // Checked after the OTA instance exists, so a repeated press while a push is running
            // changes nothing else.
            if (isSync) {
                return;
            }
            isSync = true;
            BtManager.getInstance().currentConnection().dispatcher()
                .getListener(ConnectListener.class).removeCallBack(DailDialog.this);
            BtManager.getInstance().currentConnection().dispatcher()
                .getListener(ConnectListener.class).addCallBack(DailDialog.this);
            String parent = AppConstant.getCloudBinFile();
            String binUrl = this.binUrl;
            // The file name is the part after the last separator, e.g. a/b/face.bin gives
            // face.bin; with no separator the whole string is used. binUrl must therefore be
            // non-null.
            String fileName = binUrl.substring(binUrl.lastIndexOf(File.separator) + 1);
            binding.tvPush.setText(R.string.public_start_update);
            HttpDownloader.downloadFile(this.binUrl, parent, fileName, new HttpDownloader.Callback() {
                @Override
                public void onFail() {
                    // Clearing isSync lets the user press push again after a failed download.
                    isSync = false;
                    CommonUtil.postDelayed(() -> binding.tvPush.setText(R.string.device_dial_sendDial));
                }

                @Override
                public void onSuccess() {
                    // The dismiss listener sets otaUpdate to null, so a download that finishes
                    // after the dialog closed stops here instead of starting a transfer.
                    if (null == otaUpdate) {
                        isSync = false;
                        return;
                    }
                    OtaBean otaBean = new OtaBean();
                    otaBean.setValues(
                        OtaUtil.readFileBytes(
                            new File(parent, fileName)
                                .getAbsolutePath()));
                    otaBean.setType(5);
                    // The callback is attached before the transfer starts, so onStart and the
                    // first progress values reach the button.
                    otaUpdate.setOtaUpdateCallBack(otaUpdateCallBack);
                    otaUpdate.startOtaUpgrade(otaBean);
                }
            });
        } else if (id == R.id.img_close) {
            // With no transfer running the dialog closes at once; otherwise the user is asked to
            // confirm on the top activity, and nothing happens if the stack is empty.
            if (null == otaUpdate || !otaUpdate.isUpgrading()) {
                dismiss();
                return;
            }
            Activity instance = ActivityStack.getInstance().lastElement();
            if (null == instance) {
                return;
            }
            DialogUtil.common().showCancelDialDialog(instance, new CommonDialog.SimpleCallBack() {
                @Override
                public void onConfirm(Dialog dialog) {
                    super.onConfirm(dialog);
                    if (null != otaUpdate) {
                        otaUpdate.stopOtaUpgrade();
                    }
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onConnectFailed() {
        // Removing before posting restarts the 120 s timer on each failure instead of queueing
        // several timeouts.
        HandlerUtil.removeCallbacks(runnable);
        HandlerUtil.postDelayed(runnable, 120 * 1000);
    }

    @Override
    public void onConnectStart() {

    }

    @Override
    public void onConnectSuccess() {
        // An interrupted transfer is resumed only if it still counts as upgrading; the pending
        // timeout is cancelled either way.
        if (null != otaUpdate && otaUpdate.isUpgrading()) {
            otaUpdate.resume();
        }
        HandlerUtil.removeCallbacks(runnable);
    }

    @Override
    public void onConnecting() {

    }

    public static final class Builder {
        private Context context;
        private String url;
        private String binUrl;

        public Builder() {
        }

        private Builder(Builder builder) {
            context = builder.context;
            url = builder.url;
            binUrl = builder.binUrl;
        }

        public Builder binUrl(String val) {
            binUrl = val;
            return this;
        }

        public DailDialog.Builder build() {
            return new DailDialog.Builder(this);
        }

        public Builder context(Context val) {
            context = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }
    }
}
