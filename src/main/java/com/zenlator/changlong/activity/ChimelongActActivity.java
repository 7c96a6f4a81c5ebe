/*
 * Shows a launch advertisement and counts down before moving on to the home screen. onCreate
 * records the open time in preferences and reads the ad entity from the launching intent. It then
 * picks an SVGA, looping video or still image view from the ad's media URL and starts a one-second
 * timer. Each timer tick is posted through CountdownHandler to the main thread, where
 * onCountdownTick refreshes the skip label and opens the home screen once the count runs out.
 * Tapping the skip label or the ad cancels the timer and leaves early, and onDestroy releases the
 * player and the timer.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongADNewEntity;
import com.zenlator.changlong.utils.SvgaUtil;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.VideoPlayerUtils;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jalsavan.analytics.util.HParams;
import com.opensource.svgaplayer.SVGAImageView;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import statusbar.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ChimelongActActivity extends BaseActivity {
    private StyledPlayerView playerView;
    private ImageView imageView;
    private ExoPlayer player;
    private TextView skipText;
    private ChimelongADNewEntity adEntity;
    private String skipTitle;
    private String extras;
    private CountdownHandler handler;
    /**
     * Seconds still to show. onCreate overwrites it from the ad entity, each tick lowers it by
     * one, and it ends one below zero after the final tick.
     */
    private int countDownSeconds = 5;
    /**
     * A value of 1 appends the remaining seconds to the skip label and 0 shows the label alone;
     * onCreate sets it to 1.
     */
    private int showSkipTitle = 1;
    private SVGAImageView svgaView;
    /**
     * Runs timerTask on the Timer's own background thread, so the task only posts a message
     * instead of touching views.
     */
    Timer timer = new Timer();
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            // handler is assigned in onCreate before the timer is scheduled; a tick arriving
            // before that would find it null.
            handler.sendMessage(msg);
        }
    };

    /**
     * Holds the activity only weakly, so a pending tick does not keep a finished activity in
     * memory, and handles messages on the main looper, where view updates are allowed.
     */
    private static class CountdownHandler extends Handler {
        WeakReference activityRef;

        public CountdownHandler(ChimelongActActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ChimelongActActivity activity = (ChimelongActActivity)activityRef.get();
                // Null once the activity has been collected, and the tick is then dropped.
                if (activity != null) {
                    activity.onCountdownTick();
                }
            }
        }
    }

    /**
     * Worked example with countDownSeconds 5: onCreate shows "title 5", tick 1 at one second shows
     * 5 again and drops to 4, and ticks 2 to 5 show 4, 3, 2 and 1. Tick 6 finds 0, writes no text,
     * cancels the timer and goes home, leaving the field at -1.
     */
    private void onCountdownTick() {
        String title;
        if (countDownSeconds != 0) {
            title = skipTitle + " " + countDownSeconds;
            if (showSkipTitle == 0) {
                title = skipTitle;
            }
            skipText.setText(title);
        }
        // Uses <= so that a count starting at zero or below still ends on the first tick.
        if (countDownSeconds <= 0) {
            // Cancelling first stops any later tick from starting the home screen a second time.
            timer.cancel();
            skipToHome();
        }
        --countDownSeconds;
    }

    /**
     * Plain exit to the home screen. It forwards the launch "extras" string only when that string
     * is not blank, and it calls finish unless the activity is already finishing.
     */
    private void skipToHome() {
        Intent intent = new Intent(this, ChimelongHomeFragmentActivity.class);
        if (StringUtils.isNotBlank(extras)) {
            intent.putExtra("extras", extras);
        }
        startActivity(intent);
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void initViews() {
        playerView = findViewById(ViewIds.act_video);
        svgaView = findViewById(ViewIds.act_svga);
        imageView = findViewById(ViewIds.act_img);
        skipText = findViewById(ViewIds.jumped_advert);
    }

    @Override
    public void bindListeners() {
        playerView.setOnClickListener(this);
        svgaView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        skipText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Skip path: leaves without passing the ad; the toast and the analytics event fire after
        // the home screen has been started.
        if (id == ViewIds.jumped_advert) {
            timer.cancel();
            skipToHome();
            if (StringUtils.isNotBlank(adEntity.getClick())) {
                TrackUtils.showToastMessage(adEntity.getClick() + "跳过");
            }

            HParams params = new HParams();
            params.setParams("app_open_top_banner_name", StringUtils.logAndReturn("app弹屏广告，打开广告链接"));
            AnalyticsHelper.onActionWithValue(this.context, "app_open_skip_click", 1, params);
        } else if (id == ViewIds.act_img || id == ViewIds.act_video || id == ViewIds.act_svga) {
            timer.cancel();
            Intent intent = new Intent(this, ChimelongHomeFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ad", adEntity);
            intent.putExtras(bundle);
            this.startActivity(intent);
            this.finish();
            if (StringUtils.isNotBlank(adEntity.getClick())) {
                TrackUtils.showToastMessage(adEntity.getClick() + "查看");
            }

            HParams params = new HParams();
            params.setParams("app_open_top_banner_name", StringUtils.logAndReturn("跳过弹屏广告，打开首页"));
            AnalyticsHelper.onActionWithValue(this.context, "app_open_top_banner_click", 1, params);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 保存时间
        ChimelongApp.preferences.edit()
                .putLong("ad_tp_open_ad_date", new Date().getTime())
                .apply();
        // Must exist before timer.schedule at the end of onCreate, because every tick goes through
        // it.
        handler = new CountdownHandler(this);
        StatusBarUtils.setColor(this, this.getResources().getColor(ColorRes.transparent), 0);
        // The launching intent must carry the ad under "index_ad"; without extras, or without that
        // key, the calls on adEntity below fail.
        adEntity = (ChimelongADNewEntity)this.getIntent().getExtras().getSerializable("index_ad");
        extras = getIntent().getStringExtra("extras");
        String title;
        countDownSeconds = adEntity.getCountDownSeconds();
        showSkipTitle = 1;
        skipTitle = adEntity.getCountDownSkipTitle();
        // Initial label, shown until the first tick one second later.
        title = skipTitle + " " + countDownSeconds;
        if (showSkipTitle == 0) {
            title = skipTitle;
        }
        skipText.setText(title);
        VideoPlayerUtils videoUtils = VideoPlayerUtils.INSTANCE;
        Boolean isVideo = videoUtils.isVideoUrl(adEntity.getPopupImage());
        SvgaUtil svgaUtil = SvgaUtil.INSTANCE;
        Boolean isSvg = svgaUtil.isSvgaUrl(adEntity.getPopupImage());

        // SVGA is checked before video, so a URL that both helpers accept is shown as SVGA; a URL
        // that neither accepts goes to the image loader.
        if (isSvg) {
            playerView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            svgaView.setVisibility(View.VISIBLE);
            svgaUtil.loadSvga(svgaView, adEntity.getPopupImage(), null);
        } else if (isVideo) {
            svgaView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player = VideoPlayerUtils.createExoPlayer(this);
            playerView.setPlayer(player);
            // The video ad loops, starts as soon as it is prepared, and plays muted.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            player.setPlayWhenReady(true);
            player.setVolume(0f);
            player.setMediaSource(videoUtils.createProxiedMediaSource(this, adEntity.getPopupImage()));
            player.prepare();
        } else {
            imageView.setVisibility(View.VISIBLE);
            svgaView.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            // Shows ic_splash if the image cannot be loaded.
            GlideImageLoader.loadWithError(this.context, adEntity.getPopupImage(), imageView, DrawableIds.ic_splash);
        }
        // The first tick comes after one second and the rest follow every second.
        timer.schedule(timerTask, 1000L, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_act_layout;
    }

    // The back key is swallowed while the ad is shown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
