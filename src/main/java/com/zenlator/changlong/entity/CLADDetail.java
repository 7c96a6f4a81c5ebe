package com.zenlator.changlong.entity;

/**
 * Ad detail; call_back is the tracking URL called when the ad is shown.
 */
public class CLADDetail extends BaseEntity {
    private String call_back;

    public String getCall_back() {
        return call_back;
    }

    public void setCall_back(String call_back) {
        this.call_back = call_back;
    }
}
