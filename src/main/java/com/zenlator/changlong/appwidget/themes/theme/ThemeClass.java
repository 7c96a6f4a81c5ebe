package com.zenlator.changlong.appwidget.themes.theme;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.zenlator.changlong.appwidget.themes.models.LinkGroupData;

import java.io.Serializable;

/**
 * Contract every theme implements: parse content from JSON, report a height for a given width,
 * attach its own view to a parent with an event callback, forward Activity lifecycle calls, and
 * expose its view, group data, position and id. It is Serializable, so a theme object can be
 * serialized.
 */
public abstract class ThemeClass implements Serializable{

    /**
     * 将序列化的字符串，转换为 ThemeModel
     */
    public abstract boolean setThemeContent(String jsonString);

    /**
     * 根据指定宽度，确定视图的高度
     */
    public abstract float getHeightMatchWidth(float width);

    /**
     * 将自身的View，设置到 parent中。
     */
    public abstract View addToParentView(ViewGroup parent, int parentWidth, ThemeEventCallback callback);

    /**
     * Activity的 OnDestroy生命周期中，需要调用此方法。
     */
    public abstract void onDestroy();
    /**
     * Activity的 OnResume生命周期中，需要调用此方法。
     */
    public abstract void onResume();
    /**
     * Activity的 onPause生命周期中，需要调用此方法。
     */
    public abstract void onPause();
    /**
     * Returns the view created by addToParentView. In the implementations shown it is null before
     * that call.
     */
    public abstract View getThemeView();
    /**
     * 是否为导航的view
     */
    public abstract Boolean isNavigation();

    /**
     * Stores the group data and parses its content. Returns false when parsing fails.
     */
    public abstract boolean setThemeData(LinkGroupData data);

    //在父视图中的位置信息
    public abstract void setRect(Rect size);

    /**
     * 获取原始groupData信息
     */
    public abstract LinkGroupData getGroupData();

    /**
     * ThemeBase returns a field that none of the code shown assigns.
     */
    public abstract String getUuid();
}
