/*
 * Plays one streamed video: bindListeners builds the player only when a URL is present, and the
 * lifecycle methods pause it on pause and release it on destroy.
 */
package com.zenlator.changlong.activity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zenlator.changlong.utils.VideoPlayerUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * Plays one video full screen: extra "redirect_url" is the video, "title" the head text. The
 * player streams through the app's video cache proxy and is released when the page closes.
 */
public class ChimelongVideoActivity extends BaseActivity {

    private StyledPlayerView playerView;
    private ExoPlayer player;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_video;
    }

    @Override
    public void initViews() {
        playerView = findViewById(ViewIds.player_view);
    }

    @Override
    public void bindListeners() {
        String url = getIntent().getStringExtra("redirect_url");
        // Without a URL no player is made, so player stays null; onPause and onDestroy check for
        // that.
        if (url == null) {
            return;
        }
        player = VideoPlayerUtils.createExoPlayer(this);
        playerView.setPlayer(player);
        player.setMediaSource(VideoPlayerUtils.INSTANCE.createProxiedMediaSource(this, url));
        player.prepare();
        // Playback starts by itself as soon as the prepared media is ready.
        player.setPlayWhenReady(true);
    }

    @Override
    public String getTitleText() {
        String title = getIntent().getStringExtra("title");
        // A missing title gives an empty head text instead of null.
        return title == null ? "" : title;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            // Cleared after release so a released player is never touched again.
            player = null;
        }
        super.onDestroy();
    }
}
