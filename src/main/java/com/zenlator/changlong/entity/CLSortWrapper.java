/*
 * Pairs a section title with its list of SectionEntity sort options; both are stored and returned
 * as given, with the list shared by reference.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 排序筛选的实体类
 */
public class CLSortWrapper extends BaseEntity {
    private String section_title;
    private List<SectionEntity> sort;

    public String getSection_title() {
        return section_title;
    }

    public List<SectionEntity> getSort() {
        return sort;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }

    public void setSort(List<SectionEntity> sort) {
        this.sort = sort;
    }
}
