/*
 * Carries display data for one card: a number string, three image strings, a level string and a
 * text colour string. All are null until set and pass through the plain accessors unchanged.
 */
package com.zenlator.changlong.entity;

/**
 * 会员卡实体类
 */
public class ChimelongMultiCardEntity  extends BaseEntity{

    private String bank_no;
    private String default_img;
    private String bg_img;
    private String level_img;
    /**
     * level is a string, not a number, so ordering or comparing levels needs parsing by the
     * caller.
     */
    private String level;
    /**
     * text_color is kept as a raw string, and no format is checked here.
     */
    private String text_color;

    public String getBank_no() {
        return bank_no;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getDefault_img() {
        return default_img;
    }
    
    public String getLevel() {
        return level;
    }

    public String getLevel_img() {
        return level_img;
    }
    
    public String getText_color() {
        return text_color;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setDefault_img(String default_img) {
        this.default_img = default_img;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_img(String level_img) {
        this.level_img = level_img;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }
}
