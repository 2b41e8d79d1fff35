// Stand-in for ExoPlayer's PlayerView: a plain View that keeps the player it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.Player;

public class PlayerView extends View {
    public Player player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        // No video surface or controls are attached, unlike the library's view.
        this.player = player;
    }
}
