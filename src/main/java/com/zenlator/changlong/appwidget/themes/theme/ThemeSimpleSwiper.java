/*
 * Renders a theme as a looping image or video carousel built on ConvenientBanner. setThemeContent
 * parses the JSON first. addToParentView then sizes a root frame from the tallest item image,
 * builds the banner through createBannerView and wires this object as the page, click,
 * image-loading and video listener. An optional tab overlay above the pages is sized from the
 * first tab image and swaps its image as pages scroll. Auto-turning and video playback are tied
 * together: a playing video stops turning, dragging pauses videos, settling resumes the current
 * one, and playback positions are kept for each video URL across page views.
 */
package com.zenlator.changlong.appwidget.themes.theme;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.exoplayer2.Player;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme;
import com.zenlator.changlong.appwidget.themes.models.SimpleSwiperItem;
import com.zenlator.changlong.appwidget.themes.models.SimpleSwiperTheme;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.widget.CLCustomVideoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import holder.SwiperItemHolder;

public class ThemeSimpleSwiper extends ThemeBase implements ViewPager.OnPageChangeListener, OnItemClickListener, ImageLoadingListener, CLCustomVideoView.PlayListener {
    /**
     * Auto-turn delay in milliseconds, passed to startTurning.
     */
    private static int autoPlayInterval = 5000;
    ThemeEventCallback callback;
    SimpleSwiperTheme dataItem;
    ConvenientBanner<SimpleSwiperItem> bannerView;
    private FrameLayout rootView;
    private ViewGroup parentView;
    private int width, height;
    private Rect rect;
    View bgLayout;

    private FrameLayout tabLayout;
    private ImageView tabImageView;
    SimpleSwiperItem curSwiper;

    /**
     * Last known playback position in milliseconds for each video URL. It is written when playback
     * stops, when a seek ends or when a video finishes (reset to 0), and restoreVideoPositions
     * applies it to matching pages.
     */
    private Map<String, Long> videoPosition = new HashMap<>();

