/*
 * Holds a show's code, cover, name and detail URL as Strings, with plain accessors and a toString
 * that prints all four.
 */
package com.zenlator.changlong.entity.raiders;

public class CLShowTimeEntity {

    private String code;
    private String cover;
    private String name;
    /**
     * Stored as given; nothing checks that it is a well-formed URL.
     */
    private String detailUrl;

    public String getCode() {
        return code;
    }

    public String getCover() {
        return cover;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The label is ShowTimeEntity, not the class name, and every field is quoted, so a null
        // prints as 'null'.
        return "ShowTimeEntity{" +
                "code='" + code + '\'' +
                ", cover='" + cover + '\'' +
                ", name='" + name + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                '}';
    }
}
