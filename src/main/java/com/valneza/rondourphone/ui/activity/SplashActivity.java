/*
 * Launch screen that fades in the title image and, after a fixed delay, opens either the privacy
 * screen on first run or the device list, finishing itself either way. initViews starts the fade
 * and posts a delayed message to a main-looper Handler, and that handler reads the first-run flag
 * from SpManager only when it fires. onDestroy cancels the animation and drops any pending message
 * so navigation cannot happen after the screen is gone.
 */
package com.valneza.rondourphone.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.base.activity.BaseActivity;
import com.valneza.rondourphone.databinding.ActivitySplashBinding;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.device.activity.DeviceBindListActivity;
import com.valneza.rondourphone.util.LogUtil;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    /**
     * Used both as the fade duration and as the navigation delay, so the fade reaches its end at
     * about the moment the next screen opens: 800 ms for each.
     */
    private final long INIT_DELAY_TIME = 800;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            LogUtil.d("启动页----handleMessage");
            // Only what value 0 is acted on, which is the value initViews posts.
            if (msg.what == 0){
                if (SpManager.isFirstRun()){
                    toPrivacyActivity();
                }else {
                    toMainActivity();
                }
            }
        }
    };

    /**
     * 开始动画
     */
    private void postAnimation() {
        Animation animation = getBinding().ivLauncherTitle.getAnimation();
        // The first call builds a fade from 0.1 to 0.9 alpha. A later call only restarts an
        // existing animation that has already ended and leaves one that is still running alone.
        if (animation == null){
            Animation alphaAnimation = new AlphaAnimation(0.1F, 0.9F);
            alphaAnimation.setDuration(INIT_DELAY_TIME);
            getBinding().ivLauncherTitle.setAnimation(alphaAnimation);
        }else {
            if (animation.hasEnded()){
                animation.startNow();
            }
        }
    }

    private void toMainActivity() {
        toTargetActivity(DeviceBindListActivity.class);
        finish();
    }

    private void toPrivacyActivity() {
        toTargetActivity(SplashPrivacyActivity.class);
        finish();
    }


    @Override
    public void initViews() {
        super.initViews();

        getWindow().setEnterTransition(null);
        getWindow().setExitTransition(null);
        getWindow().setReenterTransition(null);
        getWindow().setReturnTransition(null);

        postAnimation();

        mHandler.sendEmptyMessageDelayed(0, INIT_DELAY_TIME);
    }


    @Override
    public void onDestroy() {
        if (getBinding().ivLauncherTitle.getAnimation() != null){
            getBinding().ivLauncherTitle.getAnimation().cancel();
        }
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }
}
