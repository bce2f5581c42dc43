/*
 * Commands for one player target; returning true tells PlayerManager.sendAction the command was
 * handled.
 */
package com.valneza.rondourphone.manager.player;

public interface IMusicPlayer {

    boolean next();

    boolean pause();

    boolean play();

    boolean previous();

    boolean volumeDown();

    boolean volumeUp();
}
