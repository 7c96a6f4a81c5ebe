/*
 * Describes a complex content category theme and binds tap regions onto Android views. The static
 * binders copy a list of hot areas into the view's tag, give each copy one shared callback and
 * install a touch listener. On release, the listener fires the first area in list order that is
 * whole or whose percentage rectangle, scaled to the view's current size, holds the touch point,
 * and the callback passes a link to a LinkCallback. The channel binder consults channel link data
 * first, while the others pass the area's own link. getImageHeight scales image heights to the
 * content width.
 */
package com.zenlator.changlong.appwidget.themes.models;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zenlator.changlong.appwidget.themes.theme.TrackableThemeData;
import com.zenlator.changlong.entity.ChannelLinkListDTO;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ComplexContentCategoryTheme extends BaseModel implements TrackableThemeData {
    String categoryAlign;
    String categoryCardSetWay;
    String categoryContentAlign;
    String categoryContentSpaceY;
    String categorySpaceY;
    List<ComplexContentCategoryItem> dataList;
    private boolean enableTrack;
    String height;
    private List<ThemeLinkItem> hmtThemeLinkItems;
    String model;
    String name;
    int setContentWidth;
    SetFont setFont;
    private String trackAttributeName;
    private String trackAttributeValue;
    private String trackEventName;
    private String trackEventNameCN;

    public static void addHotEventsToView(List<HotArea> list, View view, int width, int height, LinkCallback linkCallback) {
        addHotEventsToView(list, view, hotArea -> {
            dispatchLinkData(linkCallback,hotArea);
        });
    }

    public static void addWholeEventToView(FrameLayout frameLayout, LinkData linkData, LinkCallback linkCallback) {
        // One whole area stands for the entire view, so any release on it fires the link whatever
        // the touch point; linkData must be non-null, as its anchor is read.
        ArrayList arrayList = new ArrayList();
        HotArea hotArea = new HotArea();
        hotArea.isWhole=true;
        hotArea.linkData=linkData;
        hotArea.uuid=linkData.anchor;
        arrayList.add(hotArea);

        addHotEventsToView(arrayList, frameLayout, wholeArea ->{
            dispatchWholeLinkData(linkCallback,wholeArea);
        });
    }

    // The hot areas are kept in the tag of checkView; a touch release triggers the first whole or hit area
    private static boolean onHotAreaTouch(View checkView,View view, MotionEvent motionEvent) {
        // Only ACTION_UP fires an area, and it is tested at the release point rather than where
        // the press began.
        if (motionEvent.getAction()== MotionEvent.ACTION_UP) {
            List<HotArea> hotAreas = (List<HotArea>) checkView.getTag();

            // List order decides: the loop stops at the first area that is whole or contains the
            // point, so a whole area listed after a hit positioned area never fires, and
            // overlapping areas resolve to the earlier one.
            for (HotArea hotArea : hotAreas) {
                if (hotArea.isWhole()) {
                    hotArea.getHotAreaCallback().onTriggered(hotArea);
                    break;
                } else {
                    if (rectInView(hotArea,view).contains(((int) motionEvent.getX()), ((int) motionEvent.getY()))) {
                        hotArea.getHotAreaCallback().onTriggered(hotArea);
                        break;
                    }
                }
            }

            LogUtils.logDebug("onTouchEvent","x"+motionEvent.getX()+"，"+motionEvent.getY());
            return true;
        }
        // Every event returns true, so the view consumes the whole gesture and its own touch and
        // click handling does not run.
        return true;
    }

    private static void dispatchChannelLinkData(LinkCallback linkCallback, HotArea hotArea) {
        // Channel data wins over the plain link, which is used only when channel data is null; if
        // both are null, nothing is dispatched.
        if(hotArea.getChannelBaseLinkData()!=null) {
            // For CHANNEL_BASE, every entry whose channel is APP is dispatched, so zero, one or
            // several callbacks may fire; any other type sends only the first entry, so the list
            // must then be non-empty.
            if (hotArea.getChannelBaseLinkData().getEventType().equals("CHANNEL_BASE")) {
                for(ChannelLinkListDTO item:hotArea.getChannelBaseLinkData().getChannelLinkList()){
                    if(item.getChannel().equals("APP")){
                        linkCallback.onLinkClick(item.getLinkData());
                    }
                }
            } else {
                linkCallback.onLinkClick(hotArea.getChannelBaseLinkData().getChannelLinkList().get(0).getLinkData());
            }
        }else{
            if(hotArea.getLinkData()!=null){
                linkCallback.onLinkClick(hotArea.getLinkData());
            }
        }
    }

    /**
     * Maps the percentage position onto the view's current size: on a 300 by 200 view, leftPer 10,
     * widthPer 20, topPer 0 and heightPer 50 give Rect(30, 0, 90, 100), and Rect.contains then
     * accepts x from 30 to 89. Before layout the view is 0 by 0, so every rectangle is empty and
     * no positioned area can be hit.
     */
    static Rect rectInView(HotArea hotArea, View view){
        Position position = hotArea.position;

        float left = position.leftPer * view.getWidth()/100.0F;
        float w = position.widthPer * view.getWidth()/100.0F;
        float top = position.topPer * view.getHeight()/100.0F;
        float h = position.heightPer * view.getHeight()/100.0F;

        Rect rect = new Rect();
        rect.left = (int) left;
        rect.top = (int) top;
        // Right and bottom truncate the float sums, so left 10.5 with width 10.6 gives right 21,
        // not 10 + 10.
        rect.right = (int) (left + w);
        rect.bottom = (int) (top + h);

        return rect;
    }

    /**
     * Keeps the aspect ratio at getRealWidth and truncates: a 750 by 300 image at real width 375
     * gives 300 * 375 / 750 = 150, and an originWidth of 0 throws ArithmeticException.
     */
    public int getImageHeight(int originWidth, int originHeight) {
        return (originHeight * getRealWidth()) / originWidth;
    }
    /**
     * A fresh list becomes the tag before it is filled, so a null input still replaces earlier
     * areas with an empty list, and rebinding a view discards its old areas instead of adding to
     * them.
     */
    public static void addHotEventsToView(List<HotArea> list, View view, HotArea.HotAreaCallback hotAreaCallback) {
        ArrayList arrayList = new ArrayList();
        view.setTag(arrayList);
        if (list != null) {
            for (HotArea hotArea : list) {
                // Copies carry the callback and leave the source areas unchanged; they share the
                // link, position and channel data references and leave anchor and color unset.
                HotArea copy = new HotArea();
                copy.linkData = hotArea.linkData;
                copy.isWhole = hotArea.isWhole;
                copy.uuid = hotArea.uuid;
                copy.position = hotArea.position;
                copy.setHotAreaCallback(hotAreaCallback);
                copy.setChannelBaseLinkData(hotArea.getChannelBaseLinkData());
                arrayList.add(copy);
            }
        }
        view.setOnClickListener(null);
        view.setOnTouchListener((v, event) -> onHotAreaTouch(view, v, event));
    }

    public static void addHotEventsToViewChannel(List<HotArea> list, View view, int width, int height, LinkCallback linkCallback) {
        addHotEventsToView(list, view, hotArea -> {
            dispatchChannelLinkData(linkCallback,hotArea);
        });
    }

    private static void dispatchLinkData(LinkCallback linkCallback, HotArea hotArea) {
        linkCallback.onLinkClick(hotArea.linkData);
    }
    private static void dispatchWholeLinkData(LinkCallback linkCallback, HotArea hotArea) {
        linkCallback.onLinkClick(hotArea.linkData);
    }


    public String getCategoryAlign() {
        return categoryAlign;
    }

    public String getCategoryCardSetWay() {
        return categoryCardSetWay;
    }

    public String getCategoryContentAlign() {
        return categoryContentAlign;
    }

    public String getCategoryContentSpaceY() {
        return categoryContentSpaceY;
    }

    public String getCategorySpaceY() {
        return categorySpaceY;
    }

    public List<ComplexContentCategoryItem> getDataList() {
        return dataList;
    }

    public String getHeight() {
        return height;
    }

    @Override
    public List<ThemeLinkItem> getHmtThemeLinkItems() {
        return hmtThemeLinkItems;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    /**
     * This is the width used by getImageHeight, derived from setContentWidth through ScreenUtil.scale.
     */
    public int getRealWidth() {
        return ScreenUtil.scale(setContentWidth);
    }

    public int getSetContentWidth() {
        return setContentWidth;
    }

    public SetFont getSetFont() {
        return setFont;
    }

    @Override
    public String getTrackAttributeName() {
        return trackAttributeName;
    }

    @Override
    public String getTrackAttributeValue() {
        return trackAttributeValue;
    }

    @Override
    public String getTrackEventName() {
        return trackEventName;
    }

    public String getTrackEventNameCN() {
        return trackEventNameCN;
    }

    @Override
    public boolean isEnableTrack() {
        return enableTrack;
    }



    public void setCategoryAlign(String categoryAlign) {
        this.categoryAlign = categoryAlign;
    }

    public void setCategoryCardSetWay(String categoryCardSetWay) {
        this.categoryCardSetWay = categoryCardSetWay;
    }

    public void setCategoryContentAlign(String categoryContentAlign) {
        this.categoryContentAlign = categoryContentAlign;
    }

    public void setCategoryContentSpaceY(String categoryContentSpaceY) {
        this.categoryContentSpaceY = categoryContentSpaceY;
    }

    public void setCategorySpaceY(String categorySpaceY) {
        this.categorySpaceY = categorySpaceY;
    }

    public void setDataList(List<ComplexContentCategoryItem> dataList) {
        this.dataList = dataList;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSetContentWidth(int setContentWidth) {
        this.setContentWidth = setContentWidth;
    }

    public void setSetFont(SetFont setFont) {
        this.setFont = setFont;
    }
}
