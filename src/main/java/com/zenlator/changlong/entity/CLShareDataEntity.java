/*
 * Holds the text, image and link values for sharing a page, plus a separate group of mini_ fields
 * for a mini-program share target. Values come in through plain setters that store the argument as
 * given. Every getter passes its field through StringUtils.nullToEmpty before returning it, while
 * toString reads the raw fields directly. The fields are protected, so subclasses such as
 * CLSharePostDataEntity can read them without the getters.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

/**
 * 分享图文数据类
 */
public class CLShareDataEntity extends BaseEntity {
    /**
     * The share_ fields and the mini_ fields are independent; no method here copies or derives one
     * group from the other.
     */
    protected String share_title;//分享标题
    protected String share_content;//分享内容
    protected String share_img_url;//分享Icon_URL
    protected String share_url;//分享跳转URL
    protected String mini_id;   // 小程序的id
    protected String mini_path; // 小程序的跳转链接
    protected String mini_title; // 小程序的title
    protected String mini_desc; // 小程序的描述

    /**
     * Each getter below returns StringUtils.nullToEmpty of its field rather than the field itself,
     * and the setters store their argument unchanged, so the conversion runs on every read and
     * never on write.
     */
    public String getMini_desc() {
        return StringUtils.nullToEmpty(mini_desc);
    }

    public String getMini_id() {
        return StringUtils.nullToEmpty(mini_id);
    }

    public String getMini_path() {
        return StringUtils.nullToEmpty(mini_path);
    }

    public String getMini_title() {
        return StringUtils.nullToEmpty(mini_title);
    }

    public String getShare_content() {
        return StringUtils.nullToEmpty(share_content);
    }

    public String getShare_img_url() {
        return StringUtils.nullToEmpty(share_img_url);
    }

    public String getShare_title() {
        return StringUtils.nullToEmpty(share_title);
    }

    public String getShare_url() {
        return StringUtils.nullToEmpty(share_url);
    }

    public void setMini_desc(String mini_desc) {
        this.mini_desc = mini_desc;
    }

    public void setMini_id(String mini_id) {
        this.mini_id = mini_id;
    }

    public void setMini_path(String mini_path) {
        this.mini_path = mini_path;
    }

    public void setMini_title(String mini_title) {
        this.mini_title = mini_title;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    @Override
    public String toString() {
        // Builds the text from the fields directly, bypassing the getters, so Java string
        // concatenation prints an unset field as null here.
        return "CLShareDataEntity{" +
                "share_title='" + share_title + '\'' +
                ", share_content='" + share_content + '\'' +
                ", share_img_url='" + share_img_url + '\'' +
                ", share_url='" + share_url + '\'' +
                ", mini_id='" + mini_id + '\'' +
                ", mini_path='" + mini_path + '\'' +
                ", mini_title='" + mini_title + '\'' +
                ", mini_desc='" + mini_desc + '\'' +
                '}';
    }
}
