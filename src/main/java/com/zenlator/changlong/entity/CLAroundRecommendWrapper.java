/*
 * Top of a two-level recommendation tree: a title over a list of CLAroundRecommendTypeEntity
 * groups.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

public class CLAroundRecommendWrapper extends BaseEntity {

    private String title;
    private List<CLAroundRecommendTypeEntity> type;

    /**
     * Only the title getter passes its value through StringUtils.nullToEmpty; getType returns the
     * list as stored.
     */
    public String getTitle() {
        return StringUtils.nullToEmpty(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CLAroundRecommendTypeEntity> getType() {
        return type;
    }

    public void setType(List<CLAroundRecommendTypeEntity> type) {
        this.type = type;
    }

}
