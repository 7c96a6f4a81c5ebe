/*
 * Describes one main navigation entry with an image name and URL, a text colour, and a redirect
 * type and URL, plus a long _id used as the row key.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;

public class CLHomeNavMainEntity extends BaseEntity{
    @Id
    private long _id;

    private String img_name;
    private String img_url;
    /**
     * Plain int, so a missing redirect type reads as 0 rather than null.
     */
    private int redirect_type;
    private String redirect_url;
    private String text_color;

    public String getImg_name() {
        return img_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getRedirect_type() {
        return redirect_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getText_color() {
        return text_color;
    }

    public long get_id() {
        return _id;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setRedirect_type(int redirect_type) {
        this.redirect_type = redirect_type;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
