/*
 * Wraps a list of ChimelongSapQREntity together with the tips and fail_tips strings, each set and
 * read through plain accessors with no checks.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongSapQRWapper extends BaseEntity {

    private String tips;
    private List<ChimelongSapQREntity> list;
    /**
     * Stored apart from tips. The class does not choose between the two; callers decide which to
     * show.
     */
    private String fail_tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<ChimelongSapQREntity> getList() {
        return list;
    }

    public void setList(List<ChimelongSapQREntity> list) {
        this.list = list;
    }

    public String getFail_tips() {
        return fail_tips;
    }

    public void setFail_tips(String fail_tips) {
        this.fail_tips = fail_tips;
    }
}
