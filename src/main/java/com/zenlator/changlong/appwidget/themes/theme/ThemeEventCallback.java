package com.zenlator.changlong.appwidget.themes.theme;

import com.zenlator.changlong.appwidget.themes.models.LinkData;

/**
 * Receives events raised by themes, such as opening a link or a login page.
 */
public interface ThemeEventCallback {

    /**
     * ThemeOpenEventLinkData comes with link data; the other types may come without it.
     */
    enum ThemeEventType{
        ThemeOpenEventLinkData,
        OpenLoginPage,
        OpenCouponPage, //打开优惠券信息
        OpenMemberLevel,//打开会员等级
        PerfectInfo
    }
    /**
     * 主题事件回调
     * @param themeClass 主题对象实例
     * @param eventType 事件类型
     * @param linkData 事件关联的跳转数据
     */
    public void onThemeEvent(ThemeClass themeClass, ThemeEventType eventType, LinkData linkData);
}
