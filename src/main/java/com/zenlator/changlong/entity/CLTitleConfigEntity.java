/*
 * Holds four string settings for a title bar: two image references and two colour strings. Each is
 * read and written through its own getter and setter, with no checks and no defaults.
 */
package com.zenlator.changlong.entity;

public class CLTitleConfigEntity extends BaseEntity {

    private String select_slide_img;
    /**
     * Colours are kept as raw strings and nothing here parses them, so a getter returns null until
     * its setter has run.
     */
    private String text_default_color;
    private String text_select_color;
    private String title_bg_img;

    public String getSelect_slide_img() {
        return select_slide_img;
    }

    public String getText_default_color() {
        return text_default_color;
    }

    public String getText_select_color() {
        return text_select_color;
    }

    public String getTitle_bg_img() {
        return title_bg_img;
    }

    public void setSelect_slide_img(String select_slide_img) {
        this.select_slide_img = select_slide_img;
    }

    public void setText_default_color(String text_default_color) {
        this.text_default_color = text_default_color;
    }

    public void setText_select_color(String text_select_color) {
        this.text_select_color = text_select_color;
    }

    public void setTitle_bg_img(String title_bg_img) {
        this.title_bg_img = title_bg_img;
    }
}
