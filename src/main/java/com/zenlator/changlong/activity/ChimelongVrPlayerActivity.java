/*
 * Plays a VR video from the "url" extra: initViews builds the player and starts loading at once,
 * onPause pauses it, and onDestroy detaches it from the view and frees it.
 */
package com.zenlator.changlong.activity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zenlator.changlong.R;
import com.zenlator.changlong.utils.VideoPlayerUtils;

/**
 * VR视频播放: plays the "url" extra full screen on ExoPlayer.
 */
public class ChimelongVrPlayerActivity extends BaseActivity {

    private StyledPlayerView playerView;
    private ExoPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.chimelong_vr_player_activity;
    }

    @Override
    public void initViews() {
        playerView = (StyledPlayerView) findViewById(R.id.vr_player_view);
        player = VideoPlayerUtils.createExoPlayer(this);
        playerView.setPlayer(player);
        player.setMediaSource(VideoPlayerUtils.INSTANCE.createProxiedMediaSource(this, getIntent().getStringExtra("url")));
        // Set before prepare, so playback starts as soon as the media is ready.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    public void bindListeners() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view lets go of the player before the player is released.
        playerView.setPlayer(null);
        player.release();
    }
}
