// Robolectric shadow standing in for the native part of android-gif-drawable
// (pl.droidsonroids.gif.GifInfoHandle, whose GIF decoder is a native library the JVM can't load).
// GifDrawable and GifImageView run as they are: opening a GIF (as GifImageView.setImageResource
// does) decodes its first frame with BitmapFactory, and each render draws that frame and reports no
// next one, so the drawable shows a still picture.
package com.valneza.rondourphone.shadow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private static final Map<Long, Bitmap> frames = new ConcurrentHashMap<>();
    private static final AtomicLong nextPointer = new AtomicLong(1);

    /** Skips loading the native library. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Reads the GIF from offset on (the descriptor stays open for its owner to close). */
    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        in.getChannel().position(offset);
        Bitmap frame = BitmapFactory.decodeStream(in);
        if (frame == null) {
            throw new IOException("not a picture");
        }
        long pointer = nextPointer.getAndIncrement();
        frames.put(pointer, frame);
        return pointer;
    }

    @Implementation
    protected static int getWidth(long pointer) {
        return frames.get(pointer).getWidth();
    }

    @Implementation
    protected static int getHeight(long pointer) {
        return frames.get(pointer).getHeight();
    }

    @Implementation
    protected static int getNumberOfFrames(long pointer) {
        return 1;
    }

    /** Draws the frame; -1 means there is no next frame to schedule. */
    @Implementation
    protected static long renderFrame(long pointer, Bitmap buffer) {
        new Canvas(buffer).drawBitmap(frames.get(pointer), 0, 0, null);
        return -1;
    }

    @Implementation
    protected static void free(long pointer) {
        frames.remove(pointer);
    }
}
