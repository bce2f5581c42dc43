/*
 * Carries one MusicInfo under the extra key "musicInfo" and launches LocalMusicSearchingActivity.
 * input writes the field, and parseIntent restores it from a received event.
 */
package com.valneza.rondourphone.databind.common;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.rondourphone.bean.MusicInfo;
import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.ui.charging.activity.LocalMusicSearchingActivity;

public class MusicInfoDataResult extends DataResult {

    private MusicInfo musicInfo;

    public MusicInfoDataResult(AppCompatActivity activity) {
        super(activity, LocalMusicSearchingActivity.class);
    }

    public MusicInfoDataResult(AppCompatActivity activity, boolean isPusher) {
        super(activity, LocalMusicSearchingActivity.class, isPusher);
    }

    @Override
    public void input(Intent intent) {
        super.input(intent);
        if (intent == null) return;
        // The same key is read in parseIntent, so renaming it on only one side loses the value
        // without any error.
        intent.putExtra("musicInfo", musicInfo);
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // The cast requires the stored extra to be a MusicInfo. An absent extra resets the field
        // to null.
        musicInfo = (MusicInfo) intent.getSerializableExtra("musicInfo");
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
