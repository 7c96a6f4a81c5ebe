/*
 * Pairs an option group name with its list of CLOptionListEntity choices. Both are stored and
 * returned as given, and the list stays null until set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLCompanyOptionEntity extends BaseEntity {
    private List<CLOptionListEntity> option_list;
    private String option_name;

    public List<CLOptionListEntity> getOption_list() {
        return this.option_list;
    }

    public String getOption_name() {
        return this.option_name;
    }

    public void setOption_list(List<CLOptionListEntity> option_list) {
        this.option_list = option_list;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }
}
