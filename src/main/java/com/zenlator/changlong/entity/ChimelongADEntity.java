/*
 * Pairs two IndexBannarEntity values, one under ad_alert and one under ad_index; the accessors
 * only store and return them, so either may be null.
 */
package com.zenlator.changlong.entity;

public class ChimelongADEntity extends BaseEntity {
    private IndexBannarEntity ad_alert;
    private IndexBannarEntity ad_index;

    public IndexBannarEntity getAd_alert() {
        return this.ad_alert;
    }

    public IndexBannarEntity getAd_index() {
        return this.ad_index;
    }

    public void setAd_alert(IndexBannarEntity ad_alert) {
        this.ad_alert = ad_alert;
    }

    public void setAd_index(IndexBannarEntity ad_index) {
        this.ad_index = ad_index;
    }
}
