/*
 * One named group of CLAroundRecommendEntity items; CLAroundRecommendWrapper holds a list of these
 * groups.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLAroundRecommendTypeEntity extends BaseEntity {

    /**
     * Returned as stored, so it is null when unset.
     */
    private List<CLAroundRecommendEntity> list;
    private String name;

    public List<CLAroundRecommendEntity> getList() {
        return list;
    }

    public void setList(List<CLAroundRecommendEntity> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
