/*
 * Carries the five parts of a points-mall page as a mutable bean: banners, navigation entries, hot
 * products with their title, and the user's points info. The getters return the stored objects as
 * they are, and the setters overwrite them without checks.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 积分商城包装类
 */
public class CLPointsMallWrapper {
    private List<CLBannerEntity> banner;
    private List<CLPointsProductEntity> hot;
    private String hot_title;
    private List<CLNavEntity> nav;
    private CLPointsUserInfoEntity user_info;

    /**
     * Returns the stored list itself, not a copy, and it is null until setBanner runs.
     */
    public List<CLBannerEntity> getBanner() {
        return banner;
    }

    public List<CLPointsProductEntity> getHot() {
        return hot;
    }

    public String getHot_title() {
        return hot_title;
    }

    public List<CLNavEntity> getNav() {
        return nav;
    }

    public CLPointsUserInfoEntity getUser_info() {
        return user_info;
    }

    public void setBanner(List<CLBannerEntity> banner) {
        this.banner = banner;
    }

    public void setHot(List<CLPointsProductEntity> hot) {
        this.hot = hot;
    }

    public void setHot_title(String hot_title) {
        this.hot_title = hot_title;
    }

    public void setNav(List<CLNavEntity> nav) {
        this.nav = nav;
    }

    public void setUser_info(CLPointsUserInfoEntity user_info) {
        this.user_info = user_info;
    }
}
