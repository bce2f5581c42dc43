/*
 * Robolectric tests of the remote camera screen with a stub case, running the cameraview library
 * under ShadowCameraEngine. setUp grants the camera and media permissions, starts the app with the
 * case and empties the stored photo path, so saved() can tell whether a new photo was stored. The
 * tests open the screen from the main screen, open and close it by case events with a shutter
 * event in between, and close it after the storage request is denied. Each test reads the value
 * pushed to the case under key 9.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.hjq.permissions.PermissionFragment;
import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.shadow.ShadowCameraEngine;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J32 remote camera and J57 camera mode and shutter from the case. The camera sensor is
 * ShadowCameraEngine's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraEngine.class, instrumentedPackages = "com.otaliastudios.cameraview")
public class PictureControlActivityTest {
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    @Before
    public void setUp() {
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO);
        app.start(StubDevice.Kind.ZYCX_CASE);
        // The path is emptied on every run, so a path left by an earlier test does not count as a
        // new photo.
        SpManager.setTakeCameraPath("");
    }

    /** The photo taken last, as saved to the album; null when none was. */
    private static Uri saved() throws InterruptedException {
        // the engine hands the picture over on its own thread
        Thread.sleep(300);
        // After the sleep, the pump lets the main looper handle whatever the engine thread posted,
        // so the path is read once saving is done.
        StubDevice.pump(300);
        String path = SpManager.getTakeCameraPath();
        // The empty path set in setUp gives null here.
        return path.isEmpty() ? null : Uri.parse(path);
    }

    @Test
    public void photoByButtonGoesToTheAlbumAndTheCaseEntersAndLeavesCameraMode() throws InterruptedException {
        app.main.findViewById(R.id.msg_camera_control).performClick();
        PictureControlActivity camera = app.next(app.main, PictureControlActivity.class);
        // The value pushed under key 9 is {1} right after opening; leaving with back must change
        // it to {0}.
        assertArrayEquals(new byte[]{1}, app.device.state().pushed.get(9));

        camera.findViewById(R.id.view_camera).performClick();
        Uri photo = saved();
        // The path is a MediaStore images content uri, so the photo went to the shared album.
        assertTrue(photo.toString().startsWith("content://media/external/images/media/"));

        camera.onBackPressed();
        StubDevice.pump(500);
        assertArrayEquals(new byte[]{0}, app.device.state().pushed.get(9));
    }

    @Test
    public void caseOpensCameraModeTakesPhotoAndLeaves() throws InterruptedException {
        // The CAMERA event with 1 opens the screen from the case side; the pump lets the main
        // screen handle it first.
        app.device.sendEvent(StubDevice.Event.CAMERA, 1);
        StubDevice.pump(500);
        PictureControlActivity camera = app.next(app.main, PictureControlActivity.class);
        // opened by the case: no enter command back to it
        assertNull(app.device.state().pushed.get(9));

        app.device.sendEvent(StubDevice.Event.SHUTTER);
        // Only that some path was stored is checked here, not where it points.
        assertTrue(saved() != null);

        app.device.sendEvent(StubDevice.Event.CAMERA, 0);
        StubDevice.pump(500);
        // CAMERA with 0 from the case must finish the screen.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void deniedStorageLeavesCameraModeOnTheCase() {
        // Storage is denied after setUp granted it, while the camera permission stays granted.
        shadowOf(MyApp.getInstance()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        app.main.findViewById(R.id.msg_camera_control).performClick();
        PictureControlActivity camera = app.next(app.main, PictureControlActivity.class);
        assertArrayEquals(new byte[]{1}, app.device.state().pushed.get(9));

        String[] storage = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO};
        // the user denies the storage request
        camera.getFragmentManager().getFragments().stream().filter(f -> f instanceof PermissionFragment).findFirst().get()
                .onRequestPermissionsResult(1025, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        StubDevice.pump(500);
        // The denial must both finish the screen and push {0} under key 9.
        assertTrue(camera.isFinishing());
        assertArrayEquals(new byte[]{0}, app.device.state().pushed.get(9));
    }
}
