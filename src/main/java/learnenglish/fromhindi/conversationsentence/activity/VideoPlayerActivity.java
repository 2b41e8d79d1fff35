package learnenglish.fromhindi.conversationsentence.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;

import d.e.b.a.i.b.o;
import d.e.b.b.a0;
import d.e.b.b.c1.e0;
import d.e.b.b.c1.r;
import d.e.b.b.e1.d_2;
import d.e.b.b.g1.n;
import d.e.b.b.h1.b0;
import d.e.b.b.i0;
import d.e.b.b.j0;
import d.e.b.b.k0;
import d.e.b.b.m0;
import d.e.b.b.s;
import d.e.b.b.s0;
import d.e.b.b.t0;
import d.e.b.b.u;
import d.e.b.b.v;
import d.e.b.b.v0.k;
import d.e.b.b.y;

import java.util.ArrayList;
import java.util.Collections;

import learnenglish.fromhindi.conversationsentence.R;

/**
 * Implements both callback interfaces, but only the playback-state callback below has behaviour;
 * every other override is left empty on purpose.
 */
public class VideoPlayerActivity extends AppCompatActivity implements k0, m0.a_2 {
    public s0 player;
    public PlayerView playerView;
    public ProgressBar progressBar;
    public boolean playWhenReady = true;

    /**
     * Builds a new player on every call and overwrites the field, so it must be paired with
     * releasePlayer (see the lifecycle methods). It needs playerView from onCreate and a
     * "video_link" string extra on the launching intent.
     */
    public final void initializePlayer() {
        u renderersFactory = new u(this);
        d_2 trackSelector = new d_2();
        s loadControl = new s();

        player = new s0(this, renderersFactory, trackSelector, loadControl, null,
                o.a(this), new d.e.b.b.u0.a_2.a_3(),
                b0.a());
        playerView.setPlayer(player);
        player.a(playWhenReady);
        player.a(player.b0(), Math.max(0, player.P()));

        Uri uri = Uri.parse(getIntent().getStringExtra("video_link"));
        n mediaDataSourceFactory = new n("ssc-qa");
        d.e.b.b.c1.u mediaSource = new r(uri, mediaDataSourceFactory,
                new d.e.b.b.y0.e_2(),
                new d.e.b.b.g1.o(),
                null,
                1024 * 1024,
                null, null);

        player.e();
        // If a source is already attached, it is detached from player.m and each listener in
        // analyticsCollector.f.a is passed to b before the new source is stored. The list is
        // copied first so the loop never walks the live list while b runs.
        d.e.b.b.c1.u oldSource =player.A;
        if (oldSource != null) {
            oldSource.a(player.m);
            d.e.b.b.u0.a_2 analyticsCollector = player.m;
            if (analyticsCollector == null) {
                throw null;
            }
            for (d.e.b.b.u0.a_2.b_2 listenerAndHandler : new ArrayList<>(analyticsCollector.f.a)) {
                analyticsCollector.b(listenerAndHandler.c, listenerAndHandler.a);
            }
        }
        player.A = mediaSource;
        mediaSource.a(player.d_4, player.m);
        k mediaClock = player.n;
        boolean playWhenReady = this.playWhenReady;
        if (mediaClock == null) {
            throw null;
        }
        // playerCommand stays -1 when playWhenReady is false. mediaClock.a(true) runs only when
        // d_4 is non-zero.
        int playerCommand = -1;
        if (playWhenReady) {
            if (mediaClock.d_4 != 0) {
                mediaClock.a(true);
            }
            playerCommand = 1;
        }
        player.a(playWhenReady, playerCommand);

        // prepare the player with the new media source
        y playerImpl = player.c;
        playerImpl.s = null;
        // These steps run in a fixed order. The playback info is computed before p_2 and o_2
        // change and before the message carrying mediaSource is posted. The info is then applied
        // after the message is queued.
        i0 playbackInfo = playerImpl.a(true, false, 2);
        playerImpl.p_2 = true;
        playerImpl.o_2++;
        playerImpl.f.i.a.obtainMessage(0, 1, 0, mediaSource).sendToTarget();
        playerImpl.a(playbackInfo, false, 4, 1, false);

        player.e();
        // addIfAbsent adds the listener only once, even if the same list is reached again.
        player.c.h.addIfAbsent(new d.e.b.b.n.a_2(this));


    }

    @Override
    public void a(v error) { }

    @Override
    public void a(boolean isLoading) { }

    @Override
    public void f() {
        initializePlayer();
    }


    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // show the progress bar only while buffering (state 2)
        progressBar.setVisibility(playbackState == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void a(t0 timeline, Object manifest, int reason) {
    }

    /**
     * Does nothing when no player exists. The field is nulled at the end, so a second call is
     * harmless and onResume's null check can tell that a new player is needed.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.d0();
            player.b0();

            player.e();
            player.n.a(true);
            y player1 = player.c;
            if (player1 == null) {
                throw null;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Release ");
            sb.append(Integer.toHexString(System.identityHashCode(player1)));
            sb.append(" [");
            sb.append("ExoPlayerLib/2.10.4");
            sb.append("] [");
            sb.append(b0.e);
            sb.append("] [");
            sb.append(a0.a());
            sb.append("]");
            Log.i("ExoPlayerImpl", sb.toString());
            player1.f.g();
            player1.e.removeCallbacksAndMessages(null);
            player1.t = player1.a(false, false, 1);

                player.d();

            // The surface is released only when player.r is set, but q is cleared in both cases.
            Surface surface = player.q;
            if (surface != null) {
                if (player.r) {
                    surface.release();
                }
                player.q = null;
            }
            // Detaches the current source from player.m and drops it, so no source outlives this
            // player.
            d.e.b.b.c1.u mediaSource = player.A;
            if (mediaSource != null) {
                mediaSource.a(player.m);
                player.A = null;
            }
            if (player.G) {
                throw null;
            }
            player.l.a(player.m);
            player.B = Collections.emptyList();

            player = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        progressBar = findViewById(R.id.progressBar);
        playerView = findViewById(R.id.player_view);
        this.playerView.requestFocus();
    }

    /**
     * Create and release are paired by b0.a. When b0.a <= 23, the player lives from onResume to
     * onPause. Otherwise it lives from onStart to onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (b0.a <= 23)
            releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerView.setSystemUiVisibility(4871);
        // With b0.a > 23, onStart normally creates the player already. The null check only covers
        // the case where none exists yet.
        if (b0.a <= 23 || player == null) {
            initializePlayer();
        }
    }

    public void a(j0 playbackParameters) {
    }

    public void b(int repeatMode) {
    }

    public void b(boolean shuffleModeEnabled) {
    }

    public void b() {
    }

    public void a(e0 trackGroups, d.e.b.b.e1.k trackSelections) {
    }

    public void c(int reason) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (b0.a > 23)
            initializePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (b0.a > 23)
            releasePlayer();
    }

}
