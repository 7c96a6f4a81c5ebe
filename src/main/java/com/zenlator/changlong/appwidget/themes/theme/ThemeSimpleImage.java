/*
 * Renders one image-based theme, parsed from JSON by setThemeContent, as one of three views: a
 * horizontally auto-scrolling strip of repeated images, an inline video, or a single stretched
 * image. addToParentView chooses among them in that priority. Each variant routes taps to the
 * caller's ThemeEventCallback through bindEvents and stores the built view in rootView. onPause
 * and onResume stop and restart the timer-driven scroll and pause or resume the player, and
 * onDestroy releases the player.
 */
package com.zenlator.changlong.appwidget.themes.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.Player;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.widget.CLCustomVideoView;
import com.zenlator.changlong.widget.SlowHorizontalScrollView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

public class ThemeSimpleImage extends ThemeBase {
    /**
     * Number of image copies laid end to end in the auto-scroll strip; the strip starts at its
     * midpoint, so half of it lies ahead of the start position.
     */
    static final int LOOP_ITEM_COUNT = 20;
    static final int SCROLL_START_DELAY_SECOND = 0;
    /**
     * The view last built by addToParentView and returned by getThemeView; the null-theme
     * placeholder is never stored here.
     */
    View rootView;
    SimpleImageTheme theme;
    /**
     * Set only when the video variant is built; stays null for image themes, and the lifecycle
     * methods check for that.
     */
    private CLCustomVideoView playerView;
    /**
     * Subscription of the running scroll timer; null when no timer runs.
     */
    private Disposable autoScrollDisposable;

    private void startAutoScroll(final SlowHorizontalScrollView ivBanner, int delaySeconds) {
        // Disposing any earlier timer first keeps a single tick stream running, even when onResume
        // is called repeatedly.
        if (this.autoScrollDisposable != null) {
            this.autoScrollDisposable.dispose();
            this.autoScrollDisposable = null;
        }
        // Interval ticks arrive on RxJava's computation scheduler, so they are moved to the main
        // thread before the view is touched. Errors are only printed, which ends the stream.
        this.autoScrollDisposable = Observable
                .interval(16L, TimeUnit.MILLISECONDS)
                .delay(delaySeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> scrollByStep(ivBanner, aLong))
                .subscribe(Functions.emptyConsumer(), Throwable::printStackTrace);
    }

    private static void scrollByStep(SlowHorizontalScrollView ivBanner, Long aLong) {
        // Advances one pixel per tick, so at 16 ms ticks the strip moves about 62 px per second
        // from wherever it currently is.
        int newScrollX = ivBanner.getScrollX() + 1;
        ivBanner.scrollToAnimated(newScrollX, 0, 16);
    }

    private void stopAutoScroll() {
        // Does nothing when no timer runs.
        if (this.autoScrollDisposable != null) {
            this.autoScrollDisposable.dispose();
            this.autoScrollDisposable = null;
        }
    }

