/*
 * Sends playback and volume commands to a list of IMusicPlayer targets, and reads or sets the
 * music stream volume through the system AudioManager. init must run first: it fetches the
 * AudioManager and seeds the list with a DefaultMusicPlayer, and until then most methods fail on
 * null fields. Commands pass through sendAction, which drops calls that arrive too soon after the
 * last accepted one and tries players from newest to oldest until one returns true.
 */
package com.valneza.rondourphone.manager.player;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 音乐播放器&音量管理
 */
public class PlayerManager {

    public enum State {
        PLAY, PAUSE, PREVIOUS, NEXT, VOLUME_UP, VOLUME_DOWN
    }

    /**
     * Wall-clock time of the last accepted sendAction, the base of the debounce window.
     */
    private long mCurrentTime = 0;
    private final long DELAY_DOWN_TIME = 10; //ms
    private AudioManager audioManager;
    private List<IMusicPlayer> musicPlayers;

    public void addMusicPlayer(IMusicPlayer musicPlayer){
        musicPlayers.add(musicPlayer);
    }
    public int getCurrentMusicVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxMusicVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Returns a reversed copy, so players added later come first and the DefaultMusicPlayer added
     * by init is tried last; callers can't change the stored list through it.
     */
    public List<IMusicPlayer> getMusicPlayers() {
        List<IMusicPlayer> iMusicPlayers = new ArrayList<>(musicPlayers);
        Collections.reverse(iMusicPlayers);
        return iMusicPlayers;
    }

    /**
     * Integer arithmetic truncates: a current volume of 7 out of a maximum of 15 gives 700 / 15 =
     * 46.
     */
    public int getMusicVolumePercent(){
        return getCurrentMusicVolume() * 100 / getMaxMusicVolume();
    }

    public void init(Application application) {
        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        musicPlayers = new ArrayList<>();
        musicPlayers.clear();
        musicPlayers.add(new DefaultMusicPlayer(audioManager));
    }

    public boolean isCanAdjustBandMusicVolume() {
        return true;
    }

    public boolean isPlaying() {
        return audioManager != null && audioManager.isMusicActive();
    }

    public void next() {
        sendAction(PlayerManager.State.NEXT);
    }

    /**
     * Chooses PAUSE or PLAY from whether any music is active on the device, not from which player
     * would handle the command.
     */
    public void playOrPause() {
        if (audioManager.isMusicActive()) {
            sendAction(PlayerManager.State.PAUSE);
        } else {
            sendAction(PlayerManager.State.PLAY);
        }
    }

    public void previous() {
        sendAction(PlayerManager.State.PREVIOUS);
    }

    public void removeMusicPlayer(IMusicPlayer musicPlayer){
        musicPlayers.remove(musicPlayer);
    }

    public void sendAction(PlayerManager.State mode) {
        // A call within 10 ms of the last accepted one is dropped. For example, a call accepted at
        // 1000 blocks one at 1005, and one at 1010 is accepted. Dropped calls don't move the
        // window.
        if (System.currentTimeMillis() - mCurrentTime < DELAY_DOWN_TIME) return;
        mCurrentTime = System.currentTimeMillis();
        // Loops over a reversed copy, so adding or removing players during a command doesn't
        // disturb the loop.
        List<IMusicPlayer> musicPlayers = getMusicPlayers();
        for (IMusicPlayer musicPlayer : musicPlayers) {
            boolean result = false;
            switch (mode) {
                case NEXT:
                    result = musicPlayer.next();
                    break;
                case PLAY:
                    result = musicPlayer.play();
                    break;
                case PAUSE:
                    result = musicPlayer.pause();
                    break;
                case PREVIOUS:
                    result = musicPlayer.previous();
                    break;
                case VOLUME_UP:
                    result = musicPlayer.volumeUp();
                    break;
                case VOLUME_DOWN:
                    result = musicPlayer.volumeDown();
                    break;
                default:
                    break;
            }
            // The first player that returns true ends the chain; DefaultMusicPlayer always returns
            // true, so any player behind it is never reached.
            if (result) {
                break;
            }
        }
    }

    public void setMusicVolume(int volume) {
        // Maps a 0 to 100 percent value onto the stream's step range and truncates; for example,
        // 50 with a maximum of 15 gives 7.5, which is set as 7.
        int newVolume = (int) (volume / 100f * getMaxMusicVolume());
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_PLAY_SOUND);
    }


    public void volumeDown() {
        sendAction(PlayerManager.State.VOLUME_DOWN);
    }

    public void volumeUp() {
        sendAction(PlayerManager.State.VOLUME_UP);
    }


}
