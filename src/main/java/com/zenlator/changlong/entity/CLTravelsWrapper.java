/*
 * Pairs a list of CLTravelsEntity article cards with a CLTravelTitleConfigEntity holding the
 * heading's colours, images and texts. Both are stored and returned by reference.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLTravelsWrapper extends BaseEntity {
    private List<CLTravelsEntity> data_list;
    private CLTravelTitleConfigEntity title_config;

    public List<CLTravelsEntity> getData_list() {
        return data_list;
    }

    public CLTravelTitleConfigEntity getTitle_config() {
        return title_config;
    }

    public void setData_list(List<CLTravelsEntity> data_list) {
        this.data_list = data_list;
    }

    public void setTitle_config(CLTravelTitleConfigEntity title_config) {
        this.title_config = title_config;
    }
}
