/*
 * Shared base for concrete themes: it keeps the LinkGroupData passed to setThemeData, hands its
 * content string to the subclass's setThemeContent, and supplies defaults (no-op setRect, not a
 * navigation view).
 */
package com.zenlator.changlong.appwidget.themes.theme;

import android.graphics.Rect;

import com.zenlator.changlong.appwidget.themes.models.LinkGroupData;

public abstract class ThemeBase extends ThemeClass {
    private String uuid;
    LinkGroupData linkGroupData;

    public ThemeBase() { }

    @Override
    public void setRect(Rect rect){

    }

    @Override
    public boolean setThemeData(LinkGroupData linkGroupData){
        // The group data is stored before parsing, so getGroupData returns it even when
        // setThemeContent then reports failure; a null argument throws here.
        this.linkGroupData = linkGroupData;
        return this.setThemeContent(linkGroupData.getContent());
    }

    @Override
    public LinkGroupData getGroupData(){
       return this.linkGroupData;
    }

    @Override
    public Boolean isNavigation() {
        return false;
    }

    @Override
    public String getUuid() {
        return uuid;
    }
}
