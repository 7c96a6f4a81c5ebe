/*
 * Holds one article card: author, title and second title, body content, creation date, id, two
 * image URLs, a like flag and a like count, share data and two tag lists. Every getter returns the
 * stored value unchanged, with no null-to-empty substitution, so absent values reach callers as
 * null. It is the element type of the data list in CLTravelsWrapper.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLTravelsEntity extends BaseEntity {
    private String author;
    private String base_info;
    private String content;
    private String create_date;
    private String id;
    private String img_url;
    /**
     * img_url_new sits beside img_url as a second image reference, and this class does not choose
     * between them.
     */
    private String img_url_new;
    /**
     * is_like is an int while like_num is a String. Nothing here keeps them in step, so changing
     * one leaves the other as it was, and an unset is_like reads as 0.
     */
    private int is_like;
    private String like_num;
    /**
     * share_data is held by reference, so changes made through the returned object are seen by
     * everyone holding this entity.
     */
    private CLShareDataEntity share_data;
    /**
     * special_tag and tag are independent lists. Both are returned as stored, so edits to a
     * returned list change this entity.
     */
    private List<String> special_tag;
    private List<String> tag;
    private String title;
    private String title_sec;

    public String getAuthor() {
        return author;
    }

    public String getBase_info() {
        return base_info;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_url_new() {
        return img_url_new;
    }

    public int getIs_like() {
        return is_like;
    }

    public String getLike_num() {
        return like_num;
    }

    public CLShareDataEntity getShare_data() {
        return share_data;
    }

    public List<String> getSpecial_tag() {
        return special_tag;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_sec() {
        return title_sec;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBase_info(String base_info) {
        this.base_info = base_info;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_url_new(String img_url_new) {
        this.img_url_new = img_url_new;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setShare_data(CLShareDataEntity share_data) {
        this.share_data = share_data;
    }

    public void setSpecial_tag(List<String> special_tag) {
        this.special_tag = special_tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_sec(String title_sec) {
        this.title_sec = title_sec;
    }
}
