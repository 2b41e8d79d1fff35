// Stand-in for ExoPlayer's PlayerView: a plain View that keeps the player it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import d.e.b.b.m0;

public class PlayerView extends View {
    public m0 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(m0 player) {
        this.player = player;
    }
}
