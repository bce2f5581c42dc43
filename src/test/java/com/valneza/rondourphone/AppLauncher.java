package com.valneza.rondourphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valneza.rondourphone.server.constant.BaseServer;
import com.valneza.rondourphone.shadow.ShadowCameraEngine;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.stub.server.StubServer;
import com.valneza.rondourphone.task.manager.TaskManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * The app's start command under Robolectric (not a test: surefire runs it only when named):
 * mvn -B -q test -Dtest=AppLauncher [-Dpress="Agree,Next,Allow"] [-Ddevice=ZYCX_CASE|ZYWL_CASE|ZYCX_HEADSET]
 * Robolectric creates MyApp from the manifest; this starts the launcher activity the manifest names
 * and follows every activity the app starts, with the stand-in server and device up. Each -Dpress
 * entry is the user's next tap: a visible text, a link inside a text, a view id name, Allow/Deny in
 * a permission dialog, or Back. Prints each screen reached and writes its PNG to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowCameraEngine.class, instrumentedPackages = "com.otaliastudios.cameraview")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private static StubServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // the system's permission dialog, while one is open
    private Intent permissionRequest;
    private int shots;

    // Runs before Robolectric creates MyApp, so the app's server calls reach the stand-in.
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        server.start();
        System.setProperty(BaseServer.SERVER_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the address Android gives apps for the phone's own adapter
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:00");
        StubDevice device = StubDevice.install(app, StubDevice.Kind.valueOf(System.getProperty("device", "ZYCX_CASE")));
        System.out.println("server " + server.getBaseUrl() + ", device " + device.kind.deviceName + " " + device.address);
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        // on a phone the start-up tasks are done long before the splash delay ends
        for (int i = 0; i < 250 && !TaskManager.getInstance().isEmpty(); i++) idle(20);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        for (String input : System.getProperty("press", "").split(",")) {
            if (input.trim().isEmpty()) continue;
            show();
            System.out.println("> press " + input.trim());
            press(input.trim());
            settle();
        }
        show();
    }

    private void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis * 5));
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the clock and the background threads until nothing new happens, starting each activity the app asks for. */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 60; quiet++) {
            idle(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && PERMISSIONS.equals(next.getAction())) {
                permissionRequest = next;
            } else if (next != null && next.getComponent() != null) {
                start(next);
                quiet = 0;
            } else if (next != null) {
                System.out.println("  (opens outside the app: " + next + ")");
            }
            if (dropFinished()) quiet = 0;
        }
    }

    /** Destroys the activities that finished; when the top one did, the one below comes back. */
    private boolean dropFinished() {
        boolean dropped = false;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller != stack.peek() && controller.get().isFinishing()) {
                controller.destroy();
                it.remove();
                dropped = true;
            }
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
            dropped = true;
        }
        return dropped;
    }

    private void press(String input) {
        Activity activity = top();
        if (permissionRequest != null && (input.equalsIgnoreCase("allow") || input.equalsIgnoreCase("deny"))) {
            String[] names = permissionRequest.getStringArrayExtra(NAMES);
            int[] results = new int[names.length];
            boolean allow = input.equalsIgnoreCase("allow");
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            shadowOf(activity).receiveResult(permissionRequest, Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
            permissionRequest = null;
        } else if (input.equalsIgnoreCase("back")) {
            activity.onBackPressed();
        } else if (activity == null || !(dialog() != null && click(dialog().getWindow().getDecorView(), input)
                || click(activity.getWindow().getDecorView(), input))) {
            System.out.println("  (nothing to press: " + input + ")");
        }
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private boolean click(View view, String input) {
        if (!view.isShown()) return false;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (id.equals(input)) return tap(view);
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.toString().equalsIgnoreCase(input)) return tap(view);
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (ClickableSpan link : spanned.getSpans(0, text.length(), ClickableSpan.class)) {
                    if (text.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().equalsIgnoreCase(input)) {
                        link.onClick(view);
                        return true;
                    }
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), input)) return true;
        }
        return false;
    }

    /** A tap lands on the view, or on the nearest parent that takes clicks. */
    private static boolean tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view.performClick();
    }

    /** Prints the screen a user sees and writes its screenshot (a dialog drawn centred over it). */
    private void show() throws Exception {
        Activity activity = top();
        if (activity == null) {
            System.out.println("== app closed");
            return;
        }
        System.out.println("== " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        print(decor, "  ");
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            print(window, "  [dialog] ");
            canvas.drawColor(0x80000000);
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        if (permissionRequest != null) {
            System.out.println("  [permission dialog: Allow / Deny] " + Arrays.toString(permissionRequest.getStringArrayExtra(NAMES)));
        }
        File file = new File("target/screens/" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String prefix) {
        List<String> texts = new ArrayList<>();
        texts(view, texts);
        for (String text : texts) System.out.println(prefix + text);
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof WebView) {
            out.add("[web page " + ((WebView) view).getUrl() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
