/*
 * Holds a notice title and its link as two plain String properties. CLMemberEntity carries the
 * same pair among its other fields.
 */
package com.zenlator.changlong.entity;

public class CLMemberElecNoticeEntity extends BaseEntity {
    private String notice_link;
    private String notice_title;

    public String getNotice_link() {
        return notice_link;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_link(String notice_link) {
        this.notice_link = notice_link;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }
}
