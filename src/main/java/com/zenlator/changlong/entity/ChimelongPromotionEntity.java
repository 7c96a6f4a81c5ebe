/*
 * Holds one promotion item as plain fields with a getter and setter each, covering display text,
 * image and share links, redirect targets and related codes. It carries two long identifiers: _id,
 * marked with the xUtils database @Id annotation as the row key, and id, a separate value with its
 * own accessors. Nothing here validates or converts data. Start and end dates are ints, and the
 * other fields are kept as given Strings. The push message entity embeds a whole instance as
 * promotion_info, and the promotion wrapper lists them per page.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;

public class ChimelongPromotionEntity extends BaseEntity {

    /**
     * Row key for the xUtils database layer. It has no getter or setter in this class, so it is
     * reached only through the field itself, and it is separate from id below.
     */
    @Id
    private long _id;

    private String button_name;
    private String cate_code;
    /**
     * start_date and end_date are ints that default to 0, and nothing checks that end_date is at
     * or after start_date.
     */
    private int end_date;
    private String hotel_code;
    private String hotel_id;
    private long id;
    private String img_cover_url;
    private String img_id;
    private String img_url;
    /**
     * is_package and jump_type are raw ints with no range check, defaulting to 0. Callers decide
     * what each value means.
     */
    private int is_package;
    private int jump_type;
    private String link_name;
    /**
     * Price is a String, so any arithmetic needs parsing by the caller, and a null or non-numeric
     * value is not caught here.
     */
    private String price;
    private String promotions_name;
    /**
     * redirect_type is a String while jump_type above is an int. They are set independently and
     * nothing keeps them consistent.
     */
    private String redirect_type;
    private String redirect_url;
    private String rel_id;
    private String scenic_cate;
    private String scenic_code;
    private String scenic_id;
    /**
     * The four share_ fields are independent, so setting one does not fill the others.
     */
    private String share_content;
    private String share_img_url;
    private String share_title;
    private String share_url;
    private int start_date;
    private String ticket_code;
    private String title;
    private String type;
    private String type_code;
    private String web_url;

    public String getButton_name() {
        return button_name;
    }

    public String getCate_code() {
        return cate_code;
    }

    public int getEnd_date() {
        return end_date;
    }

    public String getHotel_code() {
        return hotel_code;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public long getId() {
        return id;
    }

    public String getImg_cover_url() {
        return img_cover_url;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_package() {
        return is_package;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getLink_name() {
        return link_name;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotions_name() {
        return promotions_name;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getRel_id() {
        return rel_id;
    }

    public String getScenic_cate() {
        return scenic_cate;
    }

    public String getScenic_code() {
        return scenic_code;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getStart_date() {
        return start_date;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getType_code() {
        return type_code;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }

    public void setCate_code(String cate_code) {
        this.cate_code = cate_code;
    }

    public void setEnd_date(int end_date) {
        this.end_date = end_date;
    }

    public void setHotel_code(String hotel_code) {
        this.hotel_code = hotel_code;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg_cover_url(String img_cover_url) {
        this.img_cover_url = img_cover_url;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_package(int is_package) {
        this.is_package = is_package;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotions_name(String promotions_name) {
        this.promotions_name = promotions_name;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setRel_id(String rel_id) {
        this.rel_id = rel_id;
    }

    public void setScenic_cate(String scenic_cate) {
        this.scenic_cate = scenic_cate;
    }

    public void setScenic_code(String scenic_code) {
        this.scenic_code = scenic_code;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStart_date(int start_date) {
        this.start_date = start_date;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
