/*
 * Holds one ticket category for display, and can also build a default set of four categories with
 * no outside input. Each instance is a plain bean read and written through getters and setters.
 * createEntity fills only id and cate_name, so the other fields keep their Java defaults.
 */
package com.zenlator.changlong.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 景区分类，展示使用
 *
 */

public class ChimelongScenicCateEntity extends BaseEntity {
    private int id;
    private String cate_name;//分类名称
    /**
     * Not set by createEntity, so it stays null on the default categories.
     */
    private String jump_type;
    private long org_id;
    private String scenic_id;
    private int sort;//排序

    /**
     * 本地构建默认的四种票分类
     */
    public static List<ChimelongScenicCateEntity> createEntity(){
        // Returns a new mutable ArrayList on every call, holding ids 1 to 4 in that order. sort
        // stays 0 on all four, so their order comes only from list position.
        List<ChimelongScenicCateEntity> list = new ArrayList<>();
        ChimelongScenicCateEntity normal = new ChimelongScenicCateEntity();
        normal.setId(1);
        normal.setCate_name("平日票");

        ChimelongScenicCateEntity special = new ChimelongScenicCateEntity();
        special.setId(2);
        special.setCate_name("特定日票");

        ChimelongScenicCateEntity old = new ChimelongScenicCateEntity();
        old.setId(3);
        old.setCate_name("长者票");

        ChimelongScenicCateEntity child = new ChimelongScenicCateEntity();
        child.setId(4);
        child.setCate_name("儿童票");

        list.add(normal);
        list.add(special);
        list.add(old);
        list.add(child);

        return list;
    }


    public String getCate_name() {
        return cate_name;
    }

    public int getId() {
        return id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public long getOrg_id() {
        return org_id;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public int getSort() {
        return sort;
    }
    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setOrg_id(long org_id) {
        this.org_id = org_id;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
