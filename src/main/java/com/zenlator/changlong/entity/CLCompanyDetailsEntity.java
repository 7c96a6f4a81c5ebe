/*
 * Models a company detail section that can nest: its list holds more instances of the same type,
 * and each of those uses img and introduce for one image item.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * A company detail section: HTML content, or (content null) a list of image items, each with
 * its introduction.
 */
public class CLCompanyDetailsEntity extends BaseEntity {
    private String title;
    private String content;
    private String img;
    private String introduce;
    /**
     * The list is typed as this same class, so items could carry lists of their own. The getter
     * hands back the stored list itself, not a copy.
     */
    private List<CLCompanyDetailsEntity> list;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<CLCompanyDetailsEntity> getList() {
        return list;
    }

    public void setList(List<CLCompanyDetailsEntity> list) {
        this.list = list;
    }
}
