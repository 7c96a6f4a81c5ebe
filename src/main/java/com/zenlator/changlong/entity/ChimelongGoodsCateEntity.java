/*
 * Holds an id and a cate_name string with plain accessors; both read null until set, and no
 * validation is done.
 */
package com.zenlator.changlong.entity;

public class ChimelongGoodsCateEntity extends BaseEntity{

    private String id;
    private String cate_name;

    public String getCate_name() {
        return cate_name;
    }

    public String getId() {
        return id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
