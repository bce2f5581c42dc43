// Robolectric shadow standing in for the camera hardware under CameraView's engine when a picture
// is taken: there is no camera sensor on the JVM (and no GL preview surface for the engine to bind
// to), so the shot is a small grey JPEG, handed back through the engine's own result path as the
// sensor's capture would be. Needs com.otaliastudios.cameraview among the instrumented packages.
package com.valneza.rondourphone.shadow;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.CameraBaseEngine;
import com.otaliastudios.cameraview.size.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;

@Implements(value = CameraBaseEngine.class, isInAndroidSdk = false)
public class ShadowCameraEngine {
    @RealObject
    private CameraBaseEngine engine;

    @Implementation
    public void takePicture(PictureResult.Stub stub) {
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        stub.data = jpeg.toByteArray();
        stub.size = new Size(64, 48);
        stub.format = PictureFormat.JPEG;
        stub.facing = engine.getFacing();
        stub.rotation = 0;
        engine.onPictureResult(stub, null);
    }
}
