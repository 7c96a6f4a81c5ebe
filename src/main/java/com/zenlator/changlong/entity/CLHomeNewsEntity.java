/*
 * Describes one news item with a title and redirect URL, plus the title, text, image and URL used
 * for sharing.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;

public class CLHomeNewsEntity extends BaseEntity{
    @Id
    private long _id;

    /**
     * Being an int, an absent id reads as 0, which cannot be told apart from a real 0.
     */
    private int id;
    private String share_content;
    private String share_img_url;
    private String share_title;
    private String share_url;
    private String title;
    private String redirect_url;


    public int getId() {
        return id;
    }

    public String getRedirect_url() {
        return redirect_url;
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

    public String getTitle() {
        return title;
    }

    public long get_id() {
        return _id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
