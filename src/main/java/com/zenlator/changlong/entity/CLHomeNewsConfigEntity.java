/*
 * Holds the settings for a news block: a main image, a more image, a title and a text colour,
 * along with a long _id that the xUtils @Id annotation marks as the table key.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;

public class CLHomeNewsConfigEntity extends BaseEntity{
    /**
     * Kept apart from the display fields; a new instance holds 0 until set_id is called.
     */
    @Id
    private long _id;

    private String main_img;
    private String more_img;
    private String news_title;
    private String text_color;

    public String getMain_img() {
        return main_img;
    }

    public String getMore_img() {
        return more_img;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getText_color() {
        return text_color;
    }

    public long get_id() {
        return _id;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public void setMore_img(String more_img) {
        this.more_img = more_img;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
