/*
 * Holds a notice's type, title and alert text as three strings with plain accessors. Unlike most
 * sibling entities it does not extend BaseEntity, so it inherits nothing from it.
 */
package com.zenlator.changlong.entity;

/**
 * 通知实体类
 */
public class ChimelongNoticeEntity {

    private String notice_type;
    private String notice_title;
    private String notice_alert;

    public String getNotice_alert() {
        return notice_alert;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_alert(String notice_alert) {
        this.notice_alert = notice_alert;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }
}
