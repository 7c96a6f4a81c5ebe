package com.zenlator.changlong.entity;

/**
 * A tab of the top scroll strip: its id, title and the map marker flag it stands for.
 */
public class TopScrollEntity extends BaseEntity {
    private String id;
    private String title;
    private String flag;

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
