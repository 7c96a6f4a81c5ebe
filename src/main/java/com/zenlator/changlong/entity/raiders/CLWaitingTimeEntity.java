/*
 * Holds a code, a name and a cover string and an open flag; open defaults to false, and its getter
 * is named isOpen under the boolean bean naming rule.
 */
package com.zenlator.changlong.entity.raiders;

import com.zenlator.changlong.entity.BaseEntity;

public class CLWaitingTimeEntity extends BaseEntity {
    private String code;
    private String name;
    private String cover;
    private boolean open;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
