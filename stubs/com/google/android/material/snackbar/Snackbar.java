// Stand-in for com.google.android.material.snackbar.Snackbar: a dark bar with the message (and
// an action, when set on the content view) shown at the bottom of the anchor's content view, gone
// after its duration. make/a create it, show/f show it; field c is the bar, r "has action".
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public final ViewGroup c;
    public boolean r;
    private final View anchor;
    private final int duration;

    private Snackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.duration = duration;
        c = new FrameLayout(anchor.getContext());
        c.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        SnackbarContentLayout content = new SnackbarContentLayout(anchor.getContext());
        content.getMessageView().setText(text);
        c.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public static Snackbar a(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    public void show() {
        View root = anchor.getRootView();
        ViewGroup parent = root.findViewById(android.R.id.content);
        if (parent == null && root instanceof ViewGroup) parent = (ViewGroup) root;
        if (parent == null || c.getParent() != null) return;
        parent.addView(c, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) {
            c.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    public void f() {
        show();
    }

    public void dismiss() {
        if (c.getParent() instanceof ViewGroup) ((ViewGroup) c.getParent()).removeView(c);
    }
}