    @Override
    public boolean setThemeContent(String sentContent) {
        try {
            dataItem = JsonUtils.fromJson(sentContent, SimpleSwiperTheme.class);
            dataItem.formatHMTData();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public View getThemeView() {
        return rootView;
    }

    /**
     * Item holders use this as their event sink; the event always goes to the callback with this
     * swiper as its source, whatever theme is passed in.
     */
    private void dispatchThemeEvent(ThemeClass theme, ThemeEventCallback.ThemeEventType eventType, LinkData data) {
        callback.onThemeEvent(this, eventType, data);
    }

    /**
     * Each holder receives the theme data, the page size, the scale type from getContentScaleType,
     * this swiper and dispatchThemeEvent for its events; subclasses change page scaling only
     * through that scale type.
     */
    private SwiperItemHolder createItemHolder(int width, int height) {
        return new SwiperItemHolder(this, dataItem,
                width, height, getContentScaleType(), this,
                this::dispatchThemeEvent);
    }

    private View createBannerView(int width, int height) {
        // A missing or empty list returns null before any layout is inflated.
        if (dataItem.getDataList() == null || dataItem.getDataList().size() <= 0) {
            return null;
        }

        ConstraintLayout bannerView = (ConstraintLayout) View.inflate(ChimelongApp.appContext, ResourceLayouts.theme_carousel, null);

        this.bannerView = bannerView.findViewById(ViewIds.convenientBanner);
        // The factory creates a new holder for each page, using the size captured here; item
        // clicks come back to onItemClick.
        this.bannerView.setPages(
                        () -> createItemHolder(width, height),
                        dataItem.getDataList(), true)
                .setOnItemClickListener(this);

        // Runs before the pagination setup and auto-turning, so the tab overlay already exists
        // when onPageScrolled first runs.
        setupTabLayout(bannerView);

        // A null type skips the switch and leaves the banner's own indicator. DOT and any unknown
        // value use the home indicator drawables, NONE uses transparent dots, and CUSTOMIZE sets
        // nothing because its hot areas are added in onLoadingComplete.
        if (dataItem.getPaginationType() != null) {
            switch (dataItem.getPaginationType()) {
                case "DOT":
                default:
                    this.bannerView.setPageIndicator(new int[]{DrawableIds2.ic_home_page_indicator, DrawableIds2.ic_home_page_indicator_focused});
                    break;
                case "NONE":
                    this.bannerView.setPageIndicator(new int[]{android.R.color.transparent, android.R.color.transparent});
                    break;
                case "CUSTOMIZE":
                    break;
            }
        }
        this.bannerView.notifyDataSetChanged();
        this.bannerView.setVisibility(View.VISIBLE);
        // Turns only if the theme's autoPlay flag is true.
        startAutoTurning();

        // the first page is a video: start its playback once the pages are laid out
        boolean check = dataItem.getDataList() != null
                && !dataItem.getDataList().isEmpty()
                && StringUtils.isNotBlank(dataItem.getDataList().get(0).getVideoUrl());
        if (check) {
            bannerView.postDelayed(this::refreshVideoPlayback, 500);
        }

        return bannerView;
    }

    public ConvenientBanner<SimpleSwiperItem> getBannerView() {
        return bannerView;
    }

    /**
     * Scale type handed to every page holder; FIT_XY stretches images to the page size, and
     * subclasses override this.
     */
    protected ImageView.ScaleType getContentScaleType() {
        return ImageView.ScaleType.FIT_XY;
    }

    public SimpleSwiperTheme getDataItem() {
        return this.dataItem;
    }

    @Override
    public void setRect(Rect r) {
        super.setRect(r);
        this.rect = r;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        Rect r = dataItem.rectInParentView(this.width, this.height, bitmap.getWidth(), bitmap.getHeight());
        final int NO_MARGIN = 0;

        //手动调整遮盖层的位置大小
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tabLayout.getLayoutParams();
        lp.setMargins(r.left, r.top < 0 ? NO_MARGIN : r.top, 0, 0);
        lp.width = r.width();
        lp.height = r.height();
        tabLayout.setLayoutParams(lp);

        adjustBannerHeight(r.height());

        if (tabImageView != null) {
            ViewGroup.LayoutParams imageViewLp = tabImageView.getLayoutParams();
            imageViewLp.width = r.width();
            imageViewLp.height = r.height();
            tabImageView.setLayoutParams(imageViewLp);
        }

        if (dataItem.getPaginationType() != null && dataItem.getPaginationType().equals("CUSTOMIZE")) {
            for (SimpleSwiperItem swiper : dataItem.getDataList()) {
                SimpleImageTheme.addHotEventsToView(swiper.getTabHotArea(), tabLayout, r.width(), r.height(), this::onTabCustomHotAreaClick);
            }
        }
    }

    /**
     * Does nothing until rect, banner and root frame are all set. Example: this.height 400,
     * overlay height 380 and scaled bottom 40 give 420 > 400, so h = 20. The root frame becomes
     * 420 tall and moves up 20 through its top margin, and the banner keeps the rect's size with a
     * top margin of 20. rect.top then drops by 20 and rect.bottom is set to 420. When the sum
     * fits, nothing changes.
     */
    private void adjustBannerHeight(int height) {
        if (this.rect == null) return;
        if (this.bannerView == null) return;
        if (this.rootView == null) return;

        //底部留白
        int bottom = ScreenUtil.scale(getDataItem().getBottom());
        if (this.height < height + bottom) {
            ViewGroup.LayoutParams lp = this.rootView.getLayoutParams();
            lp.height = height + bottom;
            int h = (height + bottom) - this.height;

            ((FrameLayout.LayoutParams)lp).setMargins(this.rect.left, this.rect.top - h, 0, 0);
            this.rootView.setLayoutParams(lp);

            ViewGroup.LayoutParams bannerLp = this.bannerView.getLayoutParams();
            bannerLp.width = this.rect.right - this.rect.left;
            bannerLp.height = this.rect.bottom - this.rect.top;
            ((ConstraintLayout.LayoutParams)bannerLp).setMargins(this.rect.left, h, 0, 0);
            this.bannerView.setLayoutParams(bannerLp);

            this.rect.top = this.rect.top - h;
            this.rect.bottom = height + bottom;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (tabLayout == null) {
            return;
        }

        int index = i;
        if (v > .5) {
            index++;
        }

        SimpleSwiperItem swiper = dataItem.getDataList().get(index);
        if (curSwiper != swiper) {
            curSwiper = swiper;
            if (swiper.getTabImageUrl() == null || swiper.getTabImageUrl().isEmpty()) {
                tabImageView.setVisibility(View.INVISIBLE);
            } else {
                tabImageView.setVisibility(View.VISIBLE);

                //面板还未设置过大小
                if (tabLayout.getHeight() == 0) {

                    // The overlay still has zero height, so it is first sized from the image's
                    // real dimensions through rectInParentView and only then loaded; later swaps
                    // load directly.
                    GlideImageLoader.loadWithSizeCallback(ChimelongApp.appContext, swiper.getTabImageUrl(), new GlideImageLoader.SizeListener() {
                        @Override
                        public void onSizeReady(int imgWidth, int imgHeight) {
                            Rect r = dataItem.rectInParentView(width, height, imgWidth, imgHeight);
                            final int NO_MARGIN = 0;

                            //手动调整遮盖层的位置大小
                            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tabLayout.getLayoutParams();
                            lp.setMargins(r.left, r.top < 0 ? NO_MARGIN : r.top, 0, 0);
                            lp.width = r.width();
                            lp.height = r.height();
                            tabLayout.setLayoutParams(lp);

                            GlideImageLoader.loadScaled(ChimelongApp.appContext, swiper.getTabImageUrl(), tabImageView);
                        }
                    });
                } else {
                    GlideImageLoader.loadScaled(ChimelongApp.appContext, swiper.getTabImageUrl(), tabImageView);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        ConvenientBanner<SimpleSwiperItem> banner = bannerView;
        boolean tmpIsTouch = banner.isTouch;
        banner.isTouch = false;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Videos are paused while dragging and re-evaluated
        // 250 ms after the pager settles.
        if (i == ViewPager.SCROLL_STATE_IDLE) {
            //轮播停止
            bannerView.postDelayed(this::resumeVideoAfterScroll, 250);
        } else if (i == ViewPager.SCROLL_STATE_DRAGGING) {
            //轮播转动中
            pauseVideos();
        }
    }

    @Override
    public void onItemClick(int i) {
        if (callback != null) {
            // The index is wrapped by the list size: with 3 items, index 4 opens item 1. No event
            // is sent without a callback.
            SimpleSwiperItem item = dataItem.getDataList().get(i % dataItem.getDataList().size());
            LinkData linkData = item.getLinkData();
            callback.onThemeEvent(this, ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData, linkData);
        }
    }

    /**
     * Scales each item's original image to the given width and keeps the tallest result. For
     * multiPanel, that tallest item's setImageWidth (blank or unparsable counts as 750) shrinks
     * the result as a share of 750. Example: width 750 and an image of 750×500 give 500, and
     * setImageWidth 600 gives 500×600/750 = 400. An empty list yields 0.
     */
    @Override
    public float getHeightMatchWidth(float width) {
        int count = dataItem.getDataList().size();
        float h = 0;
        if (count > 0) {
            if (TextUtils.equals(dataItem.getSildeType(), "multiPanel")) {
                float maxHeight = 0;
                float proportion = 0;
                for (SimpleSwiperItem item : dataItem.getDataList()) {
                    float curHeight = item.getOriginImageHeight() * width / item.getOriginImageWidth();
                    if (maxHeight < curHeight) {
                        maxHeight = curHeight;
                        if (StringUtils.isNotBlank(item.getSetImageWidth())) {
                            try {
                                proportion = Float.parseFloat(item.getSetImageWidth());
                            } catch (Exception e) {
                                proportion = 750;
                            }
                        } else {
                            proportion = 750;
                        }
                    }
                }
                maxHeight = maxHeight * (proportion/750f);
                return maxHeight;
            } else {
                for (SimpleSwiperItem item : dataItem.getDataList()) {
                    float curHeight = item.getOriginImageHeight() * width / item.getOriginImageWidth();
                    if (h < curHeight) {
                        h = curHeight;
                    }
                }
            }
        }
        return h;
    }

    @Override
    public View addToParentView(ViewGroup parentView, int width, ThemeEventCallback callback) {
        this.parentView = parentView;
        this.callback = callback;
        this.width = width;
        this.height = (int) getHeightMatchWidth(width);
        SimpleSwiperTheme simpleSwiper = this.dataItem;
        if (simpleSwiper.getDataList().size() > 0) {
            // Theme-level tracking settings are copied onto every item only when enabled;
            // otherwise items keep their own values.
            if (simpleSwiper.isEnableTrack()) {
                for (SimpleSwiperItem item : simpleSwiper.getDataList()) {
                    item.setEnableTrack(simpleSwiper.isEnableTrack());
                    item.setTrackEventName(simpleSwiper.getTrackEventName());
                    item.setTrackEventNameCN(simpleSwiper.getTrackEventNameCN());
                }
            }

            rootView = new FrameLayout(ChimelongApp.appContext);
            FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(width, height);
            rootView.setLayoutParams(rootLp);
            parentView.addView(rootView);

            bgLayout = createBannerView(width, height);
            bgLayout.setId(View.generateViewId());
            bgLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.addView(bgLayout);

            //设置每项占视图宽度比例
            if (bannerView!=null && simpleSwiper.getSildeType() != null){
                if(TextUtils.equals(this.dataItem.getSildeType(), "multiPanel")){
                    List<Float> pageWidth = new ArrayList<>();
                    for (SimpleSwiperItem item : this.dataItem.getDataList()) {
                        if (StringUtils.isNotBlank(item.getSetImageWidth())) {
                            try {
                                // A valid value becomes a fraction of 750, such as 375 → 0.5; a
                                // blank or unparsable value adds 1f, the full width.
                                float proportion = Float.parseFloat(item.getSetImageWidth()) / 750;
                                pageWidth.add(proportion);
                            } catch (Exception e) {
                                pageWidth.add(1f);
                            }
                        } else {
                            pageWidth.add(1f);
                        }
                    }
                    bannerView.setPageWidth(pageWidth);
                }
            }

            //设置指示点可见性
            if (bannerView != null && (simpleSwiper.getPaginationType() != null || this.dataItem.getSildeType() != null)) {
                // Dots show only for DOT pagination on a slide type other than multiPanel.
                this.bannerView.setPointViewVisible("DOT".equals(simpleSwiper.getPaginationType()) && !TextUtils.equals(this.dataItem.getSildeType(), "multiPanel"));
            }

            if (bannerView != null) {
                // Page-change events drive the tab overlay in onPageScrolled and the video pause
                // and resume in onPageScrollStateChanged.
                bannerView.setOnPageChangeListener(this);
            }

            return rootView;
        }
        return null;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (bannerView == null) {
            return;
        }

        if (isPlaying) {
            this.stopAutoTurning();
        } else {
            this.startAutoTurning();
            this.saveVideoPosition();
        }
    }

    @Override
    public void onSeekEnd() {
        saveVideoPosition();
    }

    @Override
    public void onDestroy() {
        releaseVideos();
    }

    @Override
    public void onPause() {
        // Videos pause after their 200 ms delay, while turning stops at once.
        pauseVideos();
        stopAutoTurning();
    }

    @Override
    public void onResume() {
        // Restarts turning if enabled, and resumes the current page's video only when its item has
        // autoPlay.
        startAutoTurning();
        updateVideoPlayback();
    }

    private void refreshVideoPlayback() {
        updateVideoPlayback();
    }

    /**
     * getRealItem gives the data index of the shown page, and that item's autoPlay flag decides
     * playback. Every pager child with a player is checked: the current page resumes when autoPlay
     * is true. Every other page, and the current one without autoPlay, is paused 200 ms later.
     */
    private void updateVideoPlayback() {
        if (bannerView != null) {
            int index = bannerView.getViewPager().getRealItem();

            boolean currentAutoPlay = dataItem.getDataList().get(index).getAutoPlay() != null && dataItem.getDataList().get(index).getAutoPlay();
            View currentView = bannerView.getPageAdapter().getCurrentView();

            for (int i = 0; i < bannerView.getViewPager().getChildCount(); i++) {
                View view = bannerView.getViewPager().getChildAt(i);
                CLCustomVideoView videoView = view.findViewById(ViewIds.video_view);

                if (videoView != null && videoView.hasPlayer()) {
                    if (currentView == view && currentAutoPlay) {
                        videoView.resumePlayback();
                    } else {
                        videoView.postDelayed(() -> pauseVideo(videoView), 200);
                    }
                }
            }
        }
    }

    /**
     * Builds the overlay only when align is set and items exist. The first item's hot areas go on
     * the tab image at the full page size. The first non-empty tab URL is loaded with this as
     * listener, so onLoadingComplete can size the overlay. onPageScrolled(0,0,0) then shows the
     * first item's tab image. This runs inside addToParentView, after width and height are known.
     */
    private void setupTabLayout(ConstraintLayout bannerView) {
        if (dataItem.getAlign() != null) {
            if (dataItem.getDataList() != null && dataItem.getDataList().size() > 0) {
                tabLayout = bannerView.findViewById(ViewIds.tab_layout);
                tabLayout.setVisibility(View.VISIBLE);

                tabImageView = new ImageView(ChimelongApp.appContext);
                tabImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tabLayout.addView(tabImageView);

                if (dataItem.getDataList().size() > 0) {
                    SimpleImageTheme.addHotEventsToView(dataItem.getDataList().get(0).getTabHotArea(),
                            tabImageView,
                            this.width,
                            this.height,
                            this::onTabHotAreaClick);
                }

                for (SimpleSwiperItem swiper : dataItem.getDataList()) {
                    if (swiper.getTabImageUrl() != null && !swiper.getTabImageUrl().isEmpty()) {
                        ImageLoaderUtils.getInstance().loadImage(swiper.getTabImageUrl(), this);
                        break;
                    }
                }
                onPageScrolled(0,0,0);

            }

        }
    }

    private static void pauseVideo(CLCustomVideoView videoView) {
        videoView.pausePlayback();
    }

    private void onTabHotAreaClick(LinkData linkData) {
        callback.onThemeEvent(this, ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData, linkData);
    }

    private void onTabCustomHotAreaClick(LinkData linkData) {
        callback.onThemeEvent(this, ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData, linkData);
    }

    private void resumeVideoAfterScroll() {
        updateVideoPlayback();
    }

    /**
     * Releases the player of each page view the pager currently holds; onDestroy calls this.
     */
    private void releaseVideos() {
        if (bannerView == null) {
            return;
        }

        for (int i = 0; i < bannerView.getViewPager().getChildCount(); i++) {
            View view = bannerView.getViewPager().getChildAt(i);
            CLCustomVideoView videoView = view.findViewById(ViewIds.video_view);

            if (videoView != null) {
                videoView.releasePlayer();
            }
        }
    }

    private static void pauseVideoOnScroll(CLCustomVideoView videoView) {
        videoView.pausePlayback();
    }

    private void pauseVideos() {
        if (bannerView == null) {
            return;
        }

        //pause all page videos after a short delay
        for (int i = 0; i < bannerView.getViewPager().getChildCount(); i++) {
            View view = bannerView.getViewPager().getChildAt(i);
            CLCustomVideoView videoView = view.findViewById(ViewIds.video_view);
            if (videoView != null) {
                videoView.postDelayed(() -> pauseVideoOnScroll(videoView), 200);
            }
        }
    }

    private void stopAutoTurning() {
        if (bannerView != null) {
            bannerView.stopTurning();
        }
    }

    private void startAutoTurning() {
        if (dataItem.getAutoPlay() != null && dataItem.getAutoPlay()) {
            if (bannerView != null) {
                bannerView.startTurning(autoPlayInterval);  //5s interval
            }
        }
    }

    /**
     * Records the current page's playback position under its video URL. It then seeks every held
     * page bound to a saved URL, so other page views of the same video continue from the same
     * point.
     */
    private void saveVideoPosition() {
        int index = bannerView.getViewPager().getRealItem();

        String videoUrl = dataItem.getDataList().get(index).getVideoUrl();
        View currentView = bannerView.getPageAdapter().getCurrentView();
        if (currentView != null) {
            CLCustomVideoView exoPlayer = currentView.findViewById(ViewIds.video_view);
            if (exoPlayer != null && exoPlayer.hasPlayer()) {
                videoPosition.put(videoUrl, exoPlayer.getCurrentPosition());
            }

            restoreVideoPositions();
        }

    }

    /**
     * For each saved URL, scans the pager's children. Each child index is mapped through
     * getRealPosition to a data index, and children with a player whose item URL matches are
     * sought to the saved position. An empty map does nothing.
     */
    private void restoreVideoPositions() {
        if (videoPosition.isEmpty()) {
            return;
        }

        for (String key : videoPosition.keySet()) {
            for (int i = 0; i < bannerView.getViewPager().getChildCount(); i++) {
                View view = bannerView.getViewPager().getChildAt(i);
                CLCustomVideoView videoView = view.findViewById(ViewIds.video_view);

                if (videoView != null && videoView.hasPlayer()) {
                    //data index of this page
                    int index = bannerView.getViewPager().getRealPosition(i);

                    String videoUrl = dataItem.getDataList().get(index).getVideoUrl();
                    if (TextUtils.equals(key, videoUrl)) {
                        Long playPosition = videoPosition.get(key);
                        if (playPosition != null) {
                            videoView.seekToPosition(playPosition);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED){
            if (bannerView != null) {
                int i = bannerView.getViewPager().getCurrentItem();
                int index = bannerView.getViewPager().getRealPosition(i);
                String videoUrl = dataItem.getDataList().get(index).getVideoUrl();
                View currentView = bannerView.getPageAdapter().getCurrentView();
                if (currentView != null) {
                    CLCustomVideoView videoView = currentView.findViewById(ViewIds.video_view);
                    if (videoView != null && videoView.hasPlayer()) {
                        videoView.pauseAndRewind();
                    }
                }
                videoPosition.put(videoUrl, 0L);
                restoreVideoPositions();
            }
        }
    }
}
