/*
 * Describes an image or video block with tappable regions, and holds static helpers that make a
 * view respond to taps on them. Each public binder calls bindHotAreas, which copies the areas into
 * a list kept as the view's tag, gives every copy the same callback and installs a touch listener.
 * When the finger lifts, onHotAreaTouch walks that list, turns each area's percentage Position
 * into pixels with rectInView, and fires the first hit. That callback then hands LinkData to a
 * BaseModel.LinkCallback through one of the dispatch methods.
 */
package com.zenlator.changlong.appwidget.themes.models;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zenlator.changlong.appwidget.themes.theme.TrackableThemeData;
import com.zenlator.changlong.entity.CLHomeFindNewContent;
import com.zenlator.changlong.entity.ChannelLinkListDTO;
import com.zenlator.changlong.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageTheme extends ThemeLinkItem implements TrackableThemeData {
    String name;
    String imageUrl;
    String videoUrl;
    List<HotArea> hotArea;
    /**
     * Boxed Booleans, so they are null until set, and unboxing a null from getAutoPlay or
     * isImageAutoPlay throws.
     */
    Boolean autoPlay;
    Boolean imageAutoPlay;
    String eventArea;
    int originImageWidth;
    int originImageHeight;
    // 视频尺寸
    int videoRenderWidth;
    int videoRenderHeight;
    private List<CLHomeFindNewContent.BannerBean> dataList;
    LinkData linkData;

    /**
     * Makes the whole view one tap target. It builds a single HotArea marked whole and keyed by
     * the link's anchor, so any finger lift on the view sends linkData to callback without a
     * position test. linkData must be non-null because its anchor is read.
     */
    public static void addWholeEventToView(FrameLayout hotView, LinkData linkData, final BaseModel.LinkCallback callback) {
        List<HotArea> list = new ArrayList<>();
        HotArea data = new HotArea();
        data.isWhole = true;
        data.linkData = linkData;
        data.uuid = linkData.anchor;
        list.add(data);

        bindHotAreas(list, hotView, clickedHotArea -> dispatchWholeAreaLink(callback, clickedHotArea));
    }

    /**
     * Bound areas replace the list in the view tag, so calling this again on the same view drops
     * the earlier ones. Every bound area needs a non-null uuid for the comparison below.
     */
    private static void bindHotAreas(List<HotArea> hotAreas, View mHotEventsContainer, HotArea.HotAreaCallback hotAreaCallback) {
        // The view's tag must be null or a List of HotArea, since it is cast to one and later
        // iterated as one.
        List<HotArea> mHotAreas = (List<HotArea>) mHotEventsContainer.getTag();
        if (mHotAreas == null) {
            mHotAreas = new ArrayList<>();
            mHotEventsContainer.setTag(mHotAreas);
        } else {
            mHotAreas.clear();
        }
        if (hotAreas != null) {
            nextArea:
            for (HotArea hotArea : hotAreas) {
                // An area whose uuid is already bound is skipped, so duplicate uuids are bound once.
                for (HotArea hotArea1 : mHotAreas) {
                    if (hotArea1.uuid.equals(hotArea.uuid)) {
                        continue nextArea;
                    }
                }
                // Each area is copied, so the callback is set on the copy and not on the caller's
                // object; position and link data are shared by reference, not cloned.
                HotArea data = new HotArea();
                data.linkData = hotArea.linkData;
                data.isWhole = hotArea.isWhole;
                data.uuid = hotArea.uuid;
                data.position = hotArea.position;
                data.setHotAreaCallback(hotAreaCallback);
                data.setChannelBaseLinkData(hotArea.getChannelBaseLinkData());
                mHotAreas.add(data);
            }
        }

        // Setting a new listener replaces the previous one, and the tag list holds only the
        // areas bound by this call.
        mHotEventsContainer.setOnTouchListener((v, event) -> onHotAreaTouch(mHotEventsContainer, v, event));
    }

    /**
     * Returning true for every event, ACTION_DOWN included, makes the view consume the gesture so
     * the later ACTION_UP reaches this listener; only ACTION_UP triggers an area.
     */
    private static boolean onHotAreaTouch(View mHotEventsContainer, View v, MotionEvent event) {
        // hot area
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<HotArea> hotAreas = (List<HotArea>) mHotEventsContainer.getTag();
            // Areas are checked in bound order and at most one fires: a whole area fires as soon
            // as it is reached, otherwise the first rectangle holding the lift point wins.
            for (HotArea hotArea : hotAreas) {
                if (hotArea.isWhole()) {
                    hotArea.getHotAreaCallback().onTriggered(hotArea);
                    break;
                }
                // Computed from v's size at touch time, so the rectangle follows any relayout
                // since binding.
                Rect hotRect = rectInView(hotArea, v);
                if (hotRect.contains((int) event.getX(), (int) event.getY())) {
                    hotArea.getHotAreaCallback().onTriggered(hotArea);
                    break;
                }
            }
            LogUtils.log("onTouchEvent", "x" + event.getX() + "，" + event.getY());
            return true;
        }
        return true;
    }

    /**
     * When channel data is present and its event type is CHANNEL_BASE, this sends the link of
     * every entry whose channel is APP, which may mean no call or several. Any other event type
     * sends only the first entry's link, so that list must hold at least one entry. Without
     * channel data it falls back to the plain linkData, and it does nothing if that is null too.
     */
    private static void dispatchChannelLink(BaseModel.LinkCallback callback, HotArea hotArea) {
        if (hotArea.getChannelBaseLinkData() != null) {
            if (hotArea.getChannelBaseLinkData().getEventType().equals("CHANNEL_BASE")) {
                for (ChannelLinkListDTO channelLinkDTO : hotArea.getChannelBaseLinkData().getChannelLinkList()) {
                    if (channelLinkDTO.getChannel().equals("APP")) {
                        callback.onLinkClick(channelLinkDTO.getLinkData());
                    }
                }
            } else {
                callback.onLinkClick(hotArea.getChannelBaseLinkData().getChannelLinkList().get(0).getLinkData());
            }
        } else if (hotArea.getLinkData() != null) {
            callback.onLinkClick(hotArea.getLinkData());
        }
    }

    /**
     * Turns the percentage Position values into pixels of v, truncating each edge to int. Example:
     * a 400 by 300 view with leftPer 10, widthPer 50, topPer 20 and heightPer 30 gives left 40,
     * width 200, top 60 and height 90, so Rect(40, 60, 240, 150). position must be non-null.
     */
    static Rect rectInView(HotArea hotArea, View v) {
        Rect rect;
        Position position = hotArea.position;
        float left = v.getWidth() * position.leftPer / 100;
        float width = v.getWidth() * position.widthPer / 100;
        float top = v.getHeight() * position.topPer / 100;
        float height = v.getHeight() * position.heightPer / 100;
        rect = new Rect((int) left, (int) top, (int) (left + width), (int) (top + height));
        return rect;
    }

    /**
     * Gives each hot area's LinkData its own copy of this object's tracking list and overwrites
     * what it held. If this object's list is null, or an area has no link data, that area is left
     * unchanged.
     */
    public void formatHMTData() {
        if (hotArea != null && hotArea.size() > 0) {
            for (HotArea hotAreaItem : hotArea) {
                LinkData data = hotAreaItem.linkData;
                if (data != null && this.getHmtThemeLinkItems() != null) {
                    List<ThemeLinkItem> list = new ArrayList<>();
                    list.addAll(this.getHmtThemeLinkItems());
                    data.setHmtThemeLinkItems(list);
                }
            }
        }
    }

    /**
     * 热区（图片区域）点击回调
     */
    public static void addHotEventsToView(List<HotArea> hotAreas, View mHotEventsContainer, int mDisplayWidth, int mDisplayHeight, final BaseModel.LinkCallback linkCallback) {
        // hot areas
        bindHotAreas(hotAreas, mHotEventsContainer, clickedHotArea -> dispatchLinkData(linkCallback, clickedHotArea));
    }

    /**
     * Same binding as addHotEventsToView, but a tap goes through dispatchChannelLink, so channel
     * link data takes priority over the plain linkData.
     */
    public static void addHotEventsToViewChannel(List<HotArea> hotAreas, View mHotEventsContainer, int mDisplayWidth, int mDisplayHeight, final BaseModel.LinkCallback linkCallback) {
        // hot areas
        bindHotAreas(hotAreas, mHotEventsContainer, clickedHotArea -> dispatchChannelLink(linkCallback, clickedHotArea));
    }

    /**
     * Forwards the area's linkData as it is, null included.
     */
    private static void dispatchLinkData(BaseModel.LinkCallback linkCallback, HotArea clickedHotArea) {
        linkCallback.onLinkClick(clickedHotArea.linkData);
    }

    private static void dispatchWholeAreaLink(BaseModel.LinkCallback linkCallback, HotArea clickedHotArea) {
        linkCallback.onLinkClick(clickedHotArea.linkData);
    }

    public int getVideoRenderWidth() {
        return videoRenderWidth;
    }

    public int getVideoRenderHeight() {
        return videoRenderHeight;
    }

    public void setVideoRenderWidth(int videoRenderWidth) {
        this.videoRenderWidth = videoRenderWidth;
    }

    public void setVideoRenderHeight(int videoRenderHeight) {
        this.videoRenderHeight = videoRenderHeight;
    }

    public String getEventArea() {
        return eventArea;
    }

    public List<CLHomeFindNewContent.BannerBean> getDataList() {
        return dataList;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<HotArea> getHotArea() {
        return hotArea;
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public Boolean isImageAutoPlay() {
        return imageAutoPlay;
    }

    public int getOriginImageWidth() {
        return originImageWidth;
    }

    public int getOriginImageHeight() {
        return originImageHeight;
    }

    public void setEventArea(String mEventArea) {
        this.eventArea = mEventArea;
    }

    public void setDataList(List<CLHomeFindNewContent.BannerBean> dataList) {
        this.dataList = dataList;
    }

    public void setLinkData(LinkData mLinkData) {
        this.linkData = mLinkData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String mImageUrl) {
        this.imageUrl = mImageUrl;
    }

    public void setOriginImageWidth(int originImageWidth) {
        this.originImageWidth = originImageWidth;
    }

    public void setOriginImageHeight(int originImageHeight) {
        this.originImageHeight = originImageHeight;
    }

    public void setVideoUrl(String mVideoUrl) {
        this.videoUrl = mVideoUrl;
    }

    public void setHotArea(List<HotArea> mHotArea) {
        this.hotArea = mHotArea;
    }

    public void setAutoPlay(Boolean mIsAutoPlay) {
        this.autoPlay = mIsAutoPlay;
    }

    public void setImageAutoPlay(Boolean mIsImageAutoPlay) {
        this.imageAutoPlay = mIsImageAutoPlay;
    }
}
