/*
 * A do-nothing IMusicPlayer shared through INSTANCE. Every command returns false and touches
 * nothing, so PlayerManager.sendAction passes over it to the next player.
 */
package com.valneza.rondourphone.manager.player;

public class EmptyMusicPlayer implements IMusicPlayer {
    public static final EmptyMusicPlayer INSTANCE = new EmptyMusicPlayer();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private EmptyMusicPlayer() {
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public boolean pause() {
        return false;

    }

    @Override
    public boolean play() {
        return false;

    }

    @Override
    public boolean previous() {
        return false;

    }

    @Override
    public boolean volumeDown() {
        return false;
    }

    @Override
    public boolean volumeUp() {
        return false;
    }
}
