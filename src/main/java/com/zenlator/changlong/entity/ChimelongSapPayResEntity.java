/*
 * Holds the data returned after a payment: tel and tel_title, a list of CartRecommand items, an
 * int wait_time and a CLJumpInfoEntity. Each is kept in a private field with a getter and setter
 * that store and return the value unchanged.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.cart.CartRecommand;

import java.util.List;

/**
 * 支付结果响应
 */
public class ChimelongSapPayResEntity extends BaseEntity {

    private String tel;
    private String tel_title;
    private List<CartRecommand> recommend;
    /**
     * An int that reads 0 until set. No unit is applied or checked here.
     */
    private int wait_time;
    private CLJumpInfoEntity jump_info;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel_title() {
        return tel_title;
    }

    public void setTel_title(String tel_title) {
        this.tel_title = tel_title;
    }

    /**
     * Returns the same list object that was stored, or null if none was set.
     */
    public List<CartRecommand> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<CartRecommand> recommend) {
        this.recommend = recommend;
    }

    public int getWait_time() {
        return wait_time;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }

    public CLJumpInfoEntity getJump_info() {
        return jump_info;
    }

    public void setJump_info(CLJumpInfoEntity jump_info) {
        this.jump_info = jump_info;
    }
}
