/*
 * Holds one product record for a group listing: prices, codes, names, yes/no flags, scenic lists
 * and date selection data, with no logic beyond storing and returning values. Each flag is kept as
 * a primitive boolean. It can be written through a Boolean or a boolean setter and read through a
 * Boolean getX or a boolean isX getter, and all of these touch the same field. Objects and lists
 * are stored by reference as passed in, and any not yet set stay null.
 */
package com.zenlator.changlong.entity.circus;

import com.zenlator.changlong.entity.BaseGroupEntity;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLInitDateEntity;

import java.util.List;

public class ProductsDTO extends BaseGroupEntity {

    /**
     * basePrice and price are separate boxed values. Either is null until set, and nothing here
     * relates one to the other.
     */
    private Double basePrice;
    private String catalogVersion;
    private String categoryCode;
    /**
     * The flags below and isMemberProduct start as false because they are primitive fields, so no
     * getter ever returns null for them.
     */
    private boolean couldAddToCart;
    private boolean couldChangeDate;
    private boolean couldReturn;
    private boolean hasStock;
    private String imageUrl;
    private boolean isMemberProduct;
    private String newDescription;
    private String pointTag;
    private Double price;
    private String productCode;
    private String productName;
    private Integer rankNo;
    private String rootSalesChannel;
    private String returnTags;
    /**
     * Both lists are kept exactly as given to their setters, so later changes the caller makes to
     * the same list object show through here.
     */
    private List<String> scenicCode;
    private List<String> scenicNameList;
    private boolean needId;

    /**
     * Date data under underscored names. Its accessors keep the underscore, as getDate_list and
     * getInit_date.
     */
    private List<CLDateSelectEntity> date_list;
    private CLInitDateEntity init_date;

    /**
     * Boxed overload. The argument is unboxed on assignment, so passing null throws
     * NullPointerException rather than clearing the flag.
     */
    public void setCouldAddToCart(Boolean couldAddToCart) {
        this.couldAddToCart = couldAddToCart;
    }

    public void setCouldChangeDate(Boolean couldChangeDate) {
        this.couldChangeDate = couldChangeDate;
    }

    public void setCouldReturn(Boolean couldReturn) {
        this.couldReturn = couldReturn;
    }

    public void setHasStock(Boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setNeedId(Boolean needId) {
        this.needId = needId;
    }


    /**
     * Primitive overloads of the same five setters. A boolean argument binds here, while a Boolean
     * variable binds to the boxed versions above.
     */
    public void setCouldAddToCart(boolean couldAddToCart) {
        this.couldAddToCart = couldAddToCart;
    }

    public void setCouldChangeDate(boolean couldChangeDate) {
        this.couldChangeDate = couldChangeDate;
    }

    public void setCouldReturn(boolean couldReturn) {
        this.couldReturn = couldReturn;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setNeedId(boolean needId) {
        this.needId = needId;
    }

    public Double getBasePrice() {
        return basePrice;
    }

    public String getCatalogVersion() {
        return catalogVersion;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    /**
     * Boxes the primitive field, so the result is true or false and never null. isCouldAddToCart
     * returns the same value unboxed.
     */
    public Boolean getCouldAddToCart() {
        return couldAddToCart;
    }

    public Boolean getCouldChangeDate() {
        return couldChangeDate;
    }

    public Boolean getCouldReturn() {
        return couldReturn;
    }

    public List<CLDateSelectEntity> getDate_list() {
        return date_list;
    }

    public Boolean getHasStock() {
        return hasStock;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CLInitDateEntity getInit_date() {
        return init_date;
    }

    /**
     * getIsMemberProduct and isMemberProduct read the same field. isMemberProduct drops the extra
     * "is", matching setMemberProduct further down.
     */
    public Boolean getIsMemberProduct() {
        return isMemberProduct;
    }

    public Boolean getNeedId() {
        return needId;
    }

    public String getNewDescription() {
        return newDescription;
    }

    public String getPointTag() {
        return pointTag;
    }

    public Double getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getRankNo() {
        return rankNo;
    }

    public String getReturnTags() {
        return returnTags;
    }

    public String getRootSalesChannel() {
        return rootSalesChannel;
    }

    public List<String> getScenicCode() {
        return scenicCode;
    }

    public List<String> getScenicNameList() {
        return scenicNameList;
    }

    /**
     * Primitive readers for the same fields the Boolean getters above return, so both forms always
     * agree.
     */
    public boolean isCouldAddToCart() {
        return couldAddToCart;
    }

    public boolean isCouldChangeDate() {
        return couldChangeDate;
    }

    public boolean isCouldReturn() {
        return couldReturn;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public boolean isMemberProduct() {
        return isMemberProduct;
    }

    public boolean isNeedId() {
        return needId;
    }

    public void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    public void setCatalogVersion(String catalogVersion) {
        this.catalogVersion = catalogVersion;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * Stores the given list itself. Null is accepted and is later returned as null by
     * getDate_list.
     */
    public void setDate_list(List<CLDateSelectEntity> date_list) {
        this.date_list = date_list;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInit_date(CLInitDateEntity init_date) {
        this.init_date = init_date;
    }

    /**
     * Same unboxing rule as the other Boolean setters: null throws NullPointerException.
     * setMemberProduct below writes the same field from a primitive.
     */
    public void setIsMemberProduct(Boolean isMemberProduct) {
        this.isMemberProduct = isMemberProduct;
    }

    public void setMemberProduct(boolean isMemberProduct) {
        this.isMemberProduct = isMemberProduct;
    }

    public void setNewDescription(String newDescription) {
        this.newDescription = newDescription;
    }

    public void setPointTag(String pointTag) {
        this.pointTag = pointTag;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRankNo(Integer rankNo) {
        this.rankNo = rankNo;
    }

    public void setReturnTags(String returnTags) {
        this.returnTags = returnTags;
    }

    public void setRootSalesChannel(String rootSalesChannel) {
        this.rootSalesChannel = rootSalesChannel;
    }

    public void setScenicCode(List<String> scenicCode) {
        this.scenicCode = scenicCode;
    }

    public void setScenicNameList(List<String> scenicNameList) {
        this.scenicNameList = scenicNameList;
    }

}
