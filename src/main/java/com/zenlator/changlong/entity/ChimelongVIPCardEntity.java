/*
 * Holds the data for a digital membership card as a flat bean: thirteen String fields and one int,
 * each with a plain getter and setter, plus a toString that prints all fourteen. Nothing is
 * computed, and every value comes back exactly as it was set.
 */
package com.zenlator.changlong.entity;

/**
 * chimelong VIP card
 */

public class ChimelongVIPCardEntity extends BaseEntity{

    /**
     * Unlike the user entity, this class uses no xUtils annotations, so none of its fields is
     * marked as a key or excluded from storage.
     */
    private String bar_code_img;
    private String bar_code_words;
    /**
     * integral is kept as a String, so code that compares or adds it must parse it first;
     * Integer.parseInt throws on a null or non-numeric value.
     */
    private String integral;
    private String integral_words;
    private String level_type;
    private String level_words;
    /**
     * mem_code and member_code are separate fields with their own accessors, so setting one leaves
     * the other unchanged.
     */
    private String mem_code;
    private String mem_code_img;
    private String mem_code_words;
    private String mem_date;
    private String mem_tips;
    private String member_code;
    private String no_num;
    /**
     * The only numeric field. It reads 0 until setRefresh_seconds is called, and the setter stores
     * any int, including zero or a negative number, without a check.
     */
    private int refresh_seconds;

    public String getBar_code_img() {
        return bar_code_img;
    }

    public String getBar_code_words() {
        return bar_code_words;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegral_words() {
        return integral_words;
    }

    public String getLevel_type() {
        return level_type;
    }

    public String getLevel_words() {
        return level_words;
    }

    public String getMem_code() {
        return mem_code;
    }

    public String getMem_code_img() {
        return mem_code_img;
    }

    public String getMem_code_words() {
        return mem_code_words;
    }

    public String getMem_date() {
        return mem_date;
    }

    public String getMem_tips() {
        return mem_tips;
    }

    public String getMember_code() {
        return member_code;
    }

    public String getNo_num() {
        return no_num;
    }

    public int getRefresh_seconds() {
        return refresh_seconds;
    }

    public void setBar_code_img(String bar_code_img) {
        this.bar_code_img = bar_code_img;
    }

    public void setBar_code_words(String bar_code_words) {
        this.bar_code_words = bar_code_words;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIntegral_words(String integral_words) {
        this.integral_words = integral_words;
    }

    public void setLevel_type(String level_type) {
        this.level_type = level_type;
    }

    public void setLevel_words(String level_words) {
        this.level_words = level_words;
    }

    public void setMem_code(String mem_code) {
        this.mem_code = mem_code;
    }

    public void setMem_code_img(String mem_code_img) {
        this.mem_code_img = mem_code_img;
    }

    public void setMem_code_words(String mem_code_words) {
        this.mem_code_words = mem_code_words;
    }

    public void setMem_date(String mem_date) {
        this.mem_date = mem_date;
    }

    public void setMem_tips(String mem_tips) {
        this.mem_tips = mem_tips;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    public void setNo_num(String no_num) {
        this.no_num = no_num;
    }

    public void setRefresh_seconds(int refresh_seconds) {
        this.refresh_seconds = refresh_seconds;
    }

    @Override
    public String toString() {
        // Lists the fields in an order different from their declarations. String values are
        // wrapped in quotes and refresh_seconds is not, so a null String prints as the word null
        // inside quotes.
        return "ChimelongVIPCardEntity{" +
                "refresh_seconds=" + refresh_seconds +
                ", member_code='" + member_code + '\'' +
                ", no_num='" + no_num + '\'' +
                ", level_words='" + level_words + '\'' +
                ", level_type='" + level_type + '\'' +
                ", integral_words='" + integral_words + '\'' +
                ", integral='" + integral + '\'' +
                ", bar_code_words='" + bar_code_words + '\'' +
                ", bar_code_img='" + bar_code_img + '\'' +
                ", mem_code_words='" + mem_code_words + '\'' +
                ", mem_code_img='" + mem_code_img + '\'' +
                ", mem_tips='" + mem_tips + '\'' +
                ", mem_code='" + mem_code + '\'' +
                ", mem_date='" + mem_date + '\'' +
                '}';
    }
}
