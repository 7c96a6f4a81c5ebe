/*
 * Holds one link group record: its content and display theme strings, group type, qualifier, and
 * the integers pk and pagePk.
 */
package com.zenlator.changlong.appwidget.themes.models;

public class LinkGroupData extends BaseModel{
    /**
     * The content is kept as an unparsed string.
     */
    String content;
    String displayTheme;
    String groupType;
    /**
     * pk and pagePk are plain int, so an absent value reads as 0 rather than null.
     */
    int pagePk;
    int pk;
    String qualifier;

    public String getContent() {
        return content;
    }

    public String getDisplayTheme() {
        return displayTheme;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getPagePk() {
        return pagePk;
    }

    public int getPk() {
        return pk;
    }

    public String getQualifier() {
        return qualifier;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayTheme(String displayTheme) {
        this.displayTheme = displayTheme;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setPagePk(int pagePk) {
        this.pagePk = pagePk;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }
}
