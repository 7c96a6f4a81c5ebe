/*
 * Holds one ticket category with an int id, a display name and an int is_select flag. Both ints
 * read 0 until set, and the selection is stored on each object separately.
 */
package com.zenlator.changlong.entity;

/**
 * 票务分类的data类
 */
public class CLTicketCateEntity extends BaseEntity {
    private int id; //分类的id
    private String cate_name; //分类的名称
    private int is_select; // 是否选择

    public String getCate_name() {
        return cate_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }
}
