/*
 * Pairs a section title with a list of SectionEntity items for a type style. The setter keeps the
 * caller's list reference, so later changes to that list show through getType_style.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLScreenTypeWrapper extends BaseEntity {
    public String getSection_title() {
        return section_title;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }

    public List<SectionEntity> getType_style() {
        return type_style;
    }

    public void setType_style(List<SectionEntity> type_style) {
        this.type_style = type_style;
    }

    private String section_title;
    private List<SectionEntity> type_style;


}
