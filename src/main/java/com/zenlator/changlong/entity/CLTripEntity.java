/*
 * Holds one trip summary: company and product names, a date string, and two title-and-link pairs
 * named one and two. All are stored and returned as given.
 */
package com.zenlator.changlong.entity;

public class CLTripEntity extends BaseEntity {


    private String company_name;
    /**
     * date is plain text, and no format is enforced here.
     */
    private String date;
    /**
     * one_link and one_title form the first pair, two_link and two_title the second. Each setter
     * changes only its own field, so a title can be left without its link.
     */
    private String one_link;
    private String one_title;
    private String product_name;
    private String two_link;
    private String two_title;


    public String getCompany_name() {
        return company_name;
    }

    public String getDate() {
        return date;
    }

    public String getOne_link() {
        return one_link;
    }

    public String getOne_title() {
        return one_title;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getTwo_link() {
        return two_link;
    }

    public String getTwo_title() {
        return two_title;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOne_link(String one_link) {
        this.one_link = one_link;
    }

    public void setOne_title(String one_title) {
        this.one_title = one_title;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setTwo_link(String two_link) {
        this.two_link = two_link;
    }

    public void setTwo_title(String two_title) {
        this.two_title = two_title;
    }
}
