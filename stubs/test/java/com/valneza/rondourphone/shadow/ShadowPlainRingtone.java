// Robolectric shadow standing in for the phone's ringtone player behind android.media.Ringtone
// (Robolectric has none, and the platform's player needs the media service): it plays and stops
// as asked and tells whether it is playing.
package com.valneza.rondourphone.shadow;

import android.media.Ringtone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Ringtone.class)
public class ShadowPlainRingtone {
    private boolean playing;

    @Implementation
    protected void play() {
        playing = true;
    }

    @Implementation
    protected void stop() {
        playing = false;
    }

    @Implementation
    protected boolean isPlaying() {
        return playing;
    }
}
