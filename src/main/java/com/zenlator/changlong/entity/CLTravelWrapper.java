/*
 * Pairs a list of CLTravelEntity items with a title string. Both are stored and returned as given,
 * so either can reach a caller as null.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLTravelWrapper extends BaseEntity {
    private List<CLTravelEntity> list;
    private String title;

    public List<CLTravelEntity> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<CLTravelEntity> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
