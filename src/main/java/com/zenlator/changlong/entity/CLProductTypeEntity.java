/*
 * Holds one option name with its list of CLProductTypeOptionListEntity choices, both stored and
 * returned as given with no checks.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 产品规格实体
 */

public class CLProductTypeEntity extends BaseEntity {

    private String option_name;

    /**
     * The getter returns this same list reference, so changes made by a caller are seen by every
     * holder of the entity, and null is not replaced.
     */
    private List<CLProductTypeOptionListEntity> option_list;

    public List<CLProductTypeOptionListEntity> getOption_list() {
        return option_list;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_list(List<CLProductTypeOptionListEntity> option_list) {
        this.option_list = option_list;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }
}
