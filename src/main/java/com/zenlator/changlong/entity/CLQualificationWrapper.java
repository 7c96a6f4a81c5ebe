/*
 * Pairs a list of qualification entities with a notice string. Unlike most neighbouring entities
 * it doesn't extend BaseEntity, so it inherits nothing from it.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLQualificationWrapper {

    public List<CLQualificationEntity> getEdit_list() {
        return edit_list;
    }

    public void setEdit_list(List<CLQualificationEntity> edit_list) {
        this.edit_list = edit_list;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    private List<CLQualificationEntity> edit_list;

    private String notice;
}
