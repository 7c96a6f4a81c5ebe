/*
 * Groups what a customer service page response carries: a banner config, lists of common and hot
 * problems, a leave-message image string and a top config. Each getter returns the stored
 * reference itself, so the caller shares the same lists. Every field is null until its setter
 * runs.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLCustomerServiceWrapper extends BaseEntity {
    private BannerConfig banner_config;
    private List<CLCommonProblemEntity> common_problem;
    private List<CLHotProblemEntity> hot_problem;
    /**
     * The leave-message image is a plain string, not an image entity like the other config fields.
     */
    private String leavemsg_img;
    private TopConfigEntity top_config;

    public BannerConfig getBanner_config() {
        return banner_config;
    }

    public List<CLCommonProblemEntity> getCommon_problem() {
        return common_problem;
    }

    public List<CLHotProblemEntity> getHot_problem() {
        return hot_problem;
    }

    public String getLeavemsg_img() {
        return leavemsg_img;
    }

    public TopConfigEntity getTop_config() {
        return top_config;
    }

    public void setBanner_config(BannerConfig banner_config) {
        this.banner_config = banner_config;
    }

    public void setCommon_problem(List<CLCommonProblemEntity> common_problem) {
        this.common_problem = common_problem;
    }

    public void setHot_problem(List<CLHotProblemEntity> hot_problem) {
        this.hot_problem = hot_problem;
    }

    public void setLeavemsg_img(String leavemsg_img) {
        this.leavemsg_img = leavemsg_img;
    }

    public void setTop_config(TopConfigEntity top_config) {
        this.top_config = top_config;
    }
}
