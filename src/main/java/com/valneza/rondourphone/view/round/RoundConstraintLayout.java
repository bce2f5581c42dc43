/*
 * Gets the same 10 dp rounded outline clip as RoundFrameLayout by calling its shared clipRound
 * helper from the three-argument constructor, which both shorter constructors chain to.
 */
package com.valneza.rondourphone.view.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout clipped to rounded corners, like RoundFrameLayout.
 */
public class RoundConstraintLayout extends ConstraintLayout {

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoundFrameLayout.clipRound(this);
    }
}
