/*
 * Robolectric tests of the screens that open WebViewActivity. One follows the help link to the
 * stub server's page, and the other checks the no-network view. loadedUrl builds the
 * WebViewActivity that an intent starts and returns the URL its WebView last loaded, taken from
 * Robolectric's WebView shadow.
 */
package com.valneza.rondourphone.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.server.StubServerRule;
import com.valneza.rondourphone.ui.charging.activity.NotificationPushActivity;
import com.valneza.rondourphone.view.TitleLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void helpPageComesFromTheServer() throws Exception {
        NotificationPushActivity activity = Robolectric.setupActivity(NotificationPushActivity.class);
        // The click only records a start intent. loadedUrl then opens that activity.
        activity.findViewById(R.id.tv_msg_error).performClick();
        String url = loadedUrl(shadowOf(activity).getNextStartedActivity());

        assertEquals(stub.server.getBaseUrl() + "/push_solve_en.html", url);
        // StubServerRule.get fetches the same URL, checking that the server really serves the
        // page.
        assertTrue(StubServerRule.get(url).contains("<h1>Notifications</h1>"));
    }

    @Test
    public void withoutNetworkTheNoNetworkViewShows() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline before the activity is built.
        shadowOf(manager).setActiveNetworkInfo(null);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("KEY_INDEX", WebViewActivity.FLAG_PRIVACY)).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_work).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // The title bar is the first child of the parent layout.
        assertEquals(activity.getString(R.string.mine_about_privacyPolicy), ((TitleLayout) ((ViewGroup) activity.findViewById(R.id.parent)).getChildAt(0)).tvTitle.getText().toString());
    }

    /** Opens the WebViewActivity the intent starts and gives the URL its page loaded. */
    public static String loadedUrl(Intent intent) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup root = activity.findViewById(R.id.parent);
        // The WebView is taken as the last child of the parent layout. A different child there
        // makes the cast fail.
        WebView page = (WebView) root.getChildAt(root.getChildCount() - 1);
        return shadowOf(page).getLastLoadedUrl();
    }
}
