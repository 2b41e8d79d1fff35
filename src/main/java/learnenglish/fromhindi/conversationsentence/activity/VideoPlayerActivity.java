/*
 * Plays the video at the intent's "video_link" URL with ExoPlayer and shows a progress bar only
 * while it buffers. initializePlayer builds a SimpleExoPlayer, binds it to the PlayerView, and
 * builds an HTTP extractor media source. It then attaches that source and prepares playback by
 * setting the player's own fields and posting to its internal handler, rather than through one
 * prepare call. releasePlayer undoes those fields and sets player back to null. The lifecycle
 * methods pair creation and release by SDK level, and the activity registers itself as a listener
 * so that onPlayerStateChanged can toggle the progress bar.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioFocusManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Collections;

import learnenglish.fromhindi.conversationsentence.R;

public class VideoPlayerActivity extends AppCompatActivity implements PlaybackPreparer, Player.EventListener {
    /**
     * Null before the first initializePlayer call and after releasePlayer. onResume tests it so
     * that no second player is built while one is live.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public ProgressBar progressBar;
    /**
     * Only read in this class, never reassigned, so every player built here is told to play as
     * soon as it is ready.
     */
    public boolean playWhenReady = true;

    /**
     * Overwrites player without releasing an earlier one, so the lifecycle pairing below is what
     * keeps a single player in use. The steps from the source swap onward must run on the thread
     * that built the player, which the verifyApplicationThread calls check.
     */
    public final void initializePlayer() {
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        DefaultLoadControl loadControl = new DefaultLoadControl();

        // Util.getLooper() ties the player to the calling thread's looper, so later calls must
        // come from this same thread.
        player = new SimpleExoPlayer(this, renderersFactory, trackSelector, loadControl, null,
                ExoPlayerFactory.getDefaultBandwidthMeter(this), new AnalyticsCollector.Factory(),
                Util.getLooper());
        playerView.setPlayer(player);
        player.setPlayWhenReady(playWhenReady);
        // Math.max clamps a negative content position to 0 before seeking, so the seek never gets
        // a negative offset.
        player.seekTo(player.getCurrentWindowIndex(), Math.max(0, player.getContentPosition()));

        // The intent must carry a "video_link" string extra, because the URI comes from nothing
        // else.
        Uri uri = Uri.parse(getIntent().getStringExtra("video_link"));
        // "ssc-qa" is the user-agent string sent with each HTTP request for the media.
        DefaultHttpDataSourceFactory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("ssc-qa");
        // DefaultExtractorsFactory lets the source detect the container format from the downloaded
        // bytes, so no format is fixed here.
        MediaSource mediaSource = new ExtractorMediaSource(uri, mediaDataSourceFactory,
                new DefaultExtractorsFactory(),
                new DefaultLoadErrorHandlingPolicy(),
                null,
                1024 * 1024,
                null, null);

        player.verifyApplicationThread();
        // If a source is already attached, it is detached from player.analyticsCollector and each
        // entry of analyticsCollector.mediaPeriodQueueTracker.mediaPeriodInfoQueue is passed to
        // onMediaPeriodReleased before the new source is stored. The list is copied first so the
        // loop never walks the live list while onMediaPeriodReleased runs.
        MediaSource oldSource =player.mediaSource;
        if (oldSource != null) {
            oldSource.removeEventListener(player.analyticsCollector);
            AnalyticsCollector analyticsCollector = player.analyticsCollector;
            if (analyticsCollector == null) {
                throw null;
            }
            for (AnalyticsCollector.MediaPeriodInfo mediaPeriodInfo : new ArrayList<>(analyticsCollector.mediaPeriodQueueTracker.mediaPeriodInfoQueue)) {
                analyticsCollector.onMediaPeriodReleased(mediaPeriodInfo.windowIndex, mediaPeriodInfo.mediaPeriodId);
            }
        }
        // The new source is stored before listeners are added, so that releasePlayer later finds
        // and detaches this same source.
        player.mediaSource = mediaSource;
        mediaSource.addEventListener(player.eventHandler, player.analyticsCollector);
        AudioFocusManager audioFocusManager = player.audioFocusManager;
        // This local copies the field, so the branch below and updatePlayWhenReady see one
        // consistent value.
        boolean playWhenReady = this.playWhenReady;
        if (audioFocusManager == null) {
            throw null;
        }
        // playerCommand stays -1 when playWhenReady is false. audioFocusManager.abandonAudioFocus(true)
        // runs only when audioFocusState is non-zero.
        int playerCommand = -1;
        if (playWhenReady) {
            if (audioFocusManager.audioFocusState != 0) {
                audioFocusManager.abandonAudioFocus(true);
            }
            playerCommand = 1;
        }
        // Passes the command worked out above, which is 1 when playing and -1 otherwise, together
        // with the flag.
        player.updatePlayWhenReady(playWhenReady, playerCommand);

        // prepare the player with the new media source
        ExoPlayerImpl playerImpl = player.player;
        // Clears any error left from an earlier attempt, so a failed load is not reported again
        // after re-preparing.
        playerImpl.playbackError = null;
        // These steps run in a fixed order. The playback info is computed before hasPendingPrepare and pendingOperationAcks
        // change and before the message carrying mediaSource is posted. The info is then applied
        // after the message is queued.
        PlaybackInfo playbackInfo = playerImpl.getResetPlaybackInfo(true, false, 2);
        playerImpl.hasPendingPrepare = true;
        playerImpl.pendingOperationAcks++;
        // Preparation runs on the internal player's thread once this message is handled, so the
        // method returns before any media has loaded.
        playerImpl.internalPlayer.handler.handler.obtainMessage(0, 1, 0, mediaSource).sendToTarget();
        playerImpl.updatePlaybackInfo(playbackInfo, false, 4, 1, false);

        player.verifyApplicationThread();
        // Without this registration onPlayerStateChanged is never called and the progress bar
        // never changes. addIfAbsent keeps the activity from being added twice to the same
        // listener list.
        player.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(this));


    }

    @Override
    public void onPlayerError(ExoPlaybackException error) { }

    @Override
    public void onLoadingChanged(boolean isLoading) { }

    @Override
    public void preparePlayback() {
        initializePlayer();
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // show the progress bar only while buffering (state 2)
        progressBar.setVisibility(playbackState == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    /**
     * Does nothing when player is null, so a second call, or a call before any player exists,
     * leaves state unchanged.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.getCurrentPosition();
            player.getCurrentWindowIndex();

            player.verifyApplicationThread();
            player.audioFocusManager.abandonAudioFocus(true);
            ExoPlayerImpl player1 = player.player;
            if (player1 == null) {
                throw null;
            }
            // The log line holds the internal player's identity hash in hex, a library tag, the
            // device info and the registered modules.
            StringBuilder sb = new StringBuilder();
            sb.append("Release ");
            sb.append(Integer.toHexString(System.identityHashCode(player1)));
            sb.append(" [");
            sb.append("ExoPlayerLib/2.10.4");
            sb.append("] [");
            sb.append(Util.DEVICE_DEBUG_INFO);
            sb.append("] [");
            sb.append(ExoPlayerLibraryInfo.registeredModules());
            sb.append("]");
            Log.i("ExoPlayerImpl", sb.toString());
            // The internal player is released first. Passing null to removeCallbacksAndMessages
            // then drops every event still queued for listeners, so none runs against the released
            // player.
            player1.internalPlayer.release();
            player1.eventHandler.removeCallbacksAndMessages(null);
            player1.playbackInfo = player1.getResetPlaybackInfo(false, false, 1);

                player.removeSurfaceCallbacks();

            // The surface is released only when player.ownsSurface is set, but surface is cleared in both cases.
            Surface surface = player.surface;
            if (surface != null) {
                if (player.ownsSurface) {
                    surface.release();
                }
                player.surface = null;
            }
            // Detaches the current source from player.analyticsCollector and drops it, so no source outlives this
            // player.
            MediaSource mediaSource = player.mediaSource;
            if (mediaSource != null) {
                mediaSource.removeEventListener(player.analyticsCollector);
                player.mediaSource = null;
            }
            if (player.isPriorityTaskManagerRegistered) {
                throw null;
            }
            player.bandwidthMeter.removeEventListener(player.analyticsCollector);
            // Resets the cues to an empty list, not null, so later reads of currentCues get an
            // empty result.
            player.currentCues = Collections.emptyList();

            // Setting player to null here is what lets onResume and a later release call tell that
            // no player exists.
            player = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        progressBar = findViewById(R.id.progressBar);
        playerView = findViewById(R.id.player_view);
        // The player view asks for focus once its layout is set, so it can take key input when the
        // screen opens.
        this.playerView.requestFocus();
    }

    /**
     * Create and release are paired by Util.SDK_INT. When Util.SDK_INT <= 23, the player lives from onResume to
     * onPause. Otherwise it lives from onStart to onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23)
            releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the system UI flags are set again each time the activity
        // returns to the front.
        playerView.setSystemUiVisibility(4871);
        // With Util.SDK_INT > 23, onStart normally creates the player already. The null check only covers
        // the case where none exists yet.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    public void b(int repeatMode) {
    }

    public void b(boolean shuffleModeEnabled) {
    }

    public void b() {
    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    public void c(int reason) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23)
            initializePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches onStart for newer SDK levels, so playback stops and resources are freed once the
        // activity is no longer visible.
        if (Util.SDK_INT > 23)
            releasePlayer();
    }

}
