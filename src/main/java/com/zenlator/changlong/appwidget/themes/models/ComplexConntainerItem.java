/*
 * Layout entry of a complex container that stores alignment, spacing and width from theme data.
 * rectInParentView turns these into a pixel rectangle inside the parent, using ScreenUtil scaling
 * and the theme's height-for-width rule.
 */
package com.zenlator.changlong.appwidget.themes.models;

import android.graphics.Rect;

import com.zenlator.changlong.appwidget.themes.theme.ThemeClass;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import java.util.HashMap;

public class ComplexConntainerItem extends BaseModel {
    String uuid;
    String type;
    /**
     * Raw map to which ComplexConntainerTheme.formatHMTData adds tracking items under
     * hmtThemeLinkItems.
     */
    HashMap data;
    int width;
    String alignY;
    String alignX;
    String spaceX;
    String spaceY;
    String name;

    /**
     * Blank or null spaceX counts as 0; any other value must parse as a float.
     */
    public float getSpaceX() {
        if (StringUtils.isBlank(spaceX)) {
            return 0;
        }
        return Float.parseFloat(spaceX);
    }

    /**
     * Width is scaled, and height follows from the theme's ratio. TOP and LEFT anchor to the start
     * edge, any other non-null value anchors to the far edge, and a null alignment leaves that
     * axis at 0 to 0. If the scaled w is 300, h is 150 and the scaled spaceY is 20 in a 600 px
     * tall parent with alignY BOTTOM, then bottom is 580 and top is 430.
     */
    public Rect rectInParentView(ThemeClass themeClass, int parentWidth, int parentHeight) {
        //宽要缩放
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        int w = ScreenUtil.scale(width);
        int h = (int) themeClass.getHeightMatchWidth(w);

        if (alignY != null) {
            // Unparsable or blank spaceY counts as 0
            int spaceYValue = 0;
            if (StringUtils.isNotBlank(spaceY)) {
                try {
                    spaceYValue = Integer.parseInt(spaceY);
                } catch (Exception e) {
                    spaceYValue = 0;
                }
            }
            if (alignY.equals("TOP")) {
                top += ScreenUtil.scale(spaceYValue);
                bottom = top + h;
            } else {
                bottom = parentHeight-ScreenUtil.scale(spaceYValue);
                top = bottom - h;
            }
        }

        if (alignX != null) {
            if (alignX.equals("LEFT")) {
                left += ScreenUtil.scale(getSpaceX());
                right = left + w;
            } else {
                right = parentWidth - ScreenUtil.scale(getSpaceX());
                left = right - w;
            }
        }

        Rect cur = new Rect(left, top, right, bottom);
        return cur;
    }

    public String getAlignX() {
        return alignX;
    }

    public String getAlignY() {
        return alignY;
    }

    public HashMap getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getSpaceY() {
        return spaceY;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWidth() {
        return width;
    }

    public void setAlignX(String alignX) {
        this.alignX = alignX;
    }

    public void setAlignY(String alignY) {
        this.alignY = alignY;
    }

    public void setData(HashMap data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpaceX(String spaceX) {
        this.spaceX = spaceX;
    }

    public void setSpaceY(String spaceY) {
        this.spaceY = spaceY;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
