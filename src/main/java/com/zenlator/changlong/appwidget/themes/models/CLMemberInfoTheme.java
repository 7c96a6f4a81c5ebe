/*
 * Plain theme data holder for a name, a nickname color and a background image URL, with linking
 * from ThemeLinkItem and tracking through TrackableThemeData. The color is kept as a string;
 * nothing here parses it.
 */
package com.zenlator.changlong.appwidget.themes.models;

import com.zenlator.changlong.appwidget.themes.theme.TrackableThemeData;

public class CLMemberInfoTheme extends ThemeLinkItem  implements TrackableThemeData{

    String name;
    String nickNameColor;
    String bgImageUrl;

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickNameColor() {
        return nickNameColor;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickNameColor(String nickNameColor) {
        this.nickNameColor = nickNameColor;
    }
}
