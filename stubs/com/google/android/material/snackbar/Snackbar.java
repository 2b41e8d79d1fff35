// Stand-in for com.google.android.material.snackbar.Snackbar: a dark bar with the message (and
// an action, when set on the content view) shown at the bottom of the anchor's content view, gone
// after its duration. ActionClickListener is the click listener setAction puts on the action view
// (an unnamed class in the library): it runs the listener, then dismisses the snackbar.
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

    public final ViewGroup view;
    public boolean hasAction;
    private final View anchor;
    private final int duration;

    private Snackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.duration = duration;
        view = new FrameLayout(anchor.getContext());
        view.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        SnackbarContentLayout content = new SnackbarContentLayout(anchor.getContext());
        content.getMessageView().setText(text);
        view.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    /**
     * Adds the bar at once and keeps no queue, so several can show together; the library shows one
     * snackbar at a time and queues the rest.
     */
    public void show() {
        View root = anchor.getRootView();
        ViewGroup parent = root.findViewById(android.R.id.content);
        if (parent == null && root instanceof ViewGroup) parent = (ViewGroup) root;
        if (parent == null || view.getParent() != null) return;
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    /**
     * Removes the bar at once; the library animates it out first.
     */
    public void dismiss() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public static class ActionClickListener implements View.OnClickListener {
        private final Snackbar snackbar;
        private final View.OnClickListener listener;

        public ActionClickListener(Snackbar snackbar, View.OnClickListener listener) {
            this.snackbar = snackbar;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
            snackbar.dismiss();
        }
    }
}
