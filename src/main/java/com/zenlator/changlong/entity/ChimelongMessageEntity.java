/*
 * Holds one pushed message: a string id, title, content, push date text, a numeric push type and a
 * position id.
 */
package com.zenlator.changlong.entity;

public class ChimelongMessageEntity extends BaseEntity {
    private String id;
    private String title;
    private String content;
    private String push_date;
    /**
     * Defaults to 0 when unset, which cannot be told apart from a 0 that was actually set.
     */
    private int push_type;
    /**
     * A long, unlike the string id, so large numeric ids fit; an unset value reads as 0.
     */
    private long position_id;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPush_date() {
        return push_date;
    }

    public void setPush_date(String push_date) {
        this.push_date = push_date;
    }

    public int getPush_type() {
        return push_type;
    }

    public void setPush_type(int push_type) {
        this.push_type = push_type;
    }

    public long getPosition_id() {
        return position_id;
    }

    public void setPosition_id(long position_id) {
        this.position_id = position_id;
    }
}
