// Stand-in for ExoPlayer's ExoPlayerLibraryInfo.
package com.google.android.exoplayer2;

public class ExoPlayerLibraryInfo {
    public static String registeredModules() {
        // A fixed string, not the names of registered library modules.
        return "stand-in";
    }
}
