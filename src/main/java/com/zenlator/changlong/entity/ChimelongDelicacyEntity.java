/*
 * Holds a short summary of one entry: an id, image, name and type as Strings plus the int is_sale.
 * It serves as the element type of ChimelongDeliacyWapper.list.
 */
package com.zenlator.changlong.entity;

public class ChimelongDelicacyEntity extends BaseEntity{

    /**
     * is_sale is an int with no range check, so any value can be stored, and it reads 0 until set.
     */
    private int is_sale;
    private String restaurant_id;
    private String restaurant_img;
    private String restaurant_name;
    private String restaurant_type;


    public int getIs_sale() {
        return is_sale;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getRestaurant_img() {
        return restaurant_img;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public String getRestaurant_type() {
        return restaurant_type;
    }

    public void setIs_sale(int is_sale) {
        this.is_sale = is_sale;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setRestaurant_img(String restaurant_img) {
        this.restaurant_img = restaurant_img;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public void setRestaurant_type(String restaurant_type) {
        this.restaurant_type = restaurant_type;
    }
}
