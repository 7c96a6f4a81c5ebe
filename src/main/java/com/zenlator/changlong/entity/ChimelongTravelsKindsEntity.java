/*
 * Holds one product category entry with id, title, key, show_title and an int is_select flag, each
 * read and written through a plain accessor. The class is marked @Deprecated, so the compiler
 * warns wherever other code uses it.
 */
package com.zenlator.changlong.entity;

/**
 * 产品分类实体类
 */

@Deprecated
public class ChimelongTravelsKindsEntity extends BaseEntity {
    private String id;
    private String title;
    private String key;
    private String show_title;
    private int is_select;     //是否被选中

    public String getId() {
        return id;
    }

    public int getIs_select() {
        return is_select;
    }

    public String getKey() {
        return key;
    }

    public String getShow_title() {
        return show_title;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores any int without a check. The field reads as 0 until this is called.
     */
    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
