/*
 * Holds one customer service category as a numeric id, a display name and an image URL, in
 * camelCase fields unlike the snake_case ones in sibling classes.
 */
package com.zenlator.changlong.entity;

public class CLCustomerServiceCategory extends BaseEntity {
    private int id;
    private String categoryName;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
