/*
 * Bundles the strings and type code needed to open a mini program page for payment, with no
 * behaviour beyond getters and setters.
 */
package com.zenlator.changlong.entity;

/**
 * Parameters for paying in the WeChat mini program: its user name, page path and type.
 */
public class CLMiniPayParamEntity extends BaseEntity {
    private String app_id;
    private String user_name;
    private String path;
    /**
     * Boxed Integer, so it stays null when absent; unboxing it, as in int t = getType(), then
     * throws NullPointerException.
     */
    private Integer type;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
