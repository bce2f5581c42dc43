package com.valneza.rondourphone.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.util.SyncUtil;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.device.activity.DeviceBindListActivity;
import com.tools.sdk.bluetooth.connect.BluetoothConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app as a user finds it with a saved device in range: the device list auto-connects it and
 * opens MainActivity, which the tests then drive. Closes the screens and the link after each test
 * (the app's singletons outlive a Robolectric test).
 */
public class ConnectedApp extends ExternalResource {
    public StubDevice device;
    public MainActivity main;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public ConnectedApp start(StubDevice.Kind kind) {
        Phone.ready();
        device = save(kind);
        Activity list = open(Robolectric.buildActivity(DeviceBindListActivity.class));
        main = open(Robolectric.buildActivity(MainActivity.class, shadowOf(list).getNextStartedActivity()));
        StubDevice.pump(3000);
        return this;
    }

    /** Puts a device in range and among the saved devices, first in the list. */
    public static StubDevice save(StubDevice.Kind kind) {
        Phone.save(kind);
        return StubDevice.install(MyApp.getInstance(), kind);
    }

    /** The case goes out of reach: the link drops and reconnects go unanswered. */
    public void lose() {
        device.state().reachable = false;
        device.disconnect();
        StubDevice.pump(500);
    }

    /** Opens the screen the app started last from this one. */
    public <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = open(Robolectric.buildActivity(type, intent));
        StubDevice.pump(1000);
        return screen;
    }

    public <T extends Activity> T open(ActivityController<T> controller) {
        screens.add(0, controller);
        return controller.setup().get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        for (BluetoothConnection connection : new ArrayList<>(BtManager.getConnectManager().getAllConnections())) {
            BtManager.getConnectManager().release(connection.connection().getAddress(), 1);
        }
        SpManager.setConnectDevice(new ArrayList<>());
        SpManager.clear();
        SyncUtil.reset();
    }

    /** Runs the app until the condition holds, for at most millis of its clock. */
    public static boolean until(BooleanSupplier condition, long millis) {
        for (long done = 0; done < millis && !condition.getAsBoolean(); done += 100) {
            StubDevice.pump(100);
        }
        return condition.getAsBoolean();
    }

    /** How many frames the device got that start with these bytes. */
    public int got(int... head) {
        int count = 0;
        for (byte[] frame : device.received()) {
            count += frame.length >= head.length && Arrays.equals(Arrays.copyOf(frame, head.length), bytes(head)) ? 1 : 0;
        }
        return count;
    }

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    /** Taps the shown view whose text is this, as a user does. */
    public static boolean tap(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return touch(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A finger on the view: its screen is scrolled to show it, then the touch goes down and up at
     * its centre through the whole window, so a view that is 0 px, covered or out of the screen
     * is not reached; the view under the finger, or the row holding it, takes the tap.
     */
    public static boolean touch(View view) {
        // what the screen shows is drawn before a finger reaches it
        ShadowLooper.idleMainLooper();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        boolean taken = window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a view posts its click to run after the touch
        ShadowLooper.idleMainLooper();
        return taken;
    }

    /** The texts a user sees in this view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The row of the list that shows this text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Drags the wheel of the open wheel dialog by whole rows (up: later items) and lets go. */
    public static void spin(int wheel, int rows) {
        View picker = ShadowDialog.getLatestDialog().findViewById(wheel);
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, picker.getResources().getDisplayMetrics());
        float y = 2000 + rows * row;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
    }

    /** Taps a text in the dialog shown last. */
    public static void tapDialog(String text) {
        assertTrue(text, tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }
}
