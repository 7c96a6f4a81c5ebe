/*
 * Holds one batch of push messages together with the last_page and next_start paging values.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongPushMsgWapper extends BaseEntity {

    /**
     * Both paging values are Strings, unlike the int page numbers in the promotion wrapper, so
     * callers must parse them. Each is null if never set.
     */
    private String last_page;
    private String next_start;
    private List<ChimelongPushMsgEntity> list;

    public String getLast_page() {
        return last_page;
    }

    public List<ChimelongPushMsgEntity> getList() {
        return list;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setLast_page(String last_page) {
        this.last_page = last_page;
    }

    public void setList(List<ChimelongPushMsgEntity> list) {
        this.list = list;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
