/*
 * Robolectric test of choosing app notifications on a connected case. It first adds a launcher
 * activity labelled Chat to the shadow package manager, so that Chat can appear among the other
 * installed apps. The notification item is opened without listener access to see the hint dialog,
 * and again after access is granted through the secure setting. The test then walks the push list
 * and the other-app list, and reads what was kept from SpManager after both screens are left with
 * back.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.pkgpush.PackagePush;
import com.valneza.rondourphone.service.MsgPushService;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationPushActivityTest {
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /** J30: without notification access the row explains it; with it, a listed app and an installed other app are picked and kept. */
    @Test
    public void pickedAppsAreKept() {
        ComponentName chat = new ComponentName("org.example.chat", "org.example.chat.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ActivityInfo launcher = packages.addActivityIfNotPresent(chat);
        launcher.applicationInfo.nonLocalizedLabel = "Chat";
        // The MAIN action plus LAUNCHER category filter lets queries for launcher activities find
        // the Chat activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(chat, filter);
        // The app starts only after the package is added, so Chat is present from the start.
        app.start(StubDevice.Kind.ZYCX_CASE);

        app.main.findViewById(R.id.msg_item_app_notification).performClick();
        assertEquals(app.main.getString(R.string.public_notification_permission_hint),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Android records notification listener access by listing a flattened component in
        // enabled_notification_listeners; after this, the same tap opens the list instead of the
        // dialog.
        Settings.Secure.putString(app.main.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app.main, MsgPushService.class).flattenToString());
        app.main.findViewById(R.id.msg_item_app_notification).performClick();
        NotificationPushActivity push = app.next(app.main, NotificationPushActivity.class);
        RecyclerView rows = push.findViewById(R.id.rcy_notification_list);
        CompoundButton first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sw_selector);
        // The first row's starting state is kept so the check works either way; the saved enable
        // must end up as its opposite.
        boolean was = first.isChecked();
        // The switch is marked pressed before the click, as is the Chat switch before setChecked
        // below, so both changes arrive as from a touch.
        first.setPressed(true);
        first.performClick();
        // Scrolling to the last position and pumping gets that row bound, so
        // findViewHolderForAdapterPosition does not return null; the last row opens the other-app
        // screen.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        StubDevice.pump(200);
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.performClick();
        OtherPackagePushActivity others = app.next(push, OtherPackagePushActivity.class);
        RecyclerView apps = others.findViewById(R.id.rcy_notification_list);
        // The other-app list fills after the screen opens, so the test waits up to 3000 ms for an
        // adapter with rows.
        ConnectedApp.until(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() > 0, 3000);
        StubDevice.pump(200);
        assertTrue(ConnectedApp.texts(apps).contains("Chat"));
        // Row 0 is taken as Chat's row, which is what the final check on the first saved other
        // item expects.
        CompoundButton chatOn = apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sw_selector);
        chatOn.setPressed(true);
        chatOn.setChecked(true);
        // Both screens are closed before SpManager is read, so the choices have to be saved on
        // leaving.
        others.onBackPressed();
        push.onBackPressed();

        PackagePush saved = SpManager.getAppPush();
        assertEquals(!was, saved.getPushItems().get(0).enable);
        assertEquals("org.example.chat", saved.getOtherItems().get(0).packageNames[0]);
    }
}
