/*
 * First-run step that asks for the Bluetooth permission group and then moves on to the
 * location-permission screen whatever the user answers. The hidden title bar and the ignored back
 * press keep the user on this step until the button is pressed.
 */
package com.valneza.rondourphone.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.BaseActivity;
import com.valneza.rondourphone.base.helper.ViewHelper;
import com.valneza.rondourphone.databinding.ActivitySplashBluePermissionBinding;
import com.valneza.rondourphone.util.permission.BasePermissions;
import com.valneza.rondourphone.view.TitleLayout;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public class SplashBluePermissionActivity extends BaseActivity<ActivitySplashBluePermissionBinding> {

    @Override
    public ActivitySplashBluePermissionBinding getViewBinding() {
        return ActivitySplashBluePermissionBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Denial and grant both open SplashGpsPermissionActivity and finish this screen, so
        // refusing Bluetooth never stops the first-run flow.
        getBinding().tvNext.setOnClickListener(view -> action().xxPermission().unchecked()
                .permission(BasePermissions.Group.BLUETOOTH_S).request(new OnPermissionCallback(){

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        toTargetActivity(SplashGpsPermissionActivity.class);
                        finish();
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        toTargetActivity(SplashGpsPermissionActivity.class);
                        finish();
                    }
                }));
    }

    @Override
    public void initViews() {
        super.initViews();
        // A title layout is attached to the parent view with its back and save actions turned off,
        // and the whole bar is made invisible.
        TitleLayout titleLayout = ViewHelper.addTitleLayout(findViewById(R.id.parent));
        titleLayout.enableLeft(false);
        titleLayout.enableSave(false);
        titleLayout.setVisibility(View.INVISIBLE);
    }
}
