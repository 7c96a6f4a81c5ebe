/*
 * Serializable set of text style values, all held as strings: font size, line height, normal and
 * active colors, active background color and an image URL for the active tab text. Only the font
 * size has a default.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.io.Serializable;

public class SetFont implements Serializable {
    /**
     * Defaults to the string "0", so getFontSize returns non-null unless setFontSize(null) was
     * called; every other field here starts null.
     */
    String fontSize="0";
    String lineHeight;
    String fontColor;
    String fontActiveColor;
    String fontActiveBgColor;
    /**
     * Only a URL string; nothing here loads or checks it.
     */
    String tabTextActiveImageUrl;

    public String getFontActiveBgColor() {
        return fontActiveBgColor;
    }

    public String getFontActiveColor() {
        return fontActiveColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontSize() {
        return fontSize;
    }

    public String getLineHeight() {
        return lineHeight;
    }
    public String getTabTextActiveImageUrl() { return tabTextActiveImageUrl; }
    public void setFontActiveBgColor(String fontActiveBgColor) {
        this.fontActiveBgColor = fontActiveBgColor;
    }

    public void setFontActiveColor(String fontActiveColor) {
        this.fontActiveColor = fontActiveColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }
    public void setTabTextActiveImageUrl(String tabTextActiveImageUrl) {
        this.tabTextActiveImageUrl = tabTextActiveImageUrl;
    }
}
