/*
 * One restaurant entry in a dining list: company and restaurant codes and names, cuisine, type,
 * address, distance, image, three price fields and two tag lists. Every value, distance and prices
 * included, is a string kept exactly as received. Numeric comparison or sorting therefore needs
 * parsing by the caller.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLDelicacyEntity extends BaseEntity {
    private String address;
    private String company_code;
    private String company_name;
    private String cuisine;
    /**
     * Distance is text, so sorting on the raw string compares character by character and puts "10"
     * before "9".
     */
    private String distance;
    private String id;
    private String img_url;
    /**
     * mini_price, price and price_prefix are stored separately; none is computed from another
     * here.
     */
    private String mini_price;
    private String price;
    private String price_prefix;
    private String restaurant_code;
    private String restaurant_name;
    private String restaurant_type;
    /**
     * The tag list is stored as given; no copy is taken.
     */
    private List<String> sale_tag;

    /**
     * Special_tag begins with a capital letter, but its accessors are still getSpecial_tag and
     * setSpecial_tag. The setter assigns it without this because the parameter name differs in
     * case.
     */
    private List<String> Special_tag;

    public String getAddress() {
        return address;
    }

    public String getCompany_code() {
        return company_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCuisine() {
        return cuisine;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMini_price() {
        return mini_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_prefix() {
        return price_prefix;
    }

    public String getRestaurant_code() {
        return restaurant_code;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public String getRestaurant_type() {
        return restaurant_type;
    }

    /**
     * Returns the stored list itself, so edits made through it change this entity.
     */
    public List<String> getSale_tag() {
        return sale_tag;
    }

    public List<String> getSpecial_tag() {
        return Special_tag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setMini_price(String mini_price) {
        this.mini_price = mini_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_prefix(String price_prefix) {
        this.price_prefix = price_prefix;
    }

    public void setRestaurant_code(String restaurant_code) {
        this.restaurant_code = restaurant_code;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public void setRestaurant_type(String restaurant_type) {
        this.restaurant_type = restaurant_type;
    }

    public void setSale_tag(List<String> sale_tag) {
        this.sale_tag = sale_tag;
    }

    public void setSpecial_tag(List<String> special_tag) {
        Special_tag = special_tag;
    }
}
