// Stand-in for ExoPlayer's BasePlayer: its ListenerHolder.
package com.google.android.exoplayer2;

/**
 * Unlike ExoPlayer's holder, this one has no release or invoke.
 */
public class BasePlayer {
    public static final class ListenerHolder {
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerHolder && ((ListenerHolder) other).listener == listener;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener);
        }
    }
}
