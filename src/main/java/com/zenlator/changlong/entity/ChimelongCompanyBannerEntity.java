/*
 * Holds one banner item: its title, image and target urls, sharing text and image, product and
 * single identifiers, a dispatch value and two boolean flags. All fields are strings except
 * is_link and is_single, which read false when unset. There is no logic beyond getters and
 * setters.
 */
package com.zenlator.changlong.entity;

public class ChimelongCompanyBannerEntity extends BaseEntity {
    private String dispatch;
    private String img_url;
    /**
     * The getters for these two booleans are isIs_link and isIs_single, the is-prefix added to
     * names that already begin with is_, which matters when searching for usages or renaming.
     */
    private boolean is_link;
    private boolean is_single;
    /**
     * product_id, product_type and single_id are independent strings; nothing here ties single_id
     * to is_single or requires product_type when product_id is set.
     */
    private String product_id;
    private String product_type;
    /**
     * The four share_ fields are separate strings, and nothing checks that they are filled
     * together or that share_url differs from url.
     */
    private String share_content;
    private String share_img_url;
    private String share_title;
    private String share_url;
    private String single_id;
    private String title;
    private String url;

    public String getDispatch() {
        return dispatch;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_type() {
        return product_type;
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

    public String getSingle_id() {
        return single_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIs_link() {
        return is_link;
    }

    public boolean isIs_single() {
        return is_single;
    }

    public void setDispatch(String dispatch) {
        this.dispatch = dispatch;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_link(boolean is_link) {
        this.is_link = is_link;
    }

    public void setIs_single(boolean is_single) {
        this.is_single = is_single;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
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

    public void setSingle_id(String single_id) {
        this.single_id = single_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
