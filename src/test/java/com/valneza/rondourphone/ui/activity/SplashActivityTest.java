/*
 * Drives the splash and onboarding screens as a user would, starting from the launcher intent the
 * manifest declares. Every test begins with an empty preference store, so the first-run flag reads
 * as set. routeFromLauncher reports where the splash screen goes, and next follows a started
 * intent into the following activity. answerPermissionDialog plays the system permission dialog by
 * replying with a result intent. Onboarding runs from privacy to the Bluetooth permission screen,
 * then location, then the device list.
 */
package com.valneza.rondourphone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.sp.base.SpUtils;
import com.valneza.rondourphone.ui.device.activity.DeviceBindListActivity;
import com.valneza.rondourphone.ui.setting.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * J03 splash routing and J04 first-run onboarding, from the launcher intent the manifest gives.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;

    // The store outlives a test in this JVM, so it is emptied as on a fresh install.
    @Before
    public void freshInstall() {
        app = RuntimeEnvironment.getApplication();
        Phone.started();
        // Clearing brings the first-run flag back, which the first test and the refuse test depend
        // on.
        SpUtils.getInstance().getSp().clear();
    }

    @Test
    public void firstRunGoesToPrivacyLaterRunsToDeviceList() {
        // An empty store routes to the privacy screen; once the flag is cleared, the same launch
        // goes to the device list.
        assertEquals(SplashPrivacyActivity.class.getName(), routeFromLauncher());
        SpManager.setFirstRun(false);
        assertEquals(DeviceBindListActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void privacyLinksOpenTheirPages() {
        SplashPrivacyActivity privacy = Robolectric.buildActivity(SplashPrivacyActivity.class).setup().get();
        // Each link must open a web page whose URL contains the matching protocol path.
        assertTrue(pageOfLink(privacy, R.string.mine_about_userAgreement).contains("/protocol/getUserAgreement?"));
        assertTrue(pageOfLink(privacy, R.string.mine_about_privacyPolicy).contains("/protocol/getPrivacyAgreement?"));
    }

    @Test
    public void backIsSwallowedAndRefuseCloses() {
        SplashPrivacyActivity privacy = Robolectric.buildActivity(SplashPrivacyActivity.class).setup().get();
        privacy.onBackPressed();
        assertFalse(privacy.isFinishing());
        privacy.findViewById(R.id.tv_refuse).performClick();
        assertTrue(privacy.isFinishing());
        // Refusing starts nothing and leaves the first-run flag set.
        assertNull(shadowOf(privacy).getNextStartedActivity());
        assertTrue(SpManager.isFirstRun());
    }

    // Bluetooth allowed in the system dialog, location denied: both lead on, and the flag is cleared.
    @Test
    public void agreeLeadsThroughThePermissionScreensToTheDeviceList() {
        SplashPrivacyActivity privacy = Robolectric.buildActivity(SplashPrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.tv_agree).performClick();
        Activity blue = next(privacy, SplashBluePermissionActivity.class);
        blue.onBackPressed();
        assertFalse(blue.isFinishing());
        blue.findViewById(R.id.tv_next).performClick();
        // Allowing Bluetooth grants it and moves on to the location screen.
        answerPermissionDialog(blue, true);
        Activity gps = next(blue, SplashGpsPermissionActivity.class);
        gps.onBackPressed();
        gps.findViewById(R.id.tv_next).performClick();
        // Denying location still finishes that screen and opens the device list.
        answerPermissionDialog(gps, false);
        assertTrue(gps.isFinishing());
        assertEquals(DeviceBindListActivity.class.getName(), shadowOf(gps).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpManager.isFirstRun());
    }

    private String routeFromLauncher() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advances the main looper by 800 ms of virtual time so the splash screen's delayed
        // routing runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private String pageOfLink(Activity privacy, int word) {
        TextView content = privacy.findViewById(R.id.tv_privacy_content);
        Spanned text = (Spanned) content.getText();
        // Takes the clickable span over the first character of the last place the link word
        // appears, and clicks it as a tap would.
        int at = text.toString().lastIndexOf(privacy.getString(word));
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        Activity web = next(privacy, WebViewActivity.class);
        ViewGroup parent = web.findViewById(R.id.parent);
        // The web view is the parent's last child, and its last loaded URL is returned.
        return shadowOf((WebView) parent.getChildAt(parent.getChildCount() - 1)).getLastLoadedUrl();
    }

    /** Starts the activity the previous one asked for, as Android would. */
    private Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the previous screen started some other activity. The intent is passed on so its
        // extras reach the new screen.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Answers the system's permission dialog the screen opened. */
    private void answerPermissionDialog(Activity activity, boolean allow) {
        // Idles first so the permission request is launched as an activity intent that can be read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // A grant is also applied to the application so the app's later permission checks see
            // it.
            shadowOf(app).grantPermissions(names);
        }
        // The reply mirrors the system's: RESULT_OK with the requested names and one result for
        // each.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Runs the result callbacks, which may start the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
