/*
 * Builds preset groups of filter tags for ticket listings. Each static generate method makes a new
 * wrapper, fills a fresh ArrayList of CLTagEntity objects that all carry the caller's type
 * argument, and sets type_name to one of the four display constants. Three of them give each tag a
 * code value through the String generateTag overload, while generateStayNights uses the int
 * overload, so each of its tags carries a span_day of 1, 2 or 3 and a value that repeats the
 * label.
 */
package com.zenlator.changlong.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签包装的data类
 */
public class CLTagWarpper extends BaseEntity {
    /**
     * These constants are display names that the generators assign to type_name; PACKAGE, PARK,
     * PLAY and ROOM each pair with exactly one generate method.
     */
    public static final String PACKAGE_TYPE_TAG = "套餐包含";
    public static final String ROOM_TYPE_TAG = "房晚";
    public static final String PLAY_TYPE_TAG = "类型";
    public static final String PARK_TYPE_TAG = "含乐园";
    private List<CLTagEntity> tags; //标签内容
    private String type_name; //类型的名字

    /**
     * Each call returns a new wrapper and list, so a caller can change selection flags without
     * affecting the result of another call.
     */
    public static CLTagWarpper generatePackageTypes(String type) {
        CLTagWarpper tagWarpper = new CLTagWarpper();
        List<CLTagEntity> tagEntities = new ArrayList<>();
        tagEntities.add(CLTagEntity.generateTag("含餐", type, "WITH_MEAL"));
        tagEntities.add(CLTagEntity.generateTag("含演出", type, "WITH_CIRCUS"));
        tagWarpper.setType_name(PACKAGE_TYPE_TAG);
        tagWarpper.setTags(tagEntities);
        return tagWarpper;
    }

    public static CLTagWarpper generateParkTypes(String type) {
        CLTagWarpper tagWarpper = new CLTagWarpper();
        List<CLTagEntity> tagEntities = new ArrayList<>();
        tagEntities.add(CLTagEntity.generateTag("单园游", type, "SIN"));
        tagEntities.add(CLTagEntity.generateTag("多园游", type, "MUL"));
        tagWarpper.setType_name(PARK_TYPE_TAG);
        tagWarpper.setTags(tagEntities);
        return tagWarpper;
    }

    public static CLTagWarpper generatePlayTypes(String type) {
        CLTagWarpper tagWarpper = new CLTagWarpper();
        List<CLTagEntity> tagEntities = new ArrayList<>();
        tagEntities.add(CLTagEntity.generateTag("家庭3人游", type, "FAMILY"));
        tagEntities.add(CLTagEntity.generateTag("双人游", type, "COUPLE"));
        tagEntities.add(CLTagEntity.generateTag("亲子游（两大两小）", type, "PARENTCHILD"));
        tagWarpper.setType_name(PLAY_TYPE_TAG);
        tagWarpper.setTags(tagEntities);
        return tagWarpper;
    }


    public static CLTagWarpper generateStayNights(String type) {
        CLTagWarpper tagWarpper = new CLTagWarpper();
        List<CLTagEntity> tagEntities = new ArrayList<>();
        // Integer literals select the spanDay overload, so for example 住2晚 gets span_day 2, value
        // 住2晚 and is_select 0.
        tagEntities.add(CLTagEntity.generateTag("住1晚", type, 1));
        tagEntities.add(CLTagEntity.generateTag("住2晚", type, 2));
        tagEntities.add(CLTagEntity.generateTag("住3晚", type, 3));
        tagWarpper.setType_name(ROOM_TYPE_TAG);
        tagWarpper.setTags(tagEntities);
        return tagWarpper;
    }

    public List<CLTagEntity> getTags() {
        return tags;
    }

    public String getType_name() {
        return type_name;
    }

    public void setTags(List<CLTagEntity> tags) {
        this.tags = tags;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