    private View createImageView(final SimpleImageTheme theme, ViewGroup parent, int parentWidth, final ThemeEventCallback eventCallback) {
        ImageView imageView = new ImageView(ChimelongApp.appContext);
        GlideImageLoader.loadScaled(ChimelongApp.appContext, theme.getImageUrl(), imageView);
        // Height follows the image aspect ratio: a 750x300 origin image on a 1080px parent gives
        // 300*1080/750 = 432px. A height that truncates to 0 falls back to wrap-content.
        float containHeight = getHeightMatchWidth(parentWidth);
        if (((int) containHeight) == 0) {
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) containHeight));
        }
        // FIT_XY stretches the bitmap to exactly that box, ignoring the bitmap's own ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        parent.addView(imageView);
        this.rootView = imageView;
        // Hot areas are bound against the parent width and the truncated ratio height, not the
        // measured view size.
        bindEvents(theme, parentWidth, (int) getHeightMatchWidth(parentWidth), eventCallback, imageView);
        return this.rootView;
    }

    private View createAutoScrollView(final SimpleImageTheme theme, ViewGroup parent, int parentWidth, final ThemeEventCallback eventCallback) {
        Context context = parent.getContext();
        // Inflated without a parent and added afterwards, so the root gets the parent's default
        // layout params from addView.
        View contentView = LayoutInflater.from(context).inflate(ResourceLayouts.cl_theme_slide_long_image, null, false);
        parent.addView(contentView);
        final SlowHorizontalScrollView ivBanner = (SlowHorizontalScrollView) contentView.findViewById(ViewIds.scroll_view);
        ivBanner.setEnableScroll(false);
        final LinearLayout imageLinearLayout = (LinearLayout) contentView.findViewById(ViewIds.image_layout);
        // Image widths are scaled against a 750-unit design width, so an origin width of 1500 on a
        // 375px parent renders 750px wide. A zero origin width gives a zero height on the next
        // line.
        float imageWidthScale = (float) theme.getOriginImageWidth() / 750.0f;
        final int renderImageWidth = (int) (parentWidth * imageWidthScale);
        final int renderImageHeight = theme.getOriginImageWidth() == 0 ? 0 : theme.getOriginImageHeight() * renderImageWidth / theme.getOriginImageWidth();
        // Each copy gets the same URL, size and event binding, so a tap acts the same whichever
        // copy is under it.
        for (int itemIndex = 0; itemIndex < LOOP_ITEM_COUNT; itemIndex++) {
            ImageView itemView = new ImageView(context);
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            itemView.setLayoutParams(new FrameLayout.LayoutParams(renderImageWidth, renderImageHeight));
            imageLinearLayout.addView(itemView);
            GlideImageLoader.loadSized(context, theme.getImageUrl(), itemView, renderImageWidth, renderImageHeight);
            bindEvents(theme, renderImageWidth, renderImageHeight, eventCallback, itemView);
        }
        // Posted to the view's message queue so it runs after the copies just added are laid out.
        // With 750px images the start is 750*20/2 = 7500px.
        ivBanner.post(() -> {
            int initialScrollX = (renderImageWidth * LOOP_ITEM_COUNT) / 2;
            ivBanner.scrollTo(initialScrollX, 0);
        });
        // Jump back to the middle of the repeated image strip
        ivBanner.setScrollListener(() -> {
            // Same midpoint as the initial position, so each reset lands on an identical view of
            // the repeated image.
            int resetScrollX = (renderImageWidth * LOOP_ITEM_COUNT) / 2;
            ivBanner.scrollTo(resetScrollX, 0);
        });
        // Returning false consumes nothing here and leaves every touch to the scroll view's own
        // handling.
        ivBanner.setOnTouchListener((v, event) -> false);
        startAutoScroll(ivBanner, SCROLL_START_DELAY_SECOND);
        this.rootView = contentView;
        return this.rootView;
    }

    private void bindEvents(final SimpleImageTheme theme, final int renderImageWidth, final int renderImageHeight, final ThemeEventCallback eventCallback, View imageView) {
        // A null event area uses the channel variant of hot-area binding, and any value other than
        // HOT_AREA or WHOLE binds nothing. Each branch reports ThemeOpenEventLinkData with this
        // theme as the source.
        if (theme.getEventArea() == null) {
            SimpleImageTheme.addHotEventsToViewChannel(theme.getHotArea(), imageView,
                    renderImageWidth, renderImageHeight, linkData ->
                            eventCallback.onThemeEvent(this, ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData, linkData));
        } else if (theme.getEventArea().equals("HOT_AREA")) {
            SimpleImageTheme.addHotEventsToView(theme.getHotArea(), imageView,
                    renderImageWidth, renderImageHeight, linkData ->
                            eventCallback.onThemeEvent(this, ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData, linkData));
        } else if (theme.getEventArea().equals("WHOLE")) {
            // The whole view opens the theme-level link data, read when the click happens.
            imageView.setOnClickListener(v -> eventCallback.onThemeEvent(this, ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData, theme.getLinkData()));
        }
    }

    private View createVideoView(final SimpleImageTheme theme, ViewGroup parent, int parentWidth, final ThemeEventCallback eventCallback) {
        Context context = parent.getContext();
        View contentView = LayoutInflater.from(context).inflate(ResourceLayouts.cl_theme_video_item, null, false);
        parent.addView(contentView);
        float calculatedHeight = getHeightMatchWidth(parentWidth);
        int finalHeight;
        // As in createImageView, a height that truncates to 0 is replaced, here by -2, which is
        // passed to the player view's setHeight.
        if (((int) calculatedHeight) == 0) {
            finalHeight = -2;
        } else {
            finalHeight = (int) calculatedHeight;
        }
        playerView = contentView.findViewById(ViewIds.video_view);
        View vwHot = contentView.findViewById(ViewIds.hot_view);
        playerView.initPlayer();
        // The repeat mode is passed as-is to the player.
        playerView.setVideoRepeatMode(Player.REPEAT_MODE_ONE);
        playerView.setHeight(finalHeight);
        playerView.setControllerBottomMargin(true);
        // Any user interaction with the player is reported as an open-link event with null link
        // data, unlike the image variants, which pass link data.
        playerView.setAnalyticsListener(new CLCustomVideoView.InteractionListener() {
            @Override
            public void onUserInteraction() {
                eventCallback.onThemeEvent(ThemeSimpleImage.this, ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData, null);
            }
        });
        playerView.loadVideo(theme.getVideoUrl(), true);
        float renderWidth = parentWidth;
        // The overlay gets the raw ratio height rather than finalHeight, so it never receives -2.
        // A 1920x1080 video on a 360px parent gives 1080*360/1920 = 202.5, bound as 202.
        float renderHeight = calculatedHeight;
        // A video theme with no event area binds no overlay. The overlay is bound only for
        // "WHOLE" with a non-blank link type.
        if ("WHOLE".equals(theme.getEventArea()) && theme.getLinkData() != null && StringUtils.isNotBlank(theme.getLinkData().getType())) {
            bindEvents(theme, (int) renderWidth, (int) renderHeight, eventCallback, vwHot);
        }
        this.rootView = contentView;
        return this.rootView;
    }

    @Override
    public View addToParentView(ViewGroup parent, final int parentWidth, final ThemeEventCallback eventCallback) {
        // With no parsed theme a blank, detached view is returned; it is not added to parent, and
        // rootView is left unchanged.
        if (this.theme == null) {
            return new View(ChimelongApp.appContext);
        }
        final SimpleImageTheme theme = this.theme;
        // A null autoplay flag counts as false. An autoplay theme builds the strip even if it also
        // has a video URL.
        if (theme.isImageAutoPlay() != null && theme.isImageAutoPlay()) {
            return createAutoScrollView(theme, parent, parentWidth, eventCallback);
        }
        if (StringUtils.isNotBlank(theme.getVideoUrl())) {
            return createVideoView(theme, parent, parentWidth, eventCallback);
        }
        return createImageView(theme, parent, parentWidth, eventCallback);
    }

    @Override
    public float getHeightMatchWidth(float width) {
        if (this.theme == null) {
            return 0.0f;
        }
        float result;
        // Uses the same video-URL test as addToParentView: the video render size for video themes,
        // the origin image size otherwise.
        if (StringUtils.isNotBlank(this.theme.getVideoUrl())) {
            result = (this.theme.getVideoRenderHeight() * width) / this.theme.getVideoRenderWidth();
        } else {
            result = (this.theme.getOriginImageHeight() * width) / this.theme.getOriginImageWidth();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        if (playerView != null) {
            playerView.releasePlayer();
        }
    }

    @Override
    public void onPause() {
        // Finds the scroll view inside rootView, so addToParentView must already have built the
        // strip. The timer is disposed before the view is told to stop.
        if (StringUtils.isBlank(this.theme.getVideoUrl()) && this.theme.isImageAutoPlay() != null && this.theme.isImageAutoPlay()) {
            stopAutoScroll();
            ((SlowHorizontalScrollView) this.rootView.findViewById(ViewIds.scroll_view)).stopScroll();
        }
        if (playerView != null) {
            // Pausing is deferred by 200 ms on the player view's handler.
            playerView.postDelayed(this::stopPlayerView, 200L);
        }
    }

    private void stopPlayerView() {
        playerView.pausePlayback();
    }

    @Override
    public void onResume() {
        if (StringUtils.isBlank(this.theme.getVideoUrl()) && this.theme.isImageAutoPlay() != null && this.theme.isImageAutoPlay()) {
            // Restarts with a fresh timer at no delay, continuing from the strip's current scroll
            // position.
            startAutoScroll((SlowHorizontalScrollView) this.rootView.findViewById(ViewIds.scroll_view), SCROLL_START_DELAY_SECOND);
        }
        if (playerView != null) {
            playerView.resumePlayback();
        }
    }

    public SimpleImageTheme getTheme() {
        return this.theme;
    }

    public void setTheme(SimpleImageTheme theme) {
        this.theme = theme;
    }

    @Override
    public boolean setThemeContent(String content) {
        try {
            // The field is assigned before formatHMTData runs, so if that call throws, the newly
            // parsed theme stays in place while false is returned. Any parse or formatting
            // exception is printed and reported as false.
            this.theme = JsonUtils.fromJson(content, SimpleImageTheme.class);
            this.theme.formatHMTData();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public View getThemeView() {
        // Null until addToParentView has built a view for a non-null theme.
        return this.rootView;
    }
}
