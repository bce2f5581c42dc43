/*
 * Renders the headset sound-effect card: a switch that turns the effect on or off, and three
 * buttons for music, cinema and game. Touches on the switch or buttons all lead to
 * onSoundTypeChanged. That method checks the effect against the headset's supported list and
 * updates the switch, button clickability and highlight. When notified is true it hands the effect
 * to the delegate, which sends it to the headset; values reported by the headset come back through
 * the same method with notified false. The buttons array is filled in initView, and
 * onSoundTypeChanged and toggleView both depend on it.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.sound;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.ViewHeadsetSoundEffectBinding;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.cmd.enums.PanoramicSound;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionView;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class HSSoundEffectView extends BaseActionView<ViewHeadsetSoundEffectBinding, ZycxSoundEffectDelegate> {
    /**
     * Music, cinema and game buttons in that order; filled in initView and used for clickability
     * and highlighting.
     */
    private MaterialButton[] buttons;
    public HSSoundEffectView(@NonNull Context context) {
        super(context);
    }

    public HSSoundEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HSSoundEffectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public ViewHeadsetSoundEffectBinding getViewBinding(LayoutInflater inflater) {
        return ViewHeadsetSoundEffectBinding.inflate(inflater, this, true);
    }

    @Override
    public ZycxSoundEffectDelegate initDelegate() {
        return new ZycxSoundEffectDelegate(this);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        buttons = new MaterialButton[]{
                getBinding().btnEffectMusic,
                getBinding().btnEffectCinema,
                getBinding().btnEffectGame
        };
        UiUtil.setOnCheckedChangeListener(getBinding().swSelector, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change not made by touch, such as the setChecked call in onSoundTypeChanged,
                // only syncs button clickability, so programmatic updates never re-enter
                // onSoundTypeChanged or send a command.
                if (!buttonView.isPressed()) {
                    for (MaterialButton button : buttons) {
                        button.setClickable(isChecked);
                    }
                } else {
                    // Turning the switch on picks the first supported effect in the order MUSIC,
                    // CINEMA, GAME; a supported list of NORMAL, CINEMA, GAME gives CINEMA. GAME is
                    // the fallback even when it is not listed.
                    if (isChecked) {
                        List<PanoramicSound> sounds = ZycxHeadSetDataHandler.INSTANCE.functionList.getPanoramicSounds();
                        // A device named TP100, in any letter case, is treated as supporting all
                        // four effects whatever the headset reports.
                        if ("TP100".equalsIgnoreCase(MyApp.getInstance().getCurrentDevice().getDeviceName())) {
                            sounds = new ArrayList<>();
                            sounds.add(PanoramicSound.NORMAL);
                            sounds.add(PanoramicSound.MUSIC);
                            sounds.add(PanoramicSound.CINEMA);
                            sounds.add(PanoramicSound.GAME);
                        }
                        if (sounds.contains(PanoramicSound.MUSIC)) {
                            onSoundTypeChanged(PanoramicSound.MUSIC);
                        } else if (sounds.contains(PanoramicSound.CINEMA)) {
                            onSoundTypeChanged(PanoramicSound.CINEMA);
                        } else {
                            onSoundTypeChanged(PanoramicSound.GAME);
                        }
                    } else {
                        // Turning the switch off selects NORMAL, which clears the highlight and
                        // makes the buttons unclickable.
                        onSoundTypeChanged(PanoramicSound.NORMAL);
                    }
                }
            }
        });
        // All four click listeners share onBindClick, which maps the clicked view's id to an
        // effect.
        getBinding().btnEffectCinema.setOnClickListener(this::onBindClick);
        getBinding().tvPlayerControlHint.setOnClickListener(this::onBindClick);
        getBinding().btnEffectMusic.setOnClickListener(this::onBindClick);
        getBinding().btnEffectGame.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_effect_cinema:
                onSoundTypeChanged(PanoramicSound.CINEMA);
                break;
            case R.id.btn_effect_game:
                onSoundTypeChanged(PanoramicSound.GAME);
                break;
            case R.id.btn_effect_music:
                onSoundTypeChanged(PanoramicSound.MUSIC);
                break;
        }
    }

    /**
     * User-driven entry: notified is true, so the chosen effect is also sent through the delegate.
     */
    public void onSoundTypeChanged(PanoramicSound sound) {
        onSoundTypeChanged(sound, true);
    }

    /**
     * Applies an effect to the card; notified false is used for values reported by the headset, so
     * they are shown without being sent back.
     */
    public void onSoundTypeChanged(PanoramicSound sound, boolean notified) {
        List<PanoramicSound> sounds = ZycxHeadSetDataHandler.INSTANCE.functionList.getPanoramicSounds();
        if ("TP100".equalsIgnoreCase(MyApp.getInstance().getCurrentDevice().getDeviceName())) {
            sounds = new ArrayList<>();
            sounds.add(PanoramicSound.NORMAL);
            sounds.add(PanoramicSound.MUSIC);
            sounds.add(PanoramicSound.CINEMA);
            sounds.add(PanoramicSound.GAME);
        }
        // The switch is on and the buttons are clickable for every effect except NORMAL.
        boolean clickable = sound != PanoramicSound.NORMAL;
        // With an empty supported list no check is made, and any effect is shown as given.
        if (!sounds.isEmpty()) {
            if (!sounds.contains(sound)) {
                // An unsupported effect is replaced by MUSIC when MUSIC is supported, and is
                // ignored otherwise. The re-entry uses notified true, so MUSIC is sent even when
                // the original value came from the headset.
                if (sounds.contains(PanoramicSound.MUSIC)) {
                    onSoundTypeChanged(PanoramicSound.MUSIC);
                }
                return;
            }
            clickable = sound != PanoramicSound.NORMAL;
        }

        for (MaterialButton button : buttons) {
            button.setClickable(clickable);
        }
        // This setChecked fires the switch listener with isPressed false, which only repeats the
        // clickability step above.
        getBinding().swSelector.setChecked(clickable);

        switch (sound) {
            case NORMAL: {
                // NORMAL passes null, which matches no button, so all three get the unselected
                // style.
                toggleView(null,
                        buttons);
            }
            break;
            case MUSIC: {
                toggleView(getBinding().btnEffectMusic,
                        buttons);
            }
            break;
            case CINEMA: {
                toggleView(getBinding().btnEffectCinema,
                        buttons);
            }
            break;
            case GAME: {
                toggleView(getBinding().btnEffectGame,
                        buttons);
            }
            break;
            default:
        }
        // The effect is handed on for sending only after the card already shows it.
        if (notified) {
            mDelegate.onSoundEffectChanged(sound);
        }
    }

    @Override
    public void reInit() {
        super.reInit();
    }

    @Override
    public void toggleView(View v, MaterialButton[] views) {
        for (int i = 0; i < views.length; i++) {
            int color;
            int textColor;
            int mSize;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) views[i].getLayoutParams();
            if (v == views[i]) {
                params.weight = 2.0f;
                textColor = getResources().getColor(R.color.color_white,
                        getContext().getTheme());
                color = getResources().getColor(R.color.color_app,
                        getContext().getTheme());
                mSize = 20;
            } else {
                textColor = getResources().getColor(R.color.color_666666,
                        getContext().getTheme());
                color = getResources().getColor(R.color.color_f8f8f8,
                        getContext().getTheme());
                mSize = 16;
                params.weight = 1.0f;
            }
            views[i].setTextColor(textColor);
            views[i].setTextSize(mSize);
            views[i].setBackgroundTintList(ColorStateList.valueOf(color));
            views[i].setLayoutParams(params);
        }
    }
}
