/*
 * Holds three coupon counts as primitive ints behind Integer getters and setters; getters autobox,
 * and passing null to a setter throws NullPointerException when it is unboxed.
 */
package com.zenlator.changlong.entity;

public class ChimelongCouponCountEntity extends BaseEntity{
    private int obtainCount;
    private int totalCount;
    private int unUseCount;
    public Integer getObtainCount() {
        return obtainCount;
    }
    public Integer getTotalCount() {
        return totalCount;
    }
    public Integer getUnUseCount() {
        return unUseCount;
    }
    public void setObtainCount(Integer obtainCount) {
        this.obtainCount = obtainCount;
    }
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
    public void setUnUseCount(Integer unUseCount) {
        this.unUseCount = unUseCount;
    }

}
