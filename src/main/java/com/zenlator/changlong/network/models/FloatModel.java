package com.zenlator.changlong.network.models;

import java.io.Serializable;

/**
 * One floating element of a page: its kind ("float-icon", a side bar ...) and its settings as
 * JSON text, which the page parses into the matching model.
 */
public class FloatModel implements Serializable {
    String code;

    String content;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
