/*
 * Carries the result of a payment: jump info, a notes string, a wait time and a list of
 * recommended products built from the inner PaySuccessRecomment type. Unlike the park list entity,
 * every getter here returns its field as stored. A field that was never set therefore reads as
 * null, or as 0 for wait_time.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongPayResEntity extends BaseEntity {

    private CLJumpInfoEntity jump_info;
    private String notes;
    /**
     * The list is kept by reference: getRecommend returns the same object that setRecommend
     * received, so changes a caller makes to it show up here.
     */
    private List<PaySuccessRecomment> recommend;
    /**
     * An int with no unit or range checked here; it reads as 0 when never set.
     */
    private int wait_time;

    public CLJumpInfoEntity getJump_info() {
        return jump_info;
    }

    public String getNotes() {
        return notes;
    }

    public List<PaySuccessRecomment> getRecommend() {
        return recommend;
    }

    public int getWait_time() {
        return wait_time;
    }

    public void setJump_info(CLJumpInfoEntity jump_info) {
        this.jump_info = jump_info;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRecommend(List<PaySuccessRecomment> recommend) {
        this.recommend = recommend;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing ChimelongPayResEntity
     * instance; every field it holds is a String, product_id included.
     */
    public class PaySuccessRecomment {

        private String img;
        private String product_id;
        private String product_name;
        private String product_tag;
        private String product_type;

        public String getImg() {
            return img;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_tag() {
            return product_tag;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_tag(String product_tag) {
            this.product_tag = product_tag;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }
    }

}
