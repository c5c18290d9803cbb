package com.melviza.ttf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The app's one video player, shared by the video screens. It lives on the main thread; calls
 * from other threads are handed over to it. After getReleaseObject the next getSharedInstance
 * builds a fresh player.
 */
public class ExoPlayerManager {

    private static ExoPlayerManager sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SimpleExoPlayer player;
    private final PlayerView playerView;

    private ExoPlayerManager(Context context) {
        Context application = context.getApplicationContext();
        player = new SimpleExoPlayer.Builder(application).build();
        playerView = new PlayerView(application);
        playerView.setPlayer(player);
    }

    public static synchronized ExoPlayerManager getSharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExoPlayerManager(context);
        }
        return sInstance;
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    /** Plays the stream from startMs (milliseconds); callable from any thread. */
    public void playStream(final String url, final long startMs) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                player.setMediaItem(MediaItem.fromUri(url), startMs);
                player.prepare();
                player.setPlayWhenReady(true);
            }
        });
    }

    /** True while a loaded video is meant to play, also while it buffers. */
    public boolean isPlayerPlaying() {
        int state = player.getPlaybackState();
        return player.getPlayWhenReady() && state != Player.STATE_IDLE && state != Player.STATE_ENDED;
    }

    /** true pauses, false resumes. */
    public void stopPlayer(boolean pause) {
        player.setPlayWhenReady(!pause);
    }

    public void getReleaseObject() {
        synchronized (ExoPlayerManager.class) {
            if (sInstance == this) sInstance = null;
        }
        playerView.setPlayer(null);
        player.release();
    }
}
