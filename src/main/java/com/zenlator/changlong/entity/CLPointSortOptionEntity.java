/*
 * Groups a titled set of sort choices: a title plus a list of CLPointSortOptionListEntity entries,
 * each stored and returned exactly as given.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLPointSortOptionEntity extends BaseEntity {
    private List<CLPointSortOptionListEntity> option_list;
    private String title;

    public List<CLPointSortOptionListEntity> getOption_list() {
        return this.option_list;
    }

    public String getTitle() {
        return this.title;
    }

    public void setOption_list(List<CLPointSortOptionListEntity> list) {
        this.option_list = list;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
