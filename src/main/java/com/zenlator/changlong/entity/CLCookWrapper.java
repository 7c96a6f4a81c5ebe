/*
 * Pairs a section title with a cook_style list of SectionEntity items. This is the same element
 * type that CLCompanyWrapper holds under its list field, so the same item handling works for both.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLCookWrapper extends BaseEntity {
    private List<SectionEntity> cook_style;
    private String section_title;

    public List<SectionEntity> getCook_style() {
        return this.cook_style;
    }

    public String getSection_title() {
        return this.section_title;
    }

    public void setCook_style(List<SectionEntity> cook_style) {
        this.cook_style = cook_style;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }
}
