/*
 * Holds one showcase entry with a string id, a title and its introduction text; no field is
 * checked or derived.
 */
package com.zenlator.changlong.entity;

public class ChilmelongWonderfulShowEntity extends BaseEntity {
    /**
     * A string, unlike the int ids of the problem classes.
     */
    private String id;
    private String title;
    private String introduce;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
