/*
 * Holds one home-page banner item for both network data and the xUtils local database. id is the
 * @Id key. The fields marked @Transient (promotion_info, second, second_show, second_text, title)
 * are left out of storage, so they come back at their defaults, null or 0, after a reload from the
 * database. The other fields cover the image, the linked product or campaign, redirect and sharing
 * data, a type code, a product code, and start and end values as longs. The class holds no logic;
 * everything goes through getters and setters.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

public class IndexBannarEntity extends BaseEntity {
    /**
     * xUtils primary key. As a primitive long, an unsaved item has id 0.
     */
    @Id
    private long id;//数据库表id
    private String camp_id;//营销活动id
    private String img_id;//图片id
    private String img_url;
    /**
     * Campaign flag stored as an int rather than a boolean; it is 0 when unset.
     */
    private int is_camp;//是否营销活动
    private String product_id;
    private String product_title;
    /**
     * Not stored, so a banner loaded from the database has a null promotion_info until it is set
     * again.
     */
    @Transient
    private ChimelongPromotionEntity promotion_info;//促销信息
    private String recommend_type;//推荐类型
    /**
     * Redirect type and redirect url are separate strings, and nothing here checks that they
     * match.
     */
    private String redirect_type;//跳转协议类型
    private String redirect_url;//跳转链接
    private String rel_id;//关联id
    /**
     * The four share fields are not transient, so they are saved with the banner.
     */
    private String share_content;
    private String share_img_url;
    private String share_title;
    private String share_url;
    /**
     * second, second_show and second_text are all transient, so these three values exist only in
     * memory and reset to 0 or null on reload.
     */
    @Transient
    private int second;//秒
    @Transient
    private int second_show;
    @Transient
    private String second_text;//秒显示内容
    /**
     * title is transient while product_title is stored, so a reloaded banner keeps product_title
     * but loses title.
     */
    @Transient
    private String title;
    private String type_code;
    private String product_code;
    /**
     * Start and end are longs with no unit stated here. Both are 0 if not set, and nothing checks
     * that end comes after start.
     */
    private long end_date;
    private long start_date;

    public String getCamp_id() {
        return camp_id;
    }

    public long getEnd_date() {
        return end_date;
    }

    public long getId() {
        return id;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_camp() {
        return is_camp;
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

    public int getSecond() {
        return second;
    }


    public int getSecond_show() {
        return second_show;
    }


    public String getSecond_text() {
        return second_text;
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

    public long getStart_date() {
        return start_date;
    }

    public String getTitle() {
        return title;
    }

    public String getType_code() {
        return type_code;
    }


    public void setCamp_id(String camp_id) {
        this.camp_id = camp_id;
    }


    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }


    public void setIs_camp(int is_camp) {
        this.is_camp = is_camp;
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

    public void setSecond(int second) {
        this.second = second;
    }


    public void setSecond_show(int second_show) {
        this.second_show = second_show;
    }


    public void setSecond_text(String second_text) {
        this.second_text = second_text;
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

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

}
