/*
 * Runs slow startup setup on a new background thread: it resolves and creates cache directories,
 * initializes preferences, ringtones, crash handling, log monitoring and the BLE protocol SDK,
 * then reports the outcome on the main thread. The directory paths are stored in AppConstant
 * statics, and the BLE log directory comes from AppConstant, so createAppCacheFile runs first. Any
 * exception in the chain is logged and becomes a false result, which reports failure so the
 * manager can retry.
 */
package com.valneza.rondourphone.task.impl;

import android.app.Application;
import android.os.Build;
import android.os.Environment;

import com.valneza.rondourphone.constant.AppConstant;
import com.valneza.rondourphone.manager.RingtoneManager;
import com.valneza.rondourphone.monitor.LogMonitor;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sp.SpHelper;
import com.valneza.rondourphone.task.base.BaseTask;
import com.valneza.rondourphone.util.CrashHandler;
import com.valneza.rondourphone.util.LogUtil;
import com.tools.base.cmd.base.BaseCmd;
import com.tools.base.sp.SDKLocalData;
import com.tools.sdk.config.BLEProtocolConfig;
import com.tools.sdk.config.BLEProtocolUtil;
import com.tools.sdk.config.CmdFailListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * @Description: 线程控制任务
 */
public class ThreadTask extends BaseTask {

    /**
     * 创建App缓存文件
     */
    private void createAppCacheFile(Application context) {
        // For example, package com.example.app gives <external
        // storage>/Android/data/com.example.app/cache.
        String cacheDir = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() +
                          "/cache";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            boolean isMkdir = dir.mkdirs();
            // If the directory cannot be created, falls back to the context's external cache dir;
            // when that is also null, the original path is kept even though mkdirs failed.
            if (!isMkdir) {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    cacheDir = externalCacheDir.getAbsolutePath();
                }
            }
        }
        AppConstant.APP_CACHE_DIR = cacheDir;
        File systemDir;
        // On API 24+, prefers the cache folder inside getDataDir and uses getCacheDir when that
        // folder is absent; older versions use getCacheDir directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File dataFile = context.getDataDir();
            File cacheFile = new File(dataFile, "cache");
            if (!cacheFile.exists()) {
                cacheFile = context.getCacheDir();
            }
            systemDir = cacheFile;
        } else {
            systemDir = context.getCacheDir();
        }
        // A null directory leaves APP_SYSTEM_CACHE_DIR at its previous value.
        if (systemDir != null) {
            AppConstant.APP_SYSTEM_CACHE_DIR = systemDir.getAbsolutePath();
        }
        LogUtil.d("创建缓存目录:" + cacheDir);
        LogUtil.d("创建系统缓存目录:" + AppConstant.APP_SYSTEM_CACHE_DIR);
        makeFile(AppConstant.getCloudBinFile());
        makeFile(AppConstant.getLogFile());
        makeFile(AppConstant.getFirmwareBinFile()); //储存固件
        makeFile(AppConstant.getFontBinFile());
        makeFile(AppConstant.getImageBinFile());
        makeFile(AppConstant.getCameraFile());
    }

    private void makeFile(String url) {
        File file = new File(url);
        // Skipped only when the path already exists as a directory; mkdir creates just the last
        // component, so the parent must already exist.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
    }

    @Override
    public void doWork(Application application) {
        super.doWork(application);
        // subscribeOn below moves all of this onto a new thread, keeping file and SDK setup off
        // the main thread.
        Observable.<Boolean>create(emitter -> {
                      createAppCacheFile(application);
                      SpHelper.getInstance().init(application);
                      RingtoneManager.getInstance().init(application);
                      CrashHandler.getInstance().init(application);
                      LogMonitor.init(application);

                      // The SDK logs into the app log directory prepared above; a command it
                      // reports as failed is logged and resent through BtManager.
                      BLEProtocolConfig config = new BLEProtocolConfig.Builder().setEnableLog(true)
                                                                                .setLogDir(AppConstant.getLogFile())
                                                                                .setSendInterval(3L)
                                                                                .setTimeout(1500L)
                                                                                .setFailListener(
                                                                                        new CmdFailListener() {
                                                                                            @Override
                                                                                            public void onCmdSendFailed(
                                                                                                    BaseCmd baseCmd) {
                                                                                                LogUtil.d(
                                                                                                        "ANTFunctionManager 重发指令",
                                                                                                        baseCmd.getDesc());
                                                                                                BtManager.sendCmd(
                                                                                                        baseCmd);
                                                                                            }
                                                                                        })
                                                                                .build();
                      SDKLocalData.getInstance().init(application);
                      BLEProtocolUtil.getInstance().init(application, config);
                      // A single value is emitted, and the subscriber acts on that value alone.
                      emitter.onNext(true);
                  })
                  .onErrorReturn(throwable -> {
                      logger.d(throwable.getMessage());
                      return false;
                  })
                  .subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(succeed -> {
                      // Runs on the main thread; true finishes the task, and false lets
                      // TaskManager retry it or drop it.
                      if (succeed) {
                          mCallback.onWorkerFinish(this);
                      } else {
                          mCallback.onWorkerFailed(this);
                      }
                  });
    }
}
