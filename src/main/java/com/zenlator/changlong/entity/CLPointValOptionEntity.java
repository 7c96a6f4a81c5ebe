/*
 * Holds a point-value filter: title texts and check texts, plus a list of
 * CLPointValOptionListEntity ranges. The four String getters pass their field through
 * StringUtils.nullToEmpty instead of returning it directly. option_list comes back exactly as
 * stored and is null until it is set.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

public class CLPointValOptionEntity extends BaseEntity {
    private String check_desc;
    private String check_title;
    private List<CLPointValOptionListEntity> option_list;
    private String score_title;
    private String title;

    public String getCheck_desc() {
        return StringUtils.nullToEmpty(this.check_desc);
    }

    public String getCheck_title() {
        return StringUtils.nullToEmpty(this.check_title);
    }

    public List<CLPointValOptionListEntity> getOption_list() {
        return this.option_list;
    }

    public String getScore_title() {
        return StringUtils.nullToEmpty(this.score_title);
    }

    public String getTitle() {
        return StringUtils.nullToEmpty(this.title);
    }

    /**
     * Setters store the raw value, so a null passed here stays in the field; only the getters
     * apply nullToEmpty.
     */
    public void setCheck_desc(String str) {
        this.check_desc = str;
    }

    public void setCheck_title(String str) {
        this.check_title = str;
    }

    public void setOption_list(List<CLPointValOptionListEntity> list) {
        this.option_list = list;
    }

    public void setScore_title(String str) {
        this.score_title = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
