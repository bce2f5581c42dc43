package com.valneza.rondourphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneza.rondourphone.manager.RingtoneManagerTest;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.server.constant.BaseServer;
import com.valneza.rondourphone.shadow.ShadowCameraEngine;
import com.valneza.rondourphone.shadow.ShadowPlainRingtone;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.stub.server.StubServer;
import com.valneza.rondourphone.ui.charging.activity.LocalAddressBookActivityTest;
import com.valneza.rondourphone.ui.device.activity.CaptureActivityTest;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The app's start command under Robolectric (not a test: surefire runs it only when named):
 * mvn -B -q test -Dtest=AppLauncher [-Dpress="Agree,Next,Allow"] [-Ddevice=ZYCX_CASE|ZYWL_CASE|ZYCX_HEADSET]
 * Robolectric creates MyApp from the manifest; this starts the launcher activity the manifest names
 * and follows every activity the app starts, with the stand-in server and device up. Each -Dpress
 * entry is the user's next step: a visible text, a link inside a text, a view id or image name,
 * Allow/Deny in a permission dialog, Pick in the phone's gallery, Shoot in its camera, Back, id=text to type into a
 * field, or device:EVENT[:value...] for an event the device sends (a key on the case). Prints each
 * screen reached and writes its PNG to target/screens/.
 * The phone has a camera (and a camera app), a default ringtone, one picture (a QR code of the device's address), one
 * song and three contacts, and its GPS puts it in Paris;
 * a screen opened for a result hands it back to the one that opened it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowCameraEngine.class, ShadowPlainRingtone.class}, instrumentedPackages = "com.otaliastudios.cameraview")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private static StubServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // each screen opened for a result: the screen that opened it, and the intent it used
    private final Map<Activity, Pair<Activity, Intent>> callers = new HashMap<>();
    private StubDevice device;
    // the system's permission dialog, while one is open
    private Intent permissionRequest;
    // the phone's gallery, while a screen waits for a picture from it
    private Pair<Activity, Intent> galleryRequest;
    // the phone's camera app, while a screen waits for a photo from it
    private Pair<Activity, Intent> cameraRequest;
    private static File picture;
    private static File song;
    // the phone's GPS, and where it puts the phone (Paris)
    private ShadowLocationManager gps;
    private final Location place = new Location(LocationManager.GPS_PROVIDER);
    private int shots;

    // Runs before Robolectric creates MyApp, so the app's server calls reach the stand-in.
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        server.start();
        System.setProperty(BaseServer.SERVER_PROPERTY, server.getBaseUrl());
    }

    /** The phone's media store: its one picture and its one song, and a row with a file for each photo the camera takes. */
    public static class Gallery extends QueryProvider {
        private int photos;

        @Override
        protected void fill(Uri uri, MatrixCursor cursor) {
            if (uri.toString().contains("images")) cursor.newRow().add(MediaStore.Images.Media.DATA, picture.getPath());
            if (uri.toString().contains("audio")) cursor.addRow(new Object[]{song.getName(), "Artist", 1000L, song.getPath()});
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++photos);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File photo = new File(picture.getParentFile(), "photo" + ContentUris.parseId(uri) + ".png");
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.parseMode(mode));
        }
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
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        place.setLatitude(48.8566);
        place.setLongitude(2.3522);
        device = StubDevice.install(app, StubDevice.Kind.valueOf(System.getProperty("device", "ZYCX_CASE")));
        System.out.println("server " + server.getBaseUrl() + ", device " + device.kind.deviceName + " " + device.address);
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        Phone.started();
        RingtoneManagerTest.setPhoneRingtone(app);
        picture = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "label.png");
        CaptureActivityTest.picture(device.address, picture);
        song = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "song.mp3");
        try (OutputStream out = new FileOutputStream(song)) {
            out.write(new byte[64 * 1024]);
        }
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Gallery.class).create(media);
        Robolectric.buildContentProvider(LocalAddressBookActivityTest.Contacts.class).create(ContactsContract.AUTHORITY);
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
        for (String feedback : server.feedback()) System.out.println("server got feedback: " + feedback);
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
        // the phone's GPS reports where it is to whoever listens
        gps.simulateLocation(place);
        for (int quiet = 0; quiet < 60; quiet++) {
            idle(20);
            ShadowActivity.IntentForResult started = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            Intent next = started == null ? null : started.intent;
            if (next != null && PERMISSIONS.equals(next.getAction())) {
                permissionRequest = next;
            } else if (next != null && next.getComponent() != null) {
                Activity caller = top();
                start(next);
                if (started.requestCode >= 0 && caller != null) callers.put(top(), Pair.create(caller, next));
                quiet = 0;
            } else if (next != null && (Intent.ACTION_PICK.equals(next.getAction()) || Intent.ACTION_OPEN_DOCUMENT.equals(next.getAction())) && top() != null) {
                galleryRequest = Pair.create(top(), next);
            } else if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) && top() != null) {
                cameraRequest = Pair.create(top(), next);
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
                result(controller.get());
                dropped = true;
            }
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            Activity finished = stack.pop().pause().stop().destroy().get();
            if (!stack.isEmpty()) stack.peek().restart();
            result(finished);
            if (!stack.isEmpty()) stack.peek().resume();
            dropped = true;
        }
        return dropped;
    }

    /** Hands a finished screen's result to the screen that opened it for one, with its request code, as Android does. */
    private void result(Activity finished) {
        Pair<Activity, Intent> caller = callers.remove(finished);
        if (caller != null && !caller.first.isDestroyed()) {
            shadowOf(caller.first).receiveResult(caller.second, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    private void press(String input) throws IOException {
        Activity activity = top();
        if (permissionRequest != null && (input.equalsIgnoreCase("allow") || input.equalsIgnoreCase("deny"))) {
            String[] names = permissionRequest.getStringArrayExtra(NAMES);
            int[] results = new int[names.length];
            boolean allow = input.equalsIgnoreCase("allow");
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            shadowOf(activity).receiveResult(permissionRequest, Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
            permissionRequest = null;
        } else if (galleryRequest != null && input.equalsIgnoreCase("pick")) {
            shadowOf(galleryRequest.first).receiveResult(galleryRequest.second, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            galleryRequest = null;
        } else if (cameraRequest != null && input.equalsIgnoreCase("shoot")) {
            // the camera app writes its photo (the phone's picture) where the intent asks, and hands back OK
            try (OutputStream out = activity.getContentResolver().openOutputStream(cameraRequest.second.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                Files.copy(picture.toPath(), out);
            }
            shadowOf(cameraRequest.first).receiveResult(cameraRequest.second, Activity.RESULT_OK, null);
            cameraRequest = null;
        } else if (input.equalsIgnoreCase("back")) {
            if (dialog() != null) dialog().onBackPressed();
            else activity.onBackPressed();
        } else if (input.contains("=") && activity != null) {
            String[] field = input.split("=", 2);
            ((TextView) activity.findViewById(activity.getResources().getIdentifier(field[0], "id", activity.getPackageName()))).setText(field[1]);
        } else if (input.startsWith("device:")) {
            String[] event = input.split(":");
            int[] values = new int[event.length - 2];
            for (int i = 0; i < values.length; i++) values[i] = Integer.parseInt(event[i + 2]);
            device.sendEvent(StubDevice.Event.valueOf(event[1]), values);
        } else if (activity == null || !click((dialog() != null ? dialog().getWindow() : activity.getWindow()).getDecorView(), input)) {
            System.out.println("  (nothing to press: " + input + ")");
        }
    }

    /** The top screen's dialog that shows, if any: a dialog of a screen below stays behind the top one. */
    private Dialog dialog() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == top()) shown = dialog;
        }
        return shown;
    }

    /** Presses the shown view that the input names with a finger (ConnectedApp.touch): the view under it, or the row that holds it, takes the tap. */
    private boolean click(View view, String input) {
        if (!view.isShown()) return false;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (id.equals(input)) return ConnectedApp.touch(view);
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            if (image > 0 && view.getResources().getResourceEntryName(image).equals(input)) return ConnectedApp.touch(view);
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.toString().equalsIgnoreCase(input)) return ConnectedApp.touch(view);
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

    /** Prints the screen a user sees and writes its screenshot (a dialog drawn over it where its window lies). */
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
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
        }
        if (RingtoneManagerTest.ringing()) System.out.println("  [phone rings]");
        if (shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating()) System.out.println("  [phone vibrates]");
        for (BluetoothDevice paired : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            System.out.println("  [phone paired with " + paired.getName() + " " + paired.getAddress() + "]");
        }
        if (galleryRequest != null) System.out.println("  [gallery: Pick " + picture.getName() + "]");
        if (cameraRequest != null) System.out.println("  [camera: Shoot]");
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
