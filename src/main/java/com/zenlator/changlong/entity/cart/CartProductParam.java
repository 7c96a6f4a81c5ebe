/*
 * Serializable request parameters describing one product to add to the cart. Two static factories
 * fill it. fromEntity takes a purchase-request entity and copies product, show-time, benefit,
 * count and dates. fromHotelProduct takes a hotel product and sets only code, count and a fixed
 * HOTEL type. Both factories set the pay type to "ONLYCASH". The date getters do not return the
 * stored strings directly: each passes the stored value through StringUtils.truncateToTenChars on
 * every read.
 */
package com.zenlator.changlong.entity.cart;

import com.zenlator.changlong.entity.ChimelongAddPurchaseRequestEntity;
import com.zenlator.changlong.entity.company.hotel.product.HotelProduct;
import com.zenlator.changlong.utils.StringUtils;

import java.io.Serializable;

public class CartProductParam implements Serializable {
    String productCode;
    String productType;
    String showTimeCode;
    String showTimeName;

    int number;
    String payType;
    String errorCode;
    String errorMsg;
    float price;
    String benefitId;
    String companyCode;

    /**
     * The entity's maxi code and name become the show-time code and name. Dates are stored as
     * given and shortened only when read.
     */
    public static CartProductParam fromEntity(ChimelongAddPurchaseRequestEntity entity) {
        CartProductParam requestParam = new CartProductParam();
        // The comparison ignores case. It calls a method on the entity's product type, so a null
        // type throws NullPointerException before any field is copied. Company code is copied only
        // for this one type and stays null for all others.
        if (entity.getProduct_type().equalsIgnoreCase("SCENIC_RESTAURANTS")){
            requestParam.setCompanyCode(entity.getCompany_code());
        }
        requestParam.setBenefitId(entity.getBenefit_id());
        requestParam.setShowTimeCode(entity.getMaxi_code());
        requestParam.setShowTimeName(entity.getMaxi_name());
        requestParam.setProductCode(entity.getProduct_code());
        requestParam.setProductType(entity.getProduct_type());
        requestParam.setNumber(entity.getNumber());
        requestParam.setInDate(entity.getIn_date());
        requestParam.setOutDate(entity.getOut_date());
        requestParam.setPayType("ONLYCASH");
        return requestParam;
    }

    /**
     * Leaves dates, show time, benefit, company code and price unset, so they stay null or 0 in
     * the result.
     */
    public static CartProductParam fromHotelProduct(HotelProduct rawData) {
        CartProductParam param = new CartProductParam();
        param.setProductCode(rawData.getProductCode());
        param.setProductType("HOTEL");
        param.setNumber(rawData.getNumber());
        param.setPayType("ONLYCASH");
        return param;
    }

    public String getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    String outDate;

    public String getOutDate() {
        // Returns the stored value after StringUtils.truncateToTenChars, so the result can differ
        // from the value given to setOutDate.
        return StringUtils.truncateToTenChars(outDate);
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getPayType() {
        return payType;
    }

    public int getNumber() {
        return number;
    }

    public String getShowTimeName() {
        return showTimeName;
    }

    public String getShowTimeCode() {
        return showTimeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProductType() {
        return productType;
    }

    public void setShowTimeName(String showTimeName) {
        this.showTimeName = showTimeName;
    }

    public void setShowTimeCode(String showTimeCode) {
        this.showTimeCode = showTimeCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    String inDate;

    public String getInDate() {
        // Goes through the same truncation as getOutDate on each read, while setInDate stores the
        // value unchanged.
        return StringUtils.truncateToTenChars(inDate);
    }

    /**
     * Neither factory sets this, so it stays 0 unless a caller sets it.
     */
    private int isAttach;

    public int getIsAttach() {
        return isAttach;
    }

    public void setIsAttach(int isAttach) {
        this.isAttach = isAttach;
    }
}
