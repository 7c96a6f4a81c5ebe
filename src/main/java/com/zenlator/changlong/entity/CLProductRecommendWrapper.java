/*
 * Groups a title with a list of CLProductRecommendEntity items; both are stored and returned as
 * given, so an unset list comes back as null rather than empty.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLProductRecommendWrapper extends BaseEntity {

    /**
     * title
     */
    private String title;

    /**
     * 推荐列表
     */
    private List<CLProductRecommendEntity> list;

    public List<CLProductRecommendEntity> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<CLProductRecommendEntity> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
