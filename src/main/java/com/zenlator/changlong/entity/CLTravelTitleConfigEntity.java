/*
 * Holds display settings for a title and its companion "more" entry. Each has a colour string, an
 * image reference and a text, all kept as plain strings.
 */
package com.zenlator.changlong.entity;

public class CLTravelTitleConfigEntity extends BaseEntity {

    /**
     * The more_* fields mirror the title_* fields one to one. Getters return the stored values
     * directly, so a value that was never set comes back as null, not as an empty string.
     */
    private String more_color;
    private String more_img;
    private String more_text;
    private String title_color;
    private String title_img;
    private String title_text;


    public String getMore_color() {
        return more_color;
    }

    public String getMore_img() {
        return more_img;
    }

    public String getMore_text() {
        return more_text;
    }

    public String getTitle_color() {
        return title_color;
    }

    public String getTitle_img() {
        return title_img;
    }

    public String getTitle_text() {
        return title_text;
    }


    public void setMore_color(String more_color) {
        this.more_color = more_color;
    }

    public void setMore_img(String more_img) {
        this.more_img = more_img;
    }

    public void setMore_text(String more_text) {
        this.more_text = more_text;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }
}
