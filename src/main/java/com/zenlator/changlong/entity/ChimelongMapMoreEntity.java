/*
 * Holds one extra map section as a type string, a title and content text, with no logic beyond the
 * accessors.
 */
package com.zenlator.changlong.entity;

public class ChimelongMapMoreEntity extends BaseEntity {
    private String type;
    private String title;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
