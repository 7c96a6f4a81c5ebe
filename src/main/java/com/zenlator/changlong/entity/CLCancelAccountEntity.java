/*
 * Holds seven display strings as a plain bean: a title, content, an alert, a notice, a notice URL,
 * and a mobile name and number. Every value is stored exactly as given, with no format or presence
 * check.
 */
package com.zenlator.changlong.entity;

public class CLCancelAccountEntity extends BaseEntity {
    private String alert;
    private String content;
    private String mobileName;
    /**
     * The number is kept as text, so leading zeros, spaces or a plus sign survive, where a numeric
     * type would drop or reject them.
     */
    private String mobileNum;
    private String notice;
    /**
     * noticeUrl is an unparsed String, so a malformed value only shows up when a caller tries to
     * use it as a link.
     */
    private String noticeUrl;
    private String title;

    public String getAlert() {
        return this.alert;
    }

    public String getContent() {
        return this.content;
    }

    public String getMobileName() {
        return this.mobileName;
    }

    public String getMobileNum() {
        return this.mobileNum;
    }

    public String getNotice() {
        return this.notice;
    }

    public String getNoticeUrl() {
        return this.noticeUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
