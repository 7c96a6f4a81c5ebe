/*
 * Groups several member-page text values as independent String properties: an integral tip plus a
 * notice title, link, tips and alert. The notice_title and notice_link pair repeats the one in
 * CLMemberElecNoticeEntity. The two classes share no code, so a change to one does not reach the
 * other.
 */
package com.zenlator.changlong.entity;

public class CLMemberEntity extends BaseEntity{
    private String integral_tips;
    private String notice_alert;
    private String notice_link;
    private String notice_tips;
    private String notice_title;

    public String getIntegral_tips() {
        return integral_tips;
    }

    public String getNotice_alert() {
        return notice_alert;
    }

    public String getNotice_link() {
        return notice_link;
    }

    public String getNotice_tips() {
        return notice_tips;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setIntegral_tips(String integral_tips) {
        this.integral_tips = integral_tips;
    }

    public void setNotice_alert(String notice_alert) {
        this.notice_alert = notice_alert;
    }

    public void setNotice_link(String notice_link) {
        this.notice_link = notice_link;
    }

    public void setNotice_tips(String notice_tips) {
        this.notice_tips = notice_tips;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }
}
