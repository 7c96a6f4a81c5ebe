/*
 * Holds one push message record as plain fields with paired accessors: title, content, tag and
 * dates, product and type references, redirect and share data, and an optional nested promotion
 * entity. Each field is set on its own and nothing checks fields against one another, so the
 * redirect fields here can differ from those inside promotion_info. Dates are kept as Strings and
 * is_camp as an int, so parsing and meaning are left to callers.
 */
package com.zenlator.changlong.entity;

public class ChimelongPushMsgEntity extends BaseEntity {

    private String camp_id;
    /**
     * create_date and push_date are Strings with no format enforced.
     */
    private String create_date;
    /**
     * A String id, unlike the long id in the promotion entity, so the two can't be compared
     * without converting.
     */
    private String id;
    /**
     * An int flag defaulting to 0. camp_id is stored on its own, and this value neither clears nor
     * requires it.
     */
    private int is_camp;
    private String link_name;
    private String product_code;
    private String product_id;
    private String product_title;
    private String push_content;
    private String push_date;
    private String push_tag;
    private String push_title;
    private String recommend_type;
    /**
     * redirect_type, redirect_url, rel_id, link_name and the share_ fields repeat names found on
     * the nested promotion entity, but they are stored separately. Reading one does not fall back
     * to the other.
     */
    private String redirect_type;
    private String redirect_url;
    private String rel_id;
    private String selector_id;
    private String share_content;
    private String share_img_url;
    private String share_title;
    private String share_url;
    /**
     * type_code and type_id are separate Strings, so setting one does not set the other.
     */
    private String type_code;
    private String type_id;
    /**
     * Null unless setPromotion_info is called. getPromotion_info returns the same instance, so
     * edits made through it change this message.
     */
    private ChimelongPromotionEntity promotion_info;

    public String getCamp_id() {
        return camp_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getId() {
        return id;
    }

    public int getIs_camp() {
        return is_camp;
    }

    public String getLink_name() {
        return link_name;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public ChimelongPromotionEntity getPromotion_info() {
        return promotion_info;
    }

    public String getPush_content() {
        return push_content;
    }

    public String getPush_date() {
        return push_date;
    }

    public String getPush_tag() {
        return push_tag;
    }

    public String getPush_title() {
        return push_title;
    }

    public String getRecommend_type() {
        return recommend_type;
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

    public String getSelector_id() {
        return selector_id;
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

    public String getType_code() {
        return type_code;
    }

    public String getType_id() {
        return type_id;
    }

    public void setCamp_id(String camp_id) {
        this.camp_id = camp_id;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_camp(int is_camp) {
        this.is_camp = is_camp;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public void setPromotion_info(ChimelongPromotionEntity promotion_info) {
        this.promotion_info = promotion_info;
    }

    public void setPush_content(String push_content) {
        this.push_content = push_content;
    }

    public void setPush_date(String push_date) {
        this.push_date = push_date;
    }

    public void setPush_tag(String push_tag) {
        this.push_tag = push_tag;
    }

    public void setPush_title(String push_title) {
        this.push_title = push_title;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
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

    public void setSelector_id(String selector_id) {
        this.selector_id = selector_id;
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

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

}
