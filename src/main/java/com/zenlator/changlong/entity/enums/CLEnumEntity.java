/*
 * Holds one enumeration option as four strings: a code, the enumType it belongs to, a langCode and
 * a name. The accessors just read and write these fields, which stay null until set.
 */
package com.zenlator.changlong.entity.enums;

import com.zenlator.changlong.entity.BaseEntity;

public class CLEnumEntity extends BaseEntity {
    private String code;
    private String enumType;
    private String langCode;
    private String name;

    public String getCode() {
        return this.code;
    }

    public String getEnumType() {
        return this.enumType;
    }

    public String getLangCode() {
        return this.langCode;
    }

    public String getName() {
        return this.name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnumType(String enumType) {
        this.enumType = enumType;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
