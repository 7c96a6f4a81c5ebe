/*
 * Describes one product entry: identifiers, display text and images, several price and point
 * strings with their prefix and suffix text, stock state, company codes and a string-to-string
 * benefit map. All accessors store and return values unchanged, with no validation or conversion,
 * so values that look numeric stay strings and any parsing falls to the caller. References never
 * set are null, is_cheap and base_price_scribing are 0, and hasStock is false.
 */
package com.zenlator.changlong.entity;

import java.util.List;
import java.util.Map;

/**
 * 产品实体类
 */
public class ChimelongMemberProductEntity  extends BaseEntity{

    /**
     * base_price is a string while base_price_scribing is an int; they are separate fields, and
     * setting one leaves the other unchanged.
     */
    private String base_price;
    private int base_price_scribing;
    private String benefit_id;
    private String company_code;

    private String img;
    private String title;
    private String description;
    /**
     * sold_out (a string) and hasStock (a boolean) are each set on their own and neither is
     * derived from the other, so a caller that changes one has to decide about the other.
     */
    private String sold_out;
    private boolean hasStock;

    private int is_cheap;

    /**
     * Point and price values are held as strings alongside separate prefix and suffix strings;
     * this class never joins them, so combining prefix, value and suffix for display is left to
     * the caller.
     */
    private String point;
    private String price;
    private String real_price;
    private String product_type;
    private String hot_icon;
    private String company_name;
    private String point_prefix;
    private String point_suffix;
    private String price_prefix;
    private String price_suffix;

    /**
     * The company code list and the benefit map are stored and returned by reference, not copied,
     * so changes made through either side show up in both.
     */
    private List<String> company_codes;
    private Map<String, String> benefitMap;
    /**
     * The annotation sits on the private field only; getProduct_name and setProduct_name carry
     * none, so callers of those accessors get no deprecation warning.
     */
    @Deprecated
    private String product_name;

    private String product_code;
    private String product_id;
    /**
     * badgeUrl has no access modifier, so it is package-private and other classes in
     * com.zenlator.changlong.entity can read or write it without going through the accessors.
     */
    String badgeUrl;

    /**
     * productType and product_type are two distinct fields with their own accessors; writing one
     * never changes the other.
     */
    private String productType;

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getBase_price() {
        return base_price;
    }

    public int getBase_price_scribing() {
        return base_price_scribing;
    }

    public Map<String, String> getBenefitMap() {
        return benefitMap;
    }

    public String getBenefit_id() {
        return benefit_id;
    }

    public String getCompany_code() {
        return company_code;
    }

    public List<String> getCompany_codes() {
        return company_codes;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDescription() {
        return description;
    }

    public String getHot_icon() {
        return hot_icon;
    }

    public String getImg() {
        return img;
    }

    public int getIs_cheap() {
        return is_cheap;
    }

    public String getPoint() {
        return point;
    }

    public String getPoint_prefix() {
        return point_prefix;
    }

    public String getPoint_suffix() {
        return point_suffix;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_prefix() {
        return price_prefix;
    }

    public String getPrice_suffix() {
        return price_suffix;
    }

    public String getProductType() {
        return productType;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_id() {
        return product_id;
    }    

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getSold_out() {
        return sold_out;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The boolean getter uses the "is" form, so the bean property name is hasStock.
     */
    public boolean isHasStock() {
        return hasStock;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setBase_price_scribing(int base_price_scribing) {
        this.base_price_scribing = base_price_scribing;
    }

    public void setBenefitMap(Map<String, String> benefitMap) {
        this.benefitMap = benefitMap;
    }

    public void setBenefit_id(String benefit_id) {
        this.benefit_id = benefit_id;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setCompany_codes(List<String> company_codes) {
        this.company_codes = company_codes;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setHot_icon(String hot_icon) {
        this.hot_icon = hot_icon;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_cheap(int is_cheap) {
        this.is_cheap = is_cheap;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPoint_prefix(String point_prefix) {
        this.point_prefix = point_prefix;
    }

    public void setPoint_suffix(String point_suffix) {
        this.point_suffix = point_suffix;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_prefix(String price_prefix) {
        this.price_prefix = price_prefix;
    }

    public void setPrice_suffix(String price_suffix) {
        this.price_suffix = price_suffix;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public void setSold_out(String sold_out) {
        this.sold_out = sold_out;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
