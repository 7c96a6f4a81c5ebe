/*
 * One titled section holding a list of SectionEntity items and a selection flag; lists of these
 * are grouped under a title by CLCompanyGroupWrapper.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLCompanyWrapper extends BaseEntity {
    /**
     * The getter is isIs_select, formed by putting is in front of the field name, and the flag
     * reads false until set.
     */
    private boolean is_select;
    private List<SectionEntity> list;
    private String section_title;

    public List<SectionEntity> getList() {
        return this.list;
    }

    public String getSection_title() {
        return this.section_title;
    }

    public boolean isIs_select() {
        return this.is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public void setList(List<SectionEntity> list) {
        this.list = list;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }
}
