/*
 * Plain data holder with three int fields and five String fields, each reached through one getter
 * and one setter that store and return values as given, null included.
 */
package com.zenlator.changlong.entity;

public class CLPointsUserInfoEntity extends BaseEntity {

    /**
     * The three is_ fields are ints rather than booleans, so callers compare them as numbers;
     * nothing in this class reads them.
     */
    private int is_member;
    private int is_perfect;
    private String head_img;
    private String name;
    /**
     * integral is kept as text, so a caller that needs a number must parse it and handle null or
     * non-numeric values itself.
     */
    private String integral;
    private String err_message;
    private String exchange_rule;
    private int is_setPassword;


    public String getErr_message() {
        return err_message;
    }

    public String getExchange_rule() {
        return exchange_rule;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getIntegral() {
        return integral;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public int getIs_setPassword() {
        return is_setPassword;
    }

    public String getName() {
        return name;
    }

    public void setErr_message(String err_message) {
        this.err_message = err_message;
    }

    public void setExchange_rule(String exchange_rule) {
        this.exchange_rule = exchange_rule;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }

    public void setIs_setPassword(int is_setPassword) {
        this.is_setPassword = is_setPassword;
    }

    public void setName(String name) {
        this.name = name;
    }
}
