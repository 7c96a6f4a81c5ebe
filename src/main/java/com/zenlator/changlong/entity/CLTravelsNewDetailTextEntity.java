/*
 * Holds one content block: a type, code, title, alignment and raw data string, plus a list of
 * HotArea entries and formatted data. formatData has two levels of nesting, so callers walk the
 * outer list and then each inner list.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.appwidget.themes.models.HotArea;

import java.util.List;

public class CLTravelsNewDetailTextEntity extends BaseEntity {

    /**
     * align is a free string, and no allowed values are checked.
     */
    private String align;
    private String code;
    private String data;
    /**
     * The outer list holds inner lists of FormatDataEntity. Either level may be null or empty,
     * since nothing here fills in defaults.
     */
    private List<List<FormatDataEntity>> formatData;
    private List<HotArea> hotArea;
    private String title;
    private String type;

    public String getAlign() {
        return align;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public List<List<FormatDataEntity>> getFormatData() {
        return formatData;
    }

    public List<HotArea> getHotArea() {
        return hotArea;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFormatData(List<List<FormatDataEntity>> formatData) {
        this.formatData = formatData;
    }

    public void setHotArea(List<HotArea> hotArea) {
        this.hotArea = hotArea;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
