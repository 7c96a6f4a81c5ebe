/*
 * Stores one category row in the kinds_entity table. @Column maps each field to a named column,
 * and the selection flag is saved along with the rest.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * @Description: 分类
 */
@Table(name = "kinds_entity")
public class KindsEntity extends BaseEntity {
    /**
     * int key, 0 until the row is given an id.
     */
    @Id
    private int id;//标识
    @Column(column = "code")
    private String code;
    @Column(column = "title")
    private String title;
    @Column(column = "key")
    private String key;//关键字
    @Column(column = "parent_key")
    private String parent_key;//父关键字
    /**
     * The field is is_selected, but its column is is_select and toString labels it isSelect, so a
     * search for one spelling misses the others.
     */
    @Column(column = "is_select")
    private boolean is_selected;//是否选中

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getParent_key() {
        return parent_key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setParent_key(String parent_key) {
        this.parent_key = parent_key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field, including the selection flag.
        return "KindsEntity [id=" + id + ", code=" + code + ", title=" + title
                + ", key=" + key + ", parent_key=" + parent_key
                + ", isSelect=" + is_selected + "]";
    }

}
