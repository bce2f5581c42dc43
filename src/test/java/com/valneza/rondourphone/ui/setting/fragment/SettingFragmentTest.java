/*
 * Tests the settings tab of MainActivity against a stub server: an update check where the
 * installed version is older, an update check where it is the same, and the two agreement rows
 * opening their pages. Each test first builds the activity with settingTab, which sets the
 * installed version code and then selects the tab. The update checks answer asynchronously, so the
 * tests wait on the rule until a dialog or toast appears before asserting.
 */
package com.valneza.rondourphone.ui.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.valneza.rondourphone.BuildConfig;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.server.StubServerRule;
import com.valneza.rondourphone.ui.main.activity.MainActivity;
import com.valneza.rondourphone.ui.setting.activity.WebViewActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * A JUnit rule, so it is applied around each test; the tests use its server's base URL, its
     * await, and its static get.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void newerVersionOpensTheMarket() throws InterruptedException {
        // One below the build's own version code, so the offered release should count as newer and
        // a dialog should show; the test at 49 uses the equal code and expects a toast instead.
        MainActivity activity = settingTab(BuildConfig.VERSION_CODE - 1);
        activity.findViewById(R.id.setting_checkUpdate).performClick();
        // The reply comes after the click returns, so the test waits until the condition holds
        // instead of asserting at once.
        stub.await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0.0.3", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("New dials\nFaster firmware update", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Confirming starts an activity whose data is the market page of this app's own package.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionIsUpToDate() throws InterruptedException {
        MainActivity activity = settingTab(BuildConfig.VERSION_CODE);
        activity.findViewById(R.id.setting_checkUpdate).performClick();
        // Waits for a toast, because an up-to-date result shows no dialog.
        stub.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.device_upgrade_newVersion_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protocolRowsOpenTheServersPages() throws Exception {
        MainActivity activity = settingTab(BuildConfig.VERSION_CODE);
        activity.findViewById(R.id.setting_protocol).performClick();
        // Each click starts one activity, and getNextStartedActivity reads them in the same order
        // as the clicks.
        String privacy = WebViewActivityTest.loadedUrl(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.setting_user_service).performClick();
        String agreement = WebViewActivityTest.loadedUrl(shadowOf(activity).getNextStartedActivity());

        assertEquals(stub.server.getBaseUrl() + "/protocol/getPrivacyAgreement?packageName=com.valneza.rondure&language=0", privacy);
        // Fetching both bodies and matching their headings checks that each row opens the page
        // meant for it, not just some URL on the server.
        assertTrue(StubServerRule.get(privacy).contains("<h1>Privacy Policy</h1>"));
        assertTrue(StubServerRule.get(agreement).contains("<h1>User Agreement</h1>"));
    }

    /** MainActivity on its settings tab, the app installed as the given version. */
    private static MainActivity settingTab(int versionCode) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // This edits the PackageInfo that the shadow package manager returns, so version lookups
        // made after this point see the new code.
        PackageInfo installed = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        installed.versionCode = versionCode;
        TabLayout tabs = activity.findViewById(R.id.main_bottom);
        // Tab index 1 is the settings tab, and clicking its view selects it as a tap would.
        tabs.getTabAt(1).view.performClick();
        // Runs the queued main-looper work, so the settings views exist before the test looks them
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
