/*
 * Groups a list of CLCompanyWrapper sections under one group_title. It is the outer level of a
 * nesting that CLCompanyWrapper continues with its SectionEntity list.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLCompanyGroupWrapper extends BaseEntity {
    private String group_title;
    private List<CLCompanyWrapper> list;

    public String getGroup_title() {
        return this.group_title;
    }

    public List<CLCompanyWrapper> getList() {
        return this.list;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public void setList(List<CLCompanyWrapper> list) {
        this.list = list;
    }
}
