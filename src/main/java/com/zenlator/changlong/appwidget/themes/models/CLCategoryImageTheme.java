/*
 * Theme model for a category image, plus static helpers that turn percentage-based hot areas into
 * tap targets on a view. addHotEventsToView, addHotEventsToViewChannel and addWholeEventToView
 * each pass their areas and a dispatch callback to setupHotAreas. setupHotAreas copies the areas
 * into a list kept as the view's tag and installs a touch listener. When the finger lifts,
 * onHotAreaTouch walks that tag list and fires the callback of the first area that is whole or
 * contains the touch point. The chosen dispatcher then forwards link data to the caller's
 * LinkCallback.
 */
package com.zenlator.changlong.appwidget.themes.models;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zenlator.changlong.appwidget.themes.theme.TrackableThemeData;
import com.zenlator.changlong.entity.ChannelLinkListDTO;
import com.zenlator.changlong.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CLCategoryImageTheme extends ThemeLinkItem implements TrackableThemeData {

    String name;
    String categoryTwoImageUrl;
    LinkData categoryTwoImageLinkData;
    String categoryTwoImageEventArea;
    /**
     * Hot areas for the category image, using the same percentage positions that rectInView reads.
     */
    List<HotArea> categoryTwoImageHotArea;
    int originCategoryTwoImageWidth;
    int originCategoryTwoImageHeight;

    /**
     * Covers the whole view with one area keyed by the link's anchor; linkData must not be null,
     * since its anchor is read.
     */
    public static void addWholeEventToView(FrameLayout view, LinkData linkData, final BaseModel.LinkCallback linkCallback) {
        List<HotArea> areas = new ArrayList<HotArea>();
        HotArea ha = new HotArea();
        ha.isWhole = true;
        ha.linkData = linkData;
        ha.uuid = linkData.anchor;
        areas.add(ha);
        setupHotAreas(areas, view, new HotArea.HotAreaCallback() {
            @Override
            public void onTriggered(HotArea area) {
                dispatchWholeLink(linkCallback, area);
            }
        });
    }

    /**
     * Areas are copied, so the callback is set on the copies and the caller's objects are not
     * modified.
     */
    private static void setupHotAreas(List<HotArea> areas, final View view, final HotArea.HotAreaCallback callback) {
        // The view tag holds the list of hot areas. Each call replaces the contents of that list,
        // so views that are reused keep only the areas of the latest call.
        List<HotArea> tag = (List<HotArea>) view.getTag();
        if (tag == null) {
            tag = new ArrayList<HotArea>();
            view.setTag(tag);
        }
        tag.clear();
        for (HotArea ha : areas) {
            // Existing entries are scanned, but the area is added regardless of a match
            for (HotArea test : tag) {
                if (test.uuid.equals(ha.uuid)) {
                    break;
                }
            }
            HotArea hotArea = new HotArea();
            hotArea.linkData = ha.linkData;
            hotArea.isWhole = ha.isWhole;
            hotArea.uuid = ha.uuid;
            hotArea.position = ha.position;
            hotArea.setHotAreaCallback(callback);
            hotArea.setChannelBaseLinkData(ha.getChannelBaseLinkData());
            tag.add(hotArea);
        }
        // The listener looks the list up from the tag on each touch rather than capturing it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onHotAreaTouch(view, v, event);
            }
        });
    }


    /**
     * Only ACTION_UP is examined, and areas are checked in list order, so the first match wins and
     * an earlier whole area shadows every area after it. Returning true for every event consumes
     * the whole gesture, so the view's own touch handling does not run.
     */
    private static boolean onHotAreaTouch(View container, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<HotArea> baselist = (List<HotArea>) container.getTag();
            for (HotArea area : baselist) {
                //热区
                if (area.isWhole()) {
                    area.getHotAreaCallback().onTriggered(area);
                    break;
                } else {
                    // The touch point and the rectangle are both in the touched view's own pixel
                    // space, with percentages taken of its current width and height.
                    Rect rect = rectInView(area, view);
                    if (rect.contains((int) event.getX(), (int) event.getY())) {
                        area.getHotAreaCallback().onTriggered(area);
                        break;
                    }
                }
            }
            LogUtils.log("onTouchEvent", "x" + event.getX() + "，" + event.getY());
        }
        return true;
    }

    /**
     * Routes by the channel data first. For a CHANNEL_BASE event, each list entry whose channel is
     * APP is sent, which can be none or several; any other event type sends only the first entry.
     * Plain linkData is the fallback, and when both are null nothing is sent.
     */
    private static void dispatchChannelLink(BaseModel.LinkCallback linkCallback, HotArea area) {
        if (area.getChannelBaseLinkData() != null) {
            if (area.getChannelBaseLinkData().getEventType().equals("CHANNEL_BASE")) {
                for (ChannelLinkListDTO channelLinkDto : area.getChannelBaseLinkData().getChannelLinkList()) {
                    if (channelLinkDto.getChannel().equals("APP")) {
                        linkCallback.onLinkClick(channelLinkDto.getLinkData());
                    }
                }
            } else {
                linkCallback.onLinkClick(area.getChannelBaseLinkData().getChannelLinkList().get(0).getLinkData());
            }
        } else if (area.getLinkData() != null) {
            linkCallback.onLinkClick(area.getLinkData());
        }
    }

    /**
     * Percentages are of the view size and truncated to ints; a 400x200 view with leftPer 25,
     * widthPer 50, topPer 10 and heightPer 40 gives Rect(100, 20, 300, 100).
     */
    static Rect rectInView(HotArea area, View view) {
        Position position = area.position;
        int parentWidth = view.getWidth();
        int parentHeight = view.getHeight();
        float left = parentWidth * position.leftPer / 100.0F;
        float width = parentWidth * position.widthPer / 100.0F;
        float top = parentHeight * position.topPer / 100.0F;
        float height = parentHeight * position.heightPer / 100.0F;

        Rect cur = new Rect((int) left, (int) top, (int) (left + width), (int) (top + height));
        return cur;
    }

    /**
     * Each triggered area sends its own linkData, ignoring any channel data on it.
     */
    public static void addHotEventsToView(List<HotArea> areas, View iv, int viewWidth, int viewHeight, BaseModel.LinkCallback linkCallback) {
        setupHotAreas(areas, iv, new HotArea.HotAreaCallback() {
            @Override
            public void onTriggered(HotArea area) {
                dispatchLink(linkCallback, area);
            }
        });
    }

    /**
     * Same setup as addHotEventsToView, but triggered areas go through dispatchChannelLink.
     */
    public static void addHotEventsToViewChannel(List<HotArea> areas, View iv, int viewWidth, int viewHeight, BaseModel.LinkCallback linkCallback) {
        setupHotAreas(areas, iv, new HotArea.HotAreaCallback() {
            @Override
            public void onTriggered(HotArea area) {
                dispatchChannelLink(linkCallback, area);
            }
        });
    }

    private static void dispatchLink(BaseModel.LinkCallback linkCallback, HotArea area) {
        linkCallback.onLinkClick(area.linkData);
    }

    /**
     * Same forwarding as dispatchLink, used for the single whole-view area.
     */
    private static void dispatchWholeLink(BaseModel.LinkCallback linkCallback, HotArea area) {
        linkCallback.onLinkClick(area.linkData);
    }

    public String getCategoryTwoImageEventArea() {
        return categoryTwoImageEventArea;
    }

    public List<HotArea> getCategoryTwoImageHotArea() {
        return categoryTwoImageHotArea;
    }

    public LinkData getCategoryTwoImageLinkData() {
        return categoryTwoImageLinkData;
    }

    public String getCategoryTwoImageUrl() {
        return categoryTwoImageUrl;
    }

    public String getName() {
        return name;
    }

    public int getOriginCategoryTwoImageHeight() {
        return originCategoryTwoImageHeight;
    }

    public int getOriginCategoryTwoImageWidth() {
        return originCategoryTwoImageWidth;
    }

    public void setCategoryTwoImageEventArea(String categoryTwoImageEventArea) {
        this.categoryTwoImageEventArea = categoryTwoImageEventArea;
    }

    public void setCategoryTwoImageHotArea(List<HotArea> categoryTwoImageHotArea) {
        this.categoryTwoImageHotArea = categoryTwoImageHotArea;
    }

    public void setCategoryTwoImageLinkData(LinkData categoryTwoImageLinkData) {
        this.categoryTwoImageLinkData = categoryTwoImageLinkData;
    }

    public void setCategoryTwoImageUrl(String categoryTwoImageUrl) {
        this.categoryTwoImageUrl = categoryTwoImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginCategoryTwoImageHeight(int originCategoryTwoImageHeight) {
        this.originCategoryTwoImageHeight = originCategoryTwoImageHeight;
    }

    public void setOriginCategoryTwoImageWidth(int originCategoryTwoImageWidth) {
        this.originCategoryTwoImageWidth = originCategoryTwoImageWidth;
    }
}
