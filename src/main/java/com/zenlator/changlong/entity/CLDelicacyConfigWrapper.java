/*
 * Configuration for a dining page: a background image string, company and cook groupings,
 * recommended and rotating banner lists, region sections and a sort setting. The getters return
 * the stored objects themselves, so changes to a returned list show up in this wrapper. Every
 * field stays null until its setter runs.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLDelicacyConfigWrapper extends BaseEntity {
    private String bg_img;
    private CLCompanyGroupWrapper company;
    private CLCookWrapper cook;
    /**
     * recommend_img and rotation_img hold the same element type, ChimelongCompanyBannerEntity, so
     * one banner handler can serve both lists.
     */
    private List<ChimelongCompanyBannerEntity> recommend_img;
    private List<SectionEntity> regions;
    private List<ChimelongCompanyBannerEntity> rotation_img;
    private CLSortWrapper sort;

    public String getBg_img() {
        return bg_img;
    }

    public CLCompanyGroupWrapper getCompany() {
        return company;
    }

    public CLCookWrapper getCook() {
        return cook;
    }

    public List<ChimelongCompanyBannerEntity> getRecommend_img() {
        return recommend_img;
    }

    public List<SectionEntity> getRegions() {
        return regions;
    }

    public List<ChimelongCompanyBannerEntity> getRotation_img() {
        return rotation_img;
    }

    public CLSortWrapper getSort() {
        return sort;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setCompany(CLCompanyGroupWrapper company) {
        this.company = company;
    }

    public void setCook(CLCookWrapper cook) {
        this.cook = cook;
    }

    public void setRecommend_img(List<ChimelongCompanyBannerEntity> recommend_img) {
        this.recommend_img = recommend_img;
    }

    public void setRegions(List<SectionEntity> regions) {
        this.regions = regions;
    }

    public void setRotation_img(List<ChimelongCompanyBannerEntity> rotation_img) {
        this.rotation_img = rotation_img;
    }

    public void setSort(CLSortWrapper sort) {
        this.sort = sort;
    }
}
