/*
 * Describes one module as a three-level tree: title, icon, background and more_* settings at this
 * level, a tpl_info list of ChimelongCustomTemlateEntity below it, and in each of those a list of
 * ChimelongCustomContextEntity items. Every accessor is a plain get or set on one field with no
 * checks or conversion, so values come back exactly as stored, null included. The class has no
 * state beyond its fields, and its methods can be called in any order.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongCustomModuleEntity extends BaseEntity{

    private String cdp_title;
    /**
     * title_type and title_text_set are ints, so a module that never had them set reads 0, which
     * cannot be told apart from an explicit 0.
     */
    private int title_type;
    private String title_text;
    /**
     * title, title_text and cdp_title are three separate strings, and no method here derives one
     * from another, so each has to be set on its own.
     */
    private String title;
    private String title_img_url;
    private String title_color;
    private int title_text_set;
    private String icon_img_url;
    private String bg_img;
    private String content_bg_color;
    private String more_title;
    private String more_img;
    private String more_title_color;
    private String jump_url;
    private String id;
    /**
     * tpl_info is kept by reference: the setter stores the caller's list and the getter returns
     * that same list, so adding to or removing from either side changes what this module holds.
     */
    private List<ChimelongCustomTemlateEntity> tpl_info;

    /**
     * Unlike the getters of ChimelongCustomContextEntity, these return their fields directly, so
     * an unset string comes back as null and callers must check before use.
     */
    public String getBg_img() {
        return bg_img;
    }

    public String getCdp_title() {
        return cdp_title;
    }

    public String getContent_bg_color() {
        return content_bg_color;
    }

    public String getIcon_img_url() {
        return icon_img_url;
    }

    public String getId() {
        return id;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getMore_img() {
        return more_img;
    }

    public String getMore_title() {
        return more_title;
    }

    public String getMore_title_color() {
        return more_title_color;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_color() {
        return title_color;
    }

    public String getTitle_img_url() {
        return title_img_url;
    }

    public String getTitle_text() {
        return title_text;
    }

    public int getTitle_text_set() {
        return title_text_set;
    }

    public int getTitle_type() {
        return title_type;
    }

    public List<ChimelongCustomTemlateEntity> getTpl_info() {
        return tpl_info;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setCdp_title(String cdp_title) {
        this.cdp_title = cdp_title;
    }

    public void setContent_bg_color(String content_bg_color) {
        this.content_bg_color = content_bg_color;
    }

    public void setIcon_img_url(String icon_img_url) {
        this.icon_img_url = icon_img_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setMore_img(String more_img) {
        this.more_img = more_img;
    }

    public void setMore_title(String more_title) {
        this.more_title = more_title;
    }

    public void setMore_title_color(String more_title_color) {
        this.more_title_color = more_title_color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public void setTitle_img_url(String title_img_url) {
        this.title_img_url = title_img_url;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }

    public void setTitle_text_set(int title_text_set) {
        this.title_text_set = title_text_set;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public void setTpl_info(List<ChimelongCustomTemlateEntity> tpl_info) {
        this.tpl_info = tpl_info;
    }
}
