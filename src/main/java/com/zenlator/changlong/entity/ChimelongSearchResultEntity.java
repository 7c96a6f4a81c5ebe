/*
 * Describes one search hit: id, title, price, product_type, start_date and end_date, all held as
 * strings. Nothing here parses them. A caller that sorts by price or checks whether a day lies
 * between the two dates must convert the values first and handle nulls, since unset fields stay
 * null.
 */
package com.zenlator.changlong.entity;

public class ChimelongSearchResultEntity extends BaseEntity {
    private String id;
    private String title;
    private String price;
    private String product_type;
    private String start_date;
    private String end_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
