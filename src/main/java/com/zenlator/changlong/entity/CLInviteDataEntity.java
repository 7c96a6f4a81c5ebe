/*
 * Holds the text and URL strings for an invite page and its share payload, plus an error_msg slot,
 * all as independent String properties with plain getters and setters. Every field is null until
 * its setter runs. No getter substitutes a default, unlike the getters in CLMemberNoticeEntity
 * that pass through StringUtils.nullToEmpty.
 */
package com.zenlator.changlong.entity;

public class CLInviteDataEntity extends BaseEntity {
    private String active_name;
    /**
     * error_msg is just another String here; nothing in this class sets it, or clears the other
     * fields when it holds a value.
     */
    private String error_msg;
    private String invite_bg;
    private String invite_title;
    private String invite_url;
    /**
     * The share_* fields are separate from the invite_* ones, so setting invite_url does not fill
     * share_url.
     */
    private String share_content;
    private String share_img_url;
    private String share_title;
    private String share_url;

    public String getActive_name() {
        return active_name;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getInvite_bg() {
        return invite_bg;
    }

    public String getInvite_title() {
        return invite_title;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setInvite_bg(String invite_bg) {
        this.invite_bg = invite_bg;
    }

    public void setInvite_title(String invite_title) {
        this.invite_title = invite_title;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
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
}
