/*
 * Configures a swiper of SimpleSwiperItem slides: playback and slide settings, tracking settings,
 * and the placement values that position it inside a parent. formatHMTData walks every slide and
 * attaches a new tracking list to each link it finds. Placement comes in two forms that read the
 * same fields: rectInParentView computes a pixel Rect, while setConstraintLayout wraps a child
 * view in a ConstraintLayout and expresses the placement as constraints. In both, width is a
 * percentage of the parent width, and bottom, spaceLeft and spaceRight are dp values converted
 * with ScreenUtil.dpToPx.
 */
package com.zenlator.changlong.appwidget.themes.models;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.themes.theme.TrackableThemeData;
import com.zenlator.changlong.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SimpleSwiperTheme extends BaseModel implements TrackableThemeData {
    String name;
    Boolean autoPlay;
    List<SimpleSwiperItem> dataList;
    private boolean enableTrack;
    private List<ThemeLinkItem> hmtThemeLinkItems;
    private String trackEventName;
    private String trackEventNameCN;
    private String trackAttributeName;
    private String trackAttributeValue;
    String sildeType;
    String align; // LEFT|RIGHT|CENTER
    int width;
    int bottom;
    int spaceLeft;
    int spaceRight;

    int originImageWidth;
    int originImageHeight;
    String paginationType;

    public String getPaginationType() {
        return paginationType;
    }

    public void setPaginationType(String paginationType) {
        this.paginationType = paginationType;
    }

    /**
     * For each slide, tags the links in hotArea first, then the slide's own linkData, then
     * tabHotArea. Null or empty lists are skipped, and null links are ignored inside
     * addTrackLinkItems.
     */
    public void formatHMTData() {
        if (dataList != null && dataList.size() > 0) {
            for (SimpleSwiperItem item : dataList) {
                if (item.hotArea != null && item.hotArea.size() > 0) {
                    for (HotArea hotAreaItem : item.hotArea) {
                        addTrackLinkItems(hotAreaItem.linkData);
                    }
                }
                addTrackLinkItems(item.linkData);
                if (item.tabHotArea != null && item.tabHotArea.size() > 0) {
                    for (HotArea hotAreaItem : item.tabHotArea) {
                        addTrackLinkItems(hotAreaItem.linkData);
                    }
                }
            }
        }
    }

    /**
     * Builds a new list per link, so links never share one: a tracking ThemeLinkItem comes first
     * when enableTrack is true, followed by this theme's hmt items in order. Example: enableTrack
     * true with two hmt items gives three entries, the tracking one at index 0; enableTrack false
     * with a null hmt list gives an empty list, which still replaces the old one.
     */
    private void addTrackLinkItems(LinkData linkData) {
        if (linkData != null) {
            List<ThemeLinkItem> list = new ArrayList<>();
            if (enableTrack) {
                ThemeLinkItem themeLinkItem = new ThemeLinkItem();
                themeLinkItem.setEnableTrack(enableTrack);
                themeLinkItem.setTrackEventName(trackEventName);
                themeLinkItem.setTrackAttributeName(trackAttributeName);
                themeLinkItem.setTrackAttributeValue(trackAttributeValue);
                list.add(themeLinkItem);
            }
            if (this.getHmtThemeLinkItems() != null) {
                list.addAll(this.getHmtThemeLinkItems());
            }
            linkData.setHmtThemeLinkItems(list);
        }
    }

    /**
     * Places the item along the bottom of the parent with the given image aspect ratio; imageWidth
     * must be non-zero. It returns null when align is null or is not LEFT, CENTER or RIGHT.
     * Example: a 1000 by 600 parent, width 50, a 400 by 200 image and a 30 px bottom offset give
     * itemWidth 500, itemHeight 250, top 320 and bottom 570. LEFT with spaceLeft at 20 px then
     * yields Rect(20, 320, 520, 570), CENTER starts at 250, and RIGHT with spaceRight at 20 px
     * starts at 480.
     */
    public Rect rectInParentView(int parentWidth, int parentHeight, int imageWidth, int imageHeight) {
        Rect rect = null;
        if (align != null) {
            float itemWidth = width / 100f * parentWidth;
            float itemHeight = (itemWidth * imageHeight) / imageWidth;
            // If the item plus the bottom offset is taller than the parent, the height used grows
            // to fit, so top comes out at about 0 and the item sits at the top instead of starting
            // above the parent.
            float parentTmpHeight = ScreenUtil.dpToPx(bottom) + itemHeight > parentHeight ? (int) (ScreenUtil.dpToPx(bottom) + itemHeight) : parentHeight;
            float top = parentTmpHeight - ScreenUtil.dpToPx(bottom) - itemHeight;
            // This local shadows the bottom field: from here on bottom is the rect's lower edge,
            // while the dp offset was read from the field above.
            float bottom = top + itemHeight;
            if (align.equals("LEFT")) {
                float left = ScreenUtil.dpToPx(this.spaceLeft);
                rect = new Rect((int) (left), (int) (top), (int) (itemWidth + left), (int) (bottom));
            } else if (align.equals("CENTER")) {
                float left = (parentWidth - itemWidth) / 2;
                rect = new Rect((int) (left), (int) (top), (int) (itemWidth + left), (int) (bottom));
            } else if (align.equals("RIGHT")) {
                float left = parentWidth - (ScreenUtil.dpToPx(this.spaceRight) + itemWidth);
                rect = new Rect((int) (left), (int) (top), (int) (itemWidth + left), (int) (bottom));
            }
        }

        return rect;
    }

    // 同rectInParentView,但显示已完全按约束设置,所以此处不需要计算rect
    public ConstraintLayout setConstraintLayout(View child, int ratioWidth, int ratioHeight) {
        // Returns null and leaves child untouched when align is null. Otherwise child is added to
        // a new layout, so it must not already have a parent, because Android throws when adding a
        // view that has one.
        if (align != null) {
            ConstraintLayout constraintLayout = new ConstraintLayout(ChimelongApp.appContext);
            // ConstraintSet keys constraints by view id, so a child without one gets a generated
            // id first.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0);
            constraintLayout.setLayoutParams(params);
            // addView gives child ConstraintLayout.LayoutParams when its own params are missing or
            // of another type, which the cast before applyTo relies on.
            constraintLayout.addView(child);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);

            ConstraintSet.Constraint constraint = constraintSet.getConstraint(child.getId());
            int bottomMargin = ScreenUtil.dpToPx(bottom);
            if (align.equals("LEFT")) {
                // 0 equals ConstraintSet.PARENT_ID, so each of these ties one side of child to the
                // parent.
                constraint.layout.leftToLeft = 0;
                constraint.layout.bottomToBottom = 0;
                constraint.layout.topToTop = 0;
                constraint.layout.rightToRight = 0;
                constraint.layout.leftMargin = ScreenUtil.dpToPx(spaceLeft);
                constraint.layout.bottomMargin = bottomMargin;
                constraint.layout.widthPercent = width / 100f;
                constraint.layout.dimensionRatio = ratioWidth + ":" + ratioHeight;
            } else if (align.equals("CENTER")) {
                constraint.layout.leftToLeft = 0;
                constraint.layout.rightToRight = 0;
                constraint.layout.bottomToBottom = 0;
                constraint.layout.topToTop = 0;
            } else if (align.equals("RIGHT")) {
                constraint.layout.rightToRight = 0;
                constraint.layout.bottomToBottom = 0;
                constraint.layout.topToTop = 0;
                constraint.layout.rightToRight = 0;
                constraint.layout.rightMargin = ScreenUtil.dpToPx(spaceRight);
                constraint.layout.bottomMargin = bottomMargin;
                constraint.layout.widthPercent = width / 100f;
                constraint.layout.dimensionRatio = ratioWidth + ":" + ratioHeight;
            } else {
                // Any other align value returns the layout with child added but with no
                // constraints applied.
                return constraintLayout;
            }

            // Edits made to the copied constraint reach the view only here, written into child's
            // existing layout params.
            constraint.applyTo((ConstraintLayout.LayoutParams) child.getLayoutParams());

            return constraintLayout;
        }
        return null;
    }


    public String getAlign() {
        return align;
    }

    public String getSildeType() {
        return sildeType;
    }

    public int getBottom() {
        return bottom;
    }

    public int getSpaceLeft() {
        return spaceLeft;
    }

    public int getSpaceRight() {
        return spaceRight;
    }

    public int getWidth() {
        return width;
    }

    public int getOriginImageWidth() {
        return originImageWidth;
    }

    public int getOriginImageHeight() {
        return originImageHeight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDataList(List<SimpleSwiperItem> dataList) {
        this.dataList = dataList;
    }

    public String getName() {
        return name;
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public void setOriginImageWidth(int originImageWidth) {
        this.originImageWidth = originImageWidth;
    }

    public void setOriginImageHeight(int originImageHeight) {
        this.originImageHeight = originImageHeight;
    }

    public void setAutoPlay(Boolean mAutoPlay) {
        this.autoPlay = mAutoPlay;
    }

    public void setSildeType(String sildeType) {
        this.sildeType = sildeType;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setSpaceLeft(int spaceLeft) {
        this.spaceLeft = spaceLeft;
    }

    public void setSpaceRight(int spaceRight) {
        this.spaceRight = spaceRight;
    }


    public List<SimpleSwiperItem> getDataList() {
        return dataList;
    }

    @Override
    public boolean isEnableTrack() {
        return enableTrack;
    }

    @Override
    public List<ThemeLinkItem> getHmtThemeLinkItems() {
        return hmtThemeLinkItems;
    }

    @Override
    public String getTrackEventName() {
        return trackEventName;
    }

    /**
     * Not among the overrides, and addTrackLinkItems copies trackEventName rather than this value.
     */
    public String getTrackEventNameCN() {
        return trackEventNameCN;
    }

    @Override
    public String getTrackAttributeName() {
        return trackAttributeName;
    }

    @Override
    public String getTrackAttributeValue() {
        return trackAttributeValue;
    }

    public void setEnableTrack(boolean enableTrack) {
        this.enableTrack = enableTrack;
    }

    public void setHmtThemeLinkItems(List<ThemeLinkItem> hmtThemeLinkItems) {
        this.hmtThemeLinkItems = hmtThemeLinkItems;
    }

    public void setTrackEventName(String trackEventName) {
        this.trackEventName = trackEventName;
    }

    public void setTrackEventNameCN(String trackEventNameCN) {
        this.trackEventNameCN = trackEventNameCN;
    }

    public void setTrackAttributeName(String trackAttributeName) {
        this.trackAttributeName = trackAttributeName;
    }

    public void setTrackAttributeValue(String trackAttributeValue) {
        this.trackAttributeValue = trackAttributeValue;
    }
}
