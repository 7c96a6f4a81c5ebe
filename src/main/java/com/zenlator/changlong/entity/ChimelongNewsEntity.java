/*
 * Describes one news item: id, titles, creation date, body and intro text, several image urls, a
 * redirect url, button text, and share details. The share details are held twice, as separate
 * share strings and as a CLShareDataEntity. All accessors store and return values unchanged with
 * no checks, so every field is null until its setter runs.
 */
package com.zenlator.changlong.entity;

/**
 * 资讯实体类
 */
public class ChimelongNewsEntity extends BaseEntity {

    private String id;
    private String title;
    private String redirect_url;
    private String top_title;
    private String button_name;
    /**
     * img_id and the image url fields are independent, so setting one does not fill the others.
     */
    private String img_id;
    /**
     * img_url, new_img_url, img_url_new and share_img_url are four separate fields, and nothing
     * here picks between them, so the caller chooses which one to show.
     */
    private String img_url;
    /**
     * create_date is a plain string, stored without parsing.
     */
    private String create_date;
    private String introduce;
    private String new_img_url;
    private String share_img_url;
    private String img_url_new;
    /**
     * The flat share strings and share_data are never synchronized; setting share_data leaves
     * share_url, share_title and share_content as they were.
     */
    private String share_url;
    private String share_title;
    private String share_content;
    private CLShareDataEntity share_data;
    private String content;

    public String getButton_name() {
        return button_name;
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

    public String getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_url_new() {
        return img_url_new;
    }    

    public String getIntroduce() {
        return introduce;
    }

    public String getNew_img_url() {
        return new_img_url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getShare_content() {
        return share_content;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this entity's share data.
     */
    public CLShareDataEntity getShare_data() {
        return share_data;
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

    public String getTitle() {
        return title;
    }

    public String getTop_title() {
        return top_title;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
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

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_url_new(String img_url_new) {
        this.img_url_new = img_url_new;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setNew_img_url(String new_img_url) {
        this.new_img_url = new_img_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_data(CLShareDataEntity share_data) {
        this.share_data = share_data;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop_title(String top_title) {
        this.top_title = top_title;
    }
}
