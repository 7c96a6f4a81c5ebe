/*
 * Holds one message entry: date, id, image url, text and type name as strings, plus an unread flag
 * that defaults to false.
 */
package com.zenlator.changlong.entity;

public class ChimelongMyMsgEntity extends BaseEntity {

    /**
     * Fixes the serialization version id so that it does not change when fields are added; it
     * takes effect only if the class is Serializable through its hierarchy.
     */
    private static final long serialVersionUID = 1L;

    /**
     * date is a plain string; no parsing or format check happens here.
     */
    private String date;
    private String id;
    private String img_url;
    private String msg;
    private String type_name;
    private boolean unread;

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMsg() {
        return msg;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
