/*
 * Groups option groups under one dimension, named by type_flag and type_name, with option_data
 * holding the next level down. A product keeps a list of these, which gives the hierarchy product,
 * dimension, option group, choice.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongMapOptionsEntity extends BaseEntity {

    //    - type_flag:维度的标识
    //
    //    - type_name: 维度的名字
    //
    //    - option_data：下级维度的列表

    private String type_flag;
    private String type_name;
    private List<ChimelongMapOptionsDatasEntity> option_data;

    public String getType_flag() {
        return type_flag;
    }

    public String getType_name() {
        return type_name;
    }

    public List<ChimelongMapOptionsDatasEntity> getOption_data() {
        return option_data;
    }

    public void setType_flag(String type_flag) {
        this.type_flag = type_flag;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setOption_data(List<ChimelongMapOptionsDatasEntity> option_data) {
        this.option_data = option_data;
    }
}
