/*
 * Loads the installed apps on a background thread, drops those already covered by the app push
 * items, and switches on each remaining app whose package name matches an existing other item. The
 * main-thread step then hands that list to the adapter and attaches it to the list view. Pressing
 * back turns the apps the user left switched on into the new other items and saves them through
 * SpManager. The adapter's data is the single shared state: it is filled by the load and read back
 * on exit.
 */
package com.valneza.rondourphone.ui.charging.activity;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.databinding.ActivityOtherPackageBinding;
import com.valneza.rondourphone.pkgpush.PackageInfo;
import com.valneza.rondourphone.pkgpush.PackagePush;
import com.valneza.rondourphone.pkgpush.PackagePushManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.adapter.OthersAppPushAdapter;
import com.valneza.rondourphone.util.InstallAppUtil;
import com.valneza.rondourphone.util.RxUtil;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherPackagePushActivity extends MvpActivity<BasePresenter, ActivityOtherPackageBinding> {
    /**
     * Holds one PackageInfo per listed app, and each row's open flag is read back as that app's
     * switch state.
     */
    private OthersAppPushAdapter mAdapter;

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityOtherPackageBinding getViewBinding() {
        return ActivityOtherPackageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.device_remind_other);
        mTitleLayout.enableSave(false);
        RxUtil.startByThread(getLifecycle(), // do
                (ObservableEmitter<List<PackageInfo>> emitter) -> {
                    logger.d("开始获取app列表");
                    List<PackageInfo> packageInfoList = InstallAppUtil.getAppList(getPackageManager(),
                            getPackageName());
                    PackagePush appPush = PackagePushManager.getAppPush(true);
                    List<PackageInfo> list = new ArrayList<>();
                    // Keeps only apps for which isAppMainExists finds no match among the push
                    // items, so an app can't be listed both here and as a push item.
                    for (PackageInfo item : packageInfoList) {//过滤掉应用的app
                        boolean noExist = !InstallAppUtil.isAppMainExists(item.packageName,
                                appPush.getPushItems());
                        if (noExist) {
                            list.add(item);
                        }
                    }
                    // With no saved other items, no map is built and each app keeps the open state
                    // it was created with.
                    if (!appPush.getOtherItems().isEmpty()) {
                        Map<String, Boolean> boolMap = new HashMap<>();
                        for (PackagePush.Item item : appPush.getOtherItems()) {
                            // Only the first package name of each saved item becomes a key, so an
                            // item saved with {"a", "b"} switches on only the app "a".
                            boolMap.put(item.packageNames[0], true);
                        }

                        for (PackageInfo item : list) {
                            Boolean open = boolMap.getOrDefault(item.packageName, false);
                            item.setOpen(open);
                        }
                    }

                    emitter.onNext(list);

                    logger.d("开始获取app列表---- end");
                }, // main
                (List<PackageInfo> list) -> {
                    mAdapter.addData(list);
                    // The adapter is attached only here, after data arrives, and onBackPressed
                    // checks that attachment before saving.
                    getBinding().rcyNotificationList.setAdapter(mAdapter);
                });

        mAdapter = new OthersAppPushAdapter();
    }

    @Override
    public void onBackPressed() {
        // Other items are rebuilt from the current switches, one package name per item, and saved
        // before the screen closes once the app list has been loaded.
        if (getBinding().rcyNotificationList.getAdapter() != null) {
            PackagePush appPush = PackagePushManager.getAppPush(false);
            List<PackagePush.Item> list = new ArrayList<>();
            for (PackageInfo item : mAdapter.getData()) {
                if (item.isOpen()) {
                    list.add(new PackagePush.Item(new String[]{item.packageName}, item.getAppName()));
                }
            }
            // Replaces the whole other-items list, so apps switched off are dropped rather than
            // kept as false entries.
            appPush.setOtherItems(list);
            SpManager.setAppPush(appPush);
        }
        super.onBackPressed();
    }
}
