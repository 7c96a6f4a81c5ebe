/*
 * Names one search option and holds a point-sort option and a point-value option. It doesn't
 * extend BaseEntity, and nothing here requires either option to be set.
 */
package com.zenlator.changlong.entity;

public class CLSearchOptionEntity {

    private String option_name;
    /**
     * Both option fields read null until set, so callers must check each before use.
     */
    private CLPointSortOptionEntity pointsort_option;
    private CLPointValOptionEntity pointval_option;

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public CLPointSortOptionEntity getPointsort_option() {
        return pointsort_option;
    }

    public void setPointsort_option(CLPointSortOptionEntity pointsort_option) {
        this.pointsort_option = pointsort_option;
    }

    public CLPointValOptionEntity getPointval_option() {
        return pointval_option;
    }

    public void setPointval_option(CLPointValOptionEntity pointval_option) {
        this.pointval_option = pointval_option;
    }
}
