/*
 * Holds an int type, which is 0 until set, and a desc string, with plain getters and setters.
 */
package com.zenlator.changlong.entity.config;

import com.zenlator.changlong.entity.BaseEntity;

public class ServerEnvEntity extends BaseEntity {
    private int type;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
