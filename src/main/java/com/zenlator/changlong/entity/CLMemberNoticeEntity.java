/*
 * Represents one notice entry with a code, an int type, a title, a title colour and a url. Three
 * getters route their value through StringUtils.nullToEmpty, while getNotice_code returns its
 * field as stored.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

public class CLMemberNoticeEntity extends BaseEntity {
    private String notice_code;
    private int notice_type;
    private String title;
    private String title_color;
    private String url;


    public String getNotice_code() {
        return notice_code;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public String getTitle() {
        // The setters store the raw value, null included; the call to nullToEmpty runs on every
        // read, not on write.
        return StringUtils.nullToEmpty(title);
    }

    public String getTitle_color() {
        return StringUtils.nullToEmpty(title_color);
    }

    public String getUrl() {
        return StringUtils.nullToEmpty(url);
    }

    public void setNotice_code(String notice_code) {
        this.notice_code = notice_code;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Builds its text from the fields directly rather than the getters, so it shows the stored
        // values as they are, and it leaves out notice_code.
        return "CLMemberNoticeEntity{" +
                "title='" + title + '\'' +
                ", title_color='" + title_color + '\'' +
                ", url='" + url + '\'' +
                ", notice_type=" + notice_type +
                '}';
    }
}
