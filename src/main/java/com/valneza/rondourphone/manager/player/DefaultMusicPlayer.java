/*
 * Carries out playback and volume commands for IMusicPlayer by acting on the system AudioManager
 * passed in. Track commands are sent through dispatchMediaKeyToAudioService as a synthetic
 * down-then-up media key pair, while the volume methods change a stream directly. Every command
 * method returns true, so a caller that stops at the first true result goes no further.
 */
package com.valneza.rondourphone.manager.player;

import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.valneza.rondourphone.util.AppUtil;

/**
 * 默认通过mediasession修改音乐
 */
public class DefaultMusicPlayer implements IMusicPlayer {

    /**
     * Supplied by the constructor and never replaced; every command goes through it.
     */
    private AudioManager audioManager;

    public DefaultMusicPlayer(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @RequiresApi
    public void dispatchMediaKeyToAudioService(KeyEvent event, int action) {
        // The second argument, not the event, picks the branch. Only the two volume key codes
        // change the music stream, by one step with the system volume UI shown. Anything else is
        // handed to the audio service as a media key event.
        if (action == KeyEvent.KEYCODE_VOLUME_UP) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else if (action == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } else {
            // A failed dispatch is printed and swallowed, so the caller sees no error.
            try {
                audioManager.dispatchMediaKeyEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean next() {
        return this.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Override
    public boolean pause() {
        return this.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    @Override
    public boolean play() {
        return this.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    @Override
    public boolean previous() {
        return this.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    @RequiresApi
    public boolean sendMusicKeyEvent(int action) {
        // Goes into the KeyEvent constructor's repeat-count slot, making the event a first press;
        // the requested code goes into the key-code slot.
        int keyCode = 0;
        // Down time and event time are both "now" on the uptime clock that KeyEvent uses.
        long eventTime = SystemClock.uptimeMillis();
        KeyEvent downEvent = new KeyEvent(eventTime,
                eventTime, KeyEvent.ACTION_DOWN, action, keyCode);
        // The down event is routed by the requested key code; for example, KEYCODE_MEDIA_NEXT
        // reaches dispatchMediaKeyEvent.
        dispatchMediaKeyToAudioService(downEvent, action);
        int actionCode = KeyEvent.ACTION_UP;
        // The up event keeps the down event's key code and times and changes only the action, so
        // the pair reads as one press and release.
        KeyEvent upEvent = KeyEvent.changeAction(downEvent, actionCode);
        // Routed by ACTION_UP rather than by the key code; that value matches neither volume key
        // code, so the up event always goes to dispatchMediaKeyEvent.
        dispatchMediaKeyToAudioService(upEvent, actionCode);
        // True whatever the dispatch did.
        return true;
    }

    @Override
    public boolean volumeDown() {
        // On devices that AppUtil.isVIVO reports, stream 9 is lowered in place of STREAM_MUSIC;
        // volumeUp makes the same choice.
        if (AppUtil.isVIVO()) {
            audioManager.adjustStreamVolume(9, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }

    @Override
    public boolean volumeUp() {
        if (AppUtil.isVIVO()) {
            audioManager.adjustStreamVolume(9, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }

        return true;
    }
}
