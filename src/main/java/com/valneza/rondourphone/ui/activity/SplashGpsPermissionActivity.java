/*
 * Last first-run step. It requests the location permissions from AppPermissionsManager, then marks
 * first run as done, opens the device list and finishes itself. Back presses are ignored, so the
 * button is the only way out of this step.
 */
package com.valneza.rondourphone.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.BaseActivity;
import com.valneza.rondourphone.base.helper.ViewHelper;
import com.valneza.rondourphone.databinding.ActivitySplashGpsPermissionBinding;
import com.valneza.rondourphone.permission.DefaultPermissionCallBack;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.device.activity.DeviceBindListActivity;
import com.valneza.rondourphone.util.permission.AppPermissionsManager;
import com.valneza.rondourphone.view.TitleLayout;

import java.util.List;

public class SplashGpsPermissionActivity extends BaseActivity<ActivitySplashGpsPermissionBinding> {

    @Override
    public ActivitySplashGpsPermissionBinding getViewBinding() {
        return ActivitySplashGpsPermissionBinding.inflate(getLayoutInflater());
    }

    /**
     * Swallowing back keeps the user from returning to the earlier first-run screens, which have
     * already finished themselves.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void initEvents() {
        super.initEvents();
        getBinding().tvNext.setOnClickListener(view -> {
            // Either outcome clears the first-run flag before opening DeviceBindListActivity. This is the
            // only place it is cleared in this flow, so a launch that never reaches this step
            // shows the privacy screen again.
            action().xxPermission().permission(AppPermissionsManager.getLocationPermissions())
                    .unchecked()
                    .request(new DefaultPermissionCallBack() {
                        // Clearing the flag before navigating means the next start through
                        // SplashActivity goes straight to the device list instead of the privacy
                        // screen.
                        @Override
                        public void onPermissionAllGranted() {
                            SpManager.setFirstRun(false);
                            toTargetActivity(DeviceBindListActivity.class);
                            finish();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            SpManager.setFirstRun(false);
                            toTargetActivity(DeviceBindListActivity.class);
                            finish();
                        }
                    });
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The title bar is attached but invisible, with its back and save actions disabled.
        TitleLayout titleLayout = ViewHelper.addTitleLayout(findViewById(R.id.parent));
        titleLayout.enableLeft(false);
        titleLayout.enableSave(false);
        titleLayout.setVisibility(View.INVISIBLE);
    }
}
