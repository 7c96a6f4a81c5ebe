/*
 * Binds carousel pages that show either a video or an image with tappable regions. createView
 * inflates the page and caches the image, video and hot-area views. UpdateUI casts the page data
 * to CLRaiderBannerEntity and passes it to bindEntity. A non-blank video URL selects the video
 * view, wired to the shared play listener and an analytics callback. Otherwise the image is
 * loaded, and the entity's event area decides whether hot regions or one whole-page tap target are
 * added. Taps and video interactions pass through trackLinkEvent first.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme;
import com.zenlator.changlong.entity.raiders.CLRaiderBannerEntity;
import com.zenlator.changlong.widget.CLCustomVideoView;
import com.jalsavan.analytics.util.HParams;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * 轮播图holder
 */
public class ImageVideoBannerHolder implements Holder {
    private ImageView bannerImage;
    private CLCustomVideoView videoView;
    private LayoutInflater inflater;
    private FrameLayout hotLayout;
    private CLCustomVideoView.PlayListener playListener;
    private CLCustomVideoView.InteractionListener analyticsListener;

    public ImageVideoBannerHolder(Context context, CLCustomVideoView.PlayListener listener, CLCustomVideoView.InteractionListener analyticsListener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.playListener = listener;
        this.analyticsListener = analyticsListener;
    }

    /**
     * Sends an analytics event only when link data exists, tracking is enabled and an event name
     * is set. The attribute pair is attached only when its name is not blank, and the reported
     * value is always 1.
     */
    private void trackLinkEvent(Context context, LinkData linkData) {
        if (linkData != null && linkData.isEnableTrack() && !StringUtils.isBlank(linkData.getTrackEventName())) {
            HParams hParams = new HParams();
            if (StringUtils.isNotBlank(linkData.getTrackAttributeName())){
                hParams.setParams(linkData.getTrackAttributeName(), linkData.getTrackAttributeValue());
            }
            AnalyticsHelper.onActionWithValue(context, linkData.getTrackEventName(), 1, hParams);
        }
    }

    /**
     * Runs from the video view's analytics callback: it records the entity's link event, then
     * notifies the optional interaction listener.
     */
    private void trackVideoEntity(Context context, CLRaiderBannerEntity videoEntity) {
        trackLinkEvent(context, videoEntity.getLinkData());
        if(analyticsListener != null){
            analyticsListener.onUserInteraction();
        }
    }

    /**
     * Tracks the tap, then routes the region's link with both extra arguments null; a null link is
     * neither tracked nor routed.
     */
    private void openHotEvent(Context context, LinkData linkData) {
        trackLinkEvent(context, linkData);
        if (linkData != null) {
            LinkRouter.dispatchLinkData(context, linkData, null, null);
        }
    }

    /**
     * Does the same tracking and routing as openHotEvent, but for the single whole-page target.
     */
    private void openWholeEvent(Context context, LinkData linkData) {
        trackLinkEvent(context, linkData);
        if (linkData != null) {
            LinkRouter.dispatchLinkData(context, linkData, null, null);
        }
    }

    /**
     * Called on both binding paths so that regions from an earlier binding of this page do not
     * remain; does nothing before createView has run.
     */
    private void clearHotLayout() {
        if (hotLayout == null) {
            return;
        }
        hotLayout.removeAllViews();
    }


    @Override
    public View createView(Context context) {
        View view = inflater.inflate(ResourceLayouts.item_image_video_banner, null, false);
        bannerImage = (ImageView) view.findViewById(ViewIds.banner_img);
        videoView = (CLCustomVideoView) view.findViewById(ViewIds.video_view);
        hotLayout = (FrameLayout) view.findViewById(ViewIds.hot_layout);
        return view;
    }

    public void bindEntity(Context context, int position, CLRaiderBannerEntity entity) {
        if (StringUtils.isNotBlank(entity.getVideoUrl())) {
            videoView.setVisibility(View.VISIBLE);
            bannerImage.setVisibility(View.GONE);
            videoView.setControllerBottomMargin(false);
            videoView.initPlayer();
            videoView.setPlayListener(playListener);
            videoView.setAnalyticsListener(()->trackVideoEntity(context, entity));
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            videoView.setVideoRepeatMode(Player.REPEAT_MODE_OFF);
            videoView.loadVideo(entity.getVideoUrl(), false);
            clearHotLayout();
        } else {
            videoView.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadWithPlaceholders(context, entity.getImageUrl(), bannerImage, DrawableIds.loading_default,
                    DrawableIds.loading_default);
            clearHotLayout();
            // The event area must be non-null here. HOT_AREA also needs a hot-area value, and any
            // other value leaves the image with no tap targets.
            if (entity.getEventArea().equals("HOT_AREA") && entity.getHotArea() != null) {
                SimpleImageTheme.addHotEventsToView(entity.getHotArea(), hotLayout, -1, -1, (linkData -> openHotEvent(context, linkData)));
            }
            else if (entity.getEventArea().equals("WHOLE")) {
                SimpleImageTheme.addWholeEventToView(hotLayout, entity.getLinkData(), (linkData -> openWholeEvent(context, linkData)));
            }
        }
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        CLRaiderBannerEntity bannerEntity = (CLRaiderBannerEntity) data;
        bindEntity(context, position, bannerEntity);
    }
}
