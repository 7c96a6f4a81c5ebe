/*
 * Represents one selectable option with an id, a display name, an optional category name and a
 * selected flag. Two static factories build fixed option lists: one has twelve entries whose id
 * equals their display text, the other two entries with ids "1" and "2". Each call returns a new
 * ArrayList of new objects, so a selection made in one list never affects another.
 */
package com.zenlator.changlong.entity;

import java.util.ArrayList;
import java.util.List;

public class ChimelongConsultancyType extends BaseEntity {
    /**
     * Neither factory sets this, so it stays null unless a caller assigns it.
     */
    private String categoryName;

    private String id;

    private String type_name;
    /**
     * Every factory-built item starts false, and nothing here clears the other items when one is
     * selected, so single-choice behaviour has to be kept by the caller.
     */
    private boolean selected;

    /**
     * Builds the twelve Western zodiac signs in Chinese, added Aries first through Pisces. Because
     * id and name are the same string, matching a saved value on either field finds the same item.
     */
    public static List<ChimelongConsultancyType> createVIPConstellationList() {
        List<ChimelongConsultancyType> result = new ArrayList<>();

        ChimelongConsultancyType defaultItem = new ChimelongConsultancyType();
        defaultItem.setId("白羊座");
        defaultItem.setType_name("白羊座");

        ChimelongConsultancyType defaultItem2 = new ChimelongConsultancyType();
        defaultItem2.setId("金牛座");
        defaultItem2.setType_name("金牛座");

        ChimelongConsultancyType defaultItem3 = new ChimelongConsultancyType();
        defaultItem3.setId("双子座");
        defaultItem3.setType_name("双子座");

        ChimelongConsultancyType defaultItem4 = new ChimelongConsultancyType();
        defaultItem4.setId("巨蟹座");
        defaultItem4.setType_name("巨蟹座");

        ChimelongConsultancyType defaultItem5 = new ChimelongConsultancyType();
        defaultItem5.setId("狮子座");
        defaultItem5.setType_name("狮子座");

        ChimelongConsultancyType defaultItem6 = new ChimelongConsultancyType();
        defaultItem6.setId("处女座");
        defaultItem6.setType_name("处女座");

        ChimelongConsultancyType defaultItem7 = new ChimelongConsultancyType();
        defaultItem7.setId("天秤座");
        defaultItem7.setType_name("天秤座");

        ChimelongConsultancyType defaultItem8 = new ChimelongConsultancyType();
        defaultItem8.setId("天蝎座");
        defaultItem8.setType_name("天蝎座");

        ChimelongConsultancyType defaultItem9 = new ChimelongConsultancyType();
        defaultItem9.setId("射手座");
        defaultItem9.setType_name("射手座");

        ChimelongConsultancyType defaultItem10 = new ChimelongConsultancyType();
        defaultItem10.setId("摩羯座");
        defaultItem10.setType_name("摩羯座");

        ChimelongConsultancyType defaultItem11 = new ChimelongConsultancyType();
        defaultItem11.setId("水瓶座");
        defaultItem11.setType_name("水瓶座");

        ChimelongConsultancyType defaultItem12 = new ChimelongConsultancyType();
        defaultItem12.setId("双鱼座");
        defaultItem12.setType_name("双鱼座");
        result.add(defaultItem);
        result.add(defaultItem2);
        result.add(defaultItem3);
        result.add(defaultItem4);
        result.add(defaultItem5);
        result.add(defaultItem6);
        result.add(defaultItem7);
        result.add(defaultItem8);
        result.add(defaultItem9);
        result.add(defaultItem10);
        result.add(defaultItem11);
        result.add(defaultItem12);

        return result;
    }
    /**
     * Returns two items in order: id "1" with 男 (male), then id "2" with 女 (female). The variable
     * numbering does not follow the ids, since defaultItem2 carries id "1". Ids are strings, so a
     * numeric value must become text before matching.
     */
    public  static List<ChimelongConsultancyType> createVIPSexList(){
        List<ChimelongConsultancyType> result = new ArrayList<>();

        ChimelongConsultancyType defaultItem2 = new ChimelongConsultancyType();
        defaultItem2.setId("1");
        defaultItem2.setType_name("男");

        ChimelongConsultancyType defaultItem1 = new ChimelongConsultancyType();
        defaultItem1.setId("2");
        defaultItem1.setType_name("女");

        result.add(defaultItem2);
        result.add(defaultItem1);
        return result;
    }
    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
